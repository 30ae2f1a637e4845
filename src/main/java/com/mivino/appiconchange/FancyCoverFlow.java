package com.mivino.appiconchange;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover flow: a Gallery whose items shrink, fade, lose colour and turn away the further they are
 * from the centre. An item one action distance away (or more) gets the full "unselected" values;
 * the centred item is drawn as it is.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * Action distance that means half the cover flow's width plus half the item's width.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0.0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    /**
     * Where a shrinking item is anchored: 0 its top, 0.5 its centre, 1 its bottom.
     */
    private float scaleDownGravity = 0.5f;
    private int actionDistance = ACTION_DISTANCE_AUTO;

    private Camera transformationCamera = new Camera();
    private ColorMatrix colorMatrix = new ColorMatrix();
    private Paint saturationPaint = new Paint();

    public FancyCoverFlow(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /**
     * Signed distance of the child's centre from the cover flow's centre, in action distances,
     * limited to -1..1 (negative on the left).
     */
    private float getEffectsAmount(View child) {
        int coverFlowCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int childCenter = child.getLeft() + child.getWidth() / 2;
        int distance = actionDistance == ACTION_DISTANCE_AUTO ? (getWidth() + child.getWidth()) / 2 : actionDistance;
        if (distance == 0) {
            return 0;
        }
        return Math.min(1, Math.max(-1, (childCenter - coverFlowCenter) / (float) distance));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float effectsAmount = getEffectsAmount(child);
        float amount = Math.abs(effectsAmount);
        int width = child.getWidth();
        int height = child.getHeight();

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1 - (1 - unselectedAlpha) * amount);

        // Turn the item about its vertical centre line, then scale it about the gravity point.
        Matrix matrix = t.getMatrix();
        transformationCamera.save();
        transformationCamera.rotateY(-maxRotation * effectsAmount);
        transformationCamera.getMatrix(matrix);
        transformationCamera.restore();
        matrix.preTranslate(-width / 2f, -height / 2f);
        matrix.postTranslate(width / 2f, height / 2f);
        float zoom = 1 - (1 - unselectedScale) * amount;
        matrix.postScale(zoom, zoom, width / 2f, height * scaleDownGravity);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float saturation = 1 - (1 - unselectedSaturation) * Math.abs(getEffectsAmount(child));
        if (saturation >= 1) {
            return super.drawChild(canvas, child, drawingTime);
        }
        colorMatrix.setSaturation(saturation);
        saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        int count = canvas.saveLayer(null, saturationPaint, Canvas.ALL_SAVE_FLAG);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(count);
        return result;
    }

    /**
     * Size of one cover flow item.
     */
    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
