// Stand-in for the app maker's ad SDK: shows no ads.
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class BaseCoreManager {
    private static final BaseCoreManager INSTANCE = new BaseCoreManager();

    public static BaseCoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup container) {
    }

    public void show(Activity activity, BaseCoreKeys key) {
    }
}
