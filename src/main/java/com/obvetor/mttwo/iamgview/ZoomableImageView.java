/*
 * All placement lives in one matrix: fit sets it to the fitting scale, pinches multiply it around
 * the fingers' focus, and drags shift it. Each change ends in keepInView, which re-centres or
 * closes gaps and hands the matrix to the view. The fitting scale found by fit is the lower bound
 * for pinches, and four times that value is the upper bound. Only setImageBitmap and size changes
 * call fit again.
 */
package com.obvetor.mttwo.iamgview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view, zooms it with two fingers (up to 4 times the fitted
 * size) and drags it while it is larger than the view. A single tap calls the image touched
 * listener.
 */
public class ZoomableImageView extends ImageView {

	public OnImageTouchedListener mImageTouchedListener;
	private final Matrix mMatrix = new Matrix();
	/**
	 * Stays 1 until fit runs with a drawable and a laid-out view.
	 */
	private float mMinScale = 1f;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The image matrix is used for drawing only in MATRIX mode, so setImageMatrix depends on
		// this.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = currentScale();
						// Example: fitted at 1, current scale 1, pinch factor 5 gives min(5, 4) =
						// 4; factor 0.5 gives max(1, 0.5) = 1.
						float target = Math.max(mMinScale, Math.min(scale * detector.getScaleFactor(), mMinScale * 4));
						// Scaling by target divided by current makes the resulting scale equal
						// target, around the pinch focus.
						mMatrix.postScale(target / scale, target / scale,
								detector.getFocusX(), detector.getFocusY());
						keepInView();
						return true;
					}
				});
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
						// The scroll distances are the old position minus the new one, so they are
						// negated to make the image follow the finger.
						mMatrix.postTranslate(-dx, -dy);
						keepInView();
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (mImageTouchedListener != null) {
							mImageTouchedListener.onImageTouched();
						}
						return true;
					}
				});
	}

	public void setOnImageTouchedListener(OnImageTouchedListener listener) {
		mImageTouchedListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Scales the image to fit the view and centres it. */
	private void fit() {
		Drawable d = getDrawable();
		// Before layout the width is 0, and onSizeChanged calls fit again once the size is known.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		// Example: a 1080x1920 view and a 540x480 image give min(2, 4) = 2, so the whole image
		// fits with room above and below.
		mMinScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
				(float) getHeight() / d.getIntrinsicHeight());
		// setScale replaces the whole matrix, dropping any earlier zoom or drag.
		mMatrix.setScale(mMinScale, mMinScale);
		keepInView();
	}

	private float currentScale() {
		float[] v = new float[9];
		mMatrix.getValues(v);
		// The X scale alone is read because every change scales both axes equally.
		return v[Matrix.MSCALE_X];
	}

	/** Centres the image along a side where it is smaller than the view, else closes any gap. */
	private void keepInView() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Gives the image's bounds in view coordinates under the current matrix.
		mMatrix.mapRect(r);
		mMatrix.postTranslate(offset(r.left, r.right, getWidth()), offset(r.top, r.bottom, getHeight()));
		setImageMatrix(mMatrix);
	}

	private static float offset(float start, float end, int size) {
		if (end - start <= size) {
			// Centres when the image fits: start 100, end 500, size 800 gives (800 - 600) / 2 =
			// 100, so the image moves to 200..600.
			return (size - start - end) / 2;
		}
		// When the image is larger, a gap at the start is removed by moving back by start, and a
		// gap at the end by moving forward by size minus end; otherwise nothing moves.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		// Returning true keeps the following move and up events coming to this view.
		return true;
	}
}
