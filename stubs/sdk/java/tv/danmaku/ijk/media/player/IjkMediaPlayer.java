// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by Maven Central), whose decoder
// and renderer are native code. This one decodes and draws nothing; it keeps a playback clock on
// the main looper so that the player's states and callbacks run as with a real video:
// prepareAsync -> onPrepared; the first start -> info MEDIA_INFO_VIDEO_RENDERING_START; position
// advances while playing (SystemClock.uptimeMillis), pause stops it, seekTo moves it; at the end
// -> onCompletion. A source that is empty, or a local file that does not exist, ends in onError.
// Nothing tells the stand-in a video's length: every video lasts the milliseconds in system
// property ijkplayer.duration (default 60000).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean prepared, playing, completed, renderingStarted;
    private long duration, position, playingSince;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            completed = true;
            if (completionListener != null) {
                completionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** Ends native profiling; there is no native code here. */
    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(String path) {
        this.path = path;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean missing = path == null || path.length() == 0
                        || (path.startsWith("/") || path.startsWith("file:")) && !new File(path.replaceFirst("^file:/*", "/")).exists();
                if (missing) {
                    if (errorListener != null) {
                        errorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                duration = Long.parseLong(System.getProperty("ijkplayer.duration", "60000"));
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (completed) {
            position = 0;
            completed = false;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(complete, duration - position);
        if (!renderingStarted) {
            renderingStarted = true;
            if (infoListener != null) {
                infoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(complete);
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, duration));
        completed = false;
        if (wasPlaying) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
