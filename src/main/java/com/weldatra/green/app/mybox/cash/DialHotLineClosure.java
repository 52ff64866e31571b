/*
 * Holds the arguments of an intercepted dialHotLine call. When run, it calls
 * CashSuccessActivity.dialHotLine_aroundBody0 with the stored activity and join point, and returns
 * null.
 */
package com.weldatra.green.app.mybox.cash;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialHotLineClosure extends AroundClosure {
    public DialHotLineClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CashSuccessActivity.dialHotLine_aroundBody0((CashSuccessActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
