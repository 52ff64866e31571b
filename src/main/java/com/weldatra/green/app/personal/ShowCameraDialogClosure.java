/*
 * Lets an AspectJ around-advice proceed by calling
 * PersonalInfoActivity.showCameraDialog_aroundBody0 with the activity and join point held in state
 * slots 0 and 1, returning null.
 */
package com.weldatra.green.app.personal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCameraDialogClosure extends AroundClosure {
    public ShowCameraDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalInfoActivity.showCameraDialog_aroundBody0((PersonalInfoActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
