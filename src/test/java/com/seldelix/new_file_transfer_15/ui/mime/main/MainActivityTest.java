/*
 * Drives the main activity under Robolectric to check two things: its four bottom radio buttons
 * and its view pager stay in step both ways, and the back key needs two presses to close it. Each
 * test builds its own activity, so no state carries over.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import clash.vergr.twowtwwdx.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabButtonsSwitchPagesAndPagesCheckTheirButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        // Walks from the last button to the first, so every click moves the pager off its current
        // page, including the final one back to page 0.
        for (int page = buttons.length - 1; page >= 0; page--) {
            main.findViewById(buttons[page]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
        }
        // This checks the reverse direction: a page change made on the pager alone must check the
        // matching button and leave the others unchecked.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_three)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
