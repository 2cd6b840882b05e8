package com.obvetor.mttwo.mian.playdialog;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class FlipH extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // Turns about the vertical axis from edge-on to flat while fading in over 1.5 times as long.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", -90, 0).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
