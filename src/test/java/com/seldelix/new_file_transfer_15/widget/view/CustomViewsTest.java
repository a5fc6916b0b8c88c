/*
 * Checks three custom views by laying them out at exact sizes and reading what they report or
 * draw. Native graphics mode makes drawing land in real bitmap pixels, which the circle test reads
 * back.
 */
package com.seldelix.new_file_transfer_15.widget.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int width, int height) {
        view.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(height, EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void scrollViewReportsScrollsToItsListener() {
        ChangeColorScrollview scrollView = new ChangeColorScrollview(activity);
        View content = new View(activity);
        // 1000 px of content in a 100 px view leaves room to scroll.
        content.setMinimumHeight(1000);
        scrollView.addView(content);
        layout(scrollView, 100, 100);
        int[] reported = new int[4];
        scrollView.setScrollViewListener((view, x, y, oldx, oldy) -> {
            reported[0] = x;
            reported[1] = y;
            reported[2] = oldx;
            reported[3] = oldy;
        });
        scrollView.scrollTo(0, 50);
        scrollView.scrollTo(0, 80);
        // Only the last callback is kept: new position 0,80, old position 0,50.
        assertArrayEquals(new int[]{0, 80, 0, 50}, reported);
    }

    @Test
    public void circleDrawsColourAndRadiusFromXmlAttributes() {
        CicleView circle = new CicleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(clash.vergr.twowtwwdx.R.attr.color, "#FF0000")
                .addAttribute(clash.vergr.twowtwwdx.R.attr.radius, "10px")
                .build());
        layout(circle, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // With a 10 px radius centred at 20,20, the pixel at x 28 lies 8 px out and is red, while
        // x 33 lies 13 px out and stays transparent.
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        assertEquals(Color.RED, bitmap.getPixel(28, 20));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(33, 20));
    }

    @Test
    public void fullScreenImageScalesTheBitmapToItsSize() {
        FullScreenImageView image = new FullScreenImageView(activity);
        layout(image, 100, 60);
        // The bitmap is set after a first layout and the view is laid out again. The drawable must
        // then hold a bitmap stretched to 100 by 60, not the 10 by 20 source.
        image.setImageBitmap(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        layout(image, 100, 60);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(60, shown.getHeight());
    }
}
