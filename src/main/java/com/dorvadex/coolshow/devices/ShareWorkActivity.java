/*
 * Screen for writing a community post with photos and choosing share targets. onCreate wires the
 * title bar, three share toggles and a horizontal photo strip, and prepares the SubjectBean for
 * the post. The strip's adapter shares photoList with onActivityResult, which appends images
 * picked on another screen. uploadImages runs ImageUploadRunnable on a new thread, and onPause
 * sets paused and cancels the upload and create-subject HTTP requests by tag. Tapping Weibo or
 * QZone flips its icon and sends a fixed share through ShareSDK on every tap; the third toggle
 * only flips its flag and icon.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.community.subject.PhotoGridAdapter;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareWorkActivity extends BaseActivity implements View.OnClickListener {
    private ImageView weiboIcon;
    private ImageView qzoneIcon;
    private ImageView secondIcon;
    private TitleView titleView;
    EditText editText;
    String title;
    LoadStateView progressDialog;
    /**
     * Shared with imageAdapter, so each change must be followed by notifyDataSetChanged to appear
     * in the strip.
     */
    List<GalleryImage> photoList = new ArrayList<GalleryImage>();
    private PhotoGridAdapter imageAdapter;
    SubjectBean subject;
    private boolean qzoneChecked;
    private boolean weiboChecked;
    private boolean secondChecked;
    private RecyclerView recyclerView;
    boolean paused = false;
    private int maxPhotos = 3;

    /**
     * Builds a Weibo share from fixed text and image and sends it at once; the outcome goes to a
     * new ShareActionListener bound to this activity.
     */
    private void shareToSinaWeibo() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText("测试分享的文本");
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sp.setImageUrl("https://www.baidu.com/img/bd_logo1.png");
        weibo.setPlatformActionListener(new ShareActionListener(this));
        weibo.share(sp);
    }

    /**
     * Same flow as the Weibo share, with title, title link, text, image, site name and site link
     * all fixed literals.
     */
    private void shareToQZone() {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle("测试分享的标题");
        sp.setTitleUrl("http://sharesdk.cn");
        sp.setText("测试分享的文本");
        sp.setImageUrl("https://www.baidu.com/img/bd_logo1.png");
        sp.setSite("发布分享的网站名称");
        sp.setSiteUrl("发布分享网站的地址");

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new ShareActionListener(this));
        qzone.share(sp);
    }

    /**
     * Each call starts a new thread running ImageUploadRunnable, which is given this activity.
     */
    protected void uploadImages() {
        ImageUploadRunnable runnable = new ImageUploadRunnable(this);
        new Thread(runnable).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_work);
        title = getString(R.string.title_share);
        titleView = (TitleView) findViewById(R.id.titleview);
        editText = (EditText) findViewById(R.id.subject_text);
        recyclerView = (RecyclerView) findViewById(R.id.gallery_view);
        // deviceInfo[0] sets both sides, width first, so a value of 1080 gives a strip 1080 wide
        // and 270 tall.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                BaseApplication.deviceInfo[0], BaseApplication.deviceInfo[0] / 4
        ));
        progressDialog = new LoadStateView(this, R.string.state_sending);
        // Touches outside do not close the sending dialog; cancels that do happen go to
        // ShareWorkCancelListener, set below.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setBackCancelable(false);

        findViewById(R.id.share_to_weibo).setOnClickListener(this);
        findViewById(R.id.share_to_second).setOnClickListener(this);
        findViewById(R.id.share_to_qzone).setOnClickListener(this);
        qzoneIcon = (ImageView) findViewById(R.id.share_icon_qzone);
        secondIcon = (ImageView) findViewById(R.id.share_icon_second);
        weiboIcon = (ImageView) findViewById(R.id.share_icon_weibo);
        titleView.setCallback(new ShareWorkClickListener(this));
        progressDialog.setOnCancelListener(new ShareWorkCancelListener(this));
        imageAdapter = new PhotoGridAdapter(this, photoList);
        // Photos scroll horizontally, left to right, in the order they were added.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter);
        // This needs BaseApplication.currentUser to be set before the screen opens. The subject
        // always goes to board 1 with an empty name.
        subject = new SubjectBean();
        // currentUser must be set before this screen opens, or this line throws.
        subject.yb_user_id = BaseApplication.currentUser.yb_user_id;
        subject.board_id = 1;
        subject.subject_name = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with result 1000 is handled. A single photo and a list can arrive in
        // one result, and both are appended, duplicates included.
        if (requestCode == 1002 && resultCode == 1000) {
            GalleryImage photo = (GalleryImage) data.getParcelableExtra("result_data");
            List<GalleryImage> list = (List<GalleryImage>) data.getSerializableExtra("result_list_data");
            if (photo != null) {
                photoList.add(photo);
                imageAdapter.notifyDataSetChanged();
            }
            if (list != null) {
                photoList.addAll(list);
                imageAdapter.notifyDataSetChanged();
                // Logs each picked path with whether the file exists on disk.
                for (GalleryImage info : list) {
                    File file = new File(info.getPath());
                    LogUtils.debug("photoInfoList " + info.getPath() + "," + info.getName() + ",exists:" + file.exists());
                }
            }

        }
    }

    @Override
    protected void onPause() {
        // Both request tags are cancelled whenever the screen leaves the foreground, and onResume
        // does not restart them.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_to_weibo:
                // The flag flips on each tap, but the share below is sent whichever way it turned.
                weiboChecked = !weiboChecked;
                weiboIcon.setImageResource(weiboChecked ? R.drawable.ic_btn_weibo_selected : R.drawable.ic_btn_weibo_unselected);
                shareToSinaWeibo();
                break;
            case R.id.share_to_qzone:
                qzoneChecked = !qzoneChecked;
                qzoneIcon.setImageResource(qzoneChecked ? R.drawable.ic_btn_qzone_selected : R.drawable.ic_btn_qzone_unselected);
                shareToQZone();
                break;
            case R.id.share_to_second:
                secondChecked = !secondChecked;
                // This toggle only changes its flag and icon; no share is sent from here.
                secondIcon.setImageResource(secondChecked ? R.drawable.ic_btn_second_selected : R.drawable.ic_btn_second_unselected);
                break;
        }


    }
}
