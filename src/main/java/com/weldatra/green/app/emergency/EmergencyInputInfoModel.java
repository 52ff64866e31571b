/*
 * Model delegate with no members, so the emergency input screen makes no model calls.
 */
package com.weldatra.green.app.emergency;

import com.weldatra.mvp.model.IModelDelegate;

public class EmergencyInputInfoModel implements IModelDelegate {
}
