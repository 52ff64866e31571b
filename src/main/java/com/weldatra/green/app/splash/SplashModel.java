package com.weldatra.green.app.splash;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * Description : 起始页的Model类
 */
public class SplashModel implements IModelDelegate {
}
