package com.weldatra.green.entity;

/**
 * State of a withdrawal (WithdrawalRecord.state). getDesc() is the text the record list shows.
 * The backend names the state by constant: a withdrawal waits for its transfer, then succeeds or fails.
 */
public enum TransferStateEnum {
    WAIT_TRANSFER("待转账"), TRANSFERRING("转账中"), SUCCESS("已到账"), FAIL("转账失败");

    private String desc;

    TransferStateEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
