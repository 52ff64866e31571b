package com.weldatra.green.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String dateFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * Whether a "yyyy-MM-dd" date is today; false when it can't be read.
     */
    public static boolean IsToday(String day) {
        return isDaysAgo(day, 0);
    }

    /**
     * Whether a "yyyy-MM-dd" date is yesterday; false when it can't be read.
     */
    public static boolean IsYesterday(String day) {
        return isDaysAgo(day, 1);
    }

    private static boolean isDaysAgo(String day, int daysAgo) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar given = Calendar.getInstance();
        given.setTime(date);
        return expected.get(Calendar.YEAR) == given.get(Calendar.YEAR)
                && expected.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }
}
