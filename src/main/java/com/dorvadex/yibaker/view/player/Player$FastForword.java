package com.dorvadex.yibaker.view.player;

import android.util.Log;

/**
 * 快进快退控制类
 */
class Player$FastForword {
    /**
     * Target position in milliseconds. While a button is held it is shown on the seek bar and time
     * label, but the player seeks only on release.
     */
    int seekPosition;

    final Player player;
    private boolean wasPlaying;

    /**
     * Counts buttons being held; wasPlaying is captured only when the first one goes down.
     */
    private int pendingSeeks;
    Runnable rewindTask, forwardTask, pendingRewindEnd, pendingForwardEnd, endForwardTask, endRewindTask;

    /**
     * Removes scheduled end tasks so they do not seek or resume after a new interaction.
     */
    public void cancelSeek() {
        if (pendingRewindEnd != null) {
            player.removeCallbacks(pendingRewindEnd);
            pendingRewindEnd = null;
        }
        if (pendingForwardEnd != null) {
            player.removeCallbacks(pendingForwardEnd);
            pendingForwardEnd = null;
        }
    }

    Player$FastForword(final Player player) {
        this.player = player;
        forwardTask = new Runnable() {
            @Override
            public void run() {
                // Each step drops the end task from the previous step, so an end task fires only
                // once the steps stop.
                cancelSeek();
                seekPosition += 15000;
                int max = player.videoView.getDuration();
                // Clamps at the duration. Five seconds after the last step at the end,
                // endForwardTask seeks to 0 and resumes.
                if (seekPosition >= max) {
                    seekPosition = max;
                    pendingForwardEnd = endForwardTask;
                    player.postDelayed(pendingForwardEnd, 5000L);
                }
                player.seekBar.setProgress(seekPosition);
                player.currentTime.setText(player.formatTime(seekPosition));
                // Repeats every 500 ms, 15 s per step, until stopSeek removes it.
                player.postDelayed(forwardTask, 500);
            }
        };
        rewindTask = new Runnable() {
            @Override
            public void run() {
                cancelSeek();
                seekPosition -= 15000;
                // Clamps at 0; endRewindTask then only resumes playback, 5 s later.
                if (seekPosition < 0) {
                    seekPosition = 0;
                    pendingRewindEnd = endRewindTask;
                    player.postDelayed(pendingRewindEnd, 5000L);
                }
                player.seekBar.setProgress(seekPosition);
                player.currentTime.setText(player.formatTime(seekPosition));
                player.postDelayed(rewindTask, 500);
            }
        };
        endForwardTask = new Runnable() {
            @Override
            public void run() {
                player.videoView.seekTo(0);
                Log.e(Player.TAG, "max:  seekTo 0");
                resumeIfWasPlaying();
                pendingForwardEnd = null;
            }
        };
        endRewindTask = new Runnable() {
            @Override
            public void run() {
                resumeIfWasPlaying();
                pendingRewindEnd = null;
            }
        };
    }

    /**
     * Starts from the seek bar position and removes any running task for the opposite direction.
     */
    public void startSeek(boolean forward) {
        seekPosition = player.seekBar.getProgress();
        pendingSeeks++;
        if (forward) {
            player.removeCallbacks(rewindTask);
            player.post(forwardTask);
        } else {
            player.removeCallbacks(forwardTask);
            player.post(rewindTask);
        }
        if (pendingSeeks == 1) {
            wasPlaying = player.videoView.isPlaying();
            if (wasPlaying) {
                player.pause();
            }
        }
    }

    /**
     * Seeks only when no button is held. Playback resumes here unless an end task is pending, in
     * which case that task resumes it.
     */
    public void stopSeek(boolean forward) {
        pendingSeeks--;
        if (forward) {
            player.removeCallbacks(forwardTask);
        } else {
            player.removeCallbacks(rewindTask);
        }
        if (pendingSeeks == 0) {
            player.videoView.seekTo(seekPosition);
        }
        if (pendingSeeks == 0) Log.e(Player.TAG, "seekTo: " + player.currentTime);
        if (pendingRewindEnd == null && pendingForwardEnd == null) {
            resumeIfWasPlaying();
        }
    }

    public boolean isIdle() {
        return pendingSeeks == 0;
    }

    /**
     * Resumes only when idle and only if playback was running when the first button went down.
     */
    public void resumeIfWasPlaying() {
        if (isIdle() && wasPlaying) {
            player.self.start();
        }
    }
}
