package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.github.xxmd.ComplexRecyclerView;

import clash.vergr.twowtwwdx.R;

/**
 * Binding for layout fra_main_two, written as the data-binding compiler would generate it: it holds
 * the views that the code reads and sets the onClickListener variable on the clickable views.
 */
public class FraMainTwoBinding extends ViewDataBinding {
    @NonNull
    public final ComplexRecyclerView complexRecycler;
    @NonNull
    public final FrameLayout container;

    private View.OnClickListener mOnClickListener;

    public FraMainTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.complexRecycler = root.findViewById(R.id.complex_recycler);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        getRoot().findViewById(R.id.wjj1).setOnClickListener(mOnClickListener);
        getRoot().findViewById(R.id.wjj2).setOnClickListener(mOnClickListener);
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
