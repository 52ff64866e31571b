package com.weldatra.green.utils;

import android.content.Context;

import com.weldatra.green.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * "13800000000" becomes "138****0000"; other input comes back as it is ("" for null).
     */
    public static String formatPrivateMobileNo(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * A number grouped for reading: "4000000000" as "400-000-0000", "13800000000" as
     * "138-0000-0000"; other input comes back as it is ("" for null).
     */
    public static String formatMobileNumber(String number) {
        if (number == null) {
            return "";
        }
        if (number.length() == 10) {
            return number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6);
        }
        if (number.length() == 11) {
            return number.substring(0, 3) + "-" + number.substring(3, 7) + "-" + number.substring(7);
        }
        return number;
    }

    /**
     * A card number with all but its last four digits hidden: "**** **** **** 1234".
     */
    public static String formatPrivateBackCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String last = cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        return "**** **** **** " + last;
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A distance in metres: "850m" below a kilometre, "1.2km" from there.
     */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            return String.format(Locale.US, "%dm", Math.round(metres));
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    /**
     * An amount with two decimals: 12.5 as "12.50".
     */
    public static String formatDouble(double value) {
        return formatBigDecimal(BigDecimal.valueOf(value));
    }

    /**
     * An amount with two decimals followed by the currency unit: "12.50元".
     */
    public static String formatDoubleWithYuan(Context context, double value) {
        return formatDouble(value) + context.getString(R.string.yuan);
    }

    /**
     * An amount with two decimals, rounded half up; null as "0.00".
     */
    public static String formatBigDecimal(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatNowDate() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * Today as "yyyyMMdd", the form the record queries send.
     */
    public static String formatNowDateNoHour() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }
}
