package com.seldelix.new_file_transfer_15.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that scales a given bitmap by view size over bitmap size on the layout pass that
 * setImageBitmap requests.
 */
public class FullScreenImageView extends AppCompatImageView {

    public static final String TAG = FullScreenImageView.class.getSimpleName();


    public FullScreenImageView(Context context) {
        this(context, null);
    }

    public FullScreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mScalePending makes the scaling happen once per setImageBitmap call. Later layouts keep
        // the bitmap already scaled.
        if (mBitmap != null && mScalePending) {
            mScalePending = false;
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float bitmapHeight = mBitmap.getHeight();
            float bitmapWidth = mBitmap.getWidth();
            float sx = viewWidth / bitmapWidth;
            float sy = viewHeight / bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            // Calls super directly, because the override only stores the bitmap and sets
            // mScalePending again.
            super.setImageBitmap(bitmap);
        }
    }

    private boolean mScalePending;
    private Bitmap mBitmap;

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        mScalePending = true;
        // A view that is already laid out needs a new pass for onLayout to scale and show it.
        requestLayout();
    }
}
