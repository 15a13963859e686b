package com.dorvadex.yibaker.view.player;

import android.media.AudioManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical drags on the touch overlay set the STREAM_MUSIC volume; taps toggle the controls.
 */
class Player$gestureListener extends GestureDetector.SimpleOnGestureListener {
    final Player player;

    private float lastY;
    private int startVolume;
    private boolean scrollingVertical;
    private boolean moved;

    Player$gestureListener(Player player) {
        this.player = player;
    }

    private View touchView;

    public void setTouchView(View v) {
        touchView = v;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.i(Player.TAG, "onDown");
        // Records the starting volume and Y. Returning true makes the detector deliver the later
        // scroll events.
        startVolume = player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        scrollingVertical = false;
        moved = false;
        lastY = e.getY();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.i(Player.TAG, "onFling");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.i(Player.TAG, "onLongPress");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Becomes true after any step that is at least as vertical as it is horizontal, and stays
        // true for the rest of the gesture.
        scrollingVertical = scrollingVertical || Math.abs(distanceY) >= Math.abs(distanceX);
        float currentY = e2.getY();
        float dragY = e2.getY() - e1.getY();
        float dragX = e2.getX() - e1.getX();
        // Becomes true once the total drag passes touchSlop on either axis, and then stays true.
        moved = moved || Math.abs(dragY) > player.touchSlop || Math.abs(dragX) > player.touchSlop;
        String format1 = String.format("!tog: %b  getY: %f  mTouchSlop: %d", !moved, dragY, player.touchSlop);
        Log.i(Player.TAG, format1);

        // A real drag cancels the pending overlay hide so the overlay stays up while adjusting.
        if (player.pendingHide && (moved || scrollingVertical)) {
            player.removeCallbacks(player);
            player.pendingHide = false;
        }
        //Keep checking if we should still be scrolling
        float deltaY = lastY - currentY;

        // Skips unmoved, non-vertical or past-the-limit drags. lastY follows the finger so the
        // next step is measured from here.
        if (!moved || !scrollingVertical || (deltaY < 0f && startVolume == 0)
                || (deltaY > 0f && startVolume == player.maxVolume)) {
            lastY = currentY;
            format1 = String.format("!tog: %b  !enable: %b  del>0: %b   del<0: %b"
                    , !moved, !scrollingVertical, (deltaY < 0f && startVolume == 0),
                    (deltaY < 0f && startVolume == 0));
            Log.i(Player.TAG, format1);
            return false;
        }


        // deltaY is positive when moving up. Example: 300 px up on a 600 px view with maxVolume 15
        // gives 0.5 and 7 steps above startVolume.
        float percent = deltaY / touchView.getHeight();
        int detalProgress = (int) (player.maxVolume * percent);
        int progress = detalProgress + startVolume;
        format1 = String.format("onScroll  deltaY: %f,  detalProgress: %d  percent: %f  progress: %d   " +
                        "currentProgress: %d"
                , deltaY, detalProgress, percent, progress, startVolume);
        Log.i(Player.TAG, format1);
        int newVolume = Math.max(Math.min(progress, player.maxVolume), 0);

        // restart the drag from here once the volume hits its limit
        if (deltaY > 0f && newVolume == player.maxVolume || deltaY < 0f && newVolume == 0) {
            lastY = currentY;
            startVolume = newVolume;
        }

        player.showOverlay();
        format1 = String.format("Player: ! progress: %d", newVolume);
        Log.i(Player.TAG, format1);

        player.volumeBar.setProgress(newVolume);
        // Flags 0 shows no system volume UI; the overlay's bar is the only indicator.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC
                , newVolume, 0);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.e(Player.TAG, "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i(Player.TAG, "onSingleTapUp");
        if (player.isShowing()) player.hideUi.hide();
        else player.hideUi.show();
        return false;
    }
}
