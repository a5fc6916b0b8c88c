// Stand-in for the app maker's base library: "about" screen with app name and version.
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tvName = new TextView(this);
        tvName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        tvName.setTextSize(20);
        root.addView(tvName);
        TextView tvVersion = new TextView(this);
        tvVersion.setText("版本号：" + versionName);
        root.addView(tvVersion);
        setContentView(root);
    }
}
