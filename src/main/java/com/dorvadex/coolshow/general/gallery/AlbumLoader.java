/*
 * Reads every image row from the external MediaStore, newest first, and groups the rows into
 * albums by bucket id. The first album in the result is an all-photos album with id 0 that holds
 * every kept image. Each further album is added the first time its bucket appears, so the list is
 * ordered by each bucket's newest image. The first image seen for an album becomes its cover. Any
 * exception is logged, and whatever was gathered up to that point is still returned.
 */
package com.dorvadex.coolshow.general.gallery;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 相册加载器
 */
public class AlbumLoader {
    public static List<Album> queryAlbums(Context context) {
        List<Album> result = new ArrayList<>();

        final String[] projections = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATA,};

        final List<Album> defAlbums = new ArrayList<>();
        // key: bucket id
        final Map<Integer, Album> albums = new HashMap<>();
        // Id 0 and the cc_all_photo name mark the all-photos album, which PhotoChooseActivity
        // treats as index 0 of its album list.
        Album allPhotoAlbum = new Album();

        allPhotoAlbum.setId(0);
        allPhotoAlbum.setName(context.getString(R.string.cc_all_photo));
        allPhotoAlbum.setPhotos(new ArrayList<GalleryImage>());
        defAlbums.add(0, allPhotoAlbum);

        Cursor cursor = null;
        try {
            // Rows are sorted by DATE_TAKEN descending, so each cover, including the all-photos
            // cover, is the newest image in its album.
            cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, "",
                    null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (null != cursor) {
                int bncNameIdx = cursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bitIdx = cursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(bitIdx);
                    String bucketName = cursor.getString(bncNameIdx);
                    // The photo path and the thumbnail path are both read from the DATA column, so
                    // they hold the same value.
                    int photoPathIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int photoIDIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int thumbNailIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int photo_id_column = cursor.getInt(photoIDIdx);
                    String photo_path_column = cursor.getString(photoPathIdx);
                    String thumbNail_path_column = cursor.getString(thumbNailIdx);
                    GalleryImage photoInfo = new GalleryImage();
                    photoInfo.setPhotoId(photo_id_column);
                    photoInfo.setPhotoPath(photo_path_column);
                    photoInfo.setThumbnailPath(thumbNail_path_column);

                    // Rows without a path are left out of every album. For example, rows A (bucket
                    // 5), B (bucket 7) and C (bucket 5) give all-photos [A, B, C] with cover A,
                    // then bucket 5 [A, C] with cover A, then bucket 7 [B] with cover B.
                    if (!StringUtils.isEmpty(photoInfo.getPhotoPath())) {
                        if (allPhotoAlbum.getCover() == null) {
                            allPhotoAlbum.setCover(photoInfo);
                        }
                        allPhotoAlbum.getPhotos().add(photoInfo);

                        Album coverPhoto = albums.get(bucketId);
                        if (coverPhoto == null) {
                            coverPhoto = new Album();
                            coverPhoto.setPhotos(new ArrayList<GalleryImage>());
                            coverPhoto.setId(bucketId);
                            coverPhoto.setName(bucketName);
                            coverPhoto.setCover(photoInfo);
                            albums.put(bucketId, coverPhoto);
                            defAlbums.add(coverPhoto);
                        }
                        coverPhoto.getPhotos().add(photoInfo);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        result.addAll(defAlbums);
        return result;
    }
}
