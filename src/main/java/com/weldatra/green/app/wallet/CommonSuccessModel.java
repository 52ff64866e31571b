/*
 * Empty model for the result page; it holds no data.
 */
package com.weldatra.green.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

public class CommonSuccessModel implements IModelDelegate {

}
