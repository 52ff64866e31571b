/*
 * Empty model delegate: the refund reason screen never calls its model.
 */
package com.weldatra.green.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class ApplyRefundDepositModel implements IModelDelegate {
}
