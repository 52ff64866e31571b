/*
 * Wraps a single AccountInfo in a serializable holder. The constructor and setter store the given
 * reference as is, so a null argument is kept, and later reads return that same object.
 */
package com.weldatra.green.entity.RxBusEntity;

import com.weldatra.green.entity.AccountInfo;

import java.io.Serializable;

/**
 * 刷新账户信息
 */

public class RefreshAccountInfo implements Serializable{
    private static final long serialVersionUID = -5094720004302019871L;

    private AccountInfo mAccountInfo;

    public RefreshAccountInfo(AccountInfo _accountInfo) {
        this.mAccountInfo = _accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(AccountInfo _accountInfo) {
        this.mAccountInfo = _accountInfo;
    }
}
