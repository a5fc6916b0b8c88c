package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout fra_main_one, as the data-binding compiler would generate it.
 * It holds the views that the code reads and sets onClickListener on the clickable views.
 */
public class FraMainOneBinding extends NoExpressionBinding {
    @NonNull
    public final FrameLayout container5;

    public FraMainOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container5 = root.findViewById(R.id.container5);
        setRootTag(root);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        for (int id : new int[]{R.id.wjcs, R.id.con1, R.id.con2, R.id.con3, R.id.con4, R.id.con5}) {
            getRoot().findViewById(id).setOnClickListener(onClickListener);
        }
    }
}
