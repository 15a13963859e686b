/*
 * Wraps one lazily built OkHttp client. get and post build requests that carry the saved session
 * cookie and the client version, and send them asynchronously. The answer is parsed into the type
 * the callback's class declares, and the result or the error reaches the callback through a
 * main-thread Handler. The session runs in a loop: a Set-Cookie header on a successful answer is
 * saved as the Tooken preference, and builder reads it back for every later request. Downloads
 * stream the body to a file and report progress per chunk, and the static helpers that take a
 * client expose send and the form and media-type defaults to the package.
 */
package com.dorvadex.yibaker.http;

import android.os.Handler;
import android.os.Looper;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The app's HTTP client over OkHttp: JSON requests whose answers Gson parses into the type argument
 * of the callback's class, uploads (HttpUploader) and downloads. Every request carries the session
 * ("Cookie", the saved "Tooken") and the client version; callbacks run on the main thread.
 */
public class HttpClient {
    /**
     * Media type of post bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Set while the login dialog of ResponseCallback is shown, so that only one is. */
    public static Boolean loginDialogShown = false;
    /**
     * Built on the first getInstance call, which is synchronized so two threads cannot each build
     * a client.
     */
    private static HttpClient instance;

    /**
     * The timeouts set in the constructor apply to every call made with it, downloads included: 10
     * s to connect and 30 s per read.
     */
    final OkHttpClient okHttpClient = new OkHttpClient();
    private final HttpUploader uploader = new HttpUploader(this);
    /**
     * Every callback method (onResponse, onError, onDownloadProcess) runs through this handler, so
     * callbacks may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpClient() {
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public static HttpUploader getUploadClient() {
        return getInstance().uploader;
    }

    public static void get(String url, UploadCallback callback, Object tag) {
        getInstance().send(builder(url).get().tag(tag).build(), callback);
    }

    public static void post(String url, String json, UploadCallback callback, Object tag) {
        // A null json is sent as an empty body.
        getInstance().send(builder(url).post(RequestBody.create(JSON, json == null ? "" : json)).tag(tag).build(), callback);
    }

    /** Cancels every request sent with this tag; their callbacks are not called. */
    public static void cancelRequest(String tag) {
        // Relies on OkHttp's tag matching. send checks isCanceled before both delivering an answer
        // and reporting a failure.
        getInstance().okHttpClient.cancel(tag);
    }

