/*
 * Lets the user close an activity by dragging its content from the left edge. attachToActivity
 * moves the decor's first child into this layout, a ViewDragHelper receives the touches, and
 * DragCallback records the content's left offset and scroll fraction in shared fields. On release
 * the content settles either fully out or back to 0, moved frame by frame by mSettle. When the
 * helper goes idle with the content fully out, the activity finishes with no exit animation.
 * Listeners hear edge touches, drag-state changes and the first crossing of the threshold after
 * each edge touch.
 */
package com.obvetor.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content. Dragging from a tracked edge (1 = left) moves the content with the
 * finger; released past 30% of the width it slides out and the activity finishes, otherwise it
 * slides back.
 */
public class SwipeBackLayout extends FrameLayout {

	public interface SwipeListener {
		void onScrollStateChange(int state, float scrollPercent);

		void onEdgeTouch(int edgeFlag);

		void onScrollOverThreshold();
	}

	/**
	 * Fraction of the content width that a drag must pass both to fire onScrollOverThreshold and
	 * to slide out on release. For example, at a width of 1080 px the drag must go beyond 324 px.
	 */
	private static final float SCROLL_THRESHOLD = 0.3f;
	private Activity mActivity;
	private View mContentView;
	private ViewDragHelper mDragHelper;
	private List<SwipeListener> mListeners = new ArrayList<SwipeListener>();
	private int mContentLeft;
	private float mScrollPercent;
	private boolean mOverThreshold;

	/** Moves the settling content one animation frame on until it rests. */
	private final Runnable mSettle = new Runnable() {
		@Override
		public void run() {
			// continueSettling moves the view one step and returns true while motion remains, so
			// reposting this runnable keeps it moving each frame.
			if (mDragHelper.continueSettling(true)) {
				ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
			}
		}
	};

	public SwipeBackLayout(Context context) {
		super(context);
		mDragHelper = ViewDragHelper.create(this, new DragCallback());
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		mDragHelper.setEdgeTrackingEnabled(edgeFlags);
	}

	public void addSwipeListener(SwipeListener listener) {
		mListeners.add(listener);
	}

	/** Moves the activity's decor content into this layout. */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child holds the activity's whole content. It must be removed before
		// addView because a view can have only one parent, so this needs to run after the content
		// is set, which is why SwipeBackActivity calls it in onPostCreate.
		mContentView = decor.getChildAt(0);
		decor.removeView(mContentView);
		addView(mContentView);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to the helper once it has started
		// tracking.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A layout pass during a drag keeps the content where the finger put it.
		if (mContentView != null) {
			mContentView.offsetLeftAndRight(mContentLeft);
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Captures only when the pointer started on the left edge, which ViewDragHelper
			// reports only if EDGE_LEFT was enabled through setEdgeTrackingEnabled.
			return child == mContentView
					&& mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
		}

		@Override
		public void onEdgeTouched(int edgeFlags, int pointerId) {
			// Clears the flag so each new edge touch can fire onScrollOverThreshold again.
			mOverThreshold = false;
			for (SwipeListener listener : mListeners) {
				listener.onEdgeTouch(edgeFlags);
			}
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// Any nonzero range tells ViewDragHelper the view can move horizontally, so it may
			// intercept touches even over clickable children.
			return 1;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Keeps the content between its resting place and one full width to the right, so it
			// never moves left of 0.
			return Math.max(0, Math.min(left, child.getWidth()));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			mContentLeft = left;
			// For example, left 540 on a width of 1080 gives 0.5. The cast is needed because int
			// division would give 0 until the content is fully out.
			mScrollPercent = (float) left / changedView.getWidth();
			if (!mOverThreshold && mScrollPercent > SCROLL_THRESHOLD
					&& mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
				mOverThreshold = true;
				for (SwipeListener listener : mListeners) {
					listener.onScrollOverThreshold();
				}
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// Velocity is ignored: at 0.31 the content slides to its full width, and at 0.3 or
			// less it slides back to 0.
			int left = mScrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
			if (mDragHelper.settleCapturedViewAt(left, 0)) {
				ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettle);
			}
		}

		@Override
		public void onViewDragStateChanged(int state) {
			for (SwipeListener listener : mListeners) {
				listener.onScrollStateChange(state, mScrollPercent);
			}
			// Finishing only when idle with the fraction at 1 means a settle back to 0 never
			// closes the screen. isFinishing prevents a second finish, and
			// overridePendingTransition(0, 0) drops the exit animation because the content has
			// already slid away.
			if (state == ViewDragHelper.STATE_IDLE && mScrollPercent >= 1 && !mActivity.isFinishing()) {
				mActivity.finish();
				mActivity.overridePendingTransition(0, 0);
			}
		}
	}
}
