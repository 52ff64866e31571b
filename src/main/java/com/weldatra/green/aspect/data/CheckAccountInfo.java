/*
 * Runtime-retained method marker carrying a required refreshData flag, which has no default and
 * must be set.
 */
package com.weldatra.green.aspect.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckAccountInfo {

    boolean refreshData();

}
