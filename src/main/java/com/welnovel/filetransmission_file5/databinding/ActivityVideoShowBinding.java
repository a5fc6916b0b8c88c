/*
 * Abstract binding that keeps the VideoView its subclass looks up, for the player activity;
 * everything else comes from NoExpressionBinding.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;
import android.widget.VideoView;

public abstract class ActivityVideoShowBinding extends NoExpressionBinding {

    public final VideoView videoView;

    protected ActivityVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }
}
