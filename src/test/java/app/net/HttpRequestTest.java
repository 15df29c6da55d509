/*
 * Tests HttpRequest's URL building and a full GET against a local HTTPS server. The buildUrl cases
 * cover query encoding, null values, an existing query with or without a trailing '&', and an
 * empty map. The execute test generates a throwaway self-signed key, serves it on the loopback
 * interface, and swaps the process-wide default SSL socket factory for the request. It then
 * restores that factory, so later tests keep the usual trust.
 */
package app.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import http.HttpResponse;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * A fresh folder for each test, deleted afterwards; it holds the generated key store.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildUrlAppendsEncodedQuery() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("b", null);
        // The LinkedHashMap's insertion order fixes the parameter order. A space becomes '+', and
        // a null value gives an empty value after '='.
        assertEquals("https://h/x?a=x+y&b=", HttpRequest.buildUrl("https://h/x", params));
        // When the URL already has a query, new parameters are joined with '&' instead of starting
        // with '?'.
        assertEquals("https://h/x?k=1&a=x+y&b=", HttpRequest.buildUrl("https://h/x?k=1", params));
        // A trailing '&' already present is not doubled.
        assertEquals("https://h/x?k=1&a=x+y&b=", HttpRequest.buildUrl("https://h/x?k=1&", params));
        // An empty map leaves the URL unchanged, with no '?' added.
        assertEquals("https://h/x", HttpRequest.buildUrl("https://h/x", new HashMap<>()));
    }

    /** A self-signed key for 127.0.0.1, made by the JDK's keytool, serves and is trusted. */
    private SSLContext selfSignedContext() throws Exception {
        File keys = new File(tmp.getRoot(), "server.p12");
        char[] password = "changeit".toCharArray();
        // Runs the JDK's own keytool. The IP entry in the subject alternative name lets HTTPS
        // hostname checks pass when the client connects by IP, and the two-day validity keeps the
        // key short-lived.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "server", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", "changeit").redirectErrorStream(true).start();
        // Output is drained before waitFor so a full pipe cannot block keytool; stderr is merged
        // in, so one stream is enough to read.
        keytool.getInputStream().readAllBytes();
        // Exit code 0 means keytool finished and the key store file was written.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store also serves as the trust store, so a client using this context trusts the
        // self-signed certificate.
        trustManagers.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        // null means the default SecureRandom is used.
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    @Test
    public void executeGetsBodyOverHttps() throws Exception {
        SSLContext context = selfSignedContext();
        // Port 0 picks a free port, which is read back below through getAddress; backlog 0 means
        // the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Filled by the handler on the server's thread and checked after execute returns.
        String[] seen = new String[2];
        server.createContext("/x", exchange -> {
            seen[0] = exchange.getRequestURI().toString();
            seen[1] = exchange.getRequestHeaders().getFirst("X-Test");
            // Non-ASCII text checks that the body is decoded as UTF-8. The length sent is the byte
            // count, 6, not the 5 characters, because é takes two bytes.
            byte[] body = "héllo".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The default factory applies to the whole process, so the previous one is kept and put
        // back in finally.
        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        try {
            HashMap<String, String> query = new HashMap<>();
            query.put("a", "x y");
            // Connects by IP so the address matches the certificate's subject alternative name.
            HttpRequest request = new HttpRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/x", query);
            request.headers.put("X-Test", "1");
            HttpResponse response = request.execute();
            assertEquals(200, response.code);
            assertEquals("héllo", response.body);
            // The server receives the query encoded the same way buildUrl encodes it, with the
            // space as '+'.
            assertEquals("/x?a=x+y", seen[0]);
            assertEquals("1", seen[1]);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            server.stop(0);
        }
        // A plain http URL is expected to fail with ClassCastException.
        assertThrows(ClassCastException.class, () -> new HttpRequest("http://h/x", new HashMap()).execute());
    }
}
