/*
 * Wraps a three-slot state array for an AspectJ around advice; run unpacks an activity, an int and
 * a join point from it and calls BatchManageActivity.startQrCode_aroundBody0 with them.
 */
package com.weldatra.green.app.delivery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BatchManageQrCodeClosure extends AroundClosure {
    public BatchManageQrCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the stored this.state, not the run argument. Slot 1 holds a boxed number that
        // Conversions.intValue turns into an int, and run returns null.
        BatchManageActivity.startQrCode_aroundBody0((BatchManageActivity) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
