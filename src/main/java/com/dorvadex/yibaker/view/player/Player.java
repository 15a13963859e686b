/*
 * Wraps an IjkVideoView in an inflated control layout and acts as its media controller and its
 * info and error listener. start() checks the network, starts the video and runs a progress
 * updater that reposts itself near each whole second; pause() removes it. Touches on the overlay
 * go through onTouch to a GestureDetector whose vertical drags set the music stream volume and
 * whose taps toggle the controls, which HideUi hides 3 seconds after showing them. Holding forward
 * or rewind drives FastForword, which steps a preview position by 15 seconds every half second,
 * pauses playback while held and seeks on release.
 */
package com.dorvadex.yibaker.view.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 自定义播放器
 */
public class Player extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, IMediaController, Runnable, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {


    /* for debug*/
    static final String TAG = Player.class.getSimpleName();

    /**
     * Paging touch slop in pixels for this device; gestureListener counts a drag as movement only
     * once it exceeds this on either axis, and no volume change happens before that.
     */
    final int touchSlop;

    private GestureDetector gestureDetector;
    private View touchOverlay;
    IjkVideoView videoView;
    private View controlsPanel, leftButton, rightButton;
    /**
     * Set when a one-finger up or cancel on the overlay has posted run(), which hides the volume
     * overlay 800 ms later; onScroll removes that callback and clears the flag when a new drag
     * starts moving.
     */
    boolean pendingHide;
    private TextView titleView;
    private RelativeLayout bottomBar;
    private ImageView playButton;

    private ListenerTouchView controlView;
    private TextView errorView;

    /**
     * Mirrors whether volumeIcon shows the volume-off image, so the volume bar listener swaps the
     * icon only when the level crosses between zero and non-zero.
     */
    boolean muted;
    AudioManager audioManager;
    /**
     * Read once in initViews; it is both the volumeBar maximum and the upper clamp for volumes
     * computed in onScroll.
     */
    int maxVolume;
    SeekBar volumeBar;
    private View forwardButton, rewindButton;

    /**
     * 显示ui，3秒后隐藏ui
     */
    HideUi hideUi;
    /**
     * Holds progressUpdater while playing and null after pause, which passes it to removeCallbacks
     * to stop the chain.
     */
    Runnable progressTask;
    private View footerView;
    private View overlay;
    TextView currentTime;
    SeekBar seekBar;
    private TextView totalTime;
    private View headerButton;
    View.OnClickListener headerClickListener;

