package com.soltevik.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can pinch to zoom, from the size the layout's scale type gives the image
 * up to four times that size. Taps still reach a click listener set on it.
 */
public class TouchImageView extends AppCompatImageView {

    static final float MAX_SCALE = 4f;

    Matrix matrix = new Matrix();
    /**
     * The matrix the layout's scale type had drawn the image with when the first pinch began.
     */
    Matrix baseMatrix = new Matrix();
    float saveScale = 1f;
    ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        // Always true, or the second finger of a pinch would never arrive here.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (getScaleType() != ScaleType.MATRIX) {
                baseMatrix.set(getImageMatrix());
                matrix.set(baseMatrix);
                setScaleType(ScaleType.MATRIX);
            }
            // Keeps a pager around the image from taking the pinch as a swipe.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = Math.max(1f, Math.min(MAX_SCALE, saveScale * detector.getScaleFactor()));
            float factor = newScale / saveScale;
            saveScale = newScale;
            // Back at the smallest size the image returns to where the layout had put it.
            if (saveScale == 1f) {
                matrix.set(baseMatrix);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            setImageMatrix(matrix);
            return true;
        }
    }
}
