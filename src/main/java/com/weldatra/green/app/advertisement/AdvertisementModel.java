package com.weldatra.green.app.advertisement;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 广告业务逻辑处理类，只需要做广告业务逻辑，不需要实现具体的界面逻辑
 */

public class AdvertisementModel implements IModelDelegate {
}
