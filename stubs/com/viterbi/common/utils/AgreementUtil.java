// Stand-in for the app maker's base library: remembers whether the user accepted the agreement.
package com.viterbi.common.utils;

import android.content.Context;

public class AgreementUtil {
    private static final String PREFS = "viterbi_agreement";
    private static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