    /** Trusts the given certificates (X.509) for https requests. */
    public void setSslCertificate(InputStream... certificates) {
        // Any failure (a bad certificate, a stream error) is only printed, and the socket factory
        // set before stays in place, because it is replaced only at the end.
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory keystore, so the trust manager trusts only the
            // certificates given here.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // The aliases are just indexes (0, 1, 2 for three certificates); each stream is
                // closed once it has been parsed.
                keyStore.setCertificateEntry(Integer.toString(index++), factory.generateCertificate(certificate));
                certificate.close();
            }
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trust.getTrustManagers(), null);
            okHttpClient.setSslSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the file at url to dest: into that directory under the url's file name when dest is a
     * directory, else to that path. The callback gets the progress and then the saved path.
     */
    public void download(final String url, final String dest, final UploadCallback callback, Object tag) {
        final Request request = builder(url).get().tag(tag).build();
        // onBefore runs on the caller's thread, before the call is queued.
        callback.onBefore(request);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                fail(callback, request, e);
            }

            @Override
            public void onResponse(Response response) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A non-2xx answer becomes an exception, so it reaches onError with the status
                    // code and url, like a network failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                    File file = new File(dest);
                    if (file.isDirectory() || dest.endsWith("/")) {
                        String path = url.split("[?#]")[0];
                        file.mkdirs();
                        file = new File(file, path.substring(path.lastIndexOf('/') + 1));
                    } else if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, and onDownloadProcess
                    // then gets -1 as its total.
                    final long total = response.body().contentLength();
                    long current = 0;
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        current += n;
                        // Copied into a final for each chunk, because the posted runnable runs
                        // later and must report this chunk's count. One update is posted per read
                        // of up to 8192 bytes.
                        final long done = current;
                        mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onDownloadProcess(total, done);
                            }
                        });
                    }
                    out.flush();
                    // The saved absolute path is the answer. The handler runs posts in order, so
                    // it arrives after the last progress update.
                    deliver(callback, file.getAbsolutePath());
                } catch (Exception e) {
                    // Any failure, including the status exception above or a write error, goes to
                    // onError on the main thread; a partly written file stays on disk.
                    fail(callback, request, e);
                } finally {
                    try {
                        // Closing the body also closes the stream taken from it.
                        response.body().close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private static Request.Builder builder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The whole saved Set-Cookie value is sent back as the Cookie header; no Cookie header is
        // added while nothing has been saved.
        String tooken = BaseApplication.getPreferences().getString("Tooken", "");
        if (!StringUtils.isEmpty(tooken)) {
            builder.addHeader("Cookie", tooken);
        }
        return builder.addHeader("Client-Version", "6.1");
    }

    private void send(final Request request, final UploadCallback callback) {
        // onBefore runs synchronously on the caller's thread, before the call is queued.
        callback.onBefore(request);
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request r, IOException e) {
                // A cancelled call also fails with an IOException, and that failure is dropped
                // here.
                if (!call.isCanceled()) {
                    fail(callback, request, e);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // string() reads the whole answer into memory and closes the body before the
                    // status check, even for error answers.
                    String body = response.body().string();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + request.urlString());
                    // the session token the server sets is sent back as the Cookie of later requests
                    String cookie = response.header("Set-Cookie");
                    // Only a non-empty Set-Cookie replaces the saved token. When several
                    // Set-Cookie headers arrive, header() returns only the last one.
                    if (!StringUtils.isEmpty(cookie)) BaseApplication.savePreference("Tooken", cookie);
                    Type type = answerType(callback);
                    // A String answer type skips Gson and gets the raw body. For any other type, a
                    // malformed body throws and ends in onError.
                    Object value = type == String.class ? body : gson.fromJson(body, type);
                    if (!call.isCanceled()) {
                        deliver(callback, value);
                    }
                } catch (Exception e) {
                    // Status and parse errors are routed through onFailure, so they too are
                    // dropped for a cancelled call and otherwise reach onError on the main thread.
                    onFailure(request, e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(final UploadCallback callback, final Object value) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onResponse(value);
            }
        });
    }

    private void fail(final UploadCallback callback, final Request request, final Exception e) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * The type argument that the callback's class gives UploadCallback, through its superclasses
     * (type variables bound further down are put in); BaseBean for a ResponseCallback that names
     * none, else String.
     */
    static Type answerType(UploadCallback callback) {
        // Walks from the callback's class up to UploadCallback and records what each superclass
        // binds its type variables to. Example: for class A extends B<List<X>>, where B<T> extends
        // UploadCallback<T>, the first step binds B's T to List<X>. The next step binds
        // UploadCallback's variable to B's T, which bind turns into List<X>.
        Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
        Class<?> cls = callback.getClass();
        while (cls != null && cls != UploadCallback.class) {
            Type sup = cls.getGenericSuperclass();
            // A non-generic superclass is a plain Class. When the chain never reaches
            // UploadCallback, Object's null superclass ends the loop.
            Class<?> raw = sup instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) sup).getRawType() : (Class<?>) sup;
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    // bind substitutes variables already recorded lower in the hierarchy, so an
                    // argument that is itself a subclass's type variable becomes the concrete
                    // type.
                    bound.put(vars[i], bind(args[i], bound));
                }
            }
            cls = raw;
        }
        Type type = bound.get(UploadCallback.class.getTypeParameters()[0]);
        // When nothing concrete is found (a raw class, or a variable left open), a
        // ResponseCallback gets BaseBean and any other callback gets the raw string.
        if (type == null || type instanceof TypeVariable) {
            return com.dorvadex.yibaker.helper.ResponseCallback.class.isInstance(callback) ? BaseBean.class : String.class;
        }
        return type;
    }

    private static Type bind(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable && bound.containsKey(type)) {
            return bound.get(type);
        }
        if (type instanceof ParameterizedType) {
            // Cloned so the substitution leaves the reflected array untouched; the rebuilt type is
            // made through Gson's TypeToken, so Gson can parse into it.
            Type[] args = ((ParameterizedType) type).getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = bind(args[i], bound);
            }
            return TypeToken.getParameterized(((ParameterizedType) type).getRawType(), args).getType();
        }
        return type;
    }

    static FormField[] toFormParams(HttpClient client, FormField[] fields) {
        // Null fields mean no form fields: an empty array, so callers can loop without a null
        // check.
        return fields == null ? new FormField[0] : fields;
    }

    static String guessMediaType(HttpClient client, String fileName) {
        // The content type comes from the JDK's file-name map by extension, e.g. photo.png gives
        // image/png; an unknown extension falls back to application/octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    static void enqueue(HttpClient client, UploadCallback callback, Request request) {
        // These requests go through send, so they get the same onBefore call, cookie saving,
        // parsing, cancellation check and main-thread delivery.
        client.send(request, callback);
    }
}
