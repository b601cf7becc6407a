package com.lorlalor.provider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlalor.provider.Helper.SharedHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubs.AppServer;
import stubs.ChatRelay;

/**
 * What the app's tests share: the stand-ins of the app's server and chat relay, started for each
 * test class with the app's settings pointing at them, and ways to wait for the app's network
 * answers and to act as the other side of the system (a client, an admin).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;
    protected static ChatRelay chat;

    @BeforeClass
    public static void startStandIns() throws IOException {
        server = new AppServer(0);
        chat = new ChatRelay(0);
        System.setProperty("lorlalor.server", server.url());
        System.setProperty("lorlalor.chat", chat.url().replace("http://", "").replace("/", ""));
    }

    @AfterClass
    public static void stopStandIns() {
        server.stop();
        chat.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread's work until the condition holds; the app's answers arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < until);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread's work for a while, for answers the app may still get. */
    protected static void idleAWhile() {
        for (int i = 0; i < 50; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with the app's server address pointing where nothing answers. */
    protected static void unreachable(Runnable steps) {
        String reachable = System.getProperty("lorlalor.server");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("lorlalor.server", "http://localhost:" + closed.getLocalPort() + "/");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        try {
            steps.run();
        } finally {
            System.setProperty("lorlalor.server", reachable);
        }
    }

    /** The activity of this type that the given one starts next (others it starts are passed), now shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return shown(from, type).get();
    }

    /** As next, with the activity's controller. */
    protected static <T extends Activity> ActivityController<T> shown(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** A request to a stand-in, as the app or the other side of the system sends it. */
    protected static JsonObject call(String method, String url, String json, String token) {
        return send(method, url, "application/json", json, token);
    }

    /** A file upload of the provider, as the app sends it: the file under the field, and the other fields. */
    protected static JsonObject upload(String path, String token, String field, String... fields) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--b\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        body.append("--b\r\nContent-Disposition: form-data; name=\"").append(field).append("\"; filename=\"a.jpg\"\r\n\r\nphoto\r\n--b--\r\n");
        return send("POST", server.url() + path, "multipart/form-data; boundary=b", body.toString(), token);
    }

    private static JsonObject send(String method, String url, String type, String body, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", type);
            if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new provider on the server, signed in on the device; approved when asked. */
    protected static long signedInProvider(boolean approved) {
        String email = UUID.randomUUID() + "@example.com";
        JsonObject account = call("POST", server.url() + "api/provider/register",
                "{\"first_name\":\"Lara\",\"last_name\":\"Cruz\",\"email\":\"" + email + "\",\"password\":\"secret\"}", null);
        long id = account.get("id").getAsLong();
        if (approved) call("POST", server.url() + "admin/providers/" + id + "/approve", "{}", null);
        for (String key : new String[]{"access_token", "id", "first_name", "last_name"}) {
            SharedHelper.putKey(context(), key, account.get(key).getAsString());
        }
        SharedHelper.putKey(context(), "currency", "P");
        return id;
    }

    /** A client books a massage with the provider; the booking's id. */
    protected static long book(long providerId, String extra) {
        return call("POST", server.url() + "client/requests", "{\"provider_id\":" + providerId + ",\"user_id\":1,\"service_type_id\":1,"
                + "\"hours\":1,\"s_address\":\"12 Mabini St, Manila\"" + extra + "}", null).get("id").getAsLong();
    }
}
