/*
 * Listens to the slide animation that WorkInfoCallback starts and, when it ends, sets a bottom
 * margin on the activity's list view; start and repeat do nothing.
 */
package com.dorvadex.coolshow.dishes;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dorvadex.yibaker.base.BaseApplication;

/**
 * @Description: 添加底部边距动画监听
 * @FileName: com.dorvadex.coolshow.dishes.BottomMarginAnimationListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class BottomMarginAnimationListener implements Animation.AnimationListener {
    final WorkInfoCallback parent;

    BottomMarginAnimationListener(WorkInfoCallback parent){
        this.parent = parent;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) parent.activity.listView.getLayoutParams();
        // The bottom margin is 0.1334 times deviceInfo[0], so 1280 gives (int) 170.752 = 170.
        // Left, top and right margins are reset to 0.
        layout.setMargins(0, 0, 0, (int) (BaseApplication.deviceInfo[0] * 0.1334));
        parent.activity.listView.setLayoutParams(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
