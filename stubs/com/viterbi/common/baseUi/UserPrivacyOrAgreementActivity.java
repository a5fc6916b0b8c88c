// Stand-in for the app maker's base library: shows the privacy policy or the user agreement.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The "type" extra holds a PageType name; "replayAppName" and "replayCompanyName" fill the text.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PageType { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreement = PageType.agreement.name().equals(getIntent().getStringExtra("type"));
        String appName = getIntent().getStringExtra("replayAppName");
        String companyName = getIntent().getStringExtra("replayCompanyName");
        String title = agreement ? "用户协议" : "隐私政策";
        String body = agreement
                ? String.format("欢迎使用%s。%s依据本协议为您提供服务，使用本应用即表示您同意本协议。", appName, companyName)
                : String.format("%s非常重视您的隐私。本政策说明%s如何收集、使用和保护您在使用%s时提供的信息。", companyName, companyName, appName);
        setTitle(title);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(20);
        root.addView(tvTitle);
        ScrollView scrollView = new ScrollView(this);
        TextView tvBody = new TextView(this);
        tvBody.setText(body);
        tvBody.setPadding(0, pad, 0, 0);
        scrollView.addView(tvBody);
        root.addView(scrollView);
        setContentView(root);
    }
}
