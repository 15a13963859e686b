/*
 * Uploads the photos selected for a reply one at a time, then posts the reply. Each photo is
 * compressed to a temporary file and uploaded under the tag upLoadImage, and its server path is
 * added to the activity's uploadedImages. The first failure ends the loop and cancels the loading
 * dialog. When all photos succeed, the task builds a SubjectReplyBean from the current user, the
 * subject, the optional target in otherInfo and the trimmed text. It then sends the bean through
 * SubjectApi.replySubject to SubjectReplyCallback.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Response;
import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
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

class SubjectReplyUploadTask implements Runnable {
    final SubjectDetailsActivity activity;

    SubjectReplyUploadTask(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int photoCount = this.activity.selectedPhotos.size();
        SubjectReplyBean reply = new SubjectReplyBean();
        boolean uploadSuccess = true;
        // uploadStopped is a stop flag. It is reset here and checked before each image; once it
        // is set, the task returns without sending the reply.
        this.activity.uploadStopped = false;
        // uploadedImages collects the uploaded paths and starts empty on every run.
        this.activity.uploadedImages = "";
        String progressMessage = this.activity.getString(R.string.dish_upload_image_progress_message);
        // Compress and upload each image, collecting the server paths separated by ';'
        int i = 0;
        while (i < photoCount) {
            if (this.activity.uploadStopped) {
                return;
            }
            GalleryImage imageItem = this.activity.selectedPhotos.get(i);
            // Each compressed copy is named from the current time and deleted in the finally block
            // once its upload is over, whether it succeeded or failed.
            String compressedPath = AppPaths.getImagePath() + StringUtils.formatFileTimestamp(new Date()) + ".jpg";
            // i is zero-based, so for 2 photos the format gets 0 and then 1, with photoCount 2
            // each time.
            this.activity.loadingDialog.setMessage(String.format(progressMessage, i, photoCount));
            // A false return from compression ends the loop as a failed upload, with the generic
            // image error message.
            if (ImageUtils.compressScaledFile(imageItem.getPath(), compressedPath, BaseApplication.deviceInfo[0], BaseApplication.deviceInfo[1], 200)) {
                try {
                    Response res = ImageUploader.upload(compressedPath, "upLoadImage");
                    if (res.code() != 200) {
                        res.body().close();
                        uploadSuccess = false;
                        break;
                    }
                    DataBean<UploadResultBean> result = StringUtils.fromJson(res.body().string(), new ReplyUploadResultTypeToken(this));
                    if (result.isSuccess()) {
                        // i only advances after a successful upload. The last path gets no ';', so
                        // two photos give "p1;p2".
                        this.activity.uploadedImages += result.data.file_path + (i == photoCount - 1 ? "" : ";");
                        i++;
                    } else {
                        // The server's error_mesg is appended to the generic message, so the
                        // cancel listener shows both.
                        this.activity.resultMessage = this.activity.getString(R.string.dish_upload_image_error_message) + result.error_mesg;
                        uploadSuccess = false;
                        break;
                    }
                } catch (IOException e) {
                    this.activity.resultMessage = this.activity.getString(R.string.dish_upload_image_error_message);
                    // On an I/O error the dialog is cancelled here and requests tagged upLoadImage
                    // are cancelled before the loop ends.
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
        if (uploadSuccess) {
            this.activity.loadingDialog.setMessage(this.activity.getString(R.string.reply_upload_data_message));
            reply.yb_user_id = BaseApplication.currentUser.yb_user_id;
            reply.subject_id = this.activity.subjectInfo.subject.subject_id;
            // When otherInfo is set, its user id and nickname go into the add_ fields, along with
            // its reply content if it has a reply. Without otherInfo those fields stay unset.
            if (this.activity.otherInfo != null) {
                reply.add_user_id = this.activity.otherInfo.user.yb_user_id;
                reply.add_user_name = this.activity.otherInfo.user.nickname;
                if (this.activity.otherInfo.reply != null) {
                    reply.add_reply_content = this.activity.otherInfo.reply.reply_content;
                }
            }
            reply.reply_content = this.activity.replyEdit.getText().toString().trim();
            // With no photos the loop is skipped, and reply_image is the empty string set at the
            // start of run.
            reply.reply_image = this.activity.uploadedImages;
            // The dialog is not cancelled on this path. SubjectReplyCallback receives the reply
            // object and later fills in its time and id.
            SubjectApi.getInstance().replySubject(new SubjectReplyCallback(this, this.activity.loadingDialog, reply), reply, "addSubjectReply");
            return;
        }
        this.activity.loadingDialog.cancel();
    }
}
