/*
 * Empty model for the emergency rules screen; it holds no data and sends no requests.
 */
package com.weldatra.green.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyRuleModel implements IModelDelegate {

}
