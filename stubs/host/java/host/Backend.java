// Backend replacement (stand-in for the app's servers, which cannot be had): the HTTP server and its routes.
package host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers, which cannot be had: a small HTTP server on 127.0.0.1 at a free
 * port. The JVM's proxy setting (http.proxyHost/http.proxyPort) points every plain-HTTP request of
 * the app at it, so the app's fixed URLs stay as they are. It answers API calls under
 * /app/api/v2/ in the app's envelope (retcode, error_mesg, data), computed from the state it keeps
 * in a {@link Store}, and serves back any file that was uploaded to it, by host and path.
 *
 * Each part of the app adds its endpoints in its own {@link Routes} class, listed in PARTS.
 */
public class Backend {

    /** One class per part of the app, each registering the endpoints its jobs call. */
    static final String[] PARTS = {
            "host.AdRoutes",
            "host.PushRoutes",
            "host.RecipeRoutes",
            "host.CommunityRoutes",
            "host.DeviceRoutes",
            "host.UserRoutes",
    };

    public static final String API = "/app/api/v2/";
    /** The general service (version check), answered by the same routes. */
    public static final String GENERAL_API = "/general/api/v2/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** A handler computes the envelope's data (or throws {@link Failure}) for one request. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A part of the app's endpoints. */
    public interface Routes {
        void register(Backend backend);
    }

    /** Answers with this retcode and message instead of success. */
    public static class Failure extends RuntimeException {
        public final int retcode;

        public Failure(int retcode, String message) {
            super(message);
            this.retcode = retcode;
        }
    }

    /** An answer sent as it is, not wrapped in the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** The request as a handler sees it. */
    public static class Req {
        public String method, host, path, cookie;
        /** Headers a handler adds to its answer (Set-Cookie of a sign-in). */
        public final Map<String, String> responseHeaders = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";

        public String var(String name) {
            return vars.get(name);
        }

        public int intVar(String name) {
            return Integer.parseInt(vars.get(name));
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            String t = text().trim();
            if (t.isEmpty() || !t.startsWith("{")) return new JsonObject();
            return JsonParser.parseString(t).getAsJsonObject();
        }

        /** The parts of a multipart body: field name to value (files as their bytes). */
        public Map<String, Multipart.Part> parts() {
            return Multipart.parse(contentType, body);
        }
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Req req, String[] segs) {
            if (method != null && !method.equals(req.method)) return false;
            boolean tail = pattern.length > 0 && pattern[pattern.length - 1].equals("**");
            int n = tail ? pattern.length - 1 : pattern.length;
            if (tail ? segs.length < n : segs.length != n) return false;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), segs[i]);
                } else if (!p.equals(segs[i])) {
                    return false;
                }
            }
            if (tail) vars.put("**", String.join("/", Arrays.copyOfRange(segs, n, segs.length)));
            req.vars.putAll(vars);
            return true;
        }
    }

    /** Registers a handler; the pattern is the path under /app/api/v2/, {name} takes one segment. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public void get(String pattern, Handler handler) {
        on("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        on("POST", pattern, handler);
    }

    public Backend() {
        for (String part : PARTS) {
            try {
                ((Routes) Class.forName(part).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
    }

    /** Starts on a free port of 127.0.0.1 and points the JVM's HTTP proxy setting at it. */
    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Loads a data file: a JSON object of collections, each an array of records. */
    public Backend load(File file) throws IOException {
        store.load(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        return this;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if (uri.getPort() > 0 && uri.getHost() != null) host += ":" + uri.getPort();
            req.host = host;
            req.cookie = ex.getRequestHeaders().getFirst("Cookie");
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            req.contentType = ct == null ? "" : ct;
            req.body = readAll(ex.getRequestBody());
            if (uri.getRawQuery() != null) {
                for (String kv : uri.getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) req.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
            String path = uri.getRawPath();
            Object answer;
            int status = 200;
            if (path.startsWith(API) || path.startsWith(GENERAL_API)) {
                req.path = path.substring(path.startsWith(API) ? API.length() : GENERAL_API.length());
                answer = dispatch(req);
                if (answer == null) status = 404;
            } else {
                req.path = path;
                byte[] file = store.file(host, path);
                answer = file == null ? null : new Raw(guessType(path), file);
                if (file == null) status = 404;
            }
            byte[] out;
            String type;
            if (answer instanceof Raw) {
                out = ((Raw) answer).body;
                type = ((Raw) answer).contentType;
            } else {
                out = GSON.toJson(answer == null ? envelope(404, "no such endpoint: " + req.path, null) : answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().add("Content-Type", type);
            for (Map.Entry<String, String> h : req.responseHeaders.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Finds the route and wraps its answer in the envelope; null where no route matches. */
    Object dispatch(Req req) {
        String[] segs = req.path.isEmpty() ? new String[0] : req.path.split("/");
        for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i]);
        for (Route r : routes) {
            if (!r.matches(req, segs)) continue;
            try {
                Object data = r.handler.handle(req);
                if (data instanceof Raw || data instanceof JsonObject && ((JsonObject) data).has("retcode")) return data;
                return envelope(0, "", data);
            } catch (Failure f) {
                return envelope(f.retcode, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(500, String.valueOf(e), null);
            } finally {
                req.vars.clear();
            }
        }
        return null;
    }

    /** The app's envelope: retcode 0 is success. A List becomes data with its total and count. */
    public static JsonObject envelope(int retcode, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", retcode);
        o.addProperty("error_mesg", retcode == 0 ? null : message);
        if (data instanceof Page) {
            Page p = (Page) data;
            o.add("data", GSON.toJsonTree(p.items));
            o.addProperty("total", p.total);
            o.addProperty("count", p.items.size());
        } else if (data instanceof List) {
            JsonArray a = GSON.toJsonTree(data).getAsJsonArray();
            o.add("data", a);
            o.addProperty("total", a.size());
            o.addProperty("count", a.size());
        } else if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    /** One page of a list, with the size of the whole list. */
    public static class Page {
        final List<?> items;
        final int total;

        public Page(List<?> all, int page, int size) {
            int from = Math.max(0, (page - 1) * size);
            this.items = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            this.total = all.size();
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
