package com.weldatra.green.app.splash;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 功能描述 ：起始页Model
 */
public class SplashTimeTaskModel implements IModelDelegate {

}
