/*
 * Starts a JDK HttpServer on a free loopback port and answers 200 with a small JSON body. For each
 * request to /api/status it records the method, the raw query, the body and three headers. Each
 * test sends one request through JsonHttpClient and checks the recorded fields. A new server is
 * started before each test and stopped after it, so the fields only hold requests from the current
 * test.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JSON requests of activation, legal requirements and device status (JsonHttpClient over the
 * shared client): the body is the object as JSON, parameters are encoded into the query, and
 * caller headers replace the JSON defaults instead of joining them.
 */
@RunWith(RobolectricTestRunner.class)
public class OdlJsonHttpClientTest {

    /**
     * Set by the handler for each request; a header or query the request lacks is left null.
     */
    private HttpServer server;
    private String url;
    private String method;
    private String query;
    private String body;
    private String accept;
    private String contentType;
    private String auth;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url; a backlog of 0
        // leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/status", exchange -> {
            method = exchange.getRequestMethod();
            // The raw query keeps its percent-encoding, so the test sees exactly what the client
            // sent.
            query = exchange.getRequestURI().getRawQuery();
            accept = exchange.getRequestHeaders().getFirst("Accept");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            auth = exchange.getRequestHeaders().getFirst("X-Auth-Key");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8.name());
            }
            byte[] answer = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            // The length is declared before the body is written, so the client reads the whole
            // body before close.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/status";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsJsonWithEncodedParamsAndDefaultHeaders() throws Exception {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("battery", 42);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("eid", "ev 1");
        params.put("lang", "de&fr");

        // Try-with-resources closes the Response and its body. The LinkedHashMaps keep insertion
        // order, so the expected query order is fixed.
        try (Response response = new JsonHttpClient(url).postWithParams(payload, params)) {
            assertEquals(200, response.code());
            assertEquals("{\"ok\":true}", response.body().string());
        }
        assertEquals("POST", method);
        // The space becomes %20 and the & becomes %26, so "de&fr" stays one value and cannot split
        // into a second parameter.
        assertEquals("eid=ev%201&lang=de%26fr", query);
        assertEquals("{\"battery\":42}", body);
        // Without caller headers the client sends the JSON Accept and Content-Type defaults.
        assertEquals("application/json", accept);
        assertEquals("application/json; charset=utf-8", contentType);
    }

    @Test
    public void callerHeadersReplaceTheJsonDefaults() throws Exception {
        // A caller header map replaces the default headers as a whole.
        JsonHttpClient client = new JsonHttpClient(url, Collections.singletonMap("X-Auth-Key", "k1"));

        try (Response response = client.get()) {
            assertEquals(200, response.code());
        }
        assertEquals("GET", method);
        // A GET without params has no query at all (null, not empty). With the caller's X-Auth-Key
        // present, neither Accept nor Content-Type is sent.
        assertNull(query);
        assertEquals("k1", auth);
        assertNull(accept);
        assertNull(contentType);
    }
}
