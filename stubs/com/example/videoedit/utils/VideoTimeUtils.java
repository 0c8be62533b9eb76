// Stand-in for the videoedit module's VideoTimeUtils (com.example.videoedit, a local module of the original
// build): the current time as a long, used in file names.
package com.example.videoedit.utils;

public class VideoTimeUtils {

    /** the current date and time in milliseconds */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
