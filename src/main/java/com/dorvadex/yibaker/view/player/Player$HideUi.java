package com.dorvadex.yibaker.view.player;

/**
 * 隐藏ui的控制类
 */
class Player$HideUi {

    final Player player;

    /**
     * Non-null while an auto-hide is active; it always refers to showTask, which hides the
     * controls.
     */
    private Runnable hideTask;
    private Runnable showTask;

    Player$HideUi(Player player) {
        this.player = player;
        showTask = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
    }

    public void cancelHide() {
        player.removeCallbacks(hideTask);
    }

    public void postShow() {
        player.post(new Runnable() {
            @Override
            public void run() {

                show();
            }
        });
    }

    /**
     * Posts the 3 second hide only when none is active, so repeated shows do not stack hides.
     */
    public void show() {
        player.self.show();
        if (hideTask == null) {
            hideTask = showTask;
            player.postDelayed(hideTask, 3000L);
        }
    }

    public void hide() {
        player.self.hide();
        player.removeCallbacks(hideTask);
        hideTask = null;
    }

    /**
     * Posts the hide again 3 s from now, but only while an auto-hide is active.
     */
    public void resetHideTimer() {
        if (hideTask != null) {
            player.removeCallbacks(hideTask);
            player.postDelayed(hideTask, 3000L);
        }
    }
}
