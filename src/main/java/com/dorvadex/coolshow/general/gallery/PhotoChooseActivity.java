/*
 * Shows the device's images in a grid with a slide-in album list, and lets the user take a new
 * photo or pick one or several. onCreate reads the limit, pick mode, crop and camera extras and
 * builds the two adapters over the shared albums and photos lists. It then starts AlbumLoadThread
 * unless the camera is to open first. Pick mode 1 ends on the first chosen photo, or opens
 * cropping when crop_photo is set; mode 2 gathers choices in selectedPhotos up to selectLimit.
 * Position 0 of photos holds a blank GalleryImage, and a grid click there starts the camera.
 */
package com.dorvadex.coolshow.general.gallery;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 选择图片页面
 */
public class PhotoChooseActivity extends PhotoBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 1 ends on a single chosen photo and 2 collects several; it comes from the pick_mode extra
     * and is reset to 1 in onDestroy.
     */
    private int pickMode = 1;
    private int selectLimit;
    private boolean panelOpen;
    private boolean cropPhoto;
    /**
     * Set before cropping starts so that onResume reloads the albums once when the user returns.
     */
    private boolean reloadOnResume = false;
    private LinearLayout albumPanel;
    private TextView titleText, doneText;
    private LinearLayout albumToggle;
    private ImageView closeButton;
    GridView photoGrid;
    ImageView cameraButton;
    private FloatingActionButton nextButton;
    TextView emptyText;
    TextView albumNameText;

    private View loadingView;
    PhotoGridAdapter photoAdapter;
    AlbumListAdapter albumAdapter;
    private ListView albumList;

    List<Album> albums;
    List<GalleryImage> photos;

    /**
     * ChooseHandler is given this activity; onPhotoReady posts messages with what 1000 to it.
     */
    Handler handler = new ChooseHandler(this);

    @Override
    protected void onPhotoReady(GalleryImage galleryImage) {
        // The message carries the new image as obj. In single mode it is sent 100 ms later, after
        // cropping has started or the finish has been requested; in multi mode it is sent after 1
        // ms.
        Message msg = handler.obtainMessage();
        msg.obj = galleryImage;
        msg.what = 1000;

        if (pickMode == 1) {
            if (cropPhoto) {
                //如果是裁剪图片，先显示裁剪页面
                reloadOnResume = true;
                startCrop(galleryImage);
            } else {
                finishWithPhoto(galleryImage);
            }
            //延时发消息
            handler.sendMessageDelayed(msg, 100);
        } else {
            // In multi mode a captured photo counts as selected at once, keyed by its path like
            // grid picks, so a second photo with the same path replaces the first entry.
            selectedPhotos.put(galleryImage.getPhotoPath(), galleryImage);
            updateDoneButton();
            handler.sendMessageDelayed(msg, 1);
        }
    }

    //将拍摄的图片加入到列表
    protected void addPhoto(GalleryImage galleryImage) {
        // Called from PhotoCropActivity.onPhotoReady, so a photo taken during cropping shows up
        // here too. It appends the photo after the existing grid items, files it under album 0,
        // then adds it either to the selected album or to each album whose cover sits in the same
        // directory.
        photos.add(galleryImage);
        photoAdapter.notifyDataSetChanged();

        //把拍摄的图片先放到相册的“所有照片”目录下
        if (albums == null || albums.size() == 0) {
            // Album 0 is the all-photos album built by AlbumLoader; an empty list gets a bare
            // Album so that index 0 exists.
            albums.add(new Album());
        }
        List<GalleryImage> tmp;
        tmp = albums.get(0).getPhotos();
        if (null == tmp) {
            tmp = new ArrayList<>();
            albums.get(0).setPhotos(tmp);
        }
        tmp.add(galleryImage);
        albums.get(0).setPhotos(tmp);

        // When an album other than "all photos" is selected, the photo goes only there and the
        // directory match below is skipped.
        if (albumAdapter.getSelectedAlbum() != null && albumAdapter.getSelectedAlbum() != albums.get(0)) {
            Album album = albumAdapter.getSelectedAlbum();
            tmp = album.getPhotos();
            if (null == tmp) {
                tmp = new ArrayList<>();
            }
            tmp.add(galleryImage);
            // A size of 1 means the album was empty, so the new photo also becomes its cover.
            if (tmp.size() == 1) {
                album.setCover(galleryImage);
            }
            albumAdapter.getSelectedAlbum().setPhotos(tmp);
        } else {
            //未选择相册，找到相应相册，将拍摄的图片放入相应文件夹
            String parent = new File(galleryImage.getPhotoPath()).getParent();
            // Index 0 is skipped because it already has the photo. Albums are matched by the
            // directory of their cover, so an album whose cover has no path never matches. For
            // example, DCIM/Camera/a.jpg matches an album whose cover is DCIM/Camera/b.jpg. The
            // loop does not stop at the first match, so every matching album gets the photo.
            for (int i = 1; i < albums.size(); i++) {
                Album album = albums.get(i);
                String albumPath = null;
                GalleryImage cover = album.getCover();
                if (cover != null && !StringUtils.isEmpty(cover.getPhotoPath())) {
                    albumPath = new File(cover.getPhotoPath()).getParent();
                }
                if (TextUtils.equals(parent, albumPath)) {
                    tmp = album.getPhotos();
                    if (null == tmp) {
                        tmp = new ArrayList<>();
                    }
                    tmp.add(galleryImage);
                    album.setPhotos(tmp);
                    if (tmp.size() == 1) {
                        album.setCover(galleryImage);
                    }
                }
            }
        }

        // Album counts and covers may have changed, so the album list redraws.
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The camera button and grid position 0 apply the same two checks: in multi mode a
            // full selection blocks capture, and unmounted external storage blocks it as well.
            case R.id.addPhotoBtn:
                if (pickMode == 2
                        && selectedPhotos.size() == selectLimit) {
                    showToast(getString(R.string.cc_max_selected));
                    return;
                }

                if (!AppPaths.isExternalStorageMounted()) {
                    showToast(getString(R.string.cc_no_sdcard));
                    return;
                }

                // 发起拍照请求
                takePhoto();
                break;

            case R.id.fab_indexNext:
            case R.id.tv_indexDone:   // 完成
                if (selectedPhotos.size() == 0) {
                    showToast(getString(R.string.cc_no_picture_selected));
                    return;
                }

                // The floating next button and the done text both return every selected photo.
                finishWithPhotos(new ArrayList<>(selectedPhotos.values()));
                break;

            case R.id.indexAlbumToggleBtn:   // 显示/隐藏相册列表
                // The panel is made visible first. Each click slides it either to its layout
                // position or back down by deviceInfo[1], the offset findViews starts it at, over
                // 500 ms, and then flips panelOpen.
                ViewUtils.setVisibility(albumPanel, View.VISIBLE);

                if (!panelOpen) {
                    albumPanel.animate().translationY(0).setDuration(500);
                } else {
                    albumPanel.animate().translationY(BaseApplication.deviceInfo[1]).setDuration(500);
                }
                panelOpen = !panelOpen;
                break;

            case R.id.indexCloseBtn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks come from either the album list or the photo grid, told apart by the parent's id.
        if (parent.getId() == R.id.lv_indexAlbum) {
            showAlbum(position);
        } else {
            if (position == 0) {
                if (pickMode == 2
                        && selectedPhotos.size() == selectLimit) {
                    showToast(getString(R.string.cc_max_selected));
                    return;
                }

                if (!AppPaths.isExternalStorageMounted()) {
                    showToast(getString(R.string.cc_no_sdcard));
                    return;
                }

                takePhoto();
                return;
            }

            //点选图片
            toggleItemSelection(view, position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no GalleryState.config the activity shows a toast and finishes, but the remaining
        // steps in this method still run.
        if (GalleryState.config == null) {
            showToast(getString(R.string.cc_app_crashed));
            finish();
        }
        if (openCamera && cameraPending) {
            // cameraPending is cleared before takePhoto, so the camera opens once for this
            // request.
            cameraPending = false;
            takePhoto();
        }
        if (reloadOnResume) {
            reloadOnResume = false;
            loadAlbums();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the base class's album path and selection along with this activity's mode fields.
        currentAlbumPath = null;
        selectedPhotos.clear();
        selectLimit = 1;
        pickMode = 1;
        cropPhoto = false;
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // The extras are limit (default 1), pick_mode (default 1), and crop_photo and camera (both
        // default false).
        selectLimit = getIntent().getIntExtra("limit", 1);
        pickMode = getIntent().getIntExtra("pick_mode",
                1);
        cropPhoto = getIntent().getBooleanExtra("crop_photo", false);
        openCamera = getIntent().getBooleanExtra("camera", false);
        currentAlbumPath = null;
        findViews();
        bindListeners();
        titleText.setText(R.string.cc_choose_picture_title);
        albums = new ArrayList<>();
        albumAdapter = new AlbumListAdapter(this, albums);
        albumList.setAdapter(albumAdapter);

        photos = new ArrayList<>();
        // A blank first entry that the grid shows as the camera cell.
        photos.add(0, new GalleryImage());
        photoAdapter = new PhotoGridAdapter(this, photos, selectedPhotos, displayOptions, pickMode);
        photoGrid.setAdapter(photoAdapter);
        // Only multi mode shows the done text, dimmed to 0.6 until something is selected.
        if (pickMode == 2) {
            doneText.setVisibility(View.VISIBLE);
            doneText.setAlpha(0.6f);
        }
        closeButton.setBackgroundDrawable(getButtonBackground());
        cameraButton.setBackgroundDrawable(getButtonBackground());
        photoGrid.setEmptyView(emptyText);

        updateDoneButton();

        // With the camera extra set, the albums are not loaded here; onResume starts the camera
        // when cameraPending is set.
        if (!openCamera) {
            loadAlbums();
        }
    }

    private void findViews() {
        loadingView = findViewById(R.id.loading);
        photoGrid = (GridView) findViewById(R.id.gv_indexPhoto);
        albumList = (ListView) findViewById(R.id.lv_indexAlbum);
        albumToggle = (LinearLayout) findViewById(R.id.indexAlbumToggleBtn);
        albumPanel = (LinearLayout) findViewById(R.id.indexAlbumPanel);
        // The panel starts shifted down by deviceInfo[1], the same offset used to close it.
        albumPanel.setTranslationY(BaseApplication.deviceInfo[1]);
        cameraButton = (ImageView) findViewById(R.id.addPhotoBtn);
        doneText = (TextView) findViewById(R.id.tv_indexDone);
        titleText = (TextView) findViewById(R.id.tv_indexTitle);
        closeButton = (ImageView) findViewById(R.id.indexCloseBtn);
        albumNameText = (TextView) findViewById(R.id.indexAlbumNameBtn);
        nextButton = (FloatingActionButton) findViewById(R.id.fab_indexNext);
        emptyText = (TextView) findViewById(R.id.tv_indexEmpty);
    }

    private void bindListeners() {
        doneText.setOnClickListener(this);
        albumToggle.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        albumList.setOnItemClickListener(this);
        photoGrid.setOnItemClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void toggleItemSelection(View itemView, int position) {
        // position indexes photos directly; the camera cell at 0 is handled by onItemClick before
        // this method is called.
        GalleryImage galleryImage = photos.get(position);

        if (pickMode == 1) {
            if (cropPhoto) {
                reloadOnResume = true;
                startCrop(galleryImage);
            } else {
                finishWithPhoto(galleryImage);
            }
        } else {
            boolean select;
            // Selection is keyed by photo path: an absent path means select and a present one
            // means deselect. The limit is checked only when adding.
            if (selectedPhotos.get(galleryImage.getPhotoPath()) == null) {
                if (pickMode == 2
                        && selectedPhotos.size() == selectLimit) {
                    showToast(getString(R.string.cc_over_limit));
                    return;
                }

                select = true;
                selectedPhotos.put(galleryImage.getPhotoPath(), galleryImage);
            } else {
                select = false;
                selectedPhotos.remove(galleryImage.getPhotoPath());
            }
            updateDoneButton();

            // When the clicked view carries a PhotoViewHolder, its check mark is recoloured in
            // place; otherwise the whole grid rebinds.
            PhotoViewHolder holder = (PhotoViewHolder) itemView.getTag();
            if (holder != null) {
                if (select) {
                    holder.checkMark.setBackgroundColor(getResources().getColor(R.color.cc_primary_light));
                } else {
                    holder.checkMark.setBackgroundColor(getResources().getColor(R.color.cc_check_normal));
                }
            } else {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAlbums() {
        // Disables the grid, the album name and the camera button, then starts AlbumLoadThread
        // with this activity.
        emptyText.setText(R.string.cc_no_photo);
        photoGrid.setEnabled(false);
        albumNameText.setEnabled(false);
        cameraButton.setEnabled(false);
        new AlbumLoadThread(this).start();
    }

    private void showAlbum(int position) {
        // Choosing an album closes the panel and rebuilds photos with the camera cell first,
        // followed by the album's photos.
        albumPanel.animate()
                .translationY(BaseApplication.deviceInfo[1])
                .setDuration(500);
        panelOpen = false;

        photos.clear();
        photos.add(0, new GalleryImage());
        Album album = albums.get(position);
        if (album.getPhotos() != null) {
            photos.addAll(album.getPhotos());
        }
        photoAdapter.notifyDataSetChanged();

        // Album 0 (all photos) has no directory. The others take the parent directory of their
        // cover, or null when the cover has no path.
        if (position == 0) {
            currentAlbumPath = null;
        } else {
            GalleryImage galleryInfo = album.getCover();
            currentAlbumPath = (galleryInfo == null || StringUtils.isEmpty(galleryInfo.getPhotoPath())) ? null
                    : new File(galleryInfo.getPhotoPath()).getParent();
        }
        albumNameText.setText(album.getName());
        albumAdapter.setSelectedAlbum(album);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * The done text is dimmed to 0.6 when nothing is selected. cc_done is formatted with the
     * selected count and the limit, for example 2 and 9.
     */
    public void updateDoneButton() {
        if (selectedPhotos.size() == 0) {
            doneText.setAlpha(0.6f);
        } else {
            doneText.setAlpha(1.0f);
        }
        String done = getString(R.string.cc_done);
        doneText.setText(String.format(done, selectedPhotos.size(), selectLimit));
    }
}
