/*
 * Opens the advert's link in WebViewActivity when its banner image is tapped, using the hosting
 * fragment, reached through the adapter, to start it.
 */
package com.dorvadex.coolshow.community.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * Community -> AdvertClickListener
 */
class AdvertClickListener implements View.OnClickListener
    {

    final AdvertAdapter adapter;
    final AdvertBean advert;

    AdvertClickListener(AdvertAdapter adapter, AdvertBean advert)
        {
        this.adapter = adapter;
        this.advert = advert;
        }

    @Override
    public void onClick(View v)
        {
        // The intent carries the advert's link and image, a title from the title_activity string,
        // and the fixed extras ID 0 and type 6.
        Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("WebUrl", advert.link_url);
        intent.putExtra("ID", 0);
        intent.putExtra("TitleName", AppUtils.getStringRes(R.string.title_activity));
        intent.putExtra("image_url", advert.image_url);
        intent.putExtra("type", 6);
        adapter.fragment.startActivity(intent);
        }
    }
