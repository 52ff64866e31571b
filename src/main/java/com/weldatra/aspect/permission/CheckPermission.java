package com.weldatra.aspect.permission;

import android.support.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that may run only with the given runtime permissions; {@link CheckPermissionAop}
 * reads it at run time.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPermission {

    /** The permissions the method needs. */
    String[] permissions();

    /** Shown when the user refuses a permission. */
    @StringRes int message();

    /** Whether to finish the host activity when the user refuses. */
    boolean finish();
}
