package com.weldatra.green.app.collect;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 类： 寄件取消成功
 * 包：com.weldatra.green.app.collect
 * 项目：Green
 *
 */
public class CollectExpressCancelSuccessModel implements IModelDelegate {
}
