/*
 * Lists the known QR code kinds, each with a Chinese label, a numeric code and a url template.
 */
package com.weldatra.green.entity;

public enum QrType {
    QH001(
            "开锁器二维码",
            1,
            "http://qr.company.example/c/qh001/{0}.html"
    ),
    QH002(
            "转让二维码",
            2,
            "http://qr.company.example/c/qh002/{0}.html"
    ),
    QH003(
            "盒子二维码",
            3,
            ""
    ),
    QH004(
            "快递员订单预约二维码",
            4,
            "http://qr.company.example/c/qh004/{0}.html"
    ),
    QH005(
            "兑现订单二维码",
            5,
            "http://qr.company.example/c/qh005/{0}.html"
    ),
    QH006(
            "下载app二维码",
            6,
            ""
    ),
    QH007(
            "活动二维码",
            7,
            ""
    ),
    QH008(
            "跳转网页",
            8,
            ""
    ),
    QH010(
            "扫描优惠券",
            10,
            ""
    ),
    QH011(
            "扫码支付",
            11,
            ""
    )
    ;
    /**
     * The fields are package-private and have no accessors, so only code in this package can read
     * them.
     */
    String desc;
    /**
     * Codes run from 1 to 8, then 10 and 11. A code does not follow the constant's ordinal, so
     * lookups must compare this field.
     */
    int code;
    /**
     * Where it is set, the template has a {0} placeholder for a single argument.
     */
    String url;

    QrType(String desc, int code, String url) {
        this.desc = desc;
        this.code = code;
        this.url = url;
    }
}
