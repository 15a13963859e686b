package com.dorvadex.yibaker.view.player;

import android.view.View;
import android.widget.MediaController;

/**
 * The controls a video view drives (Player is one): shown while the video is prepared, hidden when
 * it ends.
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();
}
