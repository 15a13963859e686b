/*
 * Holds one photo's id, file path and optional thumbnail path, and carries it between screens as a
 * Parcelable or Serializable extra. The Parcel constructor and writeToParcel must keep the same
 * field order (int id, then path, then thumbnail), and CREATOR rebuilds instances through that
 * constructor.
 */
package com.dorvadex.coolshow.general.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A photo of the device's gallery, or one just taken or cropped: its id, path and thumbnail. */
public class GalleryImage implements Parcelable, java.io.Serializable {
    private int photoId;
    private String photoPath;
    private String thumbnailPath;

    public GalleryImage() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; a new field has to go
     * at the same position in both, or every later field reads the wrong value.
     */
    protected GalleryImage(Parcel in) {
        photoId = in.readInt();
        photoPath = in.readString();
        thumbnailPath = in.readString();
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The photo's file, as the callers of the chooser read it. */
    public String getPath() {
        return photoPath;
    }

    /** The file name of the photo. */
    public String getName() {
        // A null path gives null; otherwise the last path segment, e.g. /sdcard/DCIM/IMG1.jpg
        // gives IMG1.jpg.
        return photoPath == null ? null : new File(photoPath).getName();
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoId);
        dest.writeString(photoPath);
        dest.writeString(thumbnailPath);
    }

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
}