    ProgressBar loadingBar;
    String videoPath;
    /**
     * Reposts itself so it runs again when the playback position reaches the next whole second.
     * Example: position 12340 ms gives 1000 - 340 = 660 ms; position 12980 ms gives 20, which is
     * under 30, so it waits a full 1000 ms instead of firing again almost at once.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int delta = 1000 - updateProgress() % 1000;
            if (delta < 30) {
                delta = 1000;
            }
            postDelayed(progressUpdater, delta);
        }
    };

    ImageView volumeIcon;

    /**
     * Both the back and the more buttons first cancel any scheduled end-of-seek task so it cannot
     * resume playback later, then notify the listener if one is set.
     */
    private View.OnClickListener leftClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fastForward.cancelSeek();
            if (listener != null) listener.onBackClick(self);
        }
    };
    private View.OnClickListener rightClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            fastForward.cancelSeek();
            if (listener != null) listener.onMoreClick(self);
        }
    };
    private View.OnClickListener defaultClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick default");
        }
    };
    /**
     * Runs the listener given to setHeaderOnClickListener, if any, then refreshes the time labels
     * and seek bar.
     */
    private View.OnClickListener headerClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick header");
            if (headerClickListener != null) {
                headerClickListener.onClick(v);
            }
            updateProgress();
        }
    };
    /**
     * Lets anonymous listeners and the nested helpers refer to or pass this Player.
     */
    Player self = this;
    Listener listener;

    /**
     * Shared by the forward and rewind buttons, telling them apart by view id. Down cancels any
     * pending end task and starts a held seek; up or cancel ends it. Returning true consumes every
     * event, so the button keeps receiving the gesture through to its up event.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int actionCode = action & MotionEvent.ACTION_MASK;
            boolean forward = v.getId() == R.id.forward;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN: {
                    fastForward.cancelSeek();
                    fastForward.startSeek(forward);
                    loadingBar.setVisibility(VISIBLE);
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Log.e(TAG, String.format("%b   down up", forward));
                    fastForward.stopSeek(forward);
                    break;
            }
            return true;
        }
    };


    /**
     * Created in initViews before any listener that uses it is registered.
     */
    FastForword fastForward;
    private final Context context;

    public Player(Context context) {
        this(context, null);
    }

    public Player(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * touchSlop is final and must be set here. initViews must run before initListeners, which uses
     * the views and the hideUi it creates.
     */
    public Player(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        initViews(context);
        initListeners();
    }

    /**
     * Truncates to whole seconds and adds an hours field only from one hour on. Example: 3725000
     * ms is 3725 s, 1 h 2 min 5 s, shown as 01:02:05; 65000 ms is shown as 01:05.
     */
    String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Inflates player_control with this view as parent for its layout params but not attached,
     * then adds it and looks up every child view used later.
     */
    private void initViews(Context context) {
        hideUi = new HideUi(this);
        fastForward = new FastForword(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        controlView = (ListenerTouchView) inflater.inflate(R.layout.player_control, this, false);
        addView(controlView);
        videoView = (IjkVideoView) controlView.findViewById(R.id.video_view);
        controlsPanel = controlView.findViewById(R.id.controls_panel);
        titleView = (TextView) controlView.findViewById(R.id.title);
        bottomBar = (RelativeLayout) controlView.findViewById(R.id.bottom_bar);
        playButton = (ImageView) controlView.findViewById(R.id.action_play);
        currentTime = (TextView) controlView.findViewById(R.id.current_time);
        seekBar = (SeekBar) controlView.findViewById(R.id.seek_bar);
        totalTime = (TextView) controlView.findViewById(R.id.total_time);
        loadingBar = (ProgressBar) controlView.findViewById(R.id.progressBar);
        errorView = (TextView) controlView.findViewById(R.id.error);
        leftButton = controlView.findViewById(R.id.left);
        leftButton.setOnClickListener(leftClick);
        rightButton = controlView.findViewById(R.id.right);
        rightButton.setOnClickListener(rightClick);
        forwardButton = controlView.findViewById(R.id.forward);
        rewindButton = controlView.findViewById(R.id.rewind);
        volumeIcon = (ImageView) controlView.findViewById(R.id.volume_icon);
        overlay = controlView.findViewById(R.id.overlay);
        volumeBar = (SeekBar) controlView.findViewById(R.id.volume_bar);

        touchOverlay = controlView.findViewById(R.id.touch_overlay);
        headerButton = controlsPanel.findViewById(R.id.header);
        headerButton.setOnClickListener(headerClick);
        rewindButton.setOnTouchListener(touchListener);
        forwardButton.setOnTouchListener(touchListener);
        // The volume bar is put on the STREAM_MUSIC scale, so one bar step is one system volume
        // step.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(currentVolume);

        // muted starts false, so only a starting volume of zero needs the icon and flag switched
        // here.
        if (currentVolume == 0) {
            volumeIcon.setImageResource(R.drawable.ic_volume_off_black_24dp);
            muted = true;
        }

        // Changes only the icon and muted flag; this listener never writes the system volume,
        // which onScroll sets together with the bar.
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress <= 0) {
                    if (!muted) {
                        volumeIcon.setImageResource(R.drawable.ic_volume_off_black_24dp);
                        muted = !muted;
                    }
                } else {
                    if (muted) {
                        volumeIcon.setImageResource(R.drawable.ic_volume_up_black_24dp);
                        muted = !muted;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The seek bar is in milliseconds: onInfo sets its max to the duration and updateProgress
        // sets its progress to the position. Only releasing the thumb seeks, so dragging does not
        // seek on every step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                Log.e(TAG, String.format("max: %d   progress: %d ", seekBar.getMax(), progress));
                Log.e(TAG, String.format("max: %d", videoView.getDuration()));
                videoView.seekTo(progress);
            }
        });

        footerView = controlView.findViewById(R.id.footer);

        // The first runnable cancels the pending auto-hide; the second restarts the 3 second
        // countdown if an auto-hide is active.
        controlView.setTouchListeners(new Runnable() {
                    @Override
                    public void run() {
                        hideUi.cancelHide();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        hideUi.resetHideTimer();
                    }
                });

        // API 21 and later tint the bars with a color state list; older levels get thumb and
        // progress drawables instead.
        if (Build.VERSION.SDK_INT >= 21) {
            volumeBar.setProgressTintList(getResources().getColorStateList(R.color.volume_bar_color));
            seekBar.setProgressTintList(getResources().getColorStateList(R.color.volume_bar_color));
            volumeBar.setThumbTintList(getResources().getColorStateList(R.color.volume_bar_color));
            seekBar.setThumbTintList(getResources().getColorStateList(R.color.volume_bar_color));
            volumeBar.setThumb(AppUtils.getDrawableRes(R.drawable.seek_bar_thumb_large));
        } else {
            volumeBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            volumeBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar));
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar));
        }
    }

    /**
     * Registers this Player as controller and info and error listener of the video view. Giving
     * the bottom bar and controls panel a click listener makes them clickable, so taps on them are
     * handled there and only logged.
     */
    private void initListeners() {
        videoView.setMediaController(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        playButton.setOnClickListener(this);
        bottomBar.setOnClickListener(defaultClick);
        controlsPanel.setOnClickListener(defaultClick);

        // The gesture listener divides drag distance by the overlay's height, so it gets the
        // overlay view before any touch arrives.
        gestureListener gestures = new gestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestures);
        touchOverlay.setOnTouchListener(this);
        gestures.setTouchView(touchOverlay);

        touchOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Toast", Toast.LENGTH_SHORT).show();
            }
        });

        // Posting delays the first show until the message queue runs it; HideUi.show then starts
        // the 3 second auto-hide.
        hideUi.postShow();
        // Tapping the error reloads the last path given to setVideoPath and starts again; start
        // rechecks the network. With no path set the tap does nothing.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPath != null) {
                    videoView.setVideoPath(videoPath);
                    start();
                }
            }
        });
    }

    /**
     * 更新播放进度
     */
    final int updateProgress() {
        int position = videoView.getCurrentPosition();
        currentTime.setText(formatTime(position));
        int duration = videoView.getDuration();
        totalTime.setText(formatTime(duration));
        int percent = videoView.getBufferPercentage();
        seekBar.setProgress(position);
        return position;
    }

    /**
     * Hides the volume overlay that onScroll shows; called from run(), 800 ms after a finger
     * lifts.
     */
    private void hideOverlay() {
        if (overlay.getVisibility() == VISIBLE) {
            overlay.setVisibility(GONE);
        }
    }

    final void showOverlay() {
        if (overlay.getVisibility() != VISIBLE) {
            overlay.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides only the controls panel and bottom bar; isShowing checks the panel alone.
     */
    @Override
    public void hide() {
        Log.e(TAG, "hide");
        controlsPanel.setVisibility(INVISIBLE);
        bottomBar.setVisibility(INVISIBLE);
    }

    /**
     * This, setMediaPlayer and show(int) implement IMediaController with empty bodies, so a
     * timeout passed to show(int) has no effect.
     */
    @Override
    public void setAnchorView(View anchorView) {

    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl) {

    }

    /**
     * Sets the visibility of the back and more buttons through ViewUtils.
     */
    public void setControlsVisibility(int leftVisibility, int rightVisibility) {
        ViewUtils.setVisibility(leftButton, leftVisibility);
        ViewUtils.setVisibility(rightButton, rightVisibility);
    }

    /**
     * 只有header和底部操作按钮一起隐藏
     */
    @Override

    public boolean isShowing() {
        return controlsPanel.getVisibility() == VISIBLE;
    }

    @Override
    public void show(int timeout) {

    }

    @Override
    public void show() {
        Log.e(TAG, "show");
        controlsPanel.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Without a network it only shows the error view and leaves playback stopped. The loading bar
     * is hidden right after videoView.start(); after that onInfo shows and hides it around
     * buffering. Running the updater directly refreshes the labels at once and schedules the next
     * run.
     */
    public void start() {
        Log.e(TAG, "start");
        if (SystemUtils.isNetworkAvailable(context)) {
            errorView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            videoView.start();
            loadingBar.setVisibility(View.INVISIBLE);
            progressTask = progressUpdater;
            progressTask.run();
            playButton.setImageResource(R.drawable.ic_pause_white_24dp);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the progress updater and clears progressTask. setVideoPath, onError, release and
     * FastForword all call this.
     */
    public void pause() {
        Log.e(TAG, "pause");
        videoView.pause();
        loadingBar.setVisibility(INVISIBLE);
        removeCallbacks(progressTask);
        progressTask = null;
        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
    }

    /**
     * Pauses first so the progress updater stops before playback is stopped and the view is
     * released.
     */
    public void release() {
        Log.e(TAG, "release");
        pause();
        videoView.stopPlayback();
        videoView.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Cancels any scheduled end-of-seek task first, so it cannot resume playback after the user
     * toggles, then toggles on the video view's current state.
     */
    @Override
    public void onClick(View v) {
        fastForward.cancelSeek();
        Log.e(TAG, "onClick start");
        if (videoView.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Pauses any current playback and keeps the path for the error view's retry; playback does not
     * start until start() is called.
     */
    public void setVideoPath(String path) {
        Log.e(TAG, "setVideoPath: " + path);
        pause();
        videoPath = path;
        videoView.setVideoPath(path);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    /**
     * Stops the updater and picks the message from the network state when the error arrives.
     * Returns true, reporting the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int code, int extra) {
        pause();
        Log.e(TAG, "onError" + code);
        if (SystemUtils.isNetworkAvailable(getContext())) {
            errorView.setText("加载失败, 点击重试");
        } else {
            errorView.setText("网络不可用, 请检查网络配置");
        }
        ViewUtils.setVisibility(errorView, VISIBLE);
        return true;
    }


    /**
     * Buffering start and end toggle the loading bar. Rendering start is where the seek bar max
     * becomes the duration, so its millisecond progress fits. Returns false in every case.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int code, int extra) {
        switch (code) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.e(TAG, "buffer start");
                loadingBar.setVisibility(VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                Log.e(TAG, "buffer NETWORK_BANDWIDTH");
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e(TAG, "buffer end");
                loadingBar.setVisibility(INVISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.e(TAG, "buffer RENDERING_START");
                loadingBar.setVisibility(INVISIBLE);
                updateProgress();
                seekBar.setMax(videoView.getDuration());
                break;
            default:
                String format = String.format("buffer default: %d  extra: %d", code, extra);
                Log.e(TAG, format);
                break;

        }

        return false;
    }

    /**
     * Only an up or cancel with one pointer schedules run() 800 ms later and sets pendingHide, so
     * a later drag can cancel it. Every event goes to the gesture detector, and its result is
     * returned.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getPointerCount() == 1) {
                    Log.e(TAG, "getPointerCount: " + event.getPointerCount());
                    postDelayed(this, 800L);
                    pendingHide = true;
                }
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Posted by onTouch with this Player as the Runnable; onScroll removes it through
     * removeCallbacks(player).
     */
    @Override
    public void run() {
        hideOverlay();
    }

    public void setHeaderOnClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * 快进快退控制类
     */
    static class FastForword {
        /**
         * Preview position in milliseconds: read from the seek bar on each press, stepped by the
         * tasks, and passed to seekTo when the last button is released.
         */
        int seekPosition;

        final Player player;
        /**
         * Playback state recorded on the first press of a held seek; resumeIfWasPlaying restarts
         * playback only if it was true.
         */
        private boolean wasPlaying;

        /**
         * Number of forward and rewind buttons currently held; both can be held at once.
         */
        private int pendingSeeks;
        /**
         * forwardTask and rewindTask repost themselves every 500 ms while held. The two pending
         * fields hold an end task scheduled after clamping at an end, and are null otherwise.
         */
        Runnable rewindTask, forwardTask, pendingRewindEnd, pendingForwardEnd, endForwardTask, endRewindTask;

        /**
         * Removes any scheduled end task and nulls its field, which also lets stopSeek resume
         * immediately.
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

        FastForword(final Player player) {
            this.player = player;
            // Each tick cancels a scheduled end, adds 15 seconds and clamps at the duration,
            // scheduling endForwardTask 5 s later. Example: duration 100000 and position 90000 ms:
            // the first tick clamps to 100000; while still held, each tick cancels and reposts the
            // end, so the 5 seconds only run out after release.
            forwardTask = new Runnable() {
                @Override
                public void run() {
                    cancelSeek();
                    seekPosition += 15000;
                    int max = player.videoView.getDuration();
                    if (seekPosition >= max) {
                        seekPosition = max;
                        pendingForwardEnd = endForwardTask;
                        player.postDelayed(pendingForwardEnd, 5000L);
                    }
                    player.seekBar.setProgress(seekPosition);
                    player.currentTime.setText(player.formatTime(seekPosition));
                    player.postDelayed(forwardTask, 500);
                }
            };
            // Mirrors forwardTask: steps back 15 seconds, clamps at 0 and schedules endRewindTask
            // 5 s later.
            rewindTask = new Runnable() {
                @Override
                public void run() {
                    cancelSeek();
                    seekPosition -= 15000;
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
            // Runs 5 s after a forward seek ends clamped at the duration: stopSeek has already
            // sought there, and this then seeks to 0 and resumes if playback was on.
            endForwardTask = new Runnable() {
                @Override
                public void run() {
                    player.videoView.seekTo(0);
                    Log.e(Player.TAG, "max:  seekTo 0");
                    resumeIfWasPlaying();
                    pendingForwardEnd = null;
                }
            };
            // stopSeek has already sought to 0, so this only resumes playback and clears the
            // pending marker.
            endRewindTask = new Runnable() {
                @Override
                public void run() {
                    resumeIfWasPlaying();
                    pendingRewindEnd = null;
                }
            };
        }

        /**
         * Starts from the seek bar's progress, so a new press continues from the previewed
         * position. Removes the other direction's task so only one steps. Only the first press
         * records wasPlaying and pauses, so a second press cannot overwrite it with false.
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
         * Seeks only when the last held button is released. Playback resumes at once unless an end
         * task is pending, which then resumes it 5 s later; resumeIfWasPlaying also requires no
         * held buttons.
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
         * Restarts playback only when no button is held and playback was on at the first press.
         */
        public void resumeIfWasPlaying() {
            if (isIdle() && wasPlaying) {
                player.self.start();
            }
        }
    }

    /**
     * 隐藏ui的控制类
     */
    static class HideUi {

        final Player player;

        /**
         * Non-null while an auto-hide is active; it always refers to autoHideTask, which hides the
         * controls.
         */
        private Runnable hideTask;
        /**
         * Created once, so the same instance can be removed and posted again.
         */
        private Runnable autoHideTask;

        HideUi(Player player) {
            this.player = player;
            autoHideTask = new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            };
        }

        /**
         * Removes the pending hide but keeps hideTask, so a later resetHideTimer posts it again.
         */
        public void cancelHide() {
            player.removeCallbacks(hideTask);
        }

        /**
         * Shows the controls from a later queue message instead of during the call.
         */
        public void postShow() {
            player.post(new Runnable() {
                @Override
                public void run() {

                    show();
                }
            });
        }

        /**
         * Schedules a hide only if none is active, so repeated shows neither stack timers nor
         * extend the current one.
         */
        public void show() {
            player.self.show();
            if (hideTask == null) {
                hideTask = autoHideTask;
                player.postDelayed(hideTask, 3000L);
            }
        }

        /**
         * Clearing hideTask lets the next show start a fresh 3 second timer.
         */
        public void hide() {
            player.self.hide();
            player.removeCallbacks(hideTask);
            hideTask = null;
        }

        /**
         * Restarts the full 3 second countdown only while an auto-hide is active; after hide it
         * does nothing.
         */
        public void resetHideTimer() {
            if (hideTask != null) {
                player.removeCallbacks(hideTask);
                player.postDelayed(hideTask, 3000L);
            }
        }
    }

    /**
     * Receives the back and more button clicks, each with the Player that raised it.
     */
    public interface Listener {
        void onBackClick(Player player);

        void onMoreClick(Player player);

    }

    /**
     * Turns vertical drags on the touch overlay into STREAM_MUSIC volume changes relative to a
     * reference point, and single taps into showing or hiding the controls.
     */
    static class gestureListener extends GestureDetector.SimpleOnGestureListener {
        final Player player;

        /**
         * lastY and startVolume are the reference point and the volume there; scrollingVertical
         * and moved stay true, once set, for the rest of the gesture.
         */
        private float lastY;
        private int startVolume;
        private boolean scrollingVertical;
        private boolean moved;

        gestureListener(Player player) {
            this.player = player;
        }

        private View touchView;

        public void setTouchView(View v) {
            touchView = v;
        }

        /**
         * Records the volume and position at touch-down. Returning true keeps the detector
         * handling the gesture, so scroll and tap callbacks follow.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Log.i(Player.TAG, "onDown");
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
            // A gesture counts as vertical as soon as any one scroll step moves at least as far
            // vertically as horizontally.
            scrollingVertical = scrollingVertical || Math.abs(distanceY) >= Math.abs(distanceX);
            float currentY = e2.getY();
            float dragY = e2.getY() - e1.getY();
            float dragX = e2.getX() - e1.getX();
            moved = moved || Math.abs(dragY) > player.touchSlop || Math.abs(dragX) > player.touchSlop;
            String message = String.format("!tog: %b  getY: %f  mTouchSlop: %d", !moved, dragY, player.touchSlop);
            Log.i(Player.TAG, message);

            // Once the drag moves, the overlay hide posted on the previous lift is cancelled so
            // the overlay stays up during the drag.
            if (player.pendingHide && (moved || scrollingVertical)) {
                player.removeCallbacks(player);
                player.pendingHide = false;
            }
            //Keep checking if we should still be scrolling
            float deltaY = lastY - currentY;

            // Ignores the step until the drag has passed the slop and is vertical, or when
            // dragging down from zero or up from the maximum; lastY follows the finger so a
            // reversal is measured from where it turned.
            if (!moved || !scrollingVertical || (deltaY < 0f && startVolume == 0)
                    || (deltaY > 0f && startVolume == player.maxVolume)) {
                lastY = currentY;
                message = String.format("!tog: %b  !enable: %b  del>0: %b   del<0: %b"
                        , !moved, !scrollingVertical, (deltaY < 0f && startVolume == 0),
                        (deltaY < 0f && startVolume == 0));
                Log.i(Player.TAG, message);
                return false;
            }


            // Upward drag is positive. Example: overlay 1000 px high, maxVolume 15, startVolume 5,
            // finger 200 px above lastY: percent 0.2, delta (int) 3.0 = 3, volume 8.
            float percent = deltaY / touchView.getHeight();
            int detalProgress = (int) (player.maxVolume * percent);
            int progress = detalProgress + startVolume;
            message = String.format("onScroll  deltaY: %f,  detalProgress: %d  percent: %f  progress: %d   " +
                            "currentProgress: %d"
                    , deltaY, detalProgress, percent, progress, startVolume);
            Log.i(Player.TAG, message);
            // Clamps to the range 0 to maxVolume.
            int newVolume = Math.max(Math.min(progress, player.maxVolume), 0);

            // restart the drag from here once the volume hits its limit
            if (deltaY > 0f && newVolume == player.maxVolume || deltaY < 0f && newVolume == 0) {
                lastY = currentY;
                startVolume = newVolume;
            }

            // Shows the volume overlay, which onTouch's delayed run() hides after the finger
            // lifts.
            player.showOverlay();
            message = String.format("Player: ! progress: %d", newVolume);
            Log.i(Player.TAG, message);

            // Updates the bar and the system volume together; flags 0 set the volume without
            // showing the system volume UI.
            player.volumeBar.setProgress(newVolume);
            player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC
                    , newVolume, 0);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.e(Player.TAG, "onShowPress");
        }

        /**
         * Toggles through HideUi, so showing starts the 3 second auto-hide and hiding clears it.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i(Player.TAG, "onSingleTapUp");
            if (player.isShowing()) player.hideUi.hide();
            else player.hideUi.show();
            return false;
        }
    }
}
