package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * A bank card of the account. cardType is "DEPOSIT" or "CREDIT"; withdrawBank marks the card
 * withdrawals go to.
 */
public class BankCard implements Serializable {
    public int id;
    public String cardNum;
    public String bankCode;
    public String bankName;
    public String cardType;
    public boolean withdrawBank;
    public String bankIconUrl;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }
}
