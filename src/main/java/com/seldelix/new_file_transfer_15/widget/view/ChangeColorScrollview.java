/*
 * A ScrollView that forwards each scroll position change to a single optional listener, passing
 * itself with the new and old offsets. It behaves as a plain ScrollView until
 * setScrollViewListener is called.
 */
package com.seldelix.new_file_transfer_15.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ChangeColorScrollview extends ScrollView {
    public ChangeColorScrollview(Context context) {
        super(context);
    }

    public ChangeColorScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeColorScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface ScrollViewListener {
        void onScrolled(ChangeColorScrollview view, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held, so a second set replaces the first, and passing null stops
     * notifications.
     */
    private ScrollViewListener listener = null;

    /**
     * 监听scrollview滑动时,位置的变化
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }
}
