package com.weldatra.green.entity;

/**
 * Type of a JPush message, carried in JPushExtra. Nothing reads it yet.
 */
public enum MessageTypeEnum {
}
