/*
 * Full-screen player for a playlist given as one semicolon-separated string in the ObjectData
 * extra. currentIndex points into videoUrls; the back and more callbacks, and the end of a video,
 * move it by one, load and start that URL, and updateNavButtons hides the controls at the ends. A
 * connectivity receiver is registered in onCreate and unregistered in onDestroy, and the player
 * pauses in onPause.
 */
package com.dorvadex.coolshow.dishes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.player.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoActivity extends Activity implements View.OnClickListener,Player.Listener,IMediaPlayer.OnCompletionListener{


	private static final String TAG = VideoActivity.class.getSimpleName();
	
	private String videoUrl;
	boolean fullScreen;
	Player player;
	private List<String> videoUrls;
	private int currentIndex;
	
    /**
     * At index 0 the first control is hidden, at the last index the second, and with one URL both;
     * e.g. with three URLs index 0 shows only the second, index 2 only the first, index 1 both.
     */
    private void updateNavButtons() {
        // 显示或隐藏上一个或者下一个按钮
        if(videoUrls.size()==0||videoUrls.size()==1){
            player.setControlsVisibility(View.INVISIBLE,View.INVISIBLE);
        }else if(videoUrls.size()>1&&currentIndex==0){
            player.setControlsVisibility(View.INVISIBLE,View.VISIBLE);
        }else if(videoUrls.size()>1&&currentIndex==videoUrls.size()-1){
            player.setControlsVisibility(View.VISIBLE,View.INVISIBLE);
        }else{
            player.setControlsVisibility(View.VISIBLE,View.VISIBLE);
        }
    }

    /**
     * 视频播放完成系统调用此方法
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
       // The end of a video advances like a tap on more; after the last one, onMoreClick only
       // pauses.
       onMoreClick(player);
    }
    
    @Override
    public void onBackClick(Player videoPlayer) {
        // The index steps back first and the step is undone if it went below 0, so at the first
        // video nothing is reloaded.
        currentIndex--;
        if(currentIndex<0){
            currentIndex++;
        }else{
            videoPlayer.setVideoPath(videoUrls.get(currentIndex));
            videoPlayer.start();
        }
        updateNavButtons();
    }

    @Override
    public void onMoreClick(Player videoPlayer) {
        // Mirror of onBackClick: past the end the index is restored and the player paused instead
        // of loading anything.
        currentIndex++;
        if(videoUrls.size()>currentIndex){
            videoPlayer.setVideoPath(videoUrls.get(currentIndex));
            videoPlayer.start();
        }else{
            currentIndex--;
            player.pause();
        }
        updateNavButtons();
    }
    
    @Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		videoUrls = new ArrayList<String>();
		setContentView(R.layout.activity_video_layout);
		player = (Player) findViewById(R.id.videoplayer);
		videoUrl = getIntent().getStringExtra("ObjectData");
		fullScreen = getIntent().getBooleanExtra("type",false);
		if(StringUtils.isEmpty(videoUrl)){
			videoUrl = "http://video.demo-media.example/pingguopaiA.mp4";
		}
		// A string without semicolons yields one URL and "a;b" yields two; split only returns an
		// empty array when the string holds nothing but semicolons, which the length check
		// catches.
		String[] split = videoUrl.split(";");
		if(split.length==0){
			videoUrls.add(videoUrl);
		}else{
			Collections.addAll(videoUrls, split);
		}
		String titleName = getIntent().getStringExtra("TitleName");
		player.setTitle(titleName);
		player.setVideoPath(videoUrls.get(0));
		player.start();
		player.setHeaderOnClickListener(this);
		player.setOnCompletionListener(this);
		Log.i(TAG, "onCreate");
		player.setListener(this);
        updateNavButtons();
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
		Log.i(TAG, "release");
		if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
	}
	
	/**
	 * The receiver is created with the activity, before onCreate registers it.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	@Override
	protected void onPause() {
		super.onPause();
		player.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
