/*
 * Holds one repair report: box number, address, problem text, reporter name, mobile, company and
 * net names, a creation time and an int state. These are exposed through getters and setters that
 * store values without checks.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DRepairRecord implements Serializable {
    private String address;
    private String boxNo;
    /**
     * Primitive long, so a record whose time was never set reports 0 rather than null, and callers
     * formatting it as a date would show the epoch start.
     */
    private long createTime;
    private String problemDesc;
    private String reportCompanyName;
    private String reportMobile;
    private String reportName;
    private String reportNetName;
    /**
     * A bare int with no range enforced here; setState accepts any value, including negatives. An
     * unset record reads 0, which cannot be told apart from an explicit state of 0.
     */
    private int state;

    /**
     * Leaves strings null, createTime 0 and state 0. Callers fill the record through the setters
     * afterwards.
     */
    public DRepairRecord() {
    }

    public String getAddress() {
        return this.address;
    }

    public String getBoxNo() {
        return this.boxNo;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getProblemDesc() {
        return this.problemDesc;
    }

    public String getReportCompanyName() {
        return this.reportCompanyName;
    }

    public String getReportMobile() {
        return this.reportMobile;
    }

    public String getReportName() {
        return this.reportName;
    }

    public String getReportNetName() {
        return this.reportNetName;
    }

    public int getState() {
        return this.state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public void setReportCompanyName(String reportCompanyName) {
        this.reportCompanyName = reportCompanyName;
    }

    public void setReportMobile(String reportMobile) {
        this.reportMobile = reportMobile;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportNetName(String reportNetName) {
        this.reportNetName = reportNetName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
