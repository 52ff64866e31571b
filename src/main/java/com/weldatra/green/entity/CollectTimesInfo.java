package com.weldatra.green.entity;

/**
 * Collect times of the account, their unit cost and the texts that explain them.
 */
public class CollectTimesInfo {
    public int boxTimes;
    public double timesCost;
    public String timesDesc;
    public String timesWithdrawDesc;
}
