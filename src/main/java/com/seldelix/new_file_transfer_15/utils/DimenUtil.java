/*
 * Turns dp into pixels by the screen density, rounded; for example, 10 dp at density 2.75 gives
 * 28.
 */
package com.seldelix.new_file_transfer_15.utils;

import android.content.Context;

public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
