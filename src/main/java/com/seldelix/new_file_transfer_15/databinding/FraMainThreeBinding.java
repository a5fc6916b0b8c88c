package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.flyco.tablayout.SegmentTabLayout;
import io.github.xxmd.ComplexRecyclerView;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout fra_main_three, as the data-binding compiler would generate it.
 * It holds the views that the code reads.
 */
public class FraMainThreeBinding extends NoExpressionBinding {
    @NonNull
    public final SegmentTabLayout tl2;
    @NonNull
    public final ComplexRecyclerView complexRecycler;
    @NonNull
    public final FrameLayout container;

    public FraMainThreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tl2 = root.findViewById(R.id.tl_2);
        this.complexRecycler = root.findViewById(R.id.complex_recycler);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    /**
     * The layout declares the onClickListener variable but has no clickable view that uses it.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
    }
}
