// Backend replacement (stand-in for the app's servers, which cannot be had): the https front of the same routes.
package host;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the https side of the app's server (sign-in, registration, passwords, redeem codes
 * and recharge go to https://app.service.example/...): a proxy on 127.0.0.1 that the JVM's
 * https.proxyHost/https.proxyPort setting points at. It answers CONNECT, ends TLS with the
 * certificate of stubs/host/tls/backend.p12 (its public part is the app's asset yibaker_ssl.cer,
 * which the app itself trusts, see BaseApplication.initSSL) and passes the requests on to the
 * {@link Backend} that the http.proxyPort setting names, so the same routes answer both schemes.
 */
public final class HttpsFront {
    static final String KEYSTORE = "stubs/host/tls/backend.p12";
    private static ServerSocket server;

    private HttpsFront() {
    }

    /** Starts once per JVM and points the https proxy setting at it. */
    public static synchronized void start() {
        try {
            if (server == null) {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(KEYSTORE)) {
                    keys.load(in, "backend".toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, "backend".toCharArray());
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(() -> {
                    while (true) {
                        try {
                            Socket client = server.accept();
                            daemon(() -> tunnel(tls, client));
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "https-front");
                accept.setDaemon(true);
                accept.start();
            }
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tunnel(SSLContext tls, Socket client) {
        try (Socket c = client) {
            String head = readHead(c.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            c.getOutputStream().flush();
            String target = head.split(" ")[1];
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, target.split(":")[0], c.getPort(), true);
            secure.setUseClientMode(false);
            secure.startHandshake();
            try (Socket backend = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("http.proxyPort")))) {
                daemon(() -> pipe(secure, backend));
                pipe(backend, secure);
            }
        } catch (Exception ignored) {
            // the app or the backend closed the connection
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
        }
        return head.toString("ISO-8859-1");
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "https-front-tunnel");
        t.setDaemon(true);
        t.start();
    }
}
