// Stand-in for the app maker's base library: duration label formatting.
package com.viterbi.common.util;

import java.util.Locale;

public class TimeFormatter {

    /** "mm:ss" below one hour, "H:mm:ss" from one hour up. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
