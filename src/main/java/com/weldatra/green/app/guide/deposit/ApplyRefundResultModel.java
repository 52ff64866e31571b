/*
 * Empty model delegate: the result screen reads the cache, not this model.
 */
package com.weldatra.green.app.guide.deposit;

import com.weldatra.mvp.model.IModelDelegate;

public class ApplyRefundResultModel implements IModelDelegate {
}
