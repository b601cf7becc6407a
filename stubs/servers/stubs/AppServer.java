package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own server (the provider API under api/provider/), which can't be had
 * here: a plain JDK HTTP server on 127.0.0.1 (port: -Dapp.port, default 8092) that keeps everything
 * in memory. It registers providers and signs them in, sends OTP codes, keeps the profile, the
 * uploaded photo and documents, the approval, the wallet and its transactions, and the massage
 * requests with their trip states, payment and ratings. What the rest of the system does (an admin
 * approving or rejecting documents, a client booking a massage) it takes as small requests of its
 * own under admin/ and client/. The payment methods, prices, tax, commission and clients come from
 * stubs/data/app.json.
 */
public class AppServer extends StubServer {

    private static final String[] USER_KEYS = {"id", "first_name", "last_name", "payment_mode", "email", "gender", "picture",
            "device_token", "device_id", "device_type", "login_by", "social_unique_id", "mobile", "latitude", "longitude",
            "stripe_cust_id", "wallet_balance", "rating", "rating_count", "otp", "id_card", "id_status", "email_status", "status",
            "activation_key"};
    private static final String[] SERVICE_KEYS = {"id", "name", "provider_name", "image", "fixed", "price", "description", "status"};
    private static final String[] TRIP = {"ACCEPTED", "ARRIVED", "PICKEDUP", "DROPPED", "COMPLETED"};

