package com.weldatra.green.entity.RxBusEntity;

/**
 * 消息列表刷新，未读消息数
 */

public class NeedToRefreshMessage {
}
