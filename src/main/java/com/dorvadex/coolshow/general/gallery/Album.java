package com.dorvadex.coolshow.general.gallery;

import java.util.List;

/** A folder of the gallery (a bucket), or "all photos": its photos and the one shown as its cover. */
public class Album {
    private int id;
    private String name;
    private GalleryImage cover;
    private List<GalleryImage> photos;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GalleryImage getCover() {
        return cover;
    }

    public void setCover(GalleryImage cover) {
        this.cover = cover;
    }

    public List<GalleryImage> getPhotos() {
        return photos;
    }

    public void setPhotos(List<GalleryImage> photos) {
        this.photos = photos;
    }
}
