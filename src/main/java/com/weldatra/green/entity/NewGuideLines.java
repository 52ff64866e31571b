/*
 * Wraps a list of GuideItem entries; the list is null until it is assigned.
 */
package com.weldatra.green.entity;

import java.util.List;

public class NewGuideLines {
    public List<GuideItem> items;
}
