/*
 * Screen showing a post with its replies and a box for writing a reply with up to three photos. It
 * opens either from a passed SubjectDetailsInfo (type 1), listed first before replies load, or
 * from a subject id (type 2), fetched behind a waiting dialog. Two adapters are built:
 * detailAdapter over all entries and replyAdapter over the poster's own replies, which
 * filterOwnReplies fills from the loaded ones. Sending checks login and content, shows a
 * non-cancelable dialog and runs SubjectReplyUploadTask on a new thread.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.community.subject.SubjectListAdapter;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.gallery.GalleryCallback;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.gallery.GalleryState;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubjectDetailsActivity extends BaseActivity implements
    OnClickListener {
  TitleView titleView;

  XListView listView;
  SubjectListAdapter detailAdapter;
  SubjectListAdapter replyAdapter;

  EditText replyEdit;
  TextView submitButton;

  String resultMessage;
  
  GridView photoGrid;
  BaseListAdapter<GalleryImage> photoAdapter;
  
  SubjectDetailsInfo subjectInfo;

  SubjectDetailsInfo otherInfo;

  /**
   * All loaded entries; in type 1 the post itself is the first item.
   */
  PageBean<SubjectDetailsInfo> replyPage = new PageBean<SubjectDetailsInfo>();
  /**
   * Only the poster's replies, filled from replyPage.
   */
  PageBean<SubjectDetailsInfo> ownReplyPage = new PageBean<SubjectDetailsInfo>();

  LoadStateView loadingDialog;

  List<GalleryImage> selectedPhotos = new ArrayList<GalleryImage>();

  boolean uploadStopped = false;

  String uploadedImages = "";

  long parentId = 0;

  void loadReplies(final long parentId, final long sinceId) {
    // Replies are requested for this post's subject_id, so subjectInfo must be set first; parentId
    // and sinceId go to both the request and the callback.
    SubjectApi.getInstance().getReplies(
            new SubjectReplyResponseCallback(this, listView, sinceId, parentId),
            parentId, subjectInfo.subject.subject_id, sinceId, 0, "searchSubjectReplyList");
  }

  /** 筛选楼主的回复 */
  final void filterOwnReplies() {
    // Skipped when ownReplyPage.isHadData() is true, so a filled page is not scanned again.
    if (!ownReplyPage.isHadData()) {
      for (SubjectDetailsInfo reply : replyPage.data) {
        // Matches on yb_user_id, so in type 1 the post entry at the head of replyPage is copied
        // too.
        if (reply.user.yb_user_id.equals(subjectInfo.user.yb_user_id)) {
          ownReplyPage.data.add(reply);
        }
      }
    }
  }

  protected void submit() {
    new Thread(new SubjectReplyUploadTask(this)).start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Handles request 1002 with result code 1000; the list extra is what gets appended.
    if (requestCode == 1002 && resultCode == 1000) {
    	GalleryImage selectedItem = data.getParcelableExtra("result_data");
    	List<GalleryImage> photoInfoList = (List<GalleryImage>) data.getSerializableExtra("result_list_data");

      if (null != photoInfoList) {
        selectedPhotos.addAll(photoInfoList);

        // The photo grid becomes visible once any photo is selected.
        if (selectedPhotos.size() > 0) {
          ViewUtils.setVisibility(photoGrid, View.VISIBLE);
        }

        photoAdapter.notifyDataSetChanged();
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
      case R.id.button_photo_add:
        // Cap of three: the gallery opens for the remaining slots only, e.g. 3 - 2 = 1.
        if (selectedPhotos.size() == 3) {
          AppUtils.showToastFromRes(R.string.message_photo_max);
        } else {
          GalleryState.open(this, true, 3 - selectedPhotos.size(), false, new GalleryCallback());
        }
        break;

      case R.id.text_reply:
        String content = replyEdit.getText().toString().trim();

        // Login is checked before content, so a guest gets the login dialog even with text typed.
        if (BaseApplication.currentUser == null) {
          AppUtils.showLoginDialog(this);
          return;
        }
        // A reply needs trimmed text or at least one photo; whitespace-only text with no photos is
        // refused.
        if (StringUtils.isEmpty(content) && selectedPhotos.size() == 0) {
          AppUtils.showToastFromRes(R.string.create_subject_empty_prompt);
          return;
        }

        // The dialog is reset and made non-cancelable before the upload thread starts, so back and
        // outside taps cannot dismiss it while posting.
        loadingDialog.resetState();
        loadingDialog.setBackCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        submit();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Entry mode from the "type" extra, default 2: 1 reads the post from "ObjectData", 2 fetches
    // it by the "ID" extra, and other values load nothing.
    int type = getIntent().getIntExtra("type", 0x2);

    resultMessage = getString(R.string.title_subject_replies);

    setContentView(R.layout.layout_subject_details);
    listView = (XListView) findViewById(R.id.listview);
    titleView = (TitleView) findViewById(R.id.titleview);
    titleView.rightTextView.setPadding(AppUtils.getDimenPx(R.dimen.unit07),
        AppUtils.getDimenPx(R.dimen.unit07), AppUtils.getDimenPx(R.dimen.unit07),
        AppUtils.getDimenPx(R.dimen.unit07));

    findViewById(R.id.button_photo).setOnClickListener(this);
    findViewById(R.id.button_photo_add).setOnClickListener(this);

    submitButton = (TextView) findViewById(R.id.text_reply);
    submitButton.setOnClickListener(this);

    replyEdit = (EditText) findViewById(R.id.edit_reply);
    photoGrid = (GridView) findViewById(R.id.gridview);
    submitButton.setEnabled(false);
    replyEdit.addTextChangedListener(new SubjectReplyTextWatcher(this));

    titleView.setCallback(new SubjectDetailsToggleClickListener(this));

    loadingDialog = new LoadStateView(this);
    loadingDialog.setOnCancelListener(new SubjectDetailsCancelListener(this));
    loadingDialog.setOnDismissListener(new SubjectDetailsDismissListener(this));
    photoAdapter = new SubjectDetailsImageAdapter(this, this,
        R.layout.list_item_photo, selectedPhotos);
    photoGrid.setAdapter(photoAdapter);
    listView.setPullLoadEnable(true);
    listView.setXListViewListener(new SubjectDetailsListListener(this));
    // Both adapters wrap the two pages' data lists and share one reply click callback.
    detailAdapter = new SubjectListAdapter(this, replyPage.data);
    replyAdapter = new SubjectListAdapter(this, ownReplyPage.data);
    detailAdapter.setListener(new SubjectDetailsReplyClickCallback(this));
    replyAdapter.setListener(detailAdapter.getListener());

    // Type 1 shows the passed post at once and lets the list start loading replies.
    if (1 == type) {
      subjectInfo = (SubjectDetailsInfo) getIntent().getSerializableExtra(
          "ObjectData");

      if (subjectInfo != null) {
        replyPage.data.add(subjectInfo);
      }

      detailAdapter.setCurrentSubject(subjectInfo);
      replyAdapter.setCurrentSubject(subjectInfo);
      listView.setAdapter(detailAdapter);
      listView.startLoading();

    } else if (2 == type) {
      // A missing ID gives 0; the waiting dialog is handed to the detail callback along with this
      // activity.
      long subjectId = getIntent().getLongExtra("ID", 0L);

      LoadStateView dialog = new LoadStateView(this, R.string.hint_subject_waiting);
      dialog.show();

      SubjectApi.getInstance().getSubjectInfo(
          new SubjectDetailResponseCallback(this, dialog), subjectId, "searchSubjectDetailsInfo");
    }
  }
}
