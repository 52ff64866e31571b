/*
 * Empty model for the success screen, which sends no requests.
 */
package com.weldatra.green.app.mybox.appointment;

import com.weldatra.mvp.model.IModelDelegate;

public class CancelAppointmentSuccessModel implements IModelDelegate {
}
