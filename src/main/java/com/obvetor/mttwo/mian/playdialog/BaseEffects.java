package com.obvetor.mttwo.mian.playdialog;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * An entrance animation for a dialog's view: subclasses add their animators to the set.
 */
public abstract class BaseEffects {

    protected long mDuration = 700;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    protected AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
