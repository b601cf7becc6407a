package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PubNub chat service that the app's chat reaches through the PubNub SDK, which
 * can't be had here: a plain JDK HTTP server on 127.0.0.1 (port: -Dchat.port, default 8093) that
 * answers the SDK's time, subscribe, publish, heartbeat and leave calls. A published message
 * reaches every subscriber of its channel, its publisher too. A client's message, which the other
 * side of the system would send, it takes as POST client/messages {"request_id", "user_id", "text"}
 * on the channel request_{request_id}.
 */
public class ChatRelay extends StubServer {

    private static final long HOLD_MILLIS = 1000;
    private final List<JsonObject> messages = new ArrayList<>();
    private final java.util.Set<String> subscribed = new java.util.HashSet<>();
    private long lastTimetoken;

    public ChatRelay(int port) throws IOException {
        super(port);
    }

    /** The messages published on a channel, each with its publisher ("i") and content ("d"). */
    public synchronized List<JsonObject> messages(String channel) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messages) if (m.get("c").getAsString().equals(channel)) found.add(m.deepCopy());
        return found;
    }

    /** Whether anyone has subscribed to the channel. */
    public synchronized boolean hasSubscriber(String channel) {
        return subscribed.contains(channel);
    }

    @Override
    protected synchronized Reply serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String[] seg = ex.getRequestURI().getRawPath().substring(1).split("/");
        if (path.startsWith("/time/")) {
            JsonArray time = new JsonArray();
            time.add(timetoken());
            return ok(time);
        }
        if (path.startsWith("/v2/subscribe/")) {
            return ok(subscribe(seg[2], Arrays.asList(decode(seg[3]).split(",")), Long.parseLong(q.getOrDefault("tt", "0"))));
        }
        if (path.startsWith("/publish/")) {
            long timetoken = publish(decode(seg[4]), q.getOrDefault("uuid", ""), seg[2], JsonParser.parseString(decode(seg[6])));
            JsonArray sent = new JsonArray();
            sent.add(1);
            sent.add("Sent");
            sent.add(String.valueOf(timetoken));
            return ok(sent);
        }
        if (path.startsWith("/v2/presence/")) {
            return ok(object("status", 200, "message", "OK", "service", "Presence"));
        }
        if (path.equals("/client/messages") && ex.getRequestMethod().equals("POST")) {
            JsonObject body = body(ex);
            publish("request_" + body.get("request_id").getAsString(), "user_" + body.get("user_id").getAsString(), "",
                    object("text", body.get("text").getAsString()));
            return ok(object("message", "Sent"));
        }
        throw notFound();
    }

    // With tt 0 the current timetoken; else the messages after tt, waiting a while for one.
    private JsonObject subscribe(String subscribeKey, List<String> channels, long after) {
        subscribed.addAll(channels);
        JsonArray found = new JsonArray();
        long until = System.currentTimeMillis() + HOLD_MILLIS;
        while (after != 0) {
            for (JsonObject m : messages)
                if (m.get("t").getAsLong() > after && channels.contains(m.get("c").getAsString())) found.add(envelope(m, subscribeKey));
            long wait = until - System.currentTimeMillis();
            if (found.size() > 0 || wait <= 0) break;
            try {
                wait(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        long last = found.size() > 0 ? found.get(found.size() - 1).getAsJsonObject().getAsJsonObject("p").get("t").getAsLong() : timetoken();
        return object("t", object("t", String.valueOf(last), "r", 1), "m", found);
    }

    private long publish(String channel, String publisher, String publishKey, JsonElement message) {
        long t = timetoken();
        messages.add(object("t", t, "c", channel, "i", publisher, "k", publishKey, "d", message));
        notifyAll();
        return t;
    }

    private static JsonObject envelope(JsonObject m, String subscribeKey) {
        return object("a", "1", "f", 0, "i", m.get("i"), "p", object("t", m.get("t").getAsString(), "r", 1),
                "k", subscribeKey, "c", m.get("c"), "d", m.get("d"));
    }

    // Increasing, in PubNub's form: ten-thousandths of a millisecond since 1970.
    private long timetoken() {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000);
        return lastTimetoken;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
