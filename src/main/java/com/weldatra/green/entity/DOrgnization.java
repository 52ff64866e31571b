/*
 * One shape serves both a single organisation record and the statistics tree. A node can hold
 * nested nodes in items, a separate owner node and product children, so the structure is recursive
 * and readers walk it down rather than assume one level. Identity and audit fields such as id,
 * insertTime and the charge person are read-only here. Name, address, state, property, the manager
 * and the coordinates have setters for editing. Because it is Serializable, serializing a node
 * whose child list is non-null needs DProduct to be serializable too.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An organisation (net) of the company. The statistics answers use the same shape: items are the
 * organisations, owner is the own one, child its products, and the counts are their totals.
 * state is "ENABLE" or "DISABLE"; property is "SUPPORT" or "UNSUPPORTED". organLat and organLng
 * may be null.
 */
public class DOrgnization implements Serializable {
    /**
     * id is a primitive long with no setter, so it reads 0 until filled.
     */
    private long id;
    private String name;
    private String address;
    private String state;
    private String property;
    private String chargePerson;
    private String chargePersonPhone;
    private String chargePersonCardId;
    private long insertTime;
    private String mngName;
    private String mngMobile;
    private String mngIdCard;
    /**
     * Wrapper Double, so a missing coordinate stays null; unboxing it into a double throws
     * NullPointerException, so test it before use.
     */
    private Double organLat;
    private Double organLng;
    /**
     * The counts are Integer and may be null. Compare them with equals or after unboxing, since ==
     * on Integer compares references outside the small cached range.
     */
    private Integer totalAmount;
    private Integer allAmount;
    private Integer allTotalNum;
    private Integer allAvailableNum;
    private Integer netTotalNum;
    private Integer netAvailableNum;
    /**
     * items, owner and child may each be null when absent; nothing here replaces them with empty
     * values.
     */
    private List<DOrgnization> items;
    private DOrgnization owner;
    private List<DProduct> child;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonPhone() {
        return chargePersonPhone;
    }

    public String getChargePersonCardId() {
        return chargePersonCardId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public String getMngName() {
        return mngName;
    }

    public void setMngName(String mngName) {
        this.mngName = mngName;
    }

    public String getMngMobile() {
        return mngMobile;
    }

    public void setMngMobile(String mngMobile) {
        this.mngMobile = mngMobile;
    }

    public String getMngIdCard() {
        return mngIdCard;
    }

    public void setMngIdCard(String mngIdCard) {
        this.mngIdCard = mngIdCard;
    }

    public Double getOrganLat() {
        return organLat;
    }

    public void setOrganLat(Double organLat) {
        this.organLat = organLat;
    }

    public Double getOrganLng() {
        return organLng;
    }

    public void setOrganLng(Double organLng) {
        this.organLng = organLng;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getAllAmount() {
        return allAmount;
    }

    public Integer getAllTotalNum() {
        return allTotalNum;
    }

    public Integer getAllAvailableNum() {
        return allAvailableNum;
    }

    public Integer getNetTotalNum() {
        return netTotalNum;
    }

    public Integer getNetAvailableNum() {
        return netAvailableNum;
    }

    public List<DOrgnization> getItems() {
        return items;
    }

    public DOrgnization getOwner() {
        return owner;
    }

    public List<DProduct> getChild() {
        return child;
    }
}
