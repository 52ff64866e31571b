package com.weldatra.green.entity.RxBusEntity;

/**
 * 订单和消息列表 都要刷新
 */

public class NeedToRefresh {
}
