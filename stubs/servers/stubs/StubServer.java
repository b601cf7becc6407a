/*
 * Each request reaches handle, which passes the URI path and the decoded query to the subclass's
 * serve and writes back the Reply it returns; a thrown Failure becomes its own status with message
 * and code, and any other RuntimeException becomes a 400 with code INVALID_DATA. Subclasses build
 * answers from the static helpers: body reads the request, object and merge assemble JSON, and
 * readData loads a file from the folder named by the stubs.data system property (default
 * stubs/data). nextId draws from one counter shared by every server in the JVM, so the first id is
 * 10001.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the local stand-in servers of stubs/ share: a plain JDK HTTP server on 127.0.0.1 (each
 * server's serve() decides what runs at once), request bodies (JSON, form or multipart, a file part kept as base64 under the
 * part's name with its file name and size beside it) read into a JsonObject, and JSON answers. An
 * error answers {"message": ..., "errorCode": ...}.
 */
public abstract class StubServer {

    private static final AtomicLong IDS = new AtomicLong(10000);
    private final HttpServer http;

    protected StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The base address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    protected abstract Reply serve(HttpExchange ex, String path, Map<String, String> query) throws IOException;

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = serve(ex, ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (Failure f) {
            reply = new Reply(f.status, object("message", f.getMessage(), "errorCode", f.code));
        } catch (RuntimeException e) {
            reply = new Reply(400, object("message", String.valueOf(e), "errorCode", "INVALID_DATA"));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        byte[] out = reply.bytes == null ? new byte[0] : reply.bytes;
        ex.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&"))
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    protected static JsonObject body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        if (raw.length == 0) return body;
        if (type.startsWith("multipart/")) {
            byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            for (int start = indexOf(raw, boundary, 0); start >= 0; ) {
                int next = indexOf(raw, boundary, start + boundary.length);
                if (next < 0) break;
                String part = new String(raw, start + boundary.length, next - start - boundary.length, StandardCharsets.ISO_8859_1);
                int split = part.indexOf("\r\n\r\n");
                String headers = part.substring(0, split);
                byte[] data = Arrays.copyOfRange(raw, start + boundary.length + split + 4, next - 2);
                String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=\"")) {
                    body.add(name, object("name", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), "size", data.length,
                            "base64", Base64.getEncoder().encodeToString(data)));
                } else {
                    body.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
                start = next;
            }
            return body;
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            query(text).forEach(body::addProperty);
            return body;
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    protected static JsonObject readData(String file) throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubs.data", "stubs/data"), file))).getAsJsonObject();
    }

    /** A JsonObject from key, value pairs; values go through Gson. */
    protected static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2)
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : new Gson().toJsonTree(pairs[i + 1]));
        return o;
    }

    protected static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    protected static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    protected static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            throw notFound();
        }
    }

    protected static long nextId() {
        return IDS.incrementAndGet();
    }

    protected static String now() {
        return Instant.now().toString();
    }

    protected static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    protected static Reply noContent() {
        return new Reply(204, (JsonElement) null);
    }

    protected static Failure notFound() {
        return new Failure(404, "The requested resource does not exist", "RESOURCE_NOT_FOUND");
    }

    protected static class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.bytes = body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            this.type = "application/json; charset=utf-8";
        }

        Reply(int status, byte[] bytes) {
            this(status, bytes, "application/octet-stream");
        }

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    protected static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
