/*
 * Empty model delegate for the about screen; it holds no state.
 */
package com.weldatra.green.app.settings.about;

import com.weldatra.mvp.model.IModelDelegate;

public class AboutModel implements IModelDelegate {
    public AboutModel() {
    }
}
