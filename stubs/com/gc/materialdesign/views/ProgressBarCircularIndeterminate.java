// Stand-in for the Material Design library's com.gc.materialdesign.views.ProgressBarCircularIndeterminate.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate circular spinner: an arc that turns and grows and shrinks while the view is
 * shown. Its colour is the view's background colour (android:background), as in the library; the
 * background itself is then cleared.
 */
public class ProgressBarCircularIndeterminate extends View {
    private static final int DEFAULT_COLOR = Color.parseColor("#1E88E5");
    /** One turn of the spinner, and one grow-and-shrink cycle of the arc. */
    private static final long TURN_MS = 1333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressBarCircularIndeterminate(Context context) {
        this(context, null);
    }

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = DEFAULT_COLOR;
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
            setBackground(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);

        long now = SystemClock.uptimeMillis();
        float turn = (now % TURN_MS) / (float) TURN_MS;
        float cycle = (now % (2 * TURN_MS)) / (float) (2 * TURN_MS);
        // The sweep grows from 20 to 280 degrees and back.
        float sweep = 20f + 260f * (cycle < 0.5f ? cycle * 2f : (1f - cycle) * 2f);
        canvas.drawArc(oval, turn * 360f, sweep, false, paint);

        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
