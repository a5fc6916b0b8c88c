/*
 * Finds iv_qr, tv_wifi, tv_status and progress_bar on the root and passes them in the order the
 * abstract constructor expects. It then clears the root's plain tag and registers itself through
 * setRootTag.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welnovel.filetransmission_file5.R;

public class VbtfActivityReceiverBindingImpl extends VbtfActivityReceiverBinding {

    public VbtfActivityReceiverBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_qr), root.findViewById(R.id.tv_wifi),
                root.findViewById(R.id.tv_status), root.findViewById(R.id.progress_bar));
        root.setTag(null);
        setRootTag(root);
    }
}
