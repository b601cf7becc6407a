package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the help-desk REST server that the desk SDK (com.zoho.desksdk) calls, which can't be
 * had here: a plain JDK HTTP server on 127.0.0.1 (port: -Ddesk.port, default 8091) that keeps every
 * record in memory. It serves each endpoint of ZDNetworkInterface under api/v1/. One generic store
 * holds the collections (tickets, tickets/{id}/comments, contacts/{id}/attachments, ...) for list,
 * create, get, update and delete; the actions that are more than that are written out in action().
 * An answer carries every key of the SDK model class of its record's kind, with an empty value where
 * the record has none. The organization, departments, agents, profiles, layouts, views, contracts,
 * mail reply addresses and the tokens it accepts come from stubs/data/desk.json.
 */
public class DeskServer extends StubServer {

    private static final Map<String, String> MODELS = Map.ofEntries(
            Map.entry("tickets", "tickets.ZDTicketDetail"), Map.entry("comments", "comments.ZDTicketComment"),
            Map.entry("threads", "threads.ZDThreadDetail"), Map.entry("attachments", "attachments.ZDAttachment"),
            Map.entry("uploads", "attachments.ZDAttachment"), Map.entry("timeEntry", "tickets.ZDTicketTimeEntry"),
            Map.entry("contacts", "contacts.ZDContactDetail"), Map.entry("accounts", "accounts.ZDAccountDetail"),
            Map.entry("tasks", "tasks.ZDTasksDetail"), Map.entry("agents", "agents.ZDAgentDetail"),
            Map.entry("signatures", "agentsignature.ZDAgentSignature"), Map.entry("departments", "departments.ZDDepartment"),
            Map.entry("views", "views.ZDViews"), Map.entry("layouts", "layouts.ZDLayoutDetails"),
            Map.entry("profiles", "profile.ZDProfile"), Map.entry("contracts", "contracts.ZDContractDetail"),
            Map.entry("organizations", "organizations.ZDOrganization"),
            Map.entry("mailReplyAddress", "mail.ZDMailReplyAddress"), Map.entry("resolution", "tickets.ZDResolution"),
            Map.entry("conversationThread", "threads.ZDTicketConversationThread"),
            Map.entry("conversationComment", "threads.ZDTicketConversationComment"));
    private static final String[] SEARCHED = {"tickets", "contacts", "accounts", "tasks"};

    private final Map<String, Map<Long, JsonObject>> store = new HashMap<>();
    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> templates = new HashMap<>();
    private final List<String> tokens = new ArrayList<>();

    public DeskServer(int port) throws IOException {
        super(port);
        JsonObject data = readData("desk.json");
        data.getAsJsonArray("tokens").forEach(t -> tokens.add(t.getAsString()));
        for (String coll : data.keySet())
            if (!coll.equals("tokens"))
                data.getAsJsonArray(coll).forEach(r -> coll(coll).put(r.getAsJsonObject().get("id").getAsLong(), r.getAsJsonObject()));
    }

    /** The stored records of a collection, such as "tickets" or "tickets/10001/comments". */
    public synchronized List<JsonObject> records(String coll) {
        return new ArrayList<>(coll(coll).values());
    }

