/*
 * Pairs a list of DOrgnization entries with one DStatisticsNums totals object. Both start null,
 * and the setters store the given references, so the list stays shared with whoever passed it in.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class DRSOrgnization implements Serializable {
    private List<DOrgnization> newPageVoList;
    private DStatisticsNums storeOpenBoxTotalVO;

    public DRSOrgnization() {
    }

    public List<DOrgnization> getNewPageVoList() {
        return this.newPageVoList;
    }

    public DStatisticsNums getStoreOpenBoxTotalVO() {
        return this.storeOpenBoxTotalVO;
    }

    public void setNewPageVoList(List<DOrgnization> newPageVoList) {
        this.newPageVoList = newPageVoList;
    }

    public void setStoreOpenBoxTotalVO(DStatisticsNums storeOpenBoxTotalVO) {
        this.storeOpenBoxTotalVO = storeOpenBoxTotalVO;
    }
}
