/*
 * Keeps the DragGridView's animationFinished flag in step with an animator it listens to: the flag
 * is cleared when the animation starts and set again when it ends.
 */
package com.dorvadex.coolshow.dishes.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationFlagListener extends AnimatorListenerAdapter {

    final DragGridView grid;

    AnimationFlagListener(DragGridView dragGridView) {
        this.grid = dragGridView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.grid.animationFinished = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.grid.animationFinished = false;
    }
}
