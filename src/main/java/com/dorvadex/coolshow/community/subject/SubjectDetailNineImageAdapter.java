package com.dorvadex.coolshow.community.subject;

import android.content.Context;
import android.widget.ImageView;

import com.dorvadex.coolshow.community.view.ImageLoaderAdapter;
import com.dorvadex.yibaker.util.ImageLoader;

/**
 * Loads each grid image and attaches a click listener that keeps the image's 0-based position.
 */
class NineImageAdapter2 extends ImageLoaderAdapter {
    final SubjectDetailHolder holder;

    NineImageAdapter2(SubjectDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void loadImage(Context context, ImageView imageView, int position,
                          String url) {
        ImageLoader.displayImage(url, imageView);
        imageView.setOnClickListener(new ImageClickListener(this, position));
    }
}
