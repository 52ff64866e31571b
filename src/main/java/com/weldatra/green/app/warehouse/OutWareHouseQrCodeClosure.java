/*
 * AspectJ around-closure for OutWareHouseActivity.startQrCode: run ignores args, passes state[0]
 * (the activity) and state[1] (the join point) to startQrCode_aroundBody0, and returns null.
 */
package com.weldatra.green.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OutWareHouseQrCodeClosure extends AroundClosure {
  public OutWareHouseQrCodeClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OutWareHouseActivity.startQrCode_aroundBody0((OutWareHouseActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
