package com.weldatra.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the app's backend, which can't be had: a small HTTP server speaking the protocol
 * of the app's RequestWrapper, answering from its in-memory state seeded from seed.json.
 * <ul>
 * <li>POST /api {"serviceCode","version","token","params":{..}} answers
 * {"code":0|error,"message":"..","data":..}; unknown or blank codes answer "unknown service".</li>
 * <li>POST /upload, the file's bytes as the body (header "token", "X-File-Name"), answers the
 * same envelope with data {fileId, url}.</li>
 * <li>GET /files/&lt;fileId&gt; serves a stored file.</li>
 * </ul>
 * By itself: {@code java -cp <gson>:<classes> com.weldatra.server.MockBackend <port> [seed.json]}.
 * In tests: {@code MockBackend b = new MockBackend(); int port = b.start(0); ... b.stop();}.
 * Each area's codes live in one file that registers them in {@link #MockBackend(JsonObject)}.
 */
public class MockBackend {
    private static final Gson GSON = new Gson();

    private final State state;
    private final Routes routes = new Routes();
    private HttpServer server;

    /** A backend seeded from seed.json on the class path (its root). */
    public MockBackend() {
        this(readSeed(MockBackend.class.getResourceAsStream("/seed.json")));
    }

    public MockBackend(JsonObject seed) {
        state = new State(seed);
        AccountArea.register(routes);
        MemberArea.register(routes);
        BoxArea.register(routes);
        MyBoxArea.register(routes);
        Payments.register(routes);
        ShipArea.register(routes);
        WalletArea.register(routes);
        WarehouseArea.register(routes);
        CoreArea.register(routes);
        BluetoothArea.register(routes); // last: it shares 10003001 and 10004001 with BoxArea and ShipArea
    }

    /** Starts serving on 127.0.0.1 at this port (0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::api);
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::files);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The state, for tests that arrange or check data. */
    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        InputStream seed = args.length > 1 ? new FileInputStream(args[1])
                : MockBackend.class.getResourceAsStream("/seed.json");
        if (seed == null) {
            seed = new FileInputStream(new File("stubs/server/seed.json"));
        }
        MockBackend backend = new MockBackend(readSeed(seed));
        System.out.println("backend replacement on http://127.0.0.1:" + backend.start(port));
    }

    private void api(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiError("bad request");
            }
            JsonObject request;
            try {
                request = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("bad request");
            }
            answer = success(dispatch(request, baseUrl(ex)));
        } catch (ApiError e) {
            answer = failure(e);
        }
        send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Object dispatch(JsonObject request, String baseUrl) {
        String code = text(request.get("serviceCode"));
        Routes.Route route = code == null ? null : routes.get(code);
        if (route == null) {
            System.out.println("[backend] unknown service '" + code + "'");
            throw new ApiError("unknown service");
        }
        JsonObject account = state.accountOf(text(request.get("token")));
        if (route.login && account == null) {
            boolean hasToken = text(request.get("token")) != null && !text(request.get("token")).isEmpty();
            throw new ApiError(ApiError.NOT_LOGGED_IN, hasToken ? "登录已失效，请重新登录" : "请先登录");
        }
        JsonElement params = request.get("params");
        Call call = new Call(code, text(request.get("version")),
                params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(),
                state, baseUrl, account);
        synchronized (state) {
            return route.service.call(call);
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiError("bad request");
            }
            if (state.accountOf(ex.getRequestHeaders().getFirst("token")) == null) {
                throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
            }
            byte[] bytes = read(ex.getRequestBody());
            if (bytes.length == 0) {
                throw new ApiError("文件为空");
            }
            String name = ex.getRequestHeaders().getFirst("X-File-Name");
            int dot = name == null ? -1 : name.lastIndexOf('.');
            String ext = dot >= 0 && name.substring(dot).matches("\\.[A-Za-z0-9]{1,5}") ? name.substring(dot) : "";
            String fileId = state.putFile(null, ext, bytes);
            JsonObject data = new JsonObject();
            data.addProperty("fileId", fileId);
            data.addProperty("url", baseUrl(ex) + "/files/" + fileId);
            answer = success(data);
        } catch (ApiError e) {
            answer = failure(e);
        }
        send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void files(HttpExchange ex) throws IOException {
        byte[] bytes = state.file(ex.getRequestURI().getPath().substring("/files/".length()));
        if (bytes == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(ex, 200, bytes, "application/octet-stream");
        }
    }

    private static JsonObject success(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    private static JsonObject failure(ApiError e) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", e.code);
        answer.addProperty("message", e.getMessage());
        return answer;
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject readSeed(InputStream in) {
        if (in == null) {
            throw new IllegalStateException("seed.json not found on the class path");
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
