package com.dorvadex.coolshow.general;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvadex.coolshow.R;

class AdImageLoadListener implements com.a.a.b.f.a_2 {
	final AdResponseCallback parent;

	AdImageLoadListener(AdResponseCallback adResponseCallback) {
		this.parent = adResponseCallback;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		parent.parent.adImage.setVisibility(View.VISIBLE);
		parent.parent.activity.findViewById(R.id.logo_layout).setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b_2 failReason) {

	}

	@Override
	public void b(String imageUri, View view) {

	}
}
