/*
 * Empty model delegate paired with the refund-deposit screen; it holds no state.
 */
package com.weldatra.green.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class RefundDepositModel implements IModelDelegate {
}
