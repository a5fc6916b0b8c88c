/*
 * Robolectric tests of the first-launch agreement dialog shown by LauncherActivity. Each test
 * builds the launcher, then taps text in the latest dialog through tap. It checks which activity
 * was started and whether AgreementUtil recorded consent. Robolectric resets its shadow state
 * between tests, so each test begins on a first launch.
 */
package com.seldelix.new_file_transfer_15.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.seldelix.new_file_transfer_15.TestSupport;
import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.AgreementUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private LauncherActivity launcher;

    /**
     * Clicks the view with exactly this text in the latest dialog. It returns the next intent the
     * launcher started, or null if none was started; reading an intent also removes it from the
     * queue.
     */
    private Intent tap(String text) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.findText(dialog, text).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAgreeOpensMainAndLaterLaunchSkipsTheDialog() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The privacy and agreement links each open the same activity, told apart by the "type"
        // extra. The dialog stays up, so all later taps hit the same dialog.
        Intent privacy = tap("《隐私政策》");
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals("agreement", tap("《用户协议》").getStringExtra("type"));
        // Opening the two documents must not count as consent.
        assertFalse(AgreementUtil.isAgreed(launcher));

        // Tapping 同意 must open MainActivity, record consent and finish the launcher.
        assertEquals(MainActivity.class.getName(), tap("同意").getComponent().getClassName());
        assertTrue(AgreementUtil.isAgreed(launcher));
        assertTrue(launcher.isFinishing());

        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Still one dialog after the second launch, so the launch after consent showed none and
        // went straight to MainActivity.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseClosesTheAppWithoutAgreeing() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Tapping 不同意 starts no activity, so tap returns null.
        assertNull(tap("不同意"));
        assertTrue(launcher.isFinishing());
        assertFalse(AgreementUtil.isAgreed(launcher));
    }
}
