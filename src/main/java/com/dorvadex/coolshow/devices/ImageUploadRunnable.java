/*
 * Uploads the photos in ShareWorkActivity.photoList one by one and then creates the shared
 * subject. Each photo is compressed into a time-named temp JPEG, sent by ImageUploader under the
 * "upLoadImage" tag and parsed through UploadResultTypeToken; its server file_path is joined into
 * subject.subject_image. The first failure ends the loop, cancels progressDialog and removes the
 * failed temp file. When every photo succeeds, subject_content is taken from editText and
 * SubjectApi.createSubject reports to SubjectCreateCallback.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Response;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.net.ImageUploader;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

// 多图上传
class ImageUploadRunnable implements Runnable {
    final ShareWorkActivity activity;


    ImageUploadRunnable(ShareWorkActivity activity) {
        this.activity = activity;
    }


    public void run() {
        boolean uploadSuccess;
        int ptCount;
        int i;
        String destFile = null;
        String result;
        GalleryImage item;
        DataBean<UploadResultBean> dataBean;
        Response response;

        ptCount = activity.photoList.size();
        i = 0;
        uploadSuccess = true;

        activity.paused = false;
        // subject_image restarts empty so paths from an earlier attempt are not kept.
        activity.subject.subject_image = "";

        // 每张图片单独上传
        result = activity.getString(R.string.desc_progress_image);

        // i grows only after a photo is stored, so each photo gets one try; with no photos the
        // loop is skipped and the subject is created at once.
        while (i < ptCount) {
            // Once paused is set, the run returns without creating the subject or cancelling the
            // dialog.
            if (!activity.paused) {
                item = activity.photoList.get(i);
                // The temp file is named from the current time. It is deleted after its upload,
                // or when the upload fails.
                destFile = AppPaths.getImagePath() + StringUtils.formatFileTimestamp(new Date()) + ".jpg";
                // i counts from 0, so while the second of three photos uploads the format gets 1
                // and 3.
                activity.progressDialog.setMessage(String.format(result, i, ptCount));

                // A false result from compression ends the run as a failure before any upload.
                if (ImageUtils.compressScaledFile(item.getPath(), destFile, BaseApplication.deviceInfo[0], BaseApplication.deviceInfo[1], 200)) // 储存并压缩
                {
                    try {
                        // 上传图片到服务器
                        response = ImageUploader.upload(destFile, "upLoadImage");

                        // Only an HTTP 200 body is parsed; any other code closes the body and
                        // stops the loop.
                        if (response.code() == 200) {
                            String body = response.body().string();

                            dataBean = StringUtils.fromJson(body, new UploadResultTypeToken(this));

                            if (dataBean.isSuccess()) {
                                StringBuilder sb;
                                sb = new StringBuilder();
                                sb.append(activity.subject.subject_image);
                                sb.append((dataBean.data).file_path);
                                // Paths are joined with ';' and none follows the last, e.g. three
                                // photos give 'a;b;c'.
                                sb.append((i == ptCount - 1) ? "" : ";");
                                activity.subject.subject_image = sb.toString();
                                AppPaths.deleteFileRecursive(new File(destFile));
                                i += 1;
                            } else {
                                activity.title = this.activity.getString(R.string.hint_upload_fail);
                                uploadSuccess = false;
                                break;
                            }
                        } else {
                            response.body().close();
                            uploadSuccess = false;
                            break;
                        }
                    } catch (IOException iex) {
                        // An I/O error from the upload or the body read also cancels the tagged
                        // request.
                        activity.title = this.activity.getString(R.string.hint_upload_fail);
                        activity.progressDialog.cancel();
                        HttpClient.cancelRequest("upLoadImage");
                        uploadSuccess = false;
                        break;
                    }
                } else {
                    activity.title = this.activity.getString(R.string.hint_upload_fail);
                    uploadSuccess = false;
                    break;
                }
            } else {
                return;
            }
        }

        if (uploadSuccess) {
            activity.progressDialog.setMessage(activity.getString(R.string.desc_progress_subject_share));
            activity.subject.subject_content = activity.editText.getText().toString();
            SubjectApi.getInstance().createSubject(new SubjectCreateCallback(this, activity.progressDialog), activity.subject, "createSubject");
        } else {
            activity.progressDialog.cancel();
            // destFile is the temp file of the photo that failed, since earlier ones were deleted
            // after their upload.
            if (destFile != null) {
                AppPaths.deleteFileRecursive(new File(destFile));
            }
        }
    }
}
