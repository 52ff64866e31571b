/*
 * Names the row layout that RVViewDelegate's adapter inflates for every row, and is read at
 * runtime by reflection. A subclass inherits its superclass's choice.
 */
package com.weldatra.mvp.rv;

import android.support.annotation.LayoutRes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The row layout of an {@link RVViewDelegate}.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RVItemLayout {
    @LayoutRes int itemLayout();
}
