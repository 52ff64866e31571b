/*
 * Holds no state or requests and only fills the model slot of the option screen's MVPRouter
 * pairing.
 */
package com.weldatra.green.app.delivery;

import com.weldatra.mvp.model.IModelDelegate;

public class DeliveryOptionModel implements IModelDelegate {
}
