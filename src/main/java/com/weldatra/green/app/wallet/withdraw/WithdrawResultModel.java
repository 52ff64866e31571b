/*
 * Empty model that satisfies the MVP router for the result screen, which makes no requests.
 */
package com.weldatra.green.app.wallet.withdraw;

import com.weldatra.mvp.model.IModelDelegate;

public class WithdrawResultModel implements IModelDelegate {
}
