/*
 * Empty model delegate paired with UnbindDeviceFragment; it holds no data and sends no requests.
 */
package com.weldatra.green.app.settings.device;

import com.weldatra.mvp.model.IModelDelegate;

public class UnbindDeviceModel implements IModelDelegate {

}
