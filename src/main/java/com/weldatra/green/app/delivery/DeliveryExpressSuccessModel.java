/*
 * Holds no data or requests and only fills the modelDelegate slot of the success screen's
 * MVPRouter pairing.
 */
package com.weldatra.green.app.delivery;

import com.weldatra.mvp.model.IModelDelegate;

public class DeliveryExpressSuccessModel implements IModelDelegate {

}
