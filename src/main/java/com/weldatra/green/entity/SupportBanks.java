/*
 * Holds a list of bank entries, each with a code, an icon address and a display name, as public
 * fields that also have getters and setters. Only the nested BankItem implements Serializable, so
 * single items can go through Java serialization on their own.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class SupportBanks{

    /**
     * Null until set; the getter returns this same list object.
     */
    public List<BankItem> items;

    public List<BankItem> getItems() {
        return items;
    }

    public void setItems(List<BankItem> items) {
        this.items = items;
    }

    /**
     * Static, so items can be created without an outer instance. It declares no serialVersionUID,
     * so the runtime works one out from the class shape.
     */
    public static class BankItem implements Serializable {
        public String bankCode;
        public String bankIconUrl;
        public String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankIconUrl(String bankIconUrl) {
            this.bankIconUrl = bankIconUrl;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
