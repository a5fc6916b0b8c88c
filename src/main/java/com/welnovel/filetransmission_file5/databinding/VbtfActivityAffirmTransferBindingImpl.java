/*
 * Looks up lv_contacts and btn_confirm on the root and passes them to the abstract constructor,
 * then clears the root's plain tag and registers itself through setRootTag.
 */
package com.welnovel.filetransmission_file5.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welnovel.filetransmission_file5.R;

public class VbtfActivityAffirmTransferBindingImpl extends VbtfActivityAffirmTransferBinding {

    public VbtfActivityAffirmTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.lv_contacts), root.findViewById(R.id.btn_confirm));
        root.setTag(null);
        setRootTag(root);
    }
}
