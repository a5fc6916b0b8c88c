package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout activity_launcher, as the data-binding compiler would generate it.
 * It holds the views that the code reads.
 */
public class ActivityLauncherBinding extends NoExpressionBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View masker;

    public ActivityLauncherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = root.findViewById(R.id.container);
        this.masker = root.findViewById(R.id.masker);
        setRootTag(root);
    }
}
