/*
 * Defines three plain constants with no fields or behaviour.
 */
package com.weldatra.green.entity;

public enum OpenType {
    DISPATCH,
    PACKAGE,
    REOPEN
}
