/*
 * Wraps a two-slot state array for an AspectJ around advice; run calls
 * DeliveryActivity.startQrCode_aroundBody0 with the activity and join point stored in it.
 */
package com.weldatra.green.app.delivery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeliveryQrCodeClosure extends AroundClosure {
    public DeliveryQrCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Slot 0 must hold a DeliveryActivity and slot 1 a JoinPoint, or the casts throw
        // ClassCastException; the run argument is ignored.
        DeliveryActivity.startQrCode_aroundBody0((DeliveryActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
