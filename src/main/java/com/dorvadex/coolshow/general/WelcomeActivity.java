/*
 * Splash screen that routes each launch. On first run it goes to the guide after 2 s; otherwise,
 * if the app was never opened or was last opened over 30 minutes ago, it runs an advert flow, and
 * if not it goes to the main screen after 1.5 s. The helper runnables and listeners share the
 * advert, skipButton and skipped fields.
 */
package com.dorvadex.coolshow.general;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;

public class WelcomeActivity extends BaseActivity {

	boolean guideFirst = false;

	AdvertBean advert;
	View skipButton;
	boolean skipped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		guideFirst = BaseApplication.getPreferences().getBoolean("GuidFirst",true);
		if(guideFirst) {
			new Handler().postDelayed(new GuideLaunchRunnable(this), 2000);
		} else {
			long lastOpenTime = BaseApplication.getPreferences().getLong("open_time",-1);
			long now = System.currentTimeMillis();
			BaseApplication.putPreferenceLong("open_time", now);
			// 30 * 60 * 1000 = 1,800,000 ms, so a reopen after 31 minutes shows the ad flow and
			// one after 10 minutes does not.
			if(lastOpenTime == -1 || now - lastOpenTime > 30 * 60 * 1000) {
				ImageView adImage = (ImageView) findViewById(R.id.image);
				skipButton = findViewById(R.id.skipButton);
				skipButton.setOnClickListener(new SkipClickListener(this));
				adImage.setOnClickListener(new AdClickListener(this));
				// The ad is fetched at 1 s and the fallback fires at 3 s, so the ad has about 2 s
				// to appear before the screen moves on, unless the user skips or taps it.
				new Handler().postDelayed(new LaunchTimeoutRunnable(this), 3000);

				new Handler().postDelayed(new AdFetchRunnable(this, adImage), 1000);
			} else {
				BaseApplication.putPreferenceLong("open_time", now);
				new Handler().postDelayed(new MainLaunchRunnable(this), 1500);
			}
		}


	}

}
