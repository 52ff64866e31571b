package com.weldatra.green.entity;

import java.util.List;

/**
 * What a cash (box redemption) needs: the stations, the card paid to, the price per box and how
 * many boxes can be cashed.
 */
public class CashInfos {
    public List<NetStation> stations;
    public BankCard bankCard;
    public double perPrice;
    public int boxNum;
    public String protocolUrl;

    public double getPerPrice() {
        return perPrice;
    }

    public int getBoxNum() {
        return boxNum;
    }
}
