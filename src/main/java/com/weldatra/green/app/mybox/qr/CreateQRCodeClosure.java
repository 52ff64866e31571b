package com.weldatra.green.app.mybox.qr;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateQRCodeClosure extends AroundClosure {
    @Override
    public Object run(Object[] state$args) {
        // Slots come from the constructor array. Slot 0 is the view, 1 the code text, 2 the boxed
        // pixel size and 3 the join point, and whoever builds the array must keep that order.
        Object this$0 = state[0];
        Object content = state[1];
        // Conversions.intValue unboxes slot 2 into an int.
        int size = Conversions.intValue(state[2]);
        Object thisJoinPoint = state[3];
        BoxQRCodeView.createQRCode_aroundBody0((BoxQRCodeView)this$0, (String)content, size, (JoinPoint)thisJoinPoint);
        return null;
    }

    public CreateQRCodeClosure(Object[] state) {
        super(state);
    }
}
