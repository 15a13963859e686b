package com.dorvadex.coolshow.general.net;

import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/** Uploads an image file (file/upload, form field "file") and waits for the answer. */
public class ImageUploader {

    public static Response upload(String path, String tag) throws IOException {
        return HttpClient.getUploadClient().uploadFile(ApiUrls.buildUrl("file/upload"), "file", new File(path), tag);
    }
}
