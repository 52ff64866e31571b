package com.weldatra.green.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 我的钱包
 */
public class WalletModel implements IModelDelegate {

}
