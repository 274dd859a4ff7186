// Backend replacement for the app's servers, which cannot be had here: a small HTTP server on the JDK's
// com.sun.net.httpserver that keeps its state in memory (seeded from stubs/backend/seed.json) and answers the paths
// of http/BaseService with the envelope {"status", "code", "msg", "data"} that utils/HttpUtil and the beans read.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Main {
    private static final Gson GSON = new Gson();

    /** java -cp ... backend.Main [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        start(port, seed);
        System.out.println("backend on http://127.0.0.1:" + port);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it. */
    public static HttpServer start(int port, String seedFile) throws IOException {
        Store store = new Store(new File(seedFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(store, exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(Store store, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = store.file(path);
        if (file != null) {
            send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.startsWith("/img/") ? "image/png" : "text/html; charset=utf-8", file);
            return;
        }
        Request request = new Request();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.form);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.form);
        }
        String[] parts = path.replaceAll("/+$", "").split("/");
        String route = parts.length >= 2 ? (parts[parts.length - 2] + "/" + parts[parts.length - 1]).toLowerCase() : "";
        if (!Routes.ALL.containsKey(route) && parts.length >= 1) route = parts[parts.length - 1].toLowerCase();
        Routes.Handler handler = Routes.ALL.get(route);
        JsonObject answer;
        synchronized (store) {
            answer = handler == null ? Routes.fail(404, "没有这个接口: " + path) : handler.handle(store, request);
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + request.form.keySet() + " -> "
                + answer.get("status") + " " + answer.get("msg"));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its form fields (query, url-encoded body or multipart parts), headers and uploaded files. */
    public static class Request {
        public String base;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            return form.get(name);
        }
    }
}