    private final JsonObject data;
    private final Map<Long, JsonObject> providers = new LinkedHashMap<>();
    private final Map<Long, JsonObject> requests = new LinkedHashMap<>();
    private final Map<Long, JsonObject> clients = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AppServer(int port) throws IOException {
        super(port);
        data = readData("app.json");
        data.getAsJsonArray("clients").forEach(c -> clients.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject()));
    }

    /** A provider as stored: profile, documents, approval, wallet. */
    public synchronized JsonObject provider(long id) {
        return providers.get(id).deepCopy();
    }

    /** A massage request as stored. */
    public synchronized JsonObject request(long id) {
        return requests.get(id).deepCopy();
    }

    @Override
    protected synchronized Reply serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        JsonObject body = body(ex);
        String method = body.has("_method") ? body.get("_method").getAsString() : ex.getRequestMethod();
        String route = method + " " + path.replaceAll("/\\d+", "/*");
        if (path.startsWith("/storage/")) {
            if (!files.containsKey(path.substring(1))) throw notFound();
            return new Reply(200, files.get(path.substring(1)));
        }
        switch (route) {
            case "GET /": return new Reply(200, "<html><body><h1>LorlaLor</h1><p>Massage at home.</p></body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            case "POST /api/provider/register": return ok(register(body));
            case "POST /api/provider/oauth/token": return ok(signIn(body));
            case "POST /api/provider/send/otp": {
                String otp = String.format("%04d", random.nextInt(10000));
                return ok(object("message", "We sent a code to " + text(body, "mobile"), "otp", otp));
            }
            case "POST /admin/providers/*/approve":
            case "POST /admin/providers/*/reject": return ok(decide(provider(path), route.endsWith("approve"), body));
            case "POST /client/requests": return ok(book(body));
            default:
        }
        JsonObject me = signedIn(ex);
        switch (route) {
            case "POST /api/provider/profile": return ok(profile(updateProfile(me, body)));
            case "GET /api/provider/profile":
                q.forEach(me::addProperty);
                return ok(profile(me));
            case "POST /api/provider/profile/document": {
                String id = text(body, "document_id");
                if (!id.equals("1") && !id.equals("2")) throw new Failure(422, "document_id must be 1 or 2", "INVALID_DATA");
                me.getAsJsonObject("documents").addProperty(id, store(me, "document_" + id, body.get("document")));
                me.remove("rejected");
                return ok(documentStatus(me));
            }
            case "GET /api/provider/get-document-status": return ok(documentStatus(me));
            case "GET /api/provider/wallet-amount": return ok(object("wallet_balance", me.get("wallet_balance")));
            case "GET /api/provider/wallet-txn": return ok(me.getAsJsonArray("transactions"));
            case "GET /api/provider/payment-method-list": return ok(data.getAsJsonArray("payment_methods"));
            case "POST /api/provider/payment": return ok(topUp(me, body));
            case "GET /api/provider/trip": {
                me.addProperty("latitude", q.getOrDefault("latitude", ""));
                me.addProperty("longitude", q.getOrDefault("longitude", ""));
                return ok(status(me));
            }
            case "POST /api/provider/trip/*": return ok(answer(request(me, path), true));
            case "DELETE /api/provider/trip/*": return ok(answer(request(me, path), false));
            case "PATCH /api/provider/trip/*": return ok(move(request(me, path), text(body, "status")));
            case "POST /api/provider/trip/*/rate": return ok(rate(request(me, path), body));
            case "POST /api/provider/cancel": return ok(cancel(request(me, "/" + text(body, "id"))));
            default: throw notFound();
        }
    }

    private JsonObject register(JsonObject body) {
        for (String key : new String[]{"first_name", "last_name", "email", "password"})
            if (text(body, key).isEmpty()) throw new Failure(422, "The " + key.replace('_', ' ') + " field is required.", "INVALID_DATA");
        if (providers.values().stream().anyMatch(p -> p.get("email").getAsString().equalsIgnoreCase(text(body, "email"))))
            throw new Failure(422, "The email has already been taken.", "INVALID_DATA");
        JsonObject p = object("id", nextId(), "first_name", text(body, "first_name"), "last_name", text(body, "last_name"),
                "email", text(body, "email"), "password", text(body, "password"), "token", UUID.randomUUID().toString(),
                "mobile", "", "gender", "", "avatar", "", "description", "", "payment_mode", "CASH",
                "currency", data.get("currency"), "wallet_balance", 0, "documents", new JsonObject(),
                "approved", false, "transactions", new JsonArray());
        providers.put(p.get("id").getAsLong(), p);
        return object("access_token", p.get("token"), "token_type", "Bearer", "id", p.get("id"),
                "first_name", p.get("first_name"), "last_name", p.get("last_name"), "email", p.get("email"));
    }

    private JsonObject signIn(JsonObject body) {
        JsonObject p = providers.values().stream().filter(o -> o.get("email").getAsString().equalsIgnoreCase(text(body, "email"))
                && o.get("password").getAsString().equals(text(body, "password"))).findFirst()
                .orElseThrow(() -> new Failure(401, "Email or password is not correct", "INVALID_CREDENTIALS"));
        return object("access_token", p.get("token"), "token_type", "Bearer");
    }

    private JsonObject signedIn(HttpExchange ex) {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        return providers.values().stream().filter(p -> auth.equals("Bearer " + p.get("token").getAsString())).findFirst()
                .orElseThrow(() -> new Failure(401, "Unauthenticated.", "UNAUTHENTICATED"));
    }

    private JsonObject provider(String path) {
        JsonObject p = providers.get(id(path.split("/")[3]));
        if (p == null) throw notFound();
        return p;
    }

    private JsonObject updateProfile(JsonObject me, JsonObject body) {
        for (String key : new String[]{"first_name", "last_name", "mobile", "gender"})
            if (!text(body, key).isEmpty()) me.addProperty(key, text(body, key));
        if (body.has("avatar") && body.get("avatar").isJsonObject()) me.addProperty("avatar", store(me, "avatar", body.get("avatar")));
        return me;
    }

    // Keeps an uploaded file under storage/ and gives its path there.
    private String store(JsonObject me, String kind, JsonElement file) {
        if (file == null || !file.isJsonObject()) throw new Failure(422, "The file is missing.", "INVALID_DATA");
        String path = "storage/provider/" + me.get("id") + "/" + kind + ".jpg";
        files.put(path, Base64.getDecoder().decode(file.getAsJsonObject().get("base64").getAsString()));
        return path;
    }

    private JsonObject profile(JsonObject me) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "email", "gender", "mobile", "description", "wallet_balance",
                "payment_mode", "currency"})
            answer.add(key, me.get(key));
        answer.add("avatar", me.get("avatar"));
        answer.add("picture", me.get("avatar"));
        return answer;
    }

    // 1 approved; 4, 5, 6 a rejection not yet answered; of the government ID and the photo, which the app's
    // "not uploaded" answer uploads again, 7 neither; 8 one of them; 3 waiting.
    private JsonObject documentStatus(JsonObject me) {
        int uploaded = (me.getAsJsonObject("documents").has("1") ? 1 : 0) + (me.get("avatar").getAsString().isEmpty() ? 0 : 1);
        String status = me.get("approved").getAsBoolean() ? "1" : me.has("rejected") ? me.get("rejected").getAsString()
                : uploaded == 0 ? "7" : uploaded < 2 ? "8" : "3";
        return object("authentication_operation", status, "documents_uploaded", uploaded == 2 ? "True" : "False");
    }

    private JsonObject decide(JsonObject p, boolean approve, JsonObject body) {
        p.addProperty("approved", approve);
        if (!approve) {
            String which = text(body, "document");
            String code = which.equals("government_id") ? "4" : which.equals("certificate") ? "5" : "6";
            if (!code.equals("5")) p.getAsJsonObject("documents").remove("1");
            if (!code.equals("4")) p.getAsJsonObject("documents").remove("2");
            p.addProperty("rejected", code);
        }
        return documentStatus(p);
    }

    private JsonObject topUp(JsonObject me, JsonObject body) {
        double amount;
        try {
            amount = Double.parseDouble(text(body, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw new Failure(422, "The amount must be greater than 0.", "INVALID_DATA");
        String methodName = text(body, "payment_method");
        JsonElement method = null;
        for (JsonElement m : data.getAsJsonArray("payment_methods"))
            if (m.getAsJsonObject().get("name").getAsString().equals(methodName)) method = m;
        if (method == null) throw new Failure(422, "Unknown payment method.", "INVALID_DATA");
        JsonObject txn = object("id", nextId(), "provider_id", me.get("id"), "ref_id", "TOP-" + nextId(), "amount", amount,
                "fee", method.getAsJsonObject().get("fee"), "payment_method", methodName, "currency", me.get("currency"),
                "status", "PENDING", "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        me.getAsJsonArray("transactions").add(txn);
        return txn;
    }

    private JsonObject book(JsonObject body) {
        JsonObject p = providers.get(body.get("provider_id").getAsLong());
        JsonObject client = clients.get(body.get("user_id").getAsLong());
        JsonObject service = null, hourPrice = null;
        for (JsonElement s : data.getAsJsonArray("service_types"))
            if (s.getAsJsonObject().get("id").getAsString().equals(text(body, "service_type_id"))) service = s.getAsJsonObject();
        for (JsonElement h : service == null ? new JsonArray() : service.getAsJsonArray("hour_prices"))
            if (h.getAsJsonObject().get("hour").getAsDouble() == body.get("hours").getAsDouble()) hourPrice = h.getAsJsonObject();
        if (p == null || client == null || hourPrice == null) throw new Failure(422, "Unknown provider, client, service or hours.", "INVALID_DATA");
        long id = nextId();
        JsonObject r = object("id", id, "provider_id", p.get("id"), "user_id", client.get("id"), "service_type_id", service.get("id"),
                "service_hourprice_id", hourPrice.get("id"), "s_address", text(body, "s_address"), "s_latitude", text(body, "s_latitude"),
                "s_longitude", text(body, "s_longitude"), "schedule_at", text(body, "schedule_at"), "notes", text(body, "notes"),
                "payment_mode", body.has("payment_mode") ? text(body, "payment_mode") : client.get("payment_mode").getAsString(),
                "use_wallet", body.has("use_wallet") && body.get("use_wallet").getAsBoolean() ? "1" : "0",
                "status", "SEARCHING", "otp", String.format("%04d", random.nextInt(10000)), "paid", "0", "user_rated", "0",
                "provider_rated", "0", "respond_by", System.currentTimeMillis() + 1000 * data.get("respond_seconds").getAsLong());
        requests.put(id, r);
        return r;
    }

    private JsonObject request(JsonObject me, String path) {
        JsonObject r = requests.get(id(path.replaceAll(".*?/(\\d+)(/rate)?$", "$1")));
        if (r == null || r.get("provider_id").getAsLong() != me.get("id").getAsLong()) throw notFound();
        return r;
    }

    // The request that is on for this provider: not rejected, cancelled, missed, or finished and rated.
    private JsonObject current(JsonObject me) {
        return requests.values().stream().filter(r -> r.get("provider_id").getAsLong() == me.get("id").getAsLong()
                && !r.has("rejected") && !r.get("status").getAsString().equals("CANCELLED")
                && !(r.get("status").getAsString().equals("SEARCHING") && r.get("respond_by").getAsLong() < System.currentTimeMillis())
                && !(r.get("status").getAsString().equals("COMPLETED") && r.get("provider_rated").getAsString().equals("1")))
                .findFirst().orElse(null);
    }

    private JsonObject status(JsonObject me) {
        JsonObject r = current(me);
        JsonArray list = new JsonArray();
        if (r != null) {
            long left = Math.max(0, (r.get("respond_by").getAsLong() - System.currentTimeMillis()) / 1000);
            list.add(object("id", r.get("id"), "request_id", r.get("id"), "provider_id", me.get("id"), "status", r.get("status"),
                    "time_left_to_respond", r.get("status").getAsString().equals("SEARCHING") ? left : 0, "request", tripOf(r)));
        }
        boolean enough = me.get("wallet_balance").getAsDouble() >= data.get("minimum_wallet_balance").getAsDouble();
        long scheduled = requests.values().stream().filter(o -> o.get("provider_id").equals(me.get("id"))
                && o.get("status").getAsString().equals("SCHEDULED")).count();
        return object("account_status", me.get("approved").getAsBoolean() ? "approved" : "onboarding",
                "service_status", r == null ? "active" : "riding", "enought_money_to_accept_request", String.valueOf(enough),
                "scheduled_massages", scheduled, "error", "", "requests", list);
    }

    // The request as the app reads it: every key, with its client, service, hour price and payment.
    private JsonObject tripOf(JsonObject r) {
        JsonObject trip = new JsonObject();
        for (String key : new String[]{"id", "provider_id", "user_id", "service_type_id", "service_hourprice_id", "notes", "status",
                "payment_mode", "paid", "s_address", "s_latitude", "s_longitude", "otp", "schedule_at", "user_rated", "provider_rated",
                "use_wallet", "cancelled_by", "assigned_at", "started_at", "finished_at"})
            trip.addProperty(key, text(r, key));
        trip.add("booking_id", r.get("id"));
        trip.add("current_provider_id", r.get("provider_id"));
        for (String key : new String[]{"before_image", "before_comment", "after_image", "after_comment", "distance", "d_address",
                "d_latitude", "d_longitude"})
            trip.addProperty(key, "");
        long started = r.has("started") ? r.get("started").getAsLong() : 0;
        long finished = r.has("finished") ? r.get("finished").getAsLong() : System.currentTimeMillis();
        trip.addProperty("used_time", started == 0 ? 0 : (System.currentTimeMillis() - started) / 1000);
        trip.addProperty("massage_duration", started == 0 ? 0 : (finished - started) / 1000);
        trip.add("user", keys(clients.get(r.get("user_id").getAsLong()), USER_KEYS));
        JsonObject service = service(r), hourPrice = hourPrice(r);
        trip.add("service_type", keys(service, SERVICE_KEYS));
        trip.add("service_type_hour_price", object("id", hourPrice.get("id"), "service_type_id", service.get("id"),
                "hour", hourPrice.get("hour").getAsString(), "price", hourPrice.get("price"), "created_at", "", "updated_at", ""));
        trip.add("payment", r.has("payment") ? r.get("payment") : null);
        return trip;
    }

    private JsonObject service(JsonObject r) {
        for (JsonElement s : data.getAsJsonArray("service_types"))
            if (s.getAsJsonObject().get("id").equals(r.get("service_type_id"))) return s.getAsJsonObject();
        throw notFound();
    }

    private JsonObject hourPrice(JsonObject r) {
        for (JsonElement h : service(r).getAsJsonArray("hour_prices"))
            if (h.getAsJsonObject().get("id").equals(r.get("service_hourprice_id"))) return h.getAsJsonObject();
        throw notFound();
    }

    private JsonObject answer(JsonObject r, boolean accept) {
        if (!r.get("status").getAsString().equals("SEARCHING")) throw new Failure(422, "The request was already answered.", "INVALID_STATE");
        if (!accept) {
            r.addProperty("rejected", true);
            return object("message", "Request rejected");
        }
        r.addProperty("status", text(r, "schedule_at").isEmpty() ? "ACCEPTED" : "SCHEDULED");
        r.addProperty("assigned_at", now());
        return object("message", "Request accepted");
    }

    // One step along ACCEPTED, ARRIVED, PICKEDUP, DROPPED, COMPLETED.
    private JsonObject move(JsonObject r, String status) {
        int to = java.util.Arrays.asList(TRIP).indexOf(status);
        if (to < 1 || !TRIP[to - 1].equals(r.get("status").getAsString()))
            throw new Failure(422, "A request in " + r.get("status").getAsString() + " can't go to " + status, "INVALID_STATE");
        r.addProperty("status", status);
        if (status.equals("PICKEDUP")) {
            r.addProperty("started", System.currentTimeMillis());
            r.addProperty("started_at", now());
        }
        if (status.equals("DROPPED")) {
            r.addProperty("finished", System.currentTimeMillis());
            r.addProperty("finished_at", now());
            r.add("payment", invoice(r));
        }
        if (status.equals("COMPLETED")) {
            r.add("payment", invoice(r));
            pay(r);
        }
        return object("message", "Request " + status, "status", status);
    }

    // The bill of a finished massage: base and hour price, tax, and what the client's wallet covers.
    private JsonObject invoice(JsonObject r) {
        JsonObject client = clients.get(r.get("user_id").getAsLong());
        double fixed = service(r).get("fixed").getAsDouble(), timePrice = hourPrice(r).get("price").getAsDouble();
        double tax = round((fixed + timePrice) * data.get("tax_percent").getAsDouble() / 100);
        double total = fixed + timePrice + tax;
        double wallet = r.get("use_wallet").getAsString().equals("1") ? Math.min(total, client.get("wallet_balance").getAsDouble()) : 0;
        return object("id", nextId(), "requestId", r.get("id"), "promocodeId", "", "paymentId", "", "paymentMode", r.get("payment_mode"),
                "fixed", fixed, "distance", 0, "commision", round(total * data.get("commission_percent").getAsDouble() / 100),
                "timePrice", timePrice, "discount", 0, "tax", tax, "wallet", wallet, "total", round(total - wallet));
    }

    // Completing settles the bill: the wallet part from the client, the commission from the provider.
    private void pay(JsonObject r) {
        JsonObject payment = r.getAsJsonObject("payment");
        JsonObject client = clients.get(r.get("user_id").getAsLong());
        JsonObject provider = providers.get(r.get("provider_id").getAsLong());
        client.addProperty("wallet_balance", String.valueOf(round(client.get("wallet_balance").getAsDouble() - payment.get("wallet").getAsDouble())));
        provider.addProperty("wallet_balance", round(provider.get("wallet_balance").getAsDouble() - payment.get("commision").getAsDouble()));
        r.addProperty("paid", "1");
    }

    private JsonObject rate(JsonObject r, JsonObject body) {
        int rating = Integer.parseInt(text(body, "rating"));
        if (!r.get("status").getAsString().equals("COMPLETED") || rating < 1 || rating > 5)
            throw new Failure(422, "Only a completed massage takes a rating of 1 to 5.", "INVALID_DATA");
        r.addProperty("provider_rated", "1");
        r.addProperty("provider_rating", rating);
        r.addProperty("provider_comment", text(body, "comment"));
        JsonObject client = clients.get(r.get("user_id").getAsLong());
        int count = Integer.parseInt(client.get("rating_count").getAsString());
        double average = (Double.parseDouble(client.get("rating").getAsString()) * count + rating) / (count + 1);
        client.addProperty("rating", String.valueOf(round(average)));
        client.addProperty("rating_count", String.valueOf(count + 1));
        return object("message", "Rated");
    }

    private JsonObject cancel(JsonObject r) {
        if (java.util.Arrays.asList("PICKEDUP", "DROPPED", "COMPLETED").contains(r.get("status").getAsString()))
            throw new Failure(422, "A started massage can't be cancelled.", "INVALID_STATE");
        r.addProperty("status", "CANCELLED");
        r.addProperty("cancelled_by", "PROVIDER");
        return object("message", "Request cancelled");
    }

    private static JsonObject keys(JsonObject from, String[] names) {
        JsonObject o = new JsonObject();
        for (String name : names) o.addProperty(name, text(from, name));
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
