/*
 * Shakes the view vertically by animating translationY through values that alternate near plus and
 * minus 25 pixels and end at 0, over a fixed 1500 ms that ignores mDuration.
 */
package com.obvetor.mttwo.mian.playdialog;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Shake extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f,
                		-25, 0.9f, 1, 0f).setDuration(1500)
        );
    }
}
