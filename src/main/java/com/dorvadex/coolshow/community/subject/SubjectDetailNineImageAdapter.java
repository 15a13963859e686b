/*
 * Feeds the holder's nine-image grid. Each URL is loaded into its ImageView, and an
 * ImageClickListener with that cell's position is attached, so a tap opens the slide page over the
 * holder's subject images.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Context;
import android.widget.ImageView;

import com.dorvadex.coolshow.community.view.ImageLoaderAdapter;
import com.dorvadex.yibaker.util.ImageLoader;

class SubjectDetailNineImageAdapter extends ImageLoaderAdapter {
    final SubjectDetailHolder holder;

    SubjectDetailNineImageAdapter(SubjectDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void loadImage(Context context, ImageView imageView, int position,
                          String url) {
        ImageLoader.displayImage(url, imageView);
        imageView.setOnClickListener(new ImageClickListener(this, position));
    }
}
