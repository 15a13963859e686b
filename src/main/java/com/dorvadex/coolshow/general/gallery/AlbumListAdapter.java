/*
 * Binds each Album of the list into a folder row: the cover, loaded from its file path or replaced
 * by a default drawable; the name with the photo count; and a highlight when it is the selected
 * album. The selection is only stored here.
 */
package com.dorvadex.coolshow.general.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The chooser's album list: each album's cover, name and number of photos; one is selected. */
class AlbumListAdapter extends GalleryBaseAdapter<AlbumListAdapter.AlbumHolder, Album> {
    private Album selectedAlbum;

    AlbumListAdapter(Activity activity, List<Album> albums) {
        super(activity, albums);
    }

    public Album getSelectedAlbum() {
        return selectedAlbum;
    }

    /**
     * Nothing is redrawn here; the highlight changes at the next bind, so the list must be
     * refreshed to show it.
     */
    public void setSelectedAlbum(Album album) {
        selectedAlbum = album;
    }

    @Override
    public AlbumHolder createViewHolder(ViewGroup parent, int position) {
        return new AlbumHolder(inflateLayout(R.layout.gf_adapter_folder_list_item, parent));
    }

    @Override
    public void bindViewHolder(AlbumHolder holder, int position) {
        Album album = items.get(position);
        GalleryImage cover = album.getCover();
        if (cover != null) {
            ImageLoader.getInstance().displayImage("file://" + cover.getPhotoPath(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.ic_gf_default_photo);
        }
        // A null photo list counts as empty, so an album named Camera with 12 photos reads Camera
        // (12).
        int count = album.getPhotos() == null ? 0 : album.getPhotos().size();
        holder.name.setText(album.getName() + " (" + count + ")");
        // Albums are compared by reference, so the selected album must be the very object in the
        // list; other rows get colour 0, so a reused row loses an old highlight.
        holder.itemView.setBackgroundColor(album == selectedAlbum
                ? context.getResources().getColor(R.color.cc_check_normal) : 0);
    }

    static class AlbumHolder extends GalleryViewHolder {
        final ImageView cover;
        final TextView name;

        AlbumHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover_image);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
