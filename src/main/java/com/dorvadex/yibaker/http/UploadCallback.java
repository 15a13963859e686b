package com.dorvadex.yibaker.http;

import com.squareup.okhttp.Request;

/**
 * An answer of HttpClient, delivered on the main thread. HttpClient parses the body into T, the
 * type argument that the subclass gives (a String for a download: the saved file's path).
 */
public abstract class UploadCallback<T> {

    public void onBefore(Request request) {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** Progress of a download, in bytes. */
    public void onDownloadProcess(long total, long current) {
    }
}
