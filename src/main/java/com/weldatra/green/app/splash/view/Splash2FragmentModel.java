/*
 * Empty model for the second splash page; it holds no data and makes no requests.
 */
package com.weldatra.green.app.splash.view;

import com.weldatra.mvp.model.IModelDelegate;

public class Splash2FragmentModel implements IModelDelegate {
}
