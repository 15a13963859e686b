/*
 * Hides an ArcMenu item when its slide ends with the menu closed. toggleMenu has already flipped
 * state by then, so CLOSE means this was a closing slide.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;
import android.view.animation.Animation;

class MenuItemAnimationListener implements Animation.AnimationListener {

    final ArcMenu menu;

    final View view;

    MenuItemAnimationListener(ArcMenu menu, View childView) {
        this.menu = menu;
        view = childView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (menu.state == MenuState.CLOSE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
