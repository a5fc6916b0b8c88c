// Stand-in for the app maker's ad SDK: shows no ads.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class AppSkinManager {
    private static final AppSkinManager INSTANCE = new AppSkinManager();

    public static AppSkinManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
    }

    public void attach(Activity activity, ViewGroup container) {
    }
}
