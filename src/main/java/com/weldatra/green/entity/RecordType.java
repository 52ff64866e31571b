/*
 * Lists record states, each with a Chinese label and a string id.
 */
package com.weldatra.green.entity;

public enum RecordType {
    WAIT_PAY("待支付", "-1"),
    WAIT_SCAN("待扫码", "-2"),
    UN_COLLECT("未揽件", "0"),
    COLLECT("已揽件", "1"),
    UN_CLEAR("待清锁", "2"),
    CLEAR("已清锁", "3"),
    SEND("派件", "4"),
    MANUAL("手动授权", "8"),
    UN_NOMAL("异常", "9"),
    CANCELLED("揽件取消", "10"),
    FINISHED("已完成", "11")
    ;

    String desc;
    /**
     * Ids are strings such as -1 or 10, and some numbers are skipped, so matching must compare the
     * text and not rely on order or ordinals.
     */
    String id;

    RecordType(String desc, String id) {
        this.desc = desc;
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }
}
