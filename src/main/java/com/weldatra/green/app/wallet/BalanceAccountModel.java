package com.weldatra.green.app.wallet;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 钱包-余额账户管理
 */
public class BalanceAccountModel implements IModelDelegate {


}
