/*
 * Resolves layout resources to their generated binding classes for data binding. Each known layout
 * ID maps to a local number from 1 to 6, and getDataBinder picks a binding class by that number
 * only after the root view's tag matches the layout's expected tag. getLayoutId runs the other
 * way, from tag to resource ID, and convertBrIdToString turns binding variable IDs into names.
 * Layouts from library modules are covered by the mappers that collectDependencies returns.
 */
package com.welnovel.filetransmission_file5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnovel.filetransmission_file5.databinding.ActivityPhotoShowBindingImpl;
import com.welnovel.filetransmission_file5.databinding.ActivityVideoShowBindingImpl;
import com.welnovel.filetransmission_file5.databinding.RecItemHistoryBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityAffirmTransferBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityReceiverBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivitySelectFileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Numbering starts at 1 because SparseIntArray.get returns 0 for absent keys, and callers
     * treat 0 as unknown.
     */
    private static final int LAYOUT_ACTIVITYPHOTOSHOW = 1;

    private static final int LAYOUT_ACTIVITYVIDEOSHOW = 2;

    private static final int LAYOUT_RECITEMHISTORY = 3;

    private static final int LAYOUT_VBTFACTIVITYAFFIRMTRANSFER = 4;

    private static final int LAYOUT_VBTFACTIVITYRECEIVER = 5;

    private static final int LAYOUT_VBTFACTIVITYSELECTFILE = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_show, LAYOUT_ACTIVITYPHOTOSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, LAYOUT_ACTIVITYVIDEOSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_history, LAYOUT_RECITEMHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbtf_activity_affirm_transfer, LAYOUT_VBTFACTIVITYAFFIRMTRANSFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbtf_activity_receiver, LAYOUT_VBTFACTIVITYRECEIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbtf_activity_select_file, LAYOUT_VBTFACTIVITYSELECTFILE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each library mapper covers its own module's layouts and variable IDs.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.viterbi.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.rec_item_history gives 3, which needs the tag
        // "layout/rec_item_history_0" and yields RecItemHistoryBindingImpl, while a layout not
        // listed here gives 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag cannot be checked, so it fails here
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPHOTOSHOW: {
                    if ("layout/activity_photo_show_0".equals(tag)) {
                        return new ActivityPhotoShowBindingImpl(bindingComponent, view);
                    }
                    // A tag of a known layout with another suffix, such as "_1", lands here and
                    // throws.
                    throw new IllegalArgumentException("The tag for activity_photo_show is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOSHOW: {
                    if ("layout/activity_video_show_0".equals(tag)) {
                        return new ActivityVideoShowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
                }
                case  LAYOUT_RECITEMHISTORY: {
                    if ("layout/rec_item_history_0".equals(tag)) {
                        return new RecItemHistoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for rec_item_history is invalid. Received: " + tag);
                }
                case  LAYOUT_VBTFACTIVITYAFFIRMTRANSFER: {
                    if ("layout/vbtf_activity_affirm_transfer_0".equals(tag)) {
                        return new VbtfActivityAffirmTransferBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for vbtf_activity_affirm_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_VBTFACTIVITYRECEIVER: {
                    if ("layout/vbtf_activity_receiver_0".equals(tag)) {
                        return new VbtfActivityReceiverBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for vbtf_activity_receiver is invalid. Received: " + tag);
                }
                case  LAYOUT_VBTFACTIVITYSELECTFILE: {
                    if ("layout/vbtf_activity_select_file_0".equals(tag)) {
                        return new VbtfActivitySelectFileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for vbtf_activity_select_file is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, matching the "not found" value of the layout lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID that is not listed.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any tag is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so after the tag check a known layout still returns null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * As a nested static class it is loaded only on first use, so its table is built when a BR
     * name is first asked for.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // "OnClickListener" and "onClickListener" are separate IDs because the lookup is case
            // sensitive.
            sKeys.put(1, "OnClickListener");
            sKeys.put(0, "_all");
            sKeys.put(2, "onClickListener");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact root tags that getDataBinder compares, so the two tables must list
         * the same six layouts.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/activity_photo_show_0", R.layout.activity_photo_show);
            sKeys.put("layout/activity_video_show_0", R.layout.activity_video_show);
            sKeys.put("layout/rec_item_history_0", R.layout.rec_item_history);
            sKeys.put("layout/vbtf_activity_affirm_transfer_0", R.layout.vbtf_activity_affirm_transfer);
            sKeys.put("layout/vbtf_activity_receiver_0", R.layout.vbtf_activity_receiver);
            sKeys.put("layout/vbtf_activity_select_file_0", R.layout.vbtf_activity_select_file);
        }
    }
}
