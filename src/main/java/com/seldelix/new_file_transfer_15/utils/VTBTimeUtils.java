package com.seldelix.new_file_transfer_15.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VTBTimeUtils {
    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Compares two "yyyy-MM-dd" dates: 1 when a is later, -1 when it is earlier, 0 when they are
     * the same day or either cannot be read.
     */
    public static int compare_date(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return Integer.signum(format.parse(a).compareTo(format.parse(b)));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
