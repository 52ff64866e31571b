/*
 * Holds the state of an intercepted DeviceAddActivity.getLockList call, so an around advice can
 * proceed with it.
 */
package com.weldatra.green.app.settings.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetLockListAroundClosure extends AroundClosure {
    public GetLockListAroundClosure(Object[] state) {
        super(state);
    }

    /**
     * Reads the stored state: slot 0 is the activity and slot 1 is the join point. It runs the
     * body, then returns null.
     */
    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        DeviceAddActivity.getLockList_aroundBody0((DeviceAddActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
