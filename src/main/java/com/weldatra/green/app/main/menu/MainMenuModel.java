/*
 * Empty model delegate for the menu; it holds no state or behavior.
 */
package com.weldatra.green.app.main.menu;

import com.weldatra.mvp.model.IModelDelegate;

public class MainMenuModel implements IModelDelegate {
}
