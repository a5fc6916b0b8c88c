// Stand-in for the app maker's base library: first-launch privacy/agreement consent dialog.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {
    private final OnPermissionsDialogListener listener;

    public interface OnPermissionsDialogListener {
        void onRefuse();

        void onPrivacyClick();

        void onAgreementClick();

        void onAgree();
    }

    public PermissionsDialog(Context context, OnPermissionsDialogListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tvMessage = new TextView(context);
        tvMessage.setText("欢迎使用！在使用前，请您仔细阅读并同意以下协议，我们将严格保护您的个人信息。");
        root.addView(tvMessage);

        LinearLayout links = new LinearLayout(context);
        TextView tvPrivacy = new TextView(context);
        tvPrivacy.setText("《隐私政策》");
        tvPrivacy.setTextColor(Color.BLUE);
        tvPrivacy.setOnClickListener(v -> listener.onPrivacyClick());
        links.addView(tvPrivacy);
        TextView tvAgreement = new TextView(context);
        tvAgreement.setText("《用户协议》");
        tvAgreement.setTextColor(Color.BLUE);
        tvAgreement.setOnClickListener(v -> listener.onAgreementClick());
        links.addView(tvAgreement);
        root.addView(links);

        LinearLayout buttons = new LinearLayout(context);
        Button btnRefuse = new Button(context);
        btnRefuse.setText("不同意");
        btnRefuse.setOnClickListener(v -> {
            dismiss();
            listener.onRefuse();
        });
        buttons.addView(btnRefuse);
        Button btnAgree = new Button(context);
        btnAgree.setText("同意");
        btnAgree.setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        buttons.addView(btnAgree);
        root.addView(buttons);

        setContentView(root);
    }
}
