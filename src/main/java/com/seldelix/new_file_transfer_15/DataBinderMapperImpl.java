/*
 * Serves the app module's data-binding lookups. A layout id is checked against LAYOUT_TAGS, the
 * root's plain tag must equal the stored string, and then the matching binding class is built
 * around the root. getLayoutId reads the same table backwards, and convertBrIdToString reads the
 * two names held in InnerBrLookup. Ids this table lacks come back as null or 0, which leaves them
 * to the mapper from collectDependencies when both sit in a MergedDataBinderMapper.
 */
package com.seldelix.new_file_transfer_15;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import clash.vergr.twowtwwdx.R;

import com.seldelix.new_file_transfer_15.databinding.ActivityApkListBinding;
import com.seldelix.new_file_transfer_15.databinding.ActivityLauncherBinding;
import com.seldelix.new_file_transfer_15.databinding.ActivityMainBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainMyBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainOneBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainThreeBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their binding classes; the transfer module's layouts are
 * left to its mapper in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout resource id to the tag its root must carry, "layout/<name>_0".
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<String>(7);

    static {
        // There is one entry per layout, seven in all, matching the initial capacity. Every key
        // added here needs its own branch in getDataBinder, or it falls through to the final
        // FraMainTwoBinding return.
        LAYOUT_TAGS.put(R.layout.activity_apk_list, "layout/activity_apk_list_0");
        LAYOUT_TAGS.put(R.layout.activity_launcher, "layout/activity_launcher_0");
        LAYOUT_TAGS.put(R.layout.activity_main, "layout/activity_main_0");
        LAYOUT_TAGS.put(R.layout.fra_main_my, "layout/fra_main_my_0");
        LAYOUT_TAGS.put(R.layout.fra_main_one, "layout/fra_main_one_0");
        LAYOUT_TAGS.put(R.layout.fra_main_three, "layout/fra_main_three_0");
        LAYOUT_TAGS.put(R.layout.fra_main_two, "layout/fra_main_two_0");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Each call makes a fresh instance, so lookups that this table misses can be answered by
        // that mapper.
        result.add(new com.welnovel.filetransmission_file5.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String expectedTag = LAYOUT_TAGS.get(layoutId);
        // An unknown layout yields null rather than an error, so another mapper may claim it.
        if (expectedTag == null) {
            return null;
        }
        final Object tag = view.getTag();
        // The tag must be exactly the table string, e.g. "layout/activity_main_0" for
        // R.layout.activity_main; a null or different tag throws.
        if (!expectedTag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expectedTag + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_apk_list) {
            return new ActivityApkListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_launcher) {
            return new ActivityLauncherBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_main) {
            return new ActivityMainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fra_main_my) {
            return new FraMainMyBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fra_main_one) {
            return new FraMainOneBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fra_main_three) {
            return new FraMainThreeBinding(bindingComponent, view);
        }
        // Only fra_main_two can reach this line, since ids missing from LAYOUT_TAGS already
        // returned null above.
        return new FraMainTwoBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the app's layouts has several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is a linear scan over the seven values; for example, "layout/fra_main_my_0" returns
        // R.layout.fra_main_my.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (LAYOUT_TAGS.valueAt(i).equals(tag)) {
                return LAYOUT_TAGS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 gives "_all", id 1 gives "onClickListener", and any other id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The map lives in a nested class, so it is built on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final HashMap<Integer, String> sKeys = new HashMap<Integer, String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "onClickListener");
        }
    }
}
