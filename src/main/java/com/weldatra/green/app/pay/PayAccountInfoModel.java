/*
 * Model delegate for the pay-account info screen; it declares no requests.
 */
package com.weldatra.green.app.pay;

import com.weldatra.mvp.model.IModelDelegate;

class PayAccountInfoModel implements IModelDelegate {
}
