/*
 * Empty model for the web screen; it holds no data or behavior.
 */
package com.weldatra.green.app.web;

import com.weldatra.mvp.model.IModelDelegate;

public class WebModel implements IModelDelegate {
}
