/*
 * Draws a filled circle centred in the view, with a color and pixel radius read from the
 * Cicle_View styleable attributes. setColor changes the color later and redraws, while the radius
 * is fixed once the view is built.
 */
package com.seldelix.new_file_transfer_15.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.seldelix.new_file_transfer_15.R;

public class CicleView extends View {

    private int color = Color.WHITE;

    private int radius = 10;

    private Paint paint;


    public CicleView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public CicleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public CicleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // JELLY_BEAN_MR2 is API 18, so only older devices draw this view on a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Cicle_View);
        // When the radius is not set it stays 10 px.
        color = typedArray.getColor(R.styleable.Cicle_View_color, color);
        // getDimensionPixelOffset truncates, so a 10.7 px dimension becomes 10.
        radius = typedArray.getDimensionPixelOffset(R.styleable.Cicle_View_radius, radius);
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        // The centre uses integer division, so a 21 px wide view puts it at x 10, and a radius
        // larger than half the size is clipped at the edges.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    public void setColor(int color) {
        this.color = color;
        // invalidate schedules another draw pass, which reads the new color.
        invalidate();
    }
}
