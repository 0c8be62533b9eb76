/*
 * Time stamps of this module: file-name suffixes for the tools' output, the creation time stored
 * with an album row, and the date text of the camera's date watermark.
 */
package com.fensavo.edit02.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    /** Current date and time without spaces or colons, e.g. "20240131235959", for file names. */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Current time in milliseconds. */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /** Current date as shown to the user, e.g. "2024-01-31". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
