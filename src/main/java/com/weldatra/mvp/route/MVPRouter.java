package com.weldatra.mvp.route;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.mvp.view.ViewDelegate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the model and view classes a presenter creates for itself. Both need a no-argument
 * constructor (it may be package-private).
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MVPRouter {
    Class<? extends IModelDelegate> modelDelegate();

    Class<? extends ViewDelegate> viewDelegate();
}
