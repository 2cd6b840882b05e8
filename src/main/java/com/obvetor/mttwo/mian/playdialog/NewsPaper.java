/*
 * Entry effect: the view spins three full turns back to upright while growing from a tenth of its
 * size and fading in.
 */
package com.obvetor.mttwo.mian.playdialog;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPaper extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        // The fade lasts 1.5 times mDuration, so it finishes after the spin and the scale.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 1080f, 720f, 360f,0f).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3/2),
                ObjectAnimator.ofFloat(view, "scaleX", .1f, .5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", .1f, .5f, 1).setDuration(mDuration)
        );
    }
}
