/*
 * Abstract binding that holds four views: ivQr, tvWifi, tvStatus and progressBar, in that
 * constructor order. Subclasses pass them in already found, and the final fields are set once.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class VbtfActivityReceiverBinding extends NoExpressionBinding {

    public final ImageView ivQr;

    public final TextView tvWifi;

    public final TextView tvStatus;

    public final ProgressBar progressBar;

    protected VbtfActivityReceiverBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivQr, TextView tvWifi, TextView tvStatus, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQr = ivQr;
        this.tvWifi = tvWifi;
        this.tvStatus = tvStatus;
        this.progressBar = progressBar;
    }
}
