/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class Delivery implements Serializable {
}
