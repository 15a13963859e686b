/*
 * Opens an advert's link_url in WebViewActivity when its banner image is tapped, launching through
 * the fragment held by the adapter.
 */
package com.dorvadex.coolshow.devices.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.general.WebViewActivity;

class AdvertClickListener implements View.OnClickListener {
    final AdvertBean bean;
    final AdvertAdapter adapter;

    AdvertClickListener(AdvertAdapter adapter, AdvertBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("WebUrl", this.bean.link_url);
        // ID is fixed at 0 and type at 6 for every advert; only WebUrl and image_url come from the
        // bean.
        intent.putExtra("ID", 0);
        intent.putExtra("image_url", this.bean.image_url);
        intent.putExtra("type", 6);
        this.adapter.fragment.startActivity(intent);
    }
}
