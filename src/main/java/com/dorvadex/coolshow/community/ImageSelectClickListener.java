/*
 * Toggles one image's path in the activity's deletedPaths when its cell overlay is clicked. A
 * marked path gets the pressed colour and an unmarked one gets white. The activity's delete button
 * is shown whenever a path is marked and hidden when the last mark is removed.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.yibaker.util.ViewUtils;

class ImageSelectClickListener implements View.OnClickListener {
    final CreateSubjectImageAdapter adapter;
    final GalleryImage image;

    ImageSelectClickListener(CreateSubjectImageAdapter adapter, GalleryImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.deletedPaths.contains(this.image.getPath())) {
            this.adapter.activity.deletedPaths.remove(this.image.getPath());
            view.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.colorWhite));
            // Only the removal that empties the set hides the button. Removing one of several
            // marks leaves the button visible.
            if (this.adapter.activity.deletedPaths.size() == 0) {
                ViewUtils.setVisibility(this.adapter.activity.deleteButton, View.INVISIBLE);
                return;
            }
            return;
        }
        ViewUtils.setVisibility(this.adapter.activity.deleteButton, View.VISIBLE);
        this.adapter.activity.deletedPaths.add(this.image.getPath());
        view.setBackgroundColor(this.adapter.activity.getResources().getColor(R.color.colorClickDown));
    }
}