    @Override
    protected synchronized Reply serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The stub accepts only the tokens listed in desk.json, compared as fixed strings that
        // never expire. The real desk service instead checks OAuth access tokens issued by Zoho
        // Accounts, and those tokens do expire.
        if (auth == null || !auth.startsWith("Zoho-oauthtoken ") || !tokens.contains(auth.substring(16)))
            throw new Failure(401, "The OAuth Token you provided is invalid.", "INVALID_OAUTH");
        if (path.startsWith("/files/")) {
            byte[] file = files.get(id(path.substring(7)));
            if (file == null) throw notFound();
            return new Reply(200, file);
        }
        if (!path.startsWith("/api/v1/")) throw notFound();
        List<String> seg = List.of(path.substring(8).split("/"));
        String org = ex.getRequestHeaders().getFirst("orgId");
        if (!seg.get(0).equals("organizations") && (org == null || !coll("organizations").containsKey(id(org))))
            throw new Failure(400, "the org id passed is not valid", "INVALID_ORG");
        String pattern = ex.getRequestMethod() + " " + seg.stream().map(s -> s.matches("\\d+") ? "*" : s).collect(Collectors.joining("/"));
        JsonObject body = body(ex);
        Reply done = action(pattern, seg, q, body);
        return done != null ? done : generic(ex.getRequestMethod(), seg, q, body);
    }

    private Reply generic(String method, List<String> seg, Map<String, String> q, JsonObject body) {
        boolean hasId = seg.size() % 2 == 0;
        for (int i = 0; i + 1 < seg.size() - (hasId ? 1 : 0); i += 2) find(String.join("/", seg.subList(0, i + 1)), id(seg.get(i + 1)));
        String coll = String.join("/", hasId ? seg.subList(0, seg.size() - 1) : seg);
        long id = hasId ? id(seg.get(seg.size() - 1)) : 0;
        switch (method) {
            case "GET": return hasId ? ok(view(coll, find(coll, id))) : list(coll, coll(coll).values(), q);
            case "POST":
                if (hasId) throw notFound();
                if (body.has("file")) body.add("isPublic", new JsonPrimitive(Boolean.parseBoolean(q.get("isPublic"))));
                return ok(view(coll, create(coll, body)));
            case "PATCH":
            case "PUT": return ok(view(coll, update(find(coll, id), body)));
            case "DELETE":
                find(coll, id);
                coll(coll).remove(id);
                return noContent();
            default: throw notFound();
        }
    }

    private Reply action(String pattern, List<String> seg, Map<String, String> q, JsonObject body) {
        String kind = seg.get(0);
        JsonObject ticket = seg.size() > 1 && kind.equals("tickets") && seg.get(1).matches("\\d+") ? find("tickets", id(seg.get(1))) : null;
        switch (pattern) {
            case "POST tickets/markSpam":
                for (JsonElement id : body.getAsJsonArray("ids")) find("tickets", id.getAsLong()).add("isSpam", body.get("isSpam"));
                return noContent();
            case "POST tickets/updateMany":
                for (JsonElement id : body.getAsJsonArray("ids"))
                    update(find("tickets", id.getAsLong()), object(body.get("fieldName").getAsString(), body.get("fieldValue")));
                return noContent();
            case "POST tickets/*/merge":
                for (JsonElement other : body.getAsJsonArray("ids")) {
                    long from = other.getAsLong(), into = ticket.get("id").getAsLong();
                    if (from == into) continue;
                    find("tickets", from);
                    for (String coll : new ArrayList<>(store.keySet()))
                        if (coll.startsWith("tickets/" + from + "/"))
                            coll(coll.replaceFirst("^tickets/" + from + "/", "tickets/" + into + "/")).putAll(store.remove(coll));
                    coll("tickets").remove(from);
                }
                return ok(view("tickets", ticket));
            case "POST tickets/*/move":
                find("departments", id(q.get("departmentId")));
                ticket.addProperty("departmentId", id(q.get("departmentId")));
                return noContent();
            case "POST tickets/*/threads/*/split": {
                JsonObject thread = find("tickets/" + seg.get(1) + "/threads", id(seg.get(3)));
                JsonObject split = create("tickets", object("subject", ticket.get("subject"), "departmentId", ticket.get("departmentId"),
                        "contactId", ticket.get("contactId"), "description", thread.get("content")));
                coll("tickets/" + seg.get(1) + "/threads").remove(thread.get("id").getAsLong());
                coll("tickets/" + split.get("id") + "/threads").put(thread.get("id").getAsLong(), thread);
                return ok(view("tickets", split));
            }
            case "GET tickets/*/resolution":
                return ok(view("resolution", object("content", ticket.get("resolution"), "modifiedTime", ticket.get("modifiedTime"))));
            case "GET accounts/*/tickets":
            case "GET contacts/*/tickets":
            case "GET tickets/*/tasks": {
                find(kind, id(seg.get(1)));
                String key = kind.equals("tickets") ? "ticketId" : kind.substring(0, kind.length() - 1) + "Id";
                String listed = seg.get(2);
                return list(listed, coll(listed).values().stream().filter(r -> seg.get(1).equals(string(r.get(key)))).collect(Collectors.toList()), q);
            }
            case "GET ticketsCount":
                return ok(object("count", matching("tickets", coll("tickets").values(), q).size()));
            case "GET ticketsCountByFieldValues": {
                JsonObject counts = new JsonObject();
                for (String field : q.get("field").split(",")) {
                    Map<String, Long> byValue = coll("tickets").values().stream()
                            .collect(Collectors.groupingBy(t -> string(view("tickets", t).get(field)), LinkedHashMap::new, Collectors.counting()));
                    JsonArray rows = new JsonArray();
                    byValue.forEach((value, n) -> rows.add(object("value", value, "count", n)));
                    counts.add(field, rows);
                }
                return ok(counts);
            }
            case "GET tickets/*/conversations": {
                List<JsonObject> rows = new ArrayList<>();
                coll("tickets/" + seg.get(1) + "/threads").values().forEach(t -> rows.add(merge(view("conversationThread", t), object("type", "thread"))));
                coll("tickets/" + seg.get(1) + "/comments").values().forEach(c -> rows.add(merge(view("conversationComment", c), object("type", "comment"))));
                rows.sort(Comparator.comparing(r -> string(r.get("createdTime").isJsonNull() || string(r.get("createdTime")).isEmpty() ? r.get("commentedTime") : r.get("createdTime"))));
                return page(rows, q);
            }
            case "POST tickets/*/sendReply":
            case "POST tickets/*/draftReply":
                body.addProperty("status", pattern.endsWith("sendReply") ? "SUCCESS" : "DRAFT");
                return ok(view("threads", create("tickets/" + seg.get(1) + "/threads", body)));
            case "PATCH tickets/*/draftReply/*": {
                JsonObject draft = find("tickets/" + seg.get(1) + "/threads", id(seg.get(3)));
                if (!"DRAFT".equals(string(draft.get("status")))) throw new Failure(422, "Only a draft can be updated", "NOT_A_DRAFT");
                return ok(view("threads", update(draft, body)));
            }
            case "DELETE tickets/*/threads/*/attachments/*": {
                JsonArray list = find("tickets/" + seg.get(1) + "/threads", id(seg.get(3))).getAsJsonArray("attachments");
                for (int i = 0; list != null && i < list.size(); i++)
                    if (seg.get(5).equals(string(list.get(i).getAsJsonObject().get("id")))) {
                        list.remove(i);
                        return noContent();
                    }
                throw notFound();
            }
            case "GET agents/*/signatures":
            case "PATCH agents/*/signatures":
            case "POST agents/*/updateCustomizedSignature": {
                long agent = find("agents", id(seg.get(1))).get("id").getAsLong();
                JsonObject signature = coll("signatures").computeIfAbsent(agent, a -> object("id", a, "agentId", a, "customizedSignatures", new JsonArray()));
                if (pattern.startsWith("PATCH")) update(signature, body);
                if (pattern.startsWith("POST")) {
                    JsonArray custom = signature.getAsJsonArray("customizedSignatures");
                    for (int i = custom.size() - 1; i >= 0; i--)
                        if (string(custom.get(i).getAsJsonObject().get("departmentId")).equals(string(body.get("departmentId")))) custom.remove(i);
                    custom.add(body);
                }
                return ok(view("signatures", signature));
            }
            case "GET search": {
                List<JsonObject> rows = new ArrayList<>();
                for (String module : SEARCHED)
                    if (q.get("module") == null || q.get("module").equals(module))
                        search(module, q).forEach(r -> rows.add(merge(view(module, r), object("module", module))));
                return page(rows, q);
            }
            case "GET tickets/search":
            case "GET contacts/search":
            case "GET accounts/search":
            case "GET tasks/search":
                return page(search(kind, q).stream().map(r -> view(kind, r)).collect(Collectors.toList()), q);
            case "GET myForm": {
                if (q.get("layoutId") != null) return ok(view("layouts", find("layouts", id(q.get("layoutId")))));
                return ok(matching("layouts", coll("layouts").values(), q).stream()
                        .filter(l -> l.get("isDefaultLayout").getAsBoolean()).findFirst().orElseThrow(DeskServer::notFound));
            }
            case "POST uploads":
                return ok(view("uploads", create("uploads", body)));
            default:
                if (pattern.matches("GET \\w+/views"))
                    return list("views", coll("views").values().stream().filter(v -> kind.equals(string(v.get("module")))).collect(Collectors.toList()), q);
                return null;
        }
    }

    // A new record: the request's keys, an id and the server's own keys for its kind.
    private JsonObject create(String coll, JsonObject body) {
        JsonObject r = body.deepCopy();
        long id = nextId();
        r.addProperty("id", id);
        r.addProperty("createdTime", now());
        r.addProperty("modifiedTime", now());
        if (r.has("file")) {
            JsonObject file = r.remove("file").getAsJsonObject();
            files.put(id, java.util.Base64.getDecoder().decode(file.get("base64").getAsString()));
            r.add("name", file.get("name"));
            r.add("size", file.get("size"));
            r.addProperty("href", url() + "files/" + id);
            r.addProperty("creatorId", coll("agents").keySet().iterator().next());
        }
        switch (kind(coll)) {
            case "tickets":
                // The stub sets the ticket number to the ticket's own id. In the real desk service
                // the ticket number is a separate, much smaller counter, so the two differ.
                r.addProperty("ticketNumber", String.valueOf(id));
                if (!r.has("status")) r.addProperty("status", "Open");
                r.addProperty("statusType", r.get("status").getAsString());
                if (r.has("contactId")) r.add("contact", view("contacts", find("contacts", r.get("contactId").getAsLong())));
                break;
            case "comments":
                r.addProperty("commentedTime", now());
                r.addProperty("commenterId", coll("agents").keySet().iterator().next());
                break;
            case "threads":
                r.addProperty("direction", "out");
                if (r.has("fromEmailAddress")) r.add("from", r.get("fromEmailAddress"));
                String content = r.has("content") ? r.get("content").getAsString() : "";
                r.addProperty("summary", content.length() > 100 ? content.substring(0, 100) : content);
                break;
            default:
        }
        if (r.has("attachmentIds")) {
            JsonArray list = new JsonArray();
            r.getAsJsonArray("attachmentIds").forEach(a -> list.add(view("uploads", find("uploads", a.getAsLong()))));
            r.add("attachments", list);
            r.addProperty("hasAttach", list.size() > 0);
        }
        coll(coll).put(id, r);
        return r;
    }

    private JsonObject update(JsonObject r, JsonObject body) {
        body.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        r.addProperty("modifiedTime", now());
        return r;
    }

    private JsonObject find(String coll, long id) {
        JsonObject r = coll(coll).get(id);
        if (r == null) throw notFound();
        return r;
    }

    private Map<Long, JsonObject> coll(String coll) {
        return store.computeIfAbsent(coll, c -> new LinkedHashMap<>());
    }

    private static String kind(String coll) {
        return coll.substring(coll.lastIndexOf('/') + 1);
    }

    // The record as answered: every key of its kind's model class, then the record's own keys.
    private JsonObject view(String coll, JsonObject r) {
        JsonObject v = merge(templates.computeIfAbsent(kind(coll), k -> shape(model(k))).deepCopy(), r);
        if (kind(coll).equals("tickets"))
            for (String[] count : new String[][]{{"comments", "commentCount"}, {"threads", "threadCount"},
                    {"attachments", "attachmentCount"}, {"timeEntry", "timeEntryCount"}})
                v.addProperty(count[1], store.getOrDefault("tickets/" + r.get("id") + "/" + count[0], Map.of()).size());
        return v;
    }

    private static Class<?> model(String kind) {
        try {
            return Class.forName("com.zoho.desksdk." + MODELS.get(kind));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject shape(Class<?> c) {
        JsonObject o = new JsonObject();
        for (Class<?> k = c; k != Object.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields()) {
                SerializedName name = f.getAnnotation(SerializedName.class);
                if (name != null && !o.has(name.value())) o.add(name.value(), empty(f.getType()));
            }
        return o;
    }

    private static JsonElement empty(Class<?> t) {
        if (t == String.class) return new JsonPrimitive("");
        if (t == boolean.class || t == Boolean.class) return new JsonPrimitive(false);
        if (t.isPrimitive() || Number.class.isAssignableFrom(t)) return new JsonPrimitive(0);
        if (List.class.isAssignableFrom(t)) return new JsonArray();
        return t.getName().startsWith("com.zoho.desksdk.") ? shape(t) : new JsonObject();
    }

    private Reply list(String coll, java.util.Collection<JsonObject> records, Map<String, String> q) {
        return page(matching(coll, records, q), q);
    }

    // The records as answered, kept where each query key that the answer has holds the asked value.
    private List<JsonObject> matching(String coll, java.util.Collection<JsonObject> records, Map<String, String> q) {
        return records.stream().map(r -> view(coll, r))
                .filter(v -> q.entrySet().stream().allMatch(e -> !v.has(e.getKey()) || e.getValue().equals(string(v.get(e.getKey())))))
                .collect(Collectors.toList());
    }

    private List<JsonObject> search(String coll, Map<String, String> q) {
        String text = q.getOrDefault("searchStr", "").replace("*", "").toLowerCase();
        return coll(coll).values().stream().filter(r -> r.entrySet().stream()
                .anyMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().toLowerCase().contains(text)))
                .collect(Collectors.toList());
    }

    private Reply page(List<JsonObject> rows, Map<String, String> q) {
        int from = q.containsKey("from") ? Integer.parseInt(q.get("from")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 50;
        JsonArray data = new JsonArray();
        rows.stream().skip(from).limit(limit).forEach(data::add);
        return ok(object("data", data, "count", rows.size()));
    }
}
