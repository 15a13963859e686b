/*
 * Listens for the end of the bottom bar's slide-in, set up by TopicDetailCallback. Only the end
 * event acts: it gives the activity's comment list a bottom margin proportional to deviceInfo[0].
 */
package com.dorvadex.coolshow.dishes;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dorvadex.yibaker.base.BaseApplication;

class TopicAnimationListener implements Animation.AnimationListener{


    /**
     * Held so the activity can be reached as callback.activity.
     */
    final TopicDetailCallback callback;

    TopicAnimationListener(TopicDetailCallback callback){
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the slide-in ends, the bottom margin becomes deviceInfo[0] × 0.1334, e.g. 1920
        // gives 256 px. commentList must use RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams)callback.activity. commentList.getLayoutParams());
        // The left, top and right margins are reset to 0, replacing any values set in the layout.
        layoutParams.setMargins(0, 0, 0, (int) (BaseApplication.deviceInfo[0] * 0.1334));
        callback.activity.commentList.setLayoutParams(layoutParams);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}
