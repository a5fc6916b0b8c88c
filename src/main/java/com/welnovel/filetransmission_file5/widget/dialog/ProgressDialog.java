/*
 * A Dialog whose whole content is built by its nested Builder; the Builder keeps references to its
 * views. create() hands out the one dialog the Builder made, so setTitle and setProgress called
 * later change a dialog that is already showing. The single button closes the dialog, optionally
 * after running a caller's listener.
 */
package com.welnovel.filetransmission_file5.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Transfer progress dialog: a title, a progress bar with a percent text, and one "确定" button
 * that closes it. The views are built in code by the Builder and stay settable after create().
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final ProgressDialog dialog;

        private final TextView tvTitle;

        private final ProgressBar progressBar;

        private final TextView tvPercent;

        private final Button btnOk;

        public Builder(Context context) {
            dialog = new ProgressDialog(context);
            // 16 dp in pixels; at density 2 that is 32 px of padding and a minimum width of 16 ×
            // 32 = 512 px.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setMinimumWidth(padding * 16);
            tvTitle = new TextView(context);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // A max of 100 lets the progress value double as the percent shown in tvPercent.
            progressBar.setMax(100);
            tvPercent = new TextView(context);
            btnOk = new Button(context);
            btnOk.setText("确定");
            // The default action, replaced completely if setOnClick is called.
            btnOk.setOnClickListener(v -> dialog.dismiss());
            layout.addView(tvTitle);
            layout.addView(progressBar);
            layout.addView(tvPercent);
            layout.addView(btnOk);
            dialog.setContentView(layout);
        }

        public ProgressDialog create() {
            // Returns the same instance on every call; it is made in the constructor, not here.
            return dialog;
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /** progress is 0..100. */
        public Builder setProgress(int progress) {
            progressBar.setProgress(progress);
            // For example, 42 sets the bar to 42 of 100 and the text to "42%".
            tvPercent.setText(progress + "%");
            return this;
        }

        /** The button calls listener and then closes the dialog. */
        public Builder setOnClick(View.OnClickListener listener) {
            // Replaces the default listener; the caller's listener runs first, then the dialog
            // closes.
            btnOk.setOnClickListener(v -> {
                listener.onClick(v);
                dialog.dismiss();
            });
            return this;
        }
    }
}
