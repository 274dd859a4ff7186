/*
 * Tests utils/HttpUtil against a JDK HttpServer on a free loopback port. setUp starts the server,
 * saves the old slzd.host property and points it at the server. tearDown stops the server and puts
 * the property back. The server answers every path with a JSON envelope. Its status is true only
 * for paths ending in /Common/version, its msg is a fixed message otherwise, and its data echoes
 * the request path, so the tests can see which path arrived. call passes a request to
 * HttpUtil.httpResponse with a callback that writes into result, then polls until a callback has
 * run.
 */
package com.valtetor.slzd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The envelope, the failure path and the host setting of utils/HttpUtil, against a small local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private HttpServer server;
    private String host;
    /**
     * Slot 0 holds the text given to succeed, slot 1 its status as "true" or "false", and slot 2
     * the message given to defeated; null means that callback has not run. JUnit makes a new
     * instance for each test, so every test starts with three nulls.
     */
    private final String[] result = new String[3];

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().endsWith("/Common/version");
            // For /v428/Common/version the body is
            // {"status":true,"msg":"","data":"/v428/Common/version"}; for any other path status is
            // false and msg carries the fixed message.
            byte[] body = ("{\"status\":" + ok + ",\"msg\":\"" + (ok ? "" : "登录已失效") + "\",\"data\":\""
                    + exchange.getRequestURI().getPath() + "\"}").getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the message has
            // multi-byte characters.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The old value is kept so tearDown can restore it; the tests expect HttpUtil to take its
        // scheme, host and port from this property.
        host = System.getProperty("slzd.host");
        System.setProperty("slzd.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // setProperty does not accept a null value, so an unset original is cleared instead.
        if (host == null) System.clearProperty("slzd.host");
        else System.setProperty("slzd.host", host);
    }

    @Test
    public void theHostSettingKeepsThePathAndTheStatusReachesTheCaller() throws Exception {
        // The base URL names another host, but the server still sees its /v428/ path followed by
        // Common/version, so status is true and data echoes that path.
        call(HttpUtil.create(BaseService.class, "https://api.example/v428/").getVersionUpdate("1", "1", "2"));
        assertEquals("true", result[1]);
        assertEquals("/v428/Common/version", StatusAndMsgUitl.getData(result[0]));
    }

    @Test
    public void aFalseStatusShowsTheServersMessage() throws Exception {
        // Without a base URL the test expects the /v432/ prefix; Driver/getInfo does not end in
        // /Common/version, so the server answers status false with the fixed message.
        call(HttpUtil.create(BaseService.class).getDriverInfo("1", "bad"));
        assertEquals("false", result[1]);
        assertEquals("/v432/Driver/getInfo", StatusAndMsgUitl.getData(result[0]));
        // A false status is expected to toast the server's msg text.
        org.junit.Assert.assertTrue(ShadowToast.showedToast("登录已失效"));
    }

    @Test
    public void aTransportFailureCallsDefeated() throws Exception {
        // With the server stopped, the connection fails, so only defeated should run and result[0]
        // stays null.
        server.stop(0);
        call(HttpUtil.create(BaseService.class).getDriverInfo("1", "bad"));
        assertNull(result[0]);
        // String.valueOf turns a null message into "null", so this only proves that defeated ran.
        assertTrue(result[2] != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    /**
     * start is left empty because the tests only look at the outcome callbacks.
     */
    private void call(rx.Observable<okhttp3.ResponseBody> request) throws InterruptedException {
        HttpUtil.httpResponse(request, new HttpResponse2() {
            @Override
            public void start() {
            }

            @Override
            public void succeed(String text, boolean status) {
                result[0] = text;
                result[1] = String.valueOf(status);
            }

            @Override
            public void defeated(String message) {
                result[2] = String.valueOf(message);
            }
        });
        // The loop checks result[1] rather than result[0] because succeed always fills slot 1,
        // even when its text is null. It stops as soon as either callback has run, or after 100
        // calls to AppLauncher.settle, and the test's assertions then decide.
        for (int i = 0; i < 100 && result[1] == null && result[2] == null; i++) AppLauncher.settle(100);
    }
}
