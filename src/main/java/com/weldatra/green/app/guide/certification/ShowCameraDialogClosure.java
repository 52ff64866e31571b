/*
 * An AspectJ around closure: run casts slot 0 of the constructor's state array to
 * CertificationEVPIActivity and slot 1 to JoinPoint, then calls showCameraDialog_aroundBody0 with
 * them, always returning null.
 */
package com.weldatra.green.app.guide.certification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCameraDialogClosure extends AroundClosure {
  public ShowCameraDialogClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      CertificationEVPIActivity activity = (CertificationEVPIActivity) state[0];
      JoinPoint joinPoint = (JoinPoint) state[1];
      CertificationEVPIActivity.showCameraDialog_aroundBody0(activity, joinPoint);
    }
    return null;
  }
}
