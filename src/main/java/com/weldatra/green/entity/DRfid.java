/*
 * Wraps a single lockNo string, set by the only constructor and replaceable through setLockNo.
 * There is no no-argument constructor.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DRfid implements Serializable {
    private String lockNo;

    public DRfid(String lockNo) {
        this.lockNo = lockNo;
    }

    public String getLockNo() {
        return this.lockNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }
}
