package com.weldatra.green.entity;

/**
 * One row of the box detail list. The list is filled with default instances.
 */
public class Box {
}
