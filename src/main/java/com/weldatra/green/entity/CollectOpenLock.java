package com.weldatra.green.entity;

/**
 * Answer to a collect open-lock request: whether the box may open, and if it is already used,
 * its order.
 */
public class CollectOpenLock {
    public int boxId;
    public boolean canOpen;
    public boolean used;
    public CollectOrderInfo boxOrderVO;
    public Product product;
}
