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

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
