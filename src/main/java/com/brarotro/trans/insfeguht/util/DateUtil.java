/*
 * Formats now as yyyy-MM-dd HH:mm, building a fresh, unshared SimpleDateFormat per call.
 */
package com.brarotro.trans.insfeguht.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
