/*
 * Binding with no variables and no kept views; its constructor clears the root's plain tag, then
 * registers itself through setRootTag.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPhotoShowBindingImpl extends NoExpressionBinding {

    public ActivityPhotoShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
