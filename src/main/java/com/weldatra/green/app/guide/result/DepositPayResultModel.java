/*
 * Empty model for the payment result screen; it holds no data.
 */
package com.weldatra.green.app.guide.result;

import com.weldatra.mvp.model.IModelDelegate;

public class DepositPayResultModel implements IModelDelegate {
}
