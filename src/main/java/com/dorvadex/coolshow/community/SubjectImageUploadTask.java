/*
 * Uploads the selected photos of the create-subject screen one by one, then creates the subject.
 * Each photo is compressed to a temporary file and uploaded, and its server path is appended to
 * subject.subject_image. The first failure stops the loop and cancels the loading dialog. When
 * every photo succeeds, the task reads the content text and calls SubjectApi.createSubject with a
 * CreateSubjectCallback.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Response;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.net.ImageUploader;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

class SubjectImageUploadTask implements Runnable {
    final CreateSubjectActivity activity;

    SubjectImageUploadTask(CreateSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int photoCount = this.activity.selectedPhotos.size();
        // paused is cleared at the start. If it is set while the loop runs, the task returns
        // before the next photo, without creating the subject or cancelling the dialog.
        this.activity.paused = false;
        // subject_image is reset so that a repeated run does not keep paths from an earlier
        // attempt.
        this.activity.subject.subject_image = "";
        boolean uploadSuccess = true;
        String progressMessage = this.activity.getString(R.string.dish_upload_image_progress_message);
        // Compress and upload each image, collecting the server paths separated by ';'
        int i = 0;
        while (i < photoCount) {
            if (this.activity.paused) {
                return;
            }
            GalleryImage img = this.activity.selectedPhotos.get(i);
            // The compressed copy gets a date-based name. It is deleted once its upload is over,
            // whether it succeeded or not.
            String compressedPath = AppPaths.getImagePath() + StringUtils.formatFileTimestamp(new Date()) + ".jpg";
            // The index passed is zero-based: for 3 photos it is 0, 1 and then 2, with photoCount
            // 3 each time.
            this.activity.loadingDialog.setMessage(String.format(progressMessage, i, photoCount));
            // Compression is bounded by deviceInfo[0] and deviceInfo[1], with 200 as the last
            // argument. A false return ends the loop as a failed upload.
            if (ImageUtils.compressScaledFile(img.getPath(), compressedPath, BaseApplication.deviceInfo[0], BaseApplication.deviceInfo[1], 200)) {
                try {
                    Response response = ImageUploader.upload(compressedPath, "upLoadImage");
                    // On a non-200 status the body is closed and the loop ends without setting
                    // resultMessage, so that field keeps whatever value it already had.
                    if (response.code() != 200) {
                        response.body().close();
                        uploadSuccess = false;
                        break;
                    }
                    DataBean<UploadResultBean> uploadResult = StringUtils.fromJson(response.body().string(), new UploadResultTypeToken(this));
                    if (!uploadResult.isSuccess()) {
                        this.activity.resultMessage = this.activity.getString(R.string.dish_upload_image_error_message);
                        uploadSuccess = false;
                        break;
                    }
                    // i only advances here, after a successful upload. The last path gets no ';',
                    // so three uploads give "a;b;c".
                    this.activity.subject.subject_image += uploadResult.data.file_path + (i == photoCount - 1 ? "" : ";");
                    i++;
                } catch (IOException e) {
                    this.activity.resultMessage = this.activity.getString(R.string.dish_upload_image_error_message);
                    this.activity.loadingDialog.cancel();
                    HttpClient.cancelRequest("upLoadImage");
                    uploadSuccess = false;
                    break;
                } finally {
                    AppPaths.deleteFileRecursive(new File(compressedPath));
                }
            } else {
                this.activity.resultMessage = this.activity.getString(R.string.dish_upload_image_error_message);
                uploadSuccess = false;
                break;
            }
        }
        // The dialog stays open on this path, and the request is tagged "createSubject".
        // CreateSubjectCallback then either finishes the activity or stores an error.
        if (uploadSuccess) {
            this.activity.loadingDialog.setMessage(this.activity.getString(R.string.dish_upload_data_message));
            this.activity.subject.subject_content = this.activity.contentEdit.getText().toString();
            SubjectApi.getInstance().createSubject(new CreateSubjectCallback(this, this.activity.loadingDialog), this.activity.subject, "createSubject");
            return;
        }
        this.activity.loadingDialog.cancel();
    }
}
