package com.weldatra.green.entity;

/**
 * Read state of a message. A state the server sends that is not listed here parses to null.
 */
public enum MessageStateEnum {
    READ
}
