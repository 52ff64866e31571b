/*
 * AspectJ around-closure for OrderInWareHouseActivity.startQrCode: run ignores args, passes
 * state[0] (the activity) and state[1] (the join point) to startQrCode_aroundBody0, and returns
 * null.
 */
package com.weldatra.green.app.warehouse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderInQrCodeClosure extends AroundClosure {
  public OrderInQrCodeClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OrderInWareHouseActivity.startQrCode_aroundBody0((OrderInWareHouseActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
