/*
 * Wraps ShoppingCartActivity's location lookup so the permission advice can run it later; run
 * reads the activity and join point from state.
 */
package com.weldatra.green.app.mybox.shopping;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLocationClosure extends AroundClosure {
    public GetLocationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ShoppingCartActivity.getLocation_aroundBody0((ShoppingCartActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
