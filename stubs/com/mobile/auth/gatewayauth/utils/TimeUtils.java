// Stand-in for the phone-number sign-in library's time helpers (not had here).
package com.mobile.auth.gatewayauth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(System.currentTimeMillis()));
    }

    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
