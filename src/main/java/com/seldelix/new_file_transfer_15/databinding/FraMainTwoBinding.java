package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import io.github.xxmd.ComplexRecyclerView;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout fra_main_two, as the data-binding compiler would generate it.
 * It holds the views that the code reads and sets onClickListener on the clickable views.
 */
public class FraMainTwoBinding extends NoExpressionBinding {
    @NonNull
    public final ComplexRecyclerView complexRecycler;
    @NonNull
    public final FrameLayout container;

    public FraMainTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.complexRecycler = root.findViewById(R.id.complex_recycler);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        for (int id : new int[]{R.id.wjj1, R.id.wjj2}) {
            getRoot().findViewById(id).setOnClickListener(onClickListener);
        }
    }
}
