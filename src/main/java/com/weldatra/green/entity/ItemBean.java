package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * One item of a ScanPayInfo. No caller reads its members.
 */
public class ItemBean implements Serializable {
}
