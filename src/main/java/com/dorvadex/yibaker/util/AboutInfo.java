package com.dorvadex.yibaker.util;

import com.dorvadex.coolshow.R;

/** What the About screen tells: the app's name and version. */
public class AboutInfo {

	public static String getAboutText() {
		return AppUtils.getStringRes(R.string.app_name) + " " + PackageUtils.getVersionName();
	}
}
