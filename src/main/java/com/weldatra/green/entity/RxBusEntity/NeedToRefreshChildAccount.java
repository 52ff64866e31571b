package com.weldatra.green.entity.RxBusEntity;

/**
 * 强制刷新子账户，子账户仅仅刷新余额和状态
 */

public class NeedToRefreshChildAccount {
}
