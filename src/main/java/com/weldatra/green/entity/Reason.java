/*
 * One selectable reason: its text, whether extra input is needed, and a check flag.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class Reason implements Serializable {
    public String content;
    public boolean needAdditional;
    public boolean check;
}
