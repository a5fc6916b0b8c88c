/*
 * Finds R.id.video_view on the root and passes it to the abstract constructor, then clears the
 * root's plain tag and registers itself through setRootTag.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welnovel.filetransmission_file5.R;

public class ActivityVideoShowBindingImpl extends ActivityVideoShowBinding {

    public ActivityVideoShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.video_view));
        root.setTag(null);
        setRootTag(root);
    }
}
