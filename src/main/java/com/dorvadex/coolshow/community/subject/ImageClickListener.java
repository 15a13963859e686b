/*
 * Opens the slide page over the holder's subject images when an image cell is tapped. It passes
 * position + 1, so a cell at position 2 passes 3.
 */
package com.dorvadex.coolshow.community.subject;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final SubjectDetailNineImageAdapter adapter;

    final int position;

    ImageClickListener(SubjectDetailNineImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.holder.adapter.openSlidePage(
                adapter.holder.data.subject.subject_image, position + 1);
    }
}
