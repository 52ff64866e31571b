/*
 * An empty model delegate for the box detail screen; it holds no data and makes no requests.
 */
package com.weldatra.green.app.mybox.detail;

import com.weldatra.mvp.model.IModelDelegate;

public class BoxDetailModel implements IModelDelegate {

}
