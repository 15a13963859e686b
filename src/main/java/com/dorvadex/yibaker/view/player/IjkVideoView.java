/*
 * Plays a single video path on a fresh IjkMediaPlayer, preparing it asynchronously. Calls that
 * arrive before preparation finishes are remembered in flags (a start, a seek) and applied in
 * onPrepared, which also shows the controller. Completion and errors clear the pending start and
 * pass on to the caller's listeners. setVideoPath must come before any playback call; release and
 * stopPlayback clear the prepared state.
 */
package com.dorvadex.yibaker.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video surface of the player: plays one path through an IjkMediaPlayer. start() before the
 * video is prepared starts it once prepared; the controller is shown when prepared and hidden at
 * the end.
 */
public class IjkVideoView extends FrameLayout {
    private IMediaPlayer mediaPlayer;
    /**
     * prepared is true only between onPrepared and the next stop or release; startWhenPrepared
     * records a start requested while not prepared.
     */
    private boolean prepared, startWhenPrepared;
    /**
     * 0 means no pending seek, so a seek to the very start is not replayed on preparation.
     */
    private int seekWhenPrepared;
    private IMediaController controller;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        // false keeps a start requested before the path was set, so it still plays once prepared.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                // The stored seek is not cleared here; it stays until the next release.
                if (seekWhenPrepared != 0) {
                    mp.seekTo(seekWhenPrepared);
                }
                if (controller != null) {
                    controller.show();
                }
                // The controller is shown before playback starts, whether or not a start is
                // pending.
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                startWhenPrepared = false;
                if (controller != null) {
                    controller.hide();
                }
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                // Without a caller listener the error is reported as not handled.
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return infoListener != null && infoListener.onInfo(mp, what, extra);
            }
        });
        mediaPlayer.setDataSource(path);
        // Returns at once; onPrepared above runs when preparation finishes, and until then the
        // playback calls below fall back to their flags or defaults.
        mediaPlayer.prepareAsync();
    }

    public void setMediaController(IMediaController controller) {
        this.controller = controller;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            // No player call is made; onPrepared reads this flag.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Clears a pending start too, so a pause before preparation keeps the video from starting.
        startWhenPrepared = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public int getDuration() {
        // -1 signals that the length is not known yet.
        return prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** The stand-in renderer has the whole video at once. */
    public int getBufferPercentage() {
        // Reports 100 once prepared and 0 before.
        return prepared ? 100 : 0;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The player object is kept but no longer prepared; a later start() only sets the
            // flag, and nothing starts playback until a new setVideoPath prepares again.
            prepared = false;
        }
    }

    /** Releases the player; clearTargetState also forgets a pending start. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Reset even with no player, so every getter falls back to its not-prepared default.
        prepared = false;
        seekWhenPrepared = 0;
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }
}
