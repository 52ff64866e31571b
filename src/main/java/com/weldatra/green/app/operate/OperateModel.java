package com.weldatra.green.app.operate;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * Holds no state and makes no requests; it fills the model slot named in OperateActivity's
 * MVPRouter annotation.
 */
public class OperateModel implements IModelDelegate {
    public OperateModel() {
    }
}
