/*
 * AspectJ around-closure for the scan-transfer call of BoxQRCodeActivity: run expects the activity
 * in slot 0 and the join point in slot 1.
 */
package com.weldatra.green.app.mybox.qr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanTransferClosure extends AroundClosure {
    @Override
    public Object run(Object[] state$args) {
        Object this$0 = state[0];
        Object thisJoinPoint = state[1];
        BoxQRCodeActivity.scanTransfer_aroundBody0((BoxQRCodeActivity)this$0, (JoinPoint)thisJoinPoint);
        return null;
    }

    public ScanTransferClosure(Object[] state) {
        super(state);
    }
}
