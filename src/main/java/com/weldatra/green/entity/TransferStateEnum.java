package com.weldatra.green.entity;

/**
 * State of a withdrawal (WithdrawalRecord.state). getDesc() is the text the record list shows.
 * No caller names a constant.
 */
public enum TransferStateEnum {
    ;

    private String desc;

    TransferStateEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
