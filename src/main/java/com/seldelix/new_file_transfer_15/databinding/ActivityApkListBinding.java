/*
 * Binds the activity_apk_list root. The constructor looks up the nav bar, the recycler and the
 * container by id once, keeps them in final fields, and then registers itself on the root with
 * setRootTag. The layout has no variables, so NoExpressionBinding's empty behaviour applies.
 */
package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import io.github.xxmd.ComplexRecyclerView;
import io.github.xxmd.TopNavBar;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout activity_apk_list, as the data-binding compiler would generate it.
 * It holds the views that the code reads.
 */
public class ActivityApkListBinding extends NoExpressionBinding {
    @NonNull
    public final TopNavBar topNavBar;
    @NonNull
    public final ComplexRecyclerView complexRecycler;
    @NonNull
    public final LinearLayout container;

    public ActivityApkListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.topNavBar = root.findViewById(R.id.top_nav_bar);
        this.complexRecycler = root.findViewById(R.id.complex_recycler);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }
}
