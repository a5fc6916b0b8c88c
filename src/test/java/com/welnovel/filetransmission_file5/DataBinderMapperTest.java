/*
 * Checks this module's data-binding mapper together with the app's own layouts. The first test
 * inflates each listed layout through DataBindingUtil and requires the exact binding class. The
 * second calls DataBinderMapperImpl directly with a view whose tag is missing, wrong or valid.
 */
package com.welnovel.filetransmission_file5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seldelix.new_file_transfer_15.databinding.ActivityApkListBinding;
import com.seldelix.new_file_transfer_15.databinding.ActivityLauncherBinding;
import com.seldelix.new_file_transfer_15.databinding.ActivityMainBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainMyBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainOneBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainThreeBinding;
import com.seldelix.new_file_transfer_15.databinding.FraMainTwoBinding;
import com.welnovel.filetransmission_file5.databinding.ActivityPhotoShowBindingImpl;
import com.welnovel.filetransmission_file5.databinding.ActivityVideoShowBindingImpl;
import com.welnovel.filetransmission_file5.databinding.RecItemHistoryBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityAffirmTransferBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityReceiverBindingImpl;
import com.welnovel.filetransmission_file5.databinding.VbtfActivitySelectFileBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyLayoutInflatesIntoItsBindingClass() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        // These are pairs of layout id and expected class: this package's layouts map to their
        // Impl classes, while the app package's layouts map to the plain binding classes.
        Object[][] layouts = {
                {R.layout.activity_photo_show, ActivityPhotoShowBindingImpl.class},
                {R.layout.activity_video_show, ActivityVideoShowBindingImpl.class},
                {R.layout.rec_item_history, RecItemHistoryBindingImpl.class},
                {R.layout.vbtf_activity_affirm_transfer, VbtfActivityAffirmTransferBindingImpl.class},
                {R.layout.vbtf_activity_receiver, VbtfActivityReceiverBindingImpl.class},
                {R.layout.vbtf_activity_select_file, VbtfActivitySelectFileBindingImpl.class},
                {R.layout.activity_apk_list, ActivityApkListBinding.class},
                {R.layout.activity_launcher, ActivityLauncherBinding.class},
                {R.layout.activity_main, ActivityMainBinding.class},
                {R.layout.fra_main_my, FraMainMyBinding.class},
                {R.layout.fra_main_one, FraMainOneBinding.class},
                {R.layout.fra_main_three, FraMainThreeBinding.class},
                {R.layout.fra_main_two, FraMainTwoBinding.class},
        };
        for (Object[] layout : layouts) {
            // The getClass comparison is exact, so a subclass of the expected binding would fail.
            assertEquals(layout[1], DataBindingUtil.inflate(inflater, (int) layout[0], null, false).getClass());
        }
    }

    @Test
    public void tagsAreCheckedBothWays() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The view starts untagged, like a view not inflated by data binding.
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        // A view with no tag at all gives a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.rec_item_history));
        view.setTag("layout/activity_photo_show_0");
        // A tag naming a different layout from the one asked for is rejected as an illegal
        // argument.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.rec_item_history));
        // A layout id this mapper does not handle returns null, even with a tag set.
        assertEquals(null, mapper.getDataBinder(null, view, R.layout.fra_main_one));
        // getLayoutId maps a layout tag back to its id, and a null tag gives 0.
        assertEquals(R.layout.vbtf_activity_receiver, mapper.getLayoutId("layout/vbtf_activity_receiver_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
