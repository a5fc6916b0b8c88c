// Stand-in for the app maker's base library: privacy settings dialog.
package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class PrivacyDialog {
    private final Activity activity;

    public PrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("隐私设置")
                .setMessage("您可以在系统设置中管理本应用的权限，在“更多”页面中开关个性化推荐。")
                .setPositiveButton("确定", null)
                .show();
    }
}
