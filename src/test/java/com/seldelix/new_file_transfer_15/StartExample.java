package com.seldelix.new_file_transfer_15;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.seldelix.new_file_transfer_15.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import clash.vergr.twowtwwdx.R;

/**
 * The README's start command: Robolectric plays Android's part. It starts LauncherActivity as the
 * launcher would, taps Agree on the first-launch dialog, follows the splash to MainActivity and
 * prints what is then on screen. Not part of the test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.findText(dialog.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("On screen: " + main.getClass().getSimpleName());
        for (int id : new int[]{R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my}) {
            System.out.println("  tab: " + ((TextView) main.findViewById(id)).getText());
        }
    }
}
