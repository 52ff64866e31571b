/*
 * Holds the details of a scanned box in public fields, and toString prints all of them for
 * logging.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class QrScanTransferBox implements Serializable {
    public String name;//名称
    public String sn;//编码
    public String company;//快递公司
    public String portraitIconUrl;//图标
    /**
     * A primitive int, so it reads 0 when the source leaves it out.
     */
    public int maxBoxSize;//订单最大尺寸

    @Override
    public String toString() {
        return "QrScanTransferBox{" +
                "name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", company='" + company + '\'' +
                ", portraitIconUrl='" + portraitIconUrl + '\'' +
                ", maxBoxSize=" + maxBoxSize +
                '}';
    }
}
