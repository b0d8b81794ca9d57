/*
 * String formatting helpers that return null for null input. The date and percent formatters are
 * shared static instances, and the two date formatters are created lazily under one lock.
 */
package com.lorvaro.eschool.utility;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringHelper {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String toDateString(Date value, String pattern) {
        // Builds a new formatter on every call, using the default locale.
        return value == null ? null : new SimpleDateFormat(pattern).format(value);
    }

    /**
     * A null or empty join result is returned unchanged before the trimming below.
     */
    public static String join(CharSequence separator, Iterable tokens){
        String string = TextUtils.join(separator, tokens);
        if (string == null || string.isEmpty()) {
            return string;
        }

        //移除字符串两端的括号
        return string.substring(1, string.length() - 1);
    }

    /**
     * Guards the lazy creation of both shared date formatters.
     */
    private static final Object locker = new Object();

    public static String intToTimespan(Integer value){
        if (value == null) {
            return null;
        }

        // Milliseconds rounded to whole seconds: 3,725,400 gives 3725 s, which prints as 01:02:05,
        // and 1500 rounds up to 2 s. Hours are not capped at 24, so 90,000,000 gives 25:00:00.
        int seconds = Math.round((float)value / 1000);

        int h = (seconds / 3600);
        int m = (seconds % 3600 / 60);
        int s = (seconds % 60);

        return String.format("%02d:%02d:%02d", h, m, s);
    }

    private static SimpleDateFormat cnSimpleDateFormat;

    public static String toCNDateString(Date value){

        if (value == null) {
            return null;
        }

        // Checked again inside the lock so two threads cannot both create the formatter.
        if (cnSimpleDateFormat == null) {
            synchronized (locker) {
                if (cnSimpleDateFormat == null) {
                    cnSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                }
            }
        }

        return cnSimpleDateFormat.format(value);
    }

    private static SimpleDateFormat courseSimpleDateFormat;

    public static String toCourseDateString(Date value) {

        if (value == null) {
            return null;
        }

        if (courseSimpleDateFormat == null) {
            synchronized (locker) {
                if (courseSimpleDateFormat == null) {
                    courseSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                }
            }
        }

        return courseSimpleDateFormat.format(value);
    }

    /**
     * Multiplies by 100 and keeps exactly one decimal, so 0.1234 prints as 12.3% in the default
     * locale.
     */
    private static final NumberFormat percentFormat = NumberFormat.getPercentInstance();

    static {
        percentFormat.setMinimumFractionDigits(1);
        percentFormat.setMaximumFractionDigits(1);
    }

    public static String toPercentageString (Double value) {
        if (value == null) {
            return null;
        }

        return percentFormat.format(value);
    }


}
