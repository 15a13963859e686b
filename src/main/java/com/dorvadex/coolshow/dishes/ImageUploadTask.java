/*
 * Runs off the UI thread to upload a draft recipe's images before the recipe is submitted. It
 * counts the steps that have an image, adds one slot for the cover image in activity.imagePath,
 * then compresses and uploads each in turn while updating the loading dialog's progress message.
 * Each server path replaces the local path in the draft. If every upload succeeds it calls
 * submitDish; the first failure stops the loop and shows an error toast.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Response;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.net.ImageUploader;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 *
 * Get all images from steps then upload them one by one, then submit dish recipes
 *
 */
class ImageUploadTask implements Runnable {
    final ProductionStepActivity activity;
    ImageUploadTask(ProductionStepActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        int totalCount = activity.draftDish.dishdetail.processlist.size();
        // Cleared here so the checks inside the loop return early only when submitted is set again
        // during this run.
        activity.submitted = false;
        activity.titleText = activity.getString(R.string.recipe_submit_loading_title);
        int imageCount = 0;
        for(int i = 0; i < totalCount;i++){
            if(activity.draftDish.dishdetail.processlist.get(i).image_path != null) imageCount++;
        }
        int uploadCount = 0;
        // Both counts gain one for the cover image, which is handled as the last iteration; for
        // example, 4 steps with 2 images give totalCount 5 and imageCount 3.
        imageCount = imageCount+1;
        totalCount = totalCount+1;
        boolean uploadSuccess = true;
        String template = activity.getString(R.string.recipe_photo_upload_tip);
        for(int i = 0; i < totalCount;i++){
            String filepath;
            //interrupt
            if(activity.submitted) return;
            if(i == totalCount - 1){
                filepath = activity.imagePath;
            }else{
                filepath = activity.draftDish.dishdetail.processlist.get(i).image_path;
                if(filepath == null) continue;
            }
            String distPath = AppPaths.getImagePath()+StringUtils.formatFileTimestamp(new Date())+".jpg";
            // The message is set before uploadCount increments, so it shows images already done,
            // for example 0/3 for the first one.
            activity.loadingDialog.setMessage(String.format(template,uploadCount,imageCount));
            uploadCount++;
            // The compressed copy goes to a timestamped file under the app image path; a
            // compression failure aborts the whole upload.
            boolean compressResult= ImageUtils.compressFile(filepath,300,distPath);
            if(!compressResult){
                uploadSuccess = false;
                break;
            }
            try {
                Response uploadResult = ImageUploader.upload(distPath,"upLoadImage");
                if(uploadResult.code()!= 200){
                    // The unread body of a non-200 response is closed before aborting.
                    uploadResult.body().close();
                    uploadSuccess = false;
                    break;
                }else{
                    String resultString = uploadResult.body().string();
                    DataBean<UploadResultBean> bean = StringUtils.fromJson(resultString,new UploadResultTypeToken(this));
                    if(bean.isSuccess()){
                        if(i == totalCount - 1){
                            activity.draftDish.dishdetail.recipe.recipe_image = bean.data.file_path;
                        }else{
                            activity.draftDish.dishdetail.processlist.get(i).image_path = bean.data.file_path;
                        }
                        // The compressed temporary file is removed only after a successful upload.
                        AppPaths.deleteFileRecursive(new File(distPath));
                    }else{
                        uploadSuccess = false;
                        break;
                    }
                }
            } catch (IOException e) {
                activity.loadingDialog.cancel();
                AppUtils.showToastFromRes(R.string.photo_io_error_ipload);
                uploadSuccess = false;
                break;
            }
        }
        if(uploadSuccess){
            activity.submitDish();
        }else{
            AppUtils.showToastFromRes(R.string.photo_io_error_ipload);
            activity.loadingDialog.cancel();
        }
    }
}
