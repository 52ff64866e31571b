/*
 * AspectJ around-closure whose run proceeds into ProductListActivity.startQrCode_aroundBody0 with
 * the activity in state[0] and the JoinPoint in state[1]; run ignores its args and returns null.
 */
package com.weldatra.green.app.shopping;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartQrCodeClosure extends AroundClosure {
  public StartQrCodeClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ProductListActivity.startQrCode_aroundBody0((ProductListActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
