package com.seldelix.new_file_transfer_15.databinding;

import android.view.View;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import clash.vergr.twowtwwdx.R;

import com.welnovel.filetransmission_file5.databinding.NoExpressionBinding;

/**
 * Binding for layout fra_main_my, as the data-binding compiler would generate it.
 * It holds the views that the code reads and sets onClickListener on the clickable views.
 */
public class FraMainMyBinding extends NoExpressionBinding {
    @NonNull
    public final Switch stGxh;
    @NonNull
    public final View llYinsiSetting;

    public FraMainMyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.stGxh = root.findViewById(R.id.st_gxh);
        this.llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
        setRootTag(root);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        for (int id : new int[]{R.id.ll_mine_message, R.id.ll_mine_about_us, R.id.ll_yinsi_setting,
                R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi}) {
            getRoot().findViewById(id).setOnClickListener(onClickListener);
        }
    }
}
