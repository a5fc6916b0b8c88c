/*
 * Checks the last tab of the main screen: the personalised-ads switch keeps its value across
 * activities, and each settings row opens the right page. Pages are opened by clicking the row,
 * reading the started intent and building that activity from it.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import clash.vergr.twowtwwdx.R;

@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {

    /**
     * Builds a fresh main activity and switches to the last tab, idling so the page change is
     * applied.
     */
    private MainActivity openMoreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the page as Android would and returns the intent that opened it. */
    private Intent open(MainActivity main, int id, Class<? extends Activity> page) {
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Building the page from the intent and checking that it does not finish at once shows the
        // intent is enough to start it.
        assertFalse(Robolectric.buildActivity(page, intent).setup().get().isFinishing());
        return intent;
    }

    @Test
    public void personalisedAdsSwitchIsStoredAndPagesOpen() {
        MainActivity main = openMoreTab();
        CompoundButton personalised = main.findViewById(R.id.st_gxh);
        assertTrue(personalised.isChecked());
        personalised.performClick();
        // A second main activity reads the switch as off, so the click was stored rather than kept
        // only in the view.
        assertFalse(((CompoundButton) openMoreTab().findViewById(R.id.st_gxh)).isChecked());
        assertEquals(View.GONE, main.findViewById(R.id.ll_yinsi_setting).getVisibility());

        open(main, R.id.ll_mine_message, FeedbackActivity.class);
        open(main, R.id.ll_mine_about_us, AboutActivity.class);
        // The agreement and privacy rows share one activity and are told apart by the type extra.
        assertEquals("agreement", open(main, R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class).getStringExtra("type"));
        assertEquals("privacy", open(main, R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class).getStringExtra("type"));
    }
}
