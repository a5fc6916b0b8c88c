package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.flyco.tablayout.SegmentTabLayout;
import io.github.xxmd.ComplexRecyclerView;

import clash.vergr.twowtwwdx.R;

/**
 * Binding for layout fra_main_three, written as the data-binding compiler would generate it: it holds
 * the views that the code reads.
 */
public class FraMainThreeBinding extends ViewDataBinding {
    @NonNull
    public final SegmentTabLayout tl2;
    @NonNull
    public final ComplexRecyclerView complexRecycler;
    @NonNull
    public final FrameLayout container;

    private View.OnClickListener mOnClickListener;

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
        this.mOnClickListener = onClickListener;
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
