/*
 * Screen for writing a new post with up to three photos. Picked photos arrive in onActivityResult
 * and are appended to selectedPhotos, the list the grid adapter shows; paths queued in
 * deletedPaths are removed together when the delete button is pressed. submit runs
 * SubjectImageUploadTask on a new thread, while onPause sets the paused flag and cancels the
 * "upLoadImage" and "createSubject" requests. onCreate prepares a SubjectBean for the current user
 * on board 1 with an empty name.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateSubjectActivity extends BaseActivity implements OnClickListener {
  private TitleView titleView;

  SubjectBean subject;

  private GridView gridView;
  EditText contentEdit;

  private BaseListAdapter<GalleryImage> adapter;

  List<GalleryImage> selectedPhotos = new ArrayList<GalleryImage>();
  /**
   * Paths marked for removal; each delete press removes the first matching photo per path, then
   * clears this list and hides the delete button.
   */
  List<String> deletedPaths = new ArrayList<String>();
  View deleteButton;

  LoadStateView loadingDialog;

  String resultMessage;

  /**
   * Becomes true in onPause; onResume does not clear it.
   */
  boolean paused = false;

  private int maxPhotos = 3;

  protected void submit() {
    // The upload task receives this activity and runs off the main thread.
    new Thread(new SubjectImageUploadTask(this)).start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request 1002 with result code 1000 is handled; a single item and a list may both be
    // present, and each one found is appended.
    if (requestCode == 1002 && resultCode == 1000) {
      GalleryImage selectedItem = data.getParcelableExtra("result_data");
      List<GalleryImage> photoInfoList = (List<GalleryImage>) data.getSerializableExtra("result_list_data");

      if (null != selectedItem) {
        selectedPhotos.add(selectedItem);
        adapter.notifyDataSetChanged();
      }

      if (null != photoInfoList) {
        selectedPhotos.addAll(photoInfoList);
        adapter.notifyDataSetChanged();
        for (GalleryImage info : photoInfoList) {
          File file = new File(info.getPath());
          LogUtils.info("photoInfoList " + info.getPath() + "," + info.getName() + ",exists:"
              + file.exists());
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_add:
        // At the cap a toast is shown; otherwise the chooser is limited to maxPhotos minus the
        // current count, e.g. 3 - 1 = 2 more.
        if (selectedPhotos.size() == maxPhotos) {
          AppUtils.showToastFromRes(R.string.message_photo_max);
        } else {
          ImageUtils.showPhotoChooser(this, false, maxPhotos - selectedPhotos.size());
        }
        break;

      case R.id.button_delete:
        // Iterates over a snapshot so removals from selectedPhotos leave the search untouched; the
        // break removes only the first photo with each path.
        List<GalleryImage> newList = new ArrayList<GalleryImage>(selectedPhotos);
        for (String deletedPath : deletedPaths) {
          for (int i = 0; i < newList.size(); i++) {
            if (newList.get(i).getPath().equals(deletedPath)) {
              selectedPhotos.remove(newList.get(i));
              break;
            }
          }
        }
        adapter.notifyDataSetChanged();
        deletedPaths.clear();
        ViewUtils.setVisibility(deleteButton, View.INVISIBLE);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_create_subject);

    resultMessage = getString(R.string.title_new_subject);
    titleView = (TitleView) findViewById(R.id.titleview);
    gridView = (GridView) findViewById(R.id.gridview);
    contentEdit = (EditText) findViewById(R.id.edittext_content);
    
    loadingDialog = new LoadStateView(this, R.string.hint_subject_posting);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setBackCancelable(false);
    
    deleteButton = findViewById(R.id.button_delete);
    findViewById(R.id.button_add).setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    
    titleView.setCallback(new CreateSubjectClickListener(this));
    loadingDialog.setOnCancelListener(new CreateSubjectCancelListener(this));

    adapter = new CreateSubjectImageAdapter(this, this, R.layout.list_item_photo,
        selectedPhotos);
    gridView.setAdapter(adapter);

    // The draft post is tied to the current user and board 1 with an empty subject name.
    subject = new SubjectBean();
    subject.yb_user_id = BaseApplication.currentUser.yb_user_id;
    subject.board_id = 1;
    subject.subject_name = "";
  }

  @Override
  protected void onPause() {
    // Marks the screen paused and cancels both upload requests by tag before the superclass call.
    paused = true;
    HttpClient.cancelRequest("upLoadImage");
    HttpClient.cancelRequest("createSubject");
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setCurrentActivity(this);
  }
}
