/*
 * Binds the activity_main root. The constructor finds the pager and the four radio buttons by id
 * once and keeps them in final fields for the activity to wire up. The layout has no variables, so
 * nothing is ever executed.
 */
package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout activity_main, as the data-binding compiler would generate it.
 * It holds the views that the code reads.
 */
public class ActivityMainBinding extends NoExpressionBinding {
    @NonNull
    public final ViewPager2 mainPage;
    @NonNull
    public final RadioButton rbOne;
    @NonNull
    public final RadioButton rbTwo;
    @NonNull
    public final RadioButton rbThree;
    @NonNull
    public final RadioButton rbMy;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup relies on the layout holding that id; findViewById gives null otherwise.
        this.mainPage = root.findViewById(R.id.main_page);
        this.rbOne = root.findViewById(R.id.rb_one);
        this.rbTwo = root.findViewById(R.id.rb_two);
        this.rbThree = root.findViewById(R.id.rb_three);
        this.rbMy = root.findViewById(R.id.rb_my);
        setRootTag(root);
    }
}
