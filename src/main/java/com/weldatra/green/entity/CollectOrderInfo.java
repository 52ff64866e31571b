package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A collect (send) order of one box, carried between the collect screens under "order_info".
 * packageTime is epoch milliseconds. coins is the collect-times price; it may be null.
 */
public class CollectOrderInfo implements Serializable {
    public int boxId;
    public int orderId;
    public String orderNo;
    public long packageTime;
    public List<PayTypeItem> types;
    private Integer coins;
    private String reason;
    private String senderPlace;
    private String senderMobile;
    private String receiverMobile;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSenderPlace() {
        return senderPlace;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    /**
     * A way to pay. payType is the name of a PayType constant (PayType.valueOf reads it back).
     */
    public static class PayTypeItem implements Serializable {
        public String payType;
        private String name;
        private String icon;

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
