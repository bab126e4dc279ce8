package com.elvatra.student.utils;

import android.text.TextUtils;

/**
 * Masks phone numbers and accounts for display.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Replaces the middle with "****": 13812345678 gives 138****5678. Texts under 7 characters keep
     * only their first and last character; texts under 3 characters are returned as they are.
     */
    public static String hideType(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 3) {
            return text;
        }
        int head = text.length() >= 7 ? 3 : 1;
        int tail = text.length() >= 7 ? 4 : 1;
        return text.substring(0, head) + "****" + text.substring(text.length() - tail);
    }
}
