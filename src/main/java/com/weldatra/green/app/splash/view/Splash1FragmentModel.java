/*
 * Empty model for the first splash page; it holds no data and makes no requests.
 */
package com.weldatra.green.app.splash.view;

import com.weldatra.mvp.model.IModelDelegate;

public class Splash1FragmentModel implements IModelDelegate {
}
