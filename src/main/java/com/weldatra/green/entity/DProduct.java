/*
 * Mutable, serializable holder for one product or box record: ids, counts, names, lock and network
 * details, a price and timestamps. It has a no-argument constructor and getter/setter pairs that
 * read and write the fields without checks. The one computed accessor, getOpenBoxTypeDesc, turns
 * the openlockType code into a fixed Chinese label. Several fields are public, so callers can
 * bypass the accessors, but both routes touch the same storage. No method depends on another
 * having been called first.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DProduct implements Serializable {
    /**
     * The Integer fields start as null rather than 0. Unboxing one while it is unset, as in int n
     * = getAllAmount(), throws NullPointerException, so callers should test for null first.
     */
    private Integer allAmount;
    private Integer allAvailableNum;
    private Integer allTotalNum;
    private String boxNo;
    private Integer boxOrderId;
    private Integer companyId;
    /**
     * Public, like inWarehouse, lock, netAdmin, netAdminPhone, netName, openlockType, productList,
     * openLockMode, productType and rfid, so code can assign it directly. getCompanyName returns
     * whatever was last written by either route.
     */
    public String companyName;
    private String desc;
    private String flag;
    private Integer id;
    private String img;
    private Integer imgId;
    public String inWarehouse;
    /**
     * Primitive long, so it reads 0 when never set. Unlike the Integer fields it has no null to
     * mark absence, and an unset value cannot be told from an explicit 0.
     */
    private long insertTime;
    private Integer locationId;
    public String lock;
    private String lockNo;
    private Integer memberId;
    private String name;
    public String netAdmin;
    public String netAdminPhone;
    private Integer netAvailableNum;
    private Integer netId;
    public String netName;
    private Integer netTotalNum;
    /**
     * Code consumed by getOpenBoxTypeDesc. It is a separate field from openLockMode below, and
     * only this one affects the description.
     */
    public String openlockType;
    /**
     * Primitive float, 0.0 when unset. Binary float cannot hold most decimal fractions exactly, so
     * 0.1 is stored as roughly 0.100000001.
     */
    private float price;
    private Integer productId;
    public List<String> productList;
    public String openLockMode;
    private String productName;
    public String productType;
    private String qrCode;
    public String rfid;
    private String spec;
    private String state;
    private Integer storeId;
    private Integer totalAmount;
    private String type;
    private String unit;
    private Date updateTime;
    private Integer useCount;
    private String version;
    /**
     * Explicitly false, which is also the Java default for a boolean field. It is read through
     * isAddToSelf, the boolean accessor form, not getAddToSelf.
     */
    private boolean addToSelf = false;

    /**
     * Leaves every field at its default: object fields null, insertTime 0, price 0.0 and addToSelf
     * false.
     */
    public DProduct() {
    }

    public boolean isAddToSelf() {
        return addToSelf;
    }

    public void setAddToSelf(boolean addToSelf) {
        this.addToSelf = addToSelf;
    }

    public Integer getAllAmount() {
        return this.allAmount;
    }

    public Integer getAllAvailableNum() {
        return this.allAvailableNum;
    }

    public Integer getAllTotalNum() {
        return this.allTotalNum;
    }

    public String getBoxNo() {
        return this.boxNo;
    }

    public Integer getBoxOrderId() {
        return this.boxOrderId;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFlag() {
        return this.flag;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public Integer getImgId() {
        return this.imgId;
    }

    public String getInWarehouse() {
        return this.inWarehouse;
    }

    public long getInsertTime() {
        return this.insertTime;
    }

    public Integer getLocationId() {
        return this.locationId;
    }

    public String getLock() {
        return this.lock;
    }

    public String getLockNo() {
        return this.lockNo;
    }

    public Integer getMemberId() {
        return this.memberId;
    }

    public String getName() {
        return this.name;
    }

    public String getNetAdmin() {
        return this.netAdmin;
    }

    public String getNetAdminPhone() {
        return this.netAdminPhone;
    }

    public Integer getNetAvailableNum() {
        return this.netAvailableNum;
    }

    public Integer getNetId() {
        return this.netId;
    }

    public String getNetName() {
        return this.netName;
    }

    public Integer getNetTotalNum() {
        return this.netTotalNum;
    }

    /**
     * Chains ternaries that compare getOpenlockType() with six fixed codes and return the matching
     * label, or null when none match. Each test is written as literal.equals(value), so a null
     * openlockType causes no exception and simply ends at null. Matching is exact and
     * case-sensitive: "EMERGENCY" yields its label while "emergency" yields null. The package code
     * must be spelled "Package", so "PACKAGE" also yields null.
     */
    public String getOpenBoxTypeDesc() {
        return "WHITE_LIST".equals(getOpenlockType()) ? "白名单" : "OPEN_CODE".equals(getOpenlockType()) ? "开箱码" : "FREE_BOX".equals(getOpenlockType()) ? "自由箱子" : "ORG".equals(getOpenlockType()) ? "组织开锁" : "Package".equals(getOpenlockType()) ? "集包开锁" : "EMERGENCY".equals(getOpenlockType()) ? "紧急开锁" : null;
    }

    public String getOpenLockMode() {
        return this.openLockMode;
    }

    /**
     * Plain accessor. getOpenBoxTypeDesc calls this method rather than reading the field, so a
     * subclass overriding it would change the description as well.
     */
    public String getOpenlockType() {
        return this.openlockType;
    }

    public float getPrice() {
        return this.price;
    }

    public Integer getProductId() {
        return this.productId;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this object's list. Returns
     * null when never set.
     */
    public List<String> getProductList() {
        return this.productList;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductType() {
        return this.productType;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public String getRfid() {
        return this.rfid;
    }

    public String getSpec() {
        return this.spec;
    }

    public String getState() {
        return this.state;
    }

    public Integer getStoreId() {
        return this.storeId;
    }

    public Integer getTotalAmount() {
        return this.totalAmount;
    }

    public String getType() {
        return this.type;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes this object's
     * update time too.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Integer getUseCount() {
        return this.useCount;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAllAmount(Integer allAmount) {
        this.allAmount = allAmount;
    }

    public void setAllAvailableNum(Integer allAvailableNum) {
        this.allAvailableNum = allAvailableNum;
    }

    public void setAllTotalNum(Integer allTotalNum) {
        this.allTotalNum = allTotalNum;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setBoxOrderId(Integer boxOrderId) {
        this.boxOrderId = boxOrderId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public void setInWarehouse(String inWarehouse) {
        this.inWarehouse = inWarehouse;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetAdmin(String netAdmin) {
        this.netAdmin = netAdmin;
    }

    public void setNetAdminPhone(String netAdminPhone) {
        this.netAdminPhone = netAdminPhone;
    }

    public void setNetAvailableNum(Integer netAvailableNum) {
        this.netAvailableNum = netAvailableNum;
    }

    public void setNetId(Integer netId) {
        this.netId = netId;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public void setNetTotalNum(Integer netTotalNum) {
        this.netTotalNum = netTotalNum;
    }

    public void setOpenLockMode(String openLockMode) {
        this.openLockMode = openLockMode;
    }

    public void setOpenlockType(String openlockType) {
        this.openlockType = openlockType;
    }

    /**
     * Stores any float as given, including negatives and NaN, with no rounding or range check.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list
     * appear through getProductList.
     */
    public void setProductList(List<String> productList) {
        this.productList = productList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Stores the caller's Date reference, so changing that Date afterwards changes the value this
     * object reports.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
