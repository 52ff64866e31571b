/*
 * Wraps a list of Reason entries, which is null until assigned.
 */
package com.weldatra.green.entity;

import java.util.List;

public class ReasonWraper {
    public List<Reason> contents;

}
