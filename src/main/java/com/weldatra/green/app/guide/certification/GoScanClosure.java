/*
 * An AspectJ around closure: run casts slot 0 of the constructor's state array to
 * CertificationActivity and slot 1 to JoinPoint, calls goScan_aroundBody0 with them, and returns
 * null.
 */
package com.weldatra.green.app.guide.certification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoScanClosure extends AroundClosure {
  public GoScanClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      CertificationActivity activity = (CertificationActivity) state[0];
      JoinPoint joinPoint = (JoinPoint) state[1];
      CertificationActivity.goScan_aroundBody0(activity, joinPoint);
    }
    return null;
  }
}
