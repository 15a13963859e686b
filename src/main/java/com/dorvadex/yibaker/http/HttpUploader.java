/*
 * Builds multipart form POST requests carrying form fields and files, and sends them through a
 * shared HttpClient's OkHttp client. The single-file methods wrap their key and file into
 * one-element arrays and pass null fields on to the multi-file methods. Both the blocking and the
 * queued paths build the same request in buildMultipartRequest, which adds the stored login cookie
 * and a client version header. The blocking path returns the Response to the caller; the queued
 * path hands the request to HttpClient.enqueue with the caller's callback.
 */
package com.dorvadex.yibaker.http;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.File;
import java.io.IOException;

public class HttpUploader {
    /**
     * Supplies the OkHttp client plus the helpers used for form params and media types.
     */
    final HttpClient client;

    public HttpUploader(HttpClient client) {
        this.client = client;
    }

    private Request buildMultipartRequest(String url, File[] files, String[] fileKeys, FormField[] fields, Object tag) {
        // Single-file uploads pass null fields here, so the loop below iterates whatever array
        // toFormParams returns.
        fields = HttpClient.toFormParams(client, fields);

        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (FormField field : fields) {
            // Each field becomes a form-data part named by field.name; the null media type leaves
            // that part without its own Content-Type header.
            builder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"" + field.name + "\""),
                    RequestBody.create(null, field.value));//通过of添加描述信息
        }
        if (files != null) {
            long contentLength = 0;
            // fileKeys is read by the same index as files, so fileKeys[1] names files[1] and the
            // key array needs at least as many entries as files.
            for (int i =0;i < files.length;i++) {
                File file = files[i];
                String fileName = file.getName();
                RequestBody RequestBody = com.squareup.okhttp.RequestBody.create(MediaType.parse(HttpClient.guessMediaType(client, fileName)), file);
                try {
                    contentLength += RequestBody.contentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""),
                        RequestBody); //这里根据文件的后缀名，自适应文件类型
            }
        }
        RequestBody body = builder.build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

        // The login cookie is read from preferences under the key Tooken; when none is stored the
        // request is sent without a Cookie header.
        String tooken = BaseApplication.getPreferences().getString("Tooken","");

        if (!StringUtils.isEmpty(tooken)) {
            requestBuilder.addHeader("Cookie", tooken);
        }
        requestBuilder.addHeader("Client-Version", "6.1");
        requestBuilder.post(body);
        // The tag lets callers find or cancel this call in OkHttp by that same object.
        requestBuilder.tag(tag);

        return requestBuilder.build();
    }

    public Response uploadFile(String url, String fileKey, File file, Object tag) throws IOException {
        return uploadFiles(url, new String[]{fileKey}, new File[]{file}, null, tag);
    }

    public Response uploadFiles(String url, String fileKeys[], File[] files, FormField[] fields, Object tag) throws IOException {
        Request request = buildMultipartRequest(url, files, fileKeys, fields, tag);
        // execute blocks until the response arrives, so this must run off Android's main thread;
        // the caller owns the Response and must close its body.
        return client.okHttpClient.newCall(request).execute();
    }

    public void uploadFileAsync(String url, String fileKey, File file, UploadCallback callback, Object tag) {
        uploadFilesAsync(url, new String[]{fileKey}, new File[]{file}, null, callback, tag);
    }

    public void uploadFilesAsync(String url, String fileKeys[], File[] files, FormField[] fields, UploadCallback callback, Object tag) {
        Request request = buildMultipartRequest(url, files, fileKeys, fields, tag);
        // Returns at once; the outcome reaches callback through HttpClient.enqueue.
        HttpClient.enqueue(client, callback, request);
    }
}
