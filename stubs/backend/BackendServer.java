/*
 * Stands in for the app's own backend, which cannot be had: the main REST API (/v1/...), the
 * establishment search (/elastic/...), the chat history and the chat stand-in's endpoints
 * (/ext-api/..., /respoke/...), the partner stays API (/partner/...) and the image hosts
 * (/assets/..., /images/getimage/...). One loopback port serves them all; the app is pointed at it
 * by the system property smartplaces.server (see Clase_Configuracion.getServidor).
 * It keeps what the app posts in memory and answers reads from that and from the demo data in
 * backend/data/*.json. It grants no payment it cannot check: paid bookings stay unpaid.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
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
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    static final ObjectMapper M = new ObjectMapper();

    final ArrayNode establishments, destinations;
    final ObjectNode content, data, app;
    final long lastUpdate = System.currentTimeMillis();
    final AtomicInteger ids = new AtomicInteger(1000);
    HttpServer http;

    /** A device's user and everything the app posted for it. */
    static class Usr {
        ObjectNode user;
        String deviceUid, pushToken, respokeToken;
        final Map<Integer, ObjectNode> sync = new HashMap<>(); // establishment -> bookings, orders, ...
    }

    final Map<String, Usr> byUserKey = new HashMap<>(), byDeviceKey = new HashMap<>(), byDeviceUid = new HashMap<>();
    final Map<String, ObjectNode> accounts = new HashMap<>();      // email -> account (passwordHash, userKey)
    final Map<String, Set<String>> illBeThere = new HashMap<>();  // est|service|day|hour -> userKeys
    final Map<String, ObjectNode> pmsTokens = new HashMap<>();
    final Map<String, String> partnerLogins = new HashMap<>();     // userKey -> account email
    final ArrayNode chat = M.createArrayNode(), suggestions = M.createArrayNode(), uploads = M.createArrayNode(), questions = M.createArrayNode();
    final Set<Integer> images = Collections.synchronizedSet(new HashSet<>());
    final Map<Integer, byte[]> files = Collections.synchronizedMap(new HashMap<>());   // uploaded id -> the bytes the app sent

    public BackendServer() throws IOException {
        establishments = (ArrayNode) read("establishments.json");
        destinations = (ArrayNode) read("destinations.json");
        content = (ObjectNode) read("content.json");
        data = (ObjectNode) read("guests.json");
        app = (ObjectNode) read("app.json");
        JsonNode fonts = read("fonts.json");   // every text style key the app asks for, in the template's plain style
        content.forEach(c -> {
            ObjectNode style = ((ObjectNode) c).with("config").with("template").with("fonts");
            fonts.path("keys").forEach(k -> { if (!style.has(k.asText())) style.set(k.asText(), fonts.get("style")); });
        });
        for (JsonNode a : data.path("accounts")) {
            ObjectNode acc = ((ObjectNode) a).deepCopy();
            acc.put("passwordHash", md5(acc.path("password").asText()));
            acc.remove("password");
            accounts.put(acc.path("email").asText().toLowerCase(), acc);
        }
        for (JsonNode n : List.of(establishments, destinations, content, data)) collectImages(n, null);
    }

    static JsonNode read(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("data/" + name);
        if (in == null) in = Files.newInputStream(new File(System.getProperty("backend.data", "stubs/backend/data"), name).toPath());
        try (InputStream i = in) { return relativeDates(M.readTree(i)); }
    }

    /** Day offsets in the data files (check-in, check-out, validity) become dates around today, and so do forecast days. */
    static final Set<String> DATE_KEYS = Set.of("checkIn", "checkOut", "validFrom", "validTo", "redeemFrom", "redeemTo",
            "departure_date", "return_date", "resort_arrival_date", "startDate", "endDate", "expirationDate", "bookingDate");

    static JsonNode relativeDates(JsonNode n) {
        if (n.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = n.fields();
            List<String> keys = new ArrayList<>();
            while (it.hasNext()) { Map.Entry<String, JsonNode> f = it.next(); if (DATE_KEYS.contains(f.getKey()) && f.getValue().isInt()) keys.add(f.getKey()); else relativeDates(f.getValue()); }
            for (String k : keys) ((ObjectNode) n).put(k, LocalDate.now().plusDays(n.get(k).asInt()).toString());
            if (n.path("forecast").isArray()) {   // a forecast lists the days from today on, keyed by date
                ObjectNode days = M.createObjectNode();
                for (JsonNode day : n.get("forecast")) days.set(LocalDate.now().plusDays(days.size()).toString(), day);
                ((ObjectNode) n).set("forecast", days);
            }
        } else if (n.isArray()) for (JsonNode c : n) relativeDates(c);
        return n;
    }

    static final Set<String> IMAGE_KEYS = Set.of("image", "logotype", "smallLogotype", "photographs", "icon", "backgroundImage", "photo");

    void collectImages(JsonNode n, String key) {
        if (n.isInt() && key != null && IMAGE_KEYS.contains(key)) images.add(n.asInt());
        else if (n.isObject()) n.fields().forEachRemaining(f -> collectImages(f.getValue(), f.getKey()));
        else if (n.isArray()) for (JsonNode c : n) collectImages(c, key);
    }

    // ------------------------------------------------------------------ HTTP

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newFixedThreadPool(8));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException, InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend listening on http://127.0.0.1:" + s.port() + "  (run the app with -Dsmartplaces.server=http://127.0.0.1:" + s.port() + ")");
        Thread.currentThread().join();   // serves until the process is stopped
    }

    void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath();
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            byte[] raw = x.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            // A PNG goes out as image/x-png: the JVM's URLConnection.getContent() turns image/png into an image
            // object, while the app casts its result to the InputStream a device gives it.
            if (path.startsWith("/assets/") || path.startsWith("/images/getimage/") || path.startsWith("/s3/") || path.startsWith("/probe/")) {
                reply(x, 200, "image/x-png", png(path));
                return;
            }
            if (path.startsWith("/v1/images/get/")) {   // /v1/images/get/{id}/{size}: the image itself
                String id = path.split("/")[4];
                byte[] f = files.get(intOf(id));
                if (f != null) reply(x, 200, "application/octet-stream", f);
                else if (images.contains(intOf(id))) reply(x, 200, "image/x-png", png("/" + id));
                else reply(x, 404, "application/json", M.writeValueAsBytes(fail("IMAGE_NOT_FOUND")));
                return;
            }
            if (path.startsWith("/pages/") || path.startsWith("/accounts/") || path.equals("/partner/success") || path.equals("/partner/home") || path.startsWith("/ping")) {
                reply(x, 200, "text/html; charset=utf-8", page(path, q, body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonNode out;
            synchronized (this) {
                if (path.startsWith("/elastic/")) out = search(q, json(body));
                else if (path.startsWith("/ext-api/") || path.startsWith("/respoke/")) out = chat(path, q, json(body));
                else if (path.startsWith("/partner/")) out = partner(path, q);
                else out = api(path.replaceAll("/+$", ""), q, json(body), filePart(x.getRequestHeaders().getFirst("Content-Type"), raw));
            }
            reply(x, 200, "application/json; charset=utf-8", M.writeValueAsBytes(out));
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, "application/json", M.writeValueAsBytes(fail("SERVER_ERROR")));
        }
    }

    static void reply(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            m.put(dec(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : dec(p.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    /** The bytes of a multipart upload's file part (the first part with a file name), or null. */
    static byte[] filePart(String contentType, byte[] raw) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return null;
        String body = new String(raw, StandardCharsets.ISO_8859_1), boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("filename=") || !part.endsWith("\r\n")) continue;
            return part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** The app's bodies are JSON; a multipart upload carries none and reads as an empty object. */
    static ObjectNode json(String body) {
        try { JsonNode n = M.readTree(body); if (n != null && n.isObject()) return (ObjectNode) n; } catch (IOException ignored) { }
        ObjectNode o = M.createObjectNode();
        if (body.contains("typeFile")) o.put("typeFile", body.replaceAll("(?s).*name=\"typeFile\"\\s*\\r?\\n\\r?\\n([^\\r\\n]*).*", "$1"));
        return o;
    }

    static ObjectNode ok(Object d) {
        ObjectNode r = M.createObjectNode();
        r.put("success", true);
        r.set("data", d instanceof JsonNode && !((JsonNode) d).isMissingNode() ? (JsonNode) d : d == null || d instanceof JsonNode ? M.createObjectNode() : M.valueToTree(d));
        r.putArray("errors");
        return r;
    }

    static ObjectNode fail(String error) {
        ObjectNode r = M.createObjectNode();
        r.put("success", false);
        r.putObject("data");
        r.putArray("errors").add(error);
        return r;
    }

    // ------------------------------------------------------------------ main API

    JsonNode api(String path, Map<String, String> q, ObjectNode b, byte[] file) {
        int e = intOf(q.get("establishment"));
        Usr u = byUserKey.get(q.getOrDefault("userkey", ""));
        if (u == null) u = byDeviceKey.get(q.getOrDefault("devicekey", ""));
        String[] p = path.split("/");
        switch (path) {
            case "/v1/establishments/list": return establishmentsList(b);
            case "/v1/establishments/get": return establishmentGet(e, b);
            case "/v1/establishments/destinations": return ok(destinations);
            case "/v1/establishments/frontpage": return ok(cont(e).path("front"));
            case "/v1/establishments/opening-hours": return openingHours(e, b.path("date").asText(LocalDate.now().toString()));
            case "/v1/users/visitor/create": return ok(visitor(u, e, b).user);
            case "/v1/users/full-logout": { if (u != null) forget(u); return ok(visitor(null, 0, b).user); }
            case "/v1/app/versions": return ok(app.path("versions"));
            case "/v1/app/terms-and-conditions": return ok(M.createObjectNode().put("url", est(e) == null ? "/pages/terms/0" : est(e).path("termsUrl").asText("/pages/terms/" + e)));
            case "/v1/images/getimages": return imagesGet(b);
            case "/v1/stayapp/suggestion": suggestions.add(b.deepCopy().put("userKey", q.get("userkey")).put("createdOn", Instant.now().toString())); return ok(M.createObjectNode());
            case "/v1/custom/gpr/tickets": return tickets(e, b);
            case "/v1/custom/gpr/wtdn-shows": return ok(shows(e, b.path("date").asText(LocalDate.now().toString())));
            case "/v1/services/turns": return ok(turns(e, b.path("service").asInt(), null));
            case "/v1/devices/lobby-device/link": case "/v1/devices/lobby-device/check": return lobby(b.path("deviceKey").asText(), u);
            case "/v1/devices/lobby-device/config": return lobby(u == null ? "" : u.user.path("lobbyDeviceKey").asText(), u);
            case "/v1/users/account/remember-password": return ok(M.createObjectNode().put("processInitiated", accounts.containsKey(b.path("email").asText().toLowerCase())));
            case "/v1/leads/fields": return fields(e, b.path("service").asInt(), true);
            case "/v1/congresses": { ArrayNode a = list(cont(e).path("congresses").deepCopy()); a.forEach(c -> ((ObjectNode) c).remove("congressCode")); return ok(a); }   // the list: events without their codes
            case "/v1/externalServices/TripAdvisor": return ok(cont(e).path("tripAdvisor").isMissingNode() ? M.createObjectNode() : cont(e).path("tripAdvisor"));
        }
        if (path.startsWith("/v1/establishments/read/")) { ObjectNode est = est(intOf(p[4])); return est == null ? fail("ESTABLISHMENT_NOT_FOUND") : ok(est); }
        if (path.startsWith("/v1/establishments/module/")) return ok(module(e, p[4]));
        // Everything below acts for a known user.
        if (u == null) return fail("USER_NOT_FOUND");
        if (path.startsWith("/v1/orders/cancel/")) return setStatus(u, e, "orders", intOf(p[4]), 3);
        if (path.startsWith("/v1/myevents/") && path.endsWith("/detail")) return congressDetail(u, e, p[3]);
        switch (path) {
            case "/v1/users/loginclient": return loginClient(u, e, b, g -> md5(g.path("password").asText()).equalsIgnoreCase(b.path("passwordHash").asText()));
            case "/v1/users/autologin": return loginClient(u, e, b, g -> sameName(g, b.path("completeName").asText()));
            case "/v1/users/autologin-password": return loginClient(u, e, b, g -> sameName(g, b.path("completeName").asText()) && g.path("password").asText().equals(b.path("password").asText()));
            case "/v1/users/deep-linking-login": return deepLink(u, e, b.path("linkId").asInt());
            case "/v1/pms/getauthenticator": return pmsAuthenticator(e, b);
            case "/v1/pms/authenticate": case "/v1/pms/getsession": return pmsSession(u, e, b, path.endsWith("authenticate"));
            case "/v1/users/get": {   // the requests travel only when they changed at or after the client's lastupdate
                ObjectNode d = sync(u, e);
                if (store(u, e).path("requestsChanged").asLong() < longOf(q.get("lastupdate"))) d.remove("requests");
                return ok(d);
            }
            case "/v1/users/menu": return ok(sync(u, e).get("menu"));   // data is the menu itself
            case "/v1/users/update": return ok(update(u, b).user);
            case "/v1/users/logoutclient": { u.user.with("establishments").with(String.valueOf(e)).put("userType", "VISITOR").remove(List.of("room", "checkIn", "checkOut")); return ok(u.user); }
            case "/v1/users/account/login": return accountLogin(u, b);
            case "/v1/users/account/register": return accountRegister(u, b);
            case "/v1/users/account/change-password": return changePassword(u, b);
            case "/v1/users/linksocialnetwork": case "/v1/users/unlinksocialnetwork": {
                ArrayNode nets = u.user.withArray("socialNetworks");
                for (int i = nets.size() - 1; i >= 0; i--) if (nets.get(i).path("socialNetwork").asInt() == b.path("socialNetwork").asInt()) nets.remove(i);
                if (path.endsWith("/linksocialnetwork")) nets.addObject().put("socialNetwork", b.path("socialNetwork").asInt()).put("socialId", b.path("socialId").asText())
                        .put("user", u.user.path("uid").asInt()).put("status", 1).set("socialNetworkData", b.path("socialNetworkData"));
                return ok(u.user);
            }
            case "/v1/users/setphoto": { if (file == null) return fail("FILE_REQUIRED"); int id = newImage(file, q); u.user.put("photo", id); return ok(u.user); }
            case "/v1/images/upload": { if (file == null) return fail("FILE_REQUIRED"); ArrayNode a = M.createArrayNode(); a.addObject().put("id", newImage(file, q)); return ok(a); }
            case "/v1/files/upload": { int id = ids.incrementAndGet(); if (file != null) files.put(id, file); uploads.add(b.deepCopy().put("id", id).put("userKey", u.user.path("userKey").asText()).put("establishment", e)); return ok(M.createObjectNode().put("id", id)); }
            case "/v1/users/linkcongress": return linkCongress(u, e, b);
            case "/v1/users/linkwedding": return linkWedding(u, e, b);
            case "/v1/users/delete-menu-item": { store(u, e).with("deletedMenuItems").put(b.path("itemType").asText() + "_" + b.path("itemId").asText(), true); return ok(M.createObjectNode()); }
            case "/v1/users/respoke-token": return respokeToken(u, e);
            case "/v1/chat/available-staff": case "/v1/chat/filtered-staff": return ok(staff(e, path.endsWith("available-staff")));
            case "/v1/campaigns/getactive": return ok(campaigns(e));
            case "/v1/illbethere/join": case "/v1/illbethere/leave": case "/v1/illbethere/participants": return illBeThere(u, e, b, p[3]);
            case "/v1/survey/responses": { ObjectNode a = b.deepCopy(); int id = ids.incrementAndGet(); a.put("id", id).put("createdOn", Instant.now().toString()); store(u, e).with("mySurveysAnswers").set(String.valueOf(id), a);
                ObjectNode byItem = a.deepCopy().put("survey", b.path("survey").asText()), byQuestion = byItem.putObject("answers");   // read back by item and survey, answers keyed by question
                for (JsonNode q1 : b.path("answers")) byQuestion.set(q1.path("question").asText(), q1);
                store(u, e).with("surveysAnswers").set(b.path("itemType").asText() + "-" + b.path("itemId").asText() + "-" + b.path("survey").asText(), byItem);
                return ok(M.createObjectNode().put("id", id)); }
            case "/v1/myevents/askthespeaker": questions.add(b.deepCopy().put("userKey", u.user.path("userKey").asText())); return ok(M.createObjectNode());
            case "/v1/myevents/activity-detail": case "/v1/myevents/survey-detail": return congressPart(u, e, b);
            case "/v1/congresses/attendants": { JsonNode r = congressDetail(u, e, b.path("congressId").asText()); return r.path("success").asBoolean() ? ok(r.path("data").path("attendants")) : r; }
            case "/v1/bookings/fields": return fields(e, b.path("service").asInt(), false);
            case "/v1/bookings/turns": case "/v1/bookings/ondemand/turns": return ok(turns(e, b.path("service").asInt(), b.path("bookingDate").asText(b.path("date").asText(null))));
            case "/v1/bookings/letsplay/turns": return ok(courts(e, b.path("service").asInt(), b.path("bookingDate").asText()));
            case "/v1/bookings/create": case "/v1/bookings/letsplay/create": return createBooking(u, e, b);
            case "/v1/bookings/get": return ok(list(store(u, e).path("bookings")));
            case "/v1/bookings/cancel": return setStatus(u, e, "bookings", b.path("bookingId").asInt(), 3);
            case "/v1/bookings/ondemand/acceptproposal": case "/v1/bookings/newondemand/acceptproposal": return setStatus(u, e, "bookings", b.path("bookingId").asInt(), 1);
            case "/v1/vouchers/getforbooking": return ok(campaignsFor(e, b));
            case "/v1/leads/create": return createEntry(u, e, b, "requests", 1);
            case "/v1/orders/create": return createOrder(u, e, b);
            case "/v1/check-in/get-first-step": return checkinStep(u, e, null);
            case "/v1/check-in/save-step": return checkinStep(u, e, b);
            case "/v1/check-in/values": return ok(cont(e).path("checkin").path("values").path(b.path("field").asText("country")));
        }
        return fail("NOT_FOUND");
    }

    // ---------------------------------------------------------- establishments

    ObjectNode est(int id) {
        for (JsonNode n : establishments) if (n.path("id").asInt() == id) return (ObjectNode) n;
        return null;
    }

    JsonNode cont(int e) { return content.path(String.valueOf(e)); }

    /** Public establishments, or with an access code only those the code opens (none: refused). */
    JsonNode establishmentsList(ObjectNode b) {
        String code = b.path("code").asText("");
        ArrayNode out = M.createArrayNode();
        for (JsonNode n : establishments)
            if (code.isEmpty() ? !n.path("demo").asBoolean() : code.equalsIgnoreCase(n.path("accessCode").asText())) out.add(publicEst(n));
        return code.isEmpty() || out.size() > 0 ? ok(out) : fail("INVALID_CODE");
    }

    ObjectNode publicEst(JsonNode n) {
        ObjectNode o = ((ObjectNode) n).deepCopy();
        o.remove("accessCode");
        o.put("ts", tsOf(lastUpdate)).put("lastUpdate", lastUpdate);
        return o;
    }

    JsonNode establishmentGet(int e, ObjectNode b) {
        ObjectNode est = est(e);
        if (est == null) return fail("ESTABLISHMENT_NOT_FOUND");
        if (est.path("demo").asBoolean() && !est.path("accessCode").asText().equalsIgnoreCase(b.path("code").asText())) return fail("INVALID_CODE");
        ObjectNode d = cont(e).path("config").isObject() ? ((ObjectNode) cont(e).path("config")).deepCopy() : M.createObjectNode();
        d.set("establishmentData", publicEst(est));
        d.set("menu", cont(e).path("menu"));
        ObjectNode mods = d.with("modulesData");
        mods.fields().forEachRemaining(m -> m.setValue(withTimetables(m.getValue())));
        d.put("lastUpdate", lastUpdate);
        return ok(d);
    }

    /**
     * A weekly rule in the data ("daily" or "weekdays", 1 = Monday; slots "HH:MM-HH:MM") becomes the dated
     * timetables the app reads: per item {date: ["HH:MM:SS-HH:MM:SS"]}, per module {date: {slot: [itemIds]}}.
     */
    ObjectNode withTimetables(JsonNode module) {
        ObjectNode o = ((ObjectNode) module).deepCopy();
        ObjectNode all = M.createObjectNode();
        o.path("items").fields().forEachRemaining(f -> {
            JsonNode t = f.getValue().path("timetable");
            if (!t.has("daily") && !t.has("weekdays")) return;
            ObjectNode out = M.createObjectNode();
            for (int i = 0; i < 14; i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                JsonNode h = t.has("daily") ? t.get("daily") : t.path("weekdays").path(String.valueOf(d.getDayOfWeek().getValue()));
                for (JsonNode slot : h) {
                    String s = slot.asText().replaceAll("(\\d\\d:\\d\\d)(?!:)", "$1:00");
                    out.withArray(d.toString()).add(s);
                    all.with(d.toString()).withArray(s).add(intOf(f.getKey()));
                }
            }
            ((ObjectNode) f.getValue()).set("timetable", out);
        });
        if (all.size() > 0) o.set("timetable", all);
        return o;
    }

    JsonNode module(int e, String id) {
        JsonNode m = cont(e).path("config").path("modulesData").path(id);
        return m.isObject() ? withTimetables(m) : M.createObjectNode();
    }

    /** Finds an item (service) by id in any module of the establishment. */
    ObjectNode item(int e, int service) {
        Iterator<JsonNode> mods = cont(e).path("config").path("modulesData").elements();
        while (mods.hasNext()) {
            JsonNode it = mods.next().path("items").path(String.valueOf(service));
            if (it.isObject()) return (ObjectNode) it;
        }
        return null;
    }

    JsonNode openingHours(int e, String date) {
        LocalDate d = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        JsonNode oh = cont(e).path("openingHours");
        JsonNode h = oh.path("weekly").path(String.valueOf(d.getDayOfWeek().getValue()));
        boolean closed = !h.isArray() || h.size() < 2;
        for (JsonNode c : oh.path("closedDates")) if (d.toString().endsWith(c.asText())) closed = true;
        ObjectNode o = M.createObjectNode().put("date", d.toString()).put("closed", closed);
        if (!closed) o.put("opensAt", h.get(0).asText()).put("closesAt", h.get(1).asText());
        return ok(o);
    }

    /** Shows (module 51) on a date, from now on when the date is today: {itemId: ["HH:mm:ss", ...]}. */
    ObjectNode shows(int e, String date) {
        ObjectNode out = M.createObjectNode();
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        String now = day.equals(LocalDate.now().toString()) ? LocalTime.now().toString().substring(0, 5) : "00:00";
        JsonNode m = module(e, "51");
        m.path("items").fields().forEachRemaining(f -> {
            for (JsonNode h : f.getValue().path("timetable").path(day))
                if (h.asText().compareTo(now) >= 0) out.withArray(f.getKey()).add(h.asText().substring(0, 8));
        });
        return out;
    }

    /** Turns of a service; with a date, each carries the places left after the stored bookings. */
    ArrayNode turns(int e, int service, String date) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode t : cont(e).path("turns").path(String.valueOf(service))) {
            ObjectNode o = ((ObjectNode) t).deepCopy();
            o.put("season", 1).put("turnStatus", 1).put("seasonLocked", false).put("letsplayEnabled", false).put("category", 0);
            if (date != null) {
                int used = 0;
                for (Usr u : byUserKey.values())
                    for (JsonNode bk : store(u, e).path("bookings"))
                        if (bk.path("service").asInt() == service && bk.path("turn").asInt() == t.path("id").asInt() && date.startsWith(bk.path("bookingDate").asText("-")) && !CANCELLED.contains(bk.path("status").asInt()))
                            used += Math.max(1, bk.path("pax").asInt());
                int left = t.path("bookingsQuota").asInt() - used;
                if (left <= 0) continue;
                o.put("date", date).put("placesLeft", left);
            }
            out.add(o);
        }
        return out;
    }

    ArrayNode courts(int e, int service, String date) {
        ArrayNode out = turns(e, service, date);
        for (JsonNode t : out) ((ObjectNode) t).put("court", 1);
        return out;
    }

    ArrayNode campaigns(int e) {
        ArrayNode out = M.createArrayNode();
        String today = LocalDate.now().toString();
        for (JsonNode c : cont(e).path("campaigns"))
            if (c.path("status").asInt() == 1 && c.path("redeemFrom").asText("").compareTo(today) <= 0 && c.path("redeemTo").asText("9").compareTo(today) >= 0) out.add(c);
        return out;
    }

    /**
     * The active campaigns that a booking can redeem: redeemable on its date, for its service (or product, combo) or
     * for any, and whose minimum purchase the booking reaches (the service's price, times the pax).
     */
    ArrayNode campaignsFor(int e, ObjectNode b) {
        ArrayNode out = M.createArrayNode();
        ObjectNode it = item(e, b.path("service").asInt());
        double spend = (it == null ? 0 : it.path("info").path("priceFrom").asDouble(it.path("info").path("price").asDouble())) * b.path("pax").asInt(1);
        String date = b.path("date").asText(LocalDate.now().toString()).replaceAll("^(.{10}).*", "$1");
        List<Integer> items = List.of(b.path("service").asInt(-1), b.path("product").asInt(-1), b.path("combo").asInt(-1));
        for (JsonNode c : cont(e).path("campaigns"))
            if (c.path("status").asInt() == 1 && c.path("redeemFrom").asText("").compareTo(date) <= 0 && c.path("redeemTo").asText("9").compareTo(date) >= 0
                    && (!c.has("itemId") || items.contains(c.path("itemId").asInt())) && c.path("minimumPurchase").asDouble() <= spend) out.add(c);
        return out;
    }

    JsonNode imagesGet(ObjectNode b) {
        ObjectNode r = M.createObjectNode().put("success", true);
        ObjectNode found = r.putObject("found");
        ArrayNode notFound = r.putArray("notfound");
        b.path("images").fieldNames().forEachRemaining(id -> {
            if (files.containsKey(intOf(id))) found.putObject(id).put("image", Base64.getEncoder().encodeToString(files.get(intOf(id))));
            else if (images.contains(intOf(id))) found.putObject(id).put("image", Base64.getEncoder().encodeToString(png("/" + id)));
            else notFound.add(id);
        });
        return r;
    }

    /** An uploaded image: its id, and its bytes. */
    int newImage(byte[] file, Map<String, String> q) {
        int id = ids.incrementAndGet();
        files.put(id, file);
        uploads.add(M.createObjectNode().put("id", id).put("userKey", q.get("userkey")));
        return id;
    }

    // ------------------------------------------------------------------- users

    Usr visitor(Usr u, int e, ObjectNode b) {
        String uid = b.path("deviceUid").asText("");
        if (u == null && !uid.isEmpty()) u = byDeviceUid.get(uid);
        if (u == null) {
            u = new Usr();
            int n = ids.incrementAndGet();
            u.user = M.createObjectNode().put("uid", n).put("appId", 14).put("name", "").put("lastname", "").put("email", "").put("age", 0).put("gender", 0)
                    .put("birthdate", "").put("country", b.path("country").asText("ES")).put("nationalIdNumber", "").put("photo", 0).put("autologin", false)
                    .put("credentials", "").put("userKey", UUID.randomUUID().toString().replace("-", "")).put("deviceKey", UUID.randomUUID().toString().replace("-", ""));
            u.user.putArray("socialNetworks");
            u.user.putObject("establishments");
            byUserKey.put(u.user.get("userKey").asText(), u);
            byDeviceKey.put(u.user.get("deviceKey").asText(), u);
        }
        if (!uid.isEmpty()) { u.deviceUid = uid; byDeviceUid.put(uid, u); }
        for (String k : List.of("os", "version", "model", "language")) if (b.has(k)) u.user.set(k, b.get(k));
        if (b.path("isLobbyDevice").asBoolean()) u.user.put("isLobbyDevice", true);
        if (b.has("pushToken")) u.pushToken = b.path("pushToken").asText();
        if (e > 0 && !u.user.with("establishments").has(String.valueOf(e))) u.user.with("establishments").putObject(String.valueOf(e)).put("userType", "VISITOR");
        u.user.put("ts", tsOf(System.currentTimeMillis()));
        return u;
    }

    void forget(Usr u) {
        byUserKey.values().remove(u);
        byDeviceKey.values().remove(u);
        byDeviceUid.values().remove(u);
    }

    Usr update(Usr u, ObjectNode b) {
        for (String k : List.of("email", "age", "birthdate", "gender", "country", "nationalIdNumber", "language", "travelsWith")) if (b.has(k)) u.user.set(k, b.get(k));
        if (b.has("completeName")) {
            String[] n = b.path("completeName").asText().trim().split("\\s+", 2);
            u.user.put("name", n[0]).put("lastname", n.length > 1 ? n[1] : "");
        }
        if (b.has("pushToken")) u.pushToken = b.path("pushToken").asText();
        return u;
    }

    interface Check { boolean test(JsonNode guest); }

    /** Signs the user in as the stored guest of that room whose credentials match. */
    JsonNode loginClient(Usr u, int e, ObjectNode b, Check check) {
        String room = b.path("room").asText();
        for (JsonNode g : data.path("guests"))
            if (g.path("establishment").asInt() == e && g.path("room").asText().equalsIgnoreCase(room) && check.test(g)) return ok(asClient(update(u, b), e, g).user);
        return fail("LOGIN_ERROR");
    }

    Usr asClient(Usr u, int e, JsonNode g) {
        String today = LocalDate.now().toString();
        boolean current = g.path("checkOut").asText().compareTo(today) >= 0;
        u.user.put("name", g.path("name").asText()).put("lastname", g.path("lastname").asText()).put("email", g.path("email").asText())
                .put("country", g.path("country").asText()).put("gender", g.path("gender").asInt()).put("birthdate", g.path("birthdate").asText());
        u.user.with("establishments").putObject(String.valueOf(e)).put("userType", current ? (g.path("checkIn").asText().compareTo(today) <= 0 ? "CLIENT" : "PRECLIENT") : "POSTCLIENT")
                .put("checkIn", g.path("checkIn").asText()).put("checkOut", g.path("checkOut").asText()).put("room", g.path("room").asText()).put("travelsWith", 0);
        return u;
    }

    static boolean sameName(JsonNode g, String completeName) {
        return fold(g.path("name").asText() + " " + g.path("lastname").asText()).equals(fold(completeName)) || fold(g.path("lastname").asText()).equals(fold(completeName));
    }

    JsonNode deepLink(Usr u, int e, int linkId) {
        for (JsonNode g : data.path("guests"))
            if (g.path("linkId").asInt() == linkId && g.path("establishment").asInt() == e) {
                for (Usr o : byUserKey.values())
                    if (o != u && g.path("room").asText().equals(o.user.path("establishments").path(String.valueOf(e)).path("room").asText()) && o.user.path("email").asText().equals(g.path("email").asText()))
                        return fail("ANOTHER_USER_ALREADY_SIGNED_IN");
                return ok(asClient(u, e, g).user);
            }
        return fail("LINK_NOT_FOUND");
    }

    /** PMS sign-in: the guest proves the room by choosing the complete name of its holder. */
    JsonNode pmsAuthenticator(int e, ObjectNode b) {
        ArrayNode names = M.createArrayNode();
        for (JsonNode g : data.path("guests")) if (g.path("establishment").asInt() == e && g.path("room").asText().equals(b.path("roomNumber").asText())) names.add(g.path("name").asText() + " " + g.path("lastname").asText());
        if (names.size() == 0) return fail("pms.client.request_error");   // the PMS's answer for a room it does not know
        String token = UUID.randomUUID().toString();
        pmsTokens.put(token, b.deepCopy().put("establishment", e));
        ObjectNode d = M.createObjectNode().put("authenticator", "completeName").put("token", token);
        d.set("nameChooser", names);
        d.putArray("options");
        return ok(d);
    }

    JsonNode pmsSession(Usr u, int e, ObjectNode b, boolean authenticate) {
        ObjectNode t = pmsTokens.get(b.path("token").asText());
        if (t == null || t.path("establishment").asInt() != e || !t.path("roomNumber").asText().equals(b.path("roomNumber").asText())) return fail("INVALID_TOKEN");
        String name = authenticate ? b.path("value").asText() : b.path("name").asText();
        for (JsonNode g : data.path("guests"))
            if (g.path("establishment").asInt() == e && g.path("room").asText().equals(b.path("roomNumber").asText()) && (fold(g.path("lastname").asText()).equals(fold(name)) || sameName(g, name)))
                return ok(asClient(u, e, g).user);
        ObjectNode r = fail("PMS_AUTHENTICATION_FAILED");
        ((ObjectNode) r.get("data")).put("reason", "request.guestname");
        return r;
    }

    JsonNode accountLogin(Usr u, ObjectNode b) {
        ObjectNode acc = accounts.get(b.path("email").asText().toLowerCase());
        if (acc == null) return fail("ACCOUNT_NOT_FOUND");
        if (!acc.path("passwordHash").asText().equals(md5(b.path("password").asText()))) return fail("WRONG_PASSWORD");
        acc.put("userKey", u.user.path("userKey").asText());
        u.user.put("email", acc.path("email").asText()).put("name", acc.path("name").asText()).put("lastname", acc.path("lastname").asText(""))
                .put("country", acc.path("country").asText()).put("gender", acc.path("gender").asInt()).put("birthdate", acc.path("birthdate").asText());
        return ok(u.user);
    }

    JsonNode accountRegister(Usr u, ObjectNode b) {
        String email = b.path("email").asText().toLowerCase();
        if (email.isEmpty() || !email.contains("@")) return fail("INVALID_EMAIL");
        if (accounts.containsKey(email)) return fail("EMAIL_ALREADY_REGISTERED");
        ObjectNode acc = b.deepCopy();
        acc.put("email", email).put("passwordHash", md5(b.path("password").asText()));
        acc.remove("password");
        accounts.put(email, acc);
        return accountLogin(u, b);
    }

    JsonNode changePassword(Usr u, ObjectNode b) {
        ObjectNode acc = accounts.get(b.path("email").asText().toLowerCase());
        boolean own = acc != null && acc.path("userKey").asText().equals(u.user.path("userKey").asText());
        if (own) acc.put("passwordHash", md5(b.path("password").asText()));
        return own ? ok(M.createObjectNode().put("passwordChanged", true)) : fail("ACCOUNT_NOT_FOUND");
    }

    /** What the app posted for one establishment: bookings, orders, requests, answers, ... */
    ObjectNode store(Usr u, int e) {
        return u.sync.computeIfAbsent(e, k -> {
            ObjectNode s = M.createObjectNode();
            for (String n : List.of("bookings", "orders", "requests", "mySurveysAnswers", "surveysAnswers", "events", "deletedMenuItems")) s.putObject(n);
            return s;
        });
    }

    /** The user sync node: the stored entries plus the establishment's menu, alerts and surveys. */
    ObjectNode sync(Usr u, int e) {
        ObjectNode s = store(u, e), d = M.createObjectNode();
        for (String n : List.of("orders", "mySurveysAnswers", "surveysAnswers", "events")) d.set(n, s.get(n).deepCopy());
        d.set("bookings", list(s.get("bookings")));   // bookings and requests travel as arrays
        d.set("requests", list(s.get("requests")));
        JsonNode cfg = cont(e).path("config");
        d.set("alerts", cfg.path("alerts").isObject() ? cfg.get("alerts") : M.createObjectNode());
        d.set("surveys", cfg.path("surveys").isObject() ? cfg.get("surveys") : M.createObjectNode());
        d.set("alertsTimetable", alertsTimetable(cfg.path("alerts")));
        for (String n : List.of("chats", "campaigns")) d.putObject(n);
        d.set("weddings", s.with("weddings").deepCopy());   // the weddings the user linked
        d.set("itineraries", cont(e).path("itineraries").isObject() ? cont(e).get("itineraries").deepCopy() : M.createObjectNode());   // the concierge's itineraries
        JsonNode guest = guest(u, e);
        d.set("vouchers", guest != null && guest.path("vouchers").isObject() ? guest.get("vouchers").deepCopy() : M.createObjectNode());
        d.set("externalBookings", guest != null && guest.path("externalBookings").isObject() ? guest.get("externalBookings").deepCopy() : M.createObjectNode());   // bookings the hotel's own system keeps for the guest
        d.putArray("deletedAlerts");
        d.putArray("views");
        ObjectNode menu = d.putObject("menu");
        cont(e).path("menu").fields().forEachRemaining(f -> {
            JsonNode m = f.getValue();
            if (!s.path("deletedMenuItems").has(m.path("itemType").asText() + "_" + m.path("itemId").asText(m.path("cmsModule").asText()))) menu.set(f.getKey(), m);
        });
        for (JsonNode c : campaigns(e)) d.with("campaigns").set(c.path("id").asText(), c);
        d.set("userData", u.user.deepCopy().put("establishmentId", e));   // the whole user: the app rebuilds its user from it
        d.set("establishments", u.user.path("establishments"));
        d.put("lastUpdate", System.currentTimeMillis());
        return d;
    }

    /** Alerts with a weekly rule (as items have) become the dated timetable the app reads: {date: {"HH:mm": [alertIds]}}. */
    static ObjectNode alertsTimetable(JsonNode alerts) {
        ObjectNode out = M.createObjectNode();
        alerts.fields().forEachRemaining(f -> {
            JsonNode t = f.getValue().path("timetable");
            for (int i = 0; i < 14 && (t.has("daily") || t.has("weekdays")); i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                for (JsonNode h : t.has("daily") ? t.get("daily") : t.path("weekdays").path(String.valueOf(d.getDayOfWeek().getValue())))
                    out.with(d.toString()).withArray(h.asText()).add(intOf(f.getKey()));
            }
        });
        return out;
    }

    /** The stored guest the user is signed in as at the establishment (by room), or null. */
    JsonNode guest(Usr u, int e) {
        String room = u.user.path("establishments").path(String.valueOf(e)).path("room").asText("");
        for (JsonNode g : data.path("guests")) if (!room.isEmpty() && g.path("establishment").asInt() == e && g.path("room").asText().equals(room)) return g;
        return null;
    }

    JsonNode respokeToken(Usr u, int e) {
        String type = u.user.path("establishments").path(String.valueOf(e)).path("userType").asText();
        if (!type.equals("CLIENT") && !type.equals("PRECLIENT")) return fail("USER_NOT_CLIENT");
        if (u.respokeToken == null) u.respokeToken = UUID.randomUUID().toString();
        return ok(M.createObjectNode().put("tokenId", u.respokeToken).put("endpointId", u.user.path("userKey").asText()));
    }

    /** All staff of the establishment (filtered-staff), or one agent per language spoken (available-staff). */
    JsonNode staff(int e, boolean byLanguage) {
        ArrayNode all = M.createArrayNode();
        ObjectNode perLanguage = M.createObjectNode();
        for (JsonNode s : data.path("staff")) {
            if (s.path("establishment").asInt() != e) continue;
            ObjectNode o = all.addObject().put("endpointId", s.path("endpointId").asText()).put("name", s.path("name").asText());
            o.set("speaksLanguages", s.path("speaksLanguages"));
            for (JsonNode l : s.path("speaksLanguages"))
                if (!perLanguage.has(l.asText())) perLanguage.putObject(l.asText()).put("endpointId", o.get("endpointId").asText()).put("name", o.get("name").asText());
        }
        return byLanguage ? perLanguage : all;
    }

    JsonNode lobby(String code, Usr u) {
        for (JsonNode d : data.path("lobbyDevices"))
            if (d.path("deviceKey").asText().equalsIgnoreCase(code)) {
                if (u != null) u.user.put("lobbyDeviceKey", code);
                return ok(((ObjectNode) d).deepCopy().put("ts", tsOf(lastUpdate)));
            }
        return fail("LOBBY_DEVICE_NOT_FOUND");
    }

    JsonNode tickets(int e, ObjectNode b) {
        for (JsonNode t : data.path("tickets"))
            if (t.path("establishment").asInt() == e && t.path("locator").asText().equals(b.path("locator").asText()) && (t.path("email").asText().equalsIgnoreCase(b.path("securityCheck").asText().trim()) || t.path("surname").asText().equalsIgnoreCase(b.path("securityCheck").asText()))) {
                ObjectNode o = ((ObjectNode) t).deepCopy();
                o.remove(List.of("surname", "establishment"));
                return ok(o);
            }
        return fail("TICKETS_NOT_FOUND");
    }

    JsonNode illBeThere(Usr u, int e, ObjectNode b, String op) {
        String key = e + "|" + b.path("service").asInt() + "|" + b.path("day").asText() + "|" + b.path("hour").asText();
        Set<String> who = illBeThere.computeIfAbsent(key, k -> new LinkedHashSet<>());
        String me = u.user.path("userKey").asText();
        if (op.equals("join")) who.add(me);
        if (op.equals("leave")) who.remove(me);
        if (!op.equals("participants")) return ok(M.createObjectNode().put("participants", who.size()));
        ArrayNode out = M.createArrayNode();
        for (String k : who) {
            Usr o = byUserKey.get(k);
            if (o == null) continue;
            ObjectNode p = out.addObject().put("uid", o.user.path("uid").asInt()).put("name", o.user.path("name").asText()).put("gender", o.user.path("gender").asInt()).put("country", o.user.path("country").asText());
            p.set("socialNetworks", o.user.path("socialNetworks"));
        }
        return ok(out);
    }

    // ------------------------------------------------------- bookings, orders

    /** Form fields of a booking (or lead) for a service; the urls name this server's own endpoints. */
    JsonNode fields(int e, int service, boolean lead) {
        ObjectNode it = item(e, service);
        if (it == null) return fail("SERVICE_NOT_FOUND");
        JsonNode info = it.path("info");
        ArrayNode f = M.createArrayNode();
        if (lead) {
            if (!info.path("leadsEnabled").asBoolean()) return fail("LEADS_NOT_ENABLED");
            f.addObject().put("fieldName", "comment").put("type", "text").put("optional", false).put("fieldText", "COMMENTS");
            f.addObject().put("fieldName", "send").put("type", "action").put("url", "/v1/leads/create").put("optional", false).put("fieldText", "SEND").putArray("requiredFields").add("comment");
            return ok(f);
        }
        if (info.path("bookingEnabled").asInt() != 1) return fail("BOOKING_NOT_ENABLED");
        if (info.has("bookingFields")) return ok(info.get("bookingFields"));   // a service with a form of its own
        ArrayNode days = f.addObject().put("fieldName", "bookingDate").put("type", "date").put("optional", false).put("fieldText", "SELECT_DATE").putArray("values");
        for (int i = 0; i < 14; i++) days.addObject().put("id", LocalDate.now().plusDays(i).toString()).put("label", LocalDate.now().plusDays(i).toString());   // the coming days
        ObjectNode turn = f.addObject().put("fieldName", "turn").put("type", "api").put("url", "/v1/bookings/turns").put("fieldDepends", "bookingDate")
                .put("textField", "turnName").put("valueField", "id").put("optional", false).put("fieldText", "TURN");
        turn.putArray("requiredFields").add("bookingDate");
        int max = 1;
        for (JsonNode t : cont(e).path("turns").path(String.valueOf(service))) max = Math.max(max, t.path("maxPax").asInt(1));
        ArrayNode vals = f.addObject().put("fieldName", "pax").put("type", "list").put("valueField", "id").put("optional", false).put("fieldText", "NUM_PERSONS").putArray("values");
        for (int i = 1; i <= max; i++) vals.addObject().put("id", i).put("label", String.valueOf(i));
        f.addObject().put("fieldName", "comment").put("type", "text").put("optional", true).put("fieldText", "COMMENTS");
        ObjectNode act = f.addObject().put("fieldName", "book").put("type", "action").put("url", "/v1/bookings/create").put("optional", false).put("fieldText", "BOOK");
        act.putArray("requiredFields").add("bookingDate").add("turn").add("pax");
        if (info.path("paymentRequired").asBoolean()) act.put("paymentProvider", "adyen");
        return ok(f);
    }

    /** Stores a booking after checking the turn still has room; one that must be paid is refused (no payment can be checked here). */
    JsonNode createBooking(Usr u, int e, ObjectNode b) {
        int service = b.path("service").asInt();
        ObjectNode it = item(e, service);
        if (it == null) return fail("SERVICE_NOT_FOUND");
        String date = b.path("bookingDate").asText("");
        if (date.isEmpty()) return fail("BOOKING_DATE_REQUIRED");
        if (b.has("turn") && cont(e).path("turns").has(String.valueOf(service))) {
            boolean free = false;
            for (JsonNode t : turns(e, service, date)) if (t.path("id").asInt() == b.path("turn").asInt() && t.path("placesLeft").asInt() >= Math.max(1, b.path("pax").asInt())) free = true;
            if (!free) return fail("TURN_FULL");
        }
        JsonNode info = it.path("info");
        if (info.path("paymentRequired").asBoolean()) return fail("PAYMENT_REQUIRED");
        ObjectNode r = newEntry(u, e, b, "bookings", 1);
        String hour = "";
        for (JsonNode t : cont(e).path("turns").path(String.valueOf(service))) if (t.path("id").asInt() == b.path("turn").asInt()) hour = t.path("starts").asText();
        r.put("bookingDate", date.length() > 10 ? date.substring(0, 10) : date).put("bookingHour", hour).put("pax", b.path("pax").asInt(1)).put("totalPax", b.path("pax").asInt(1))
                .put("bookingSystem", info.path("bookingSystem").asInt())
                .put("serviceType", info.path("cmsModule").asInt()).put("cmsModule", info.path("cmsModule").asInt());
        return ok(r);
    }

    ObjectNode newEntry(Usr u, int e, ObjectNode b, String kind, int status) {
        int id = ids.incrementAndGet();
        String now = tsOf(System.currentTimeMillis());
        JsonNode guest = u.user.path("establishments").path(String.valueOf(e));
        ObjectNode r = M.createObjectNode().put("id", id).put("status", status).put("service", b.path("service").asInt()).put("serviceId", b.path("service").asInt())
                .put("itemId", b.path("service").asInt()).put("itemType", 3).put("establishment", e).put("user", u.user.path("uid").asInt()).put("mobileBooking", true)
                .put("createdOn", now).put("creationDatetime", now).put("ts", now).put("roomNumber", guest.path("room").asText(""))
                .put("name", (u.user.path("name").asText() + " " + u.user.path("lastname").asText()).trim());
        r.set("customData", b.deepCopy());
        for (Map.Entry<String, JsonNode> f : (Iterable<Map.Entry<String, JsonNode>>) b::fields) if (!r.has(f.getKey())) r.set(f.getKey(), f.getValue());
        store(u, e).with(kind).set(String.valueOf(id), r);
        store(u, e).put(kind + "Changed", System.currentTimeMillis());
        return r;
    }

    JsonNode createEntry(Usr u, int e, ObjectNode b, String kind, int status) {
        ObjectNode it = item(e, b.path("service").asInt());
        if (it == null) return fail("SERVICE_NOT_FOUND");
        return ok(newEntry(u, e, b, kind, status).put("cmsModule", it.path("info").path("cmsModule").asInt()));
    }

    /** An order: the products and combos must be in the service's catalogue; the total is computed here. */
    JsonNode createOrder(Usr u, int e, ObjectNode b) {
        ObjectNode it = item(e, b.path("service").asInt());
        if (it == null) return fail("SERVICE_NOT_FOUND");
        double total = 0;
        for (JsonNode p : b.path("orderData").path("products")) {
            JsonNode type = it.path("products").path(p.path("product").asText()).path("productTypes").path(p.path("type").asText());   // priced by the product's type (size)
            if (type.isMissingNode()) return fail("PRODUCT_NOT_FOUND");
            total += type.path("price").asDouble() * p.path("quantity").asInt(1);
        }
        for (JsonNode c : b.path("orderData").path("combos")) {
            JsonNode combo = it.path("combos").path(c.path("combo").asText());
            if (combo.isMissingNode()) return fail("COMBO_NOT_FOUND");
            total += combo.path("price").asDouble() * c.path("quantity").asInt(1);
        }
        ObjectNode r = newEntry(u, e, b, "orders", 0);
        r.put("orderValue", total).put("orderFinalValue", total).put("mobileOrder", true).put("orderData", b.path("orderData").toString())
                .put("currency", it.path("info").path("currency").asText("EUR")).put("cmsModule", it.path("info").path("cmsModule").asInt());
        return ok(r);
    }

    JsonNode setStatus(Usr u, int e, String kind, int id, int status) {
        JsonNode r = store(u, e).path(kind).path(String.valueOf(id));
        if (!r.isObject()) return fail("NOT_FOUND");
        ((ObjectNode) r).put("status", status);
        store(u, e).put(kind + "Changed", System.currentTimeMillis());
        return ok(r);
    }

    // ----------------------------------------------------------------- check-in

    /** The check-in form step by step: save-step checks the required fields, keeps them and gives the next step. */
    JsonNode checkinStep(Usr u, int e, ObjectNode b) {
        JsonNode ci = cont(e).path("checkin");
        JsonNode guest = u.user.path("establishments").path(String.valueOf(e));
        if (!ci.isObject()) return fail("CHECKIN_NOT_ENABLED");
        if (guest.path("room").asText().isEmpty()) return fail("USER_NOT_CLIENT");
        ObjectNode st = store(u, e).with("checkin");
        int step = st.path("step").asInt(0);
        if (b != null) {
            JsonNode cur = ci.path("steps").path(step);
            for (JsonNode f : cur.path("requestFields")) {
                String v = b.path(f.path("fieldName").asText()).asText("");
                if (!f.path("optional").asBoolean() && !f.path("type").asText().equals("action") && (v.isEmpty() || v.equals("false") || (f.path("type").asText().equals("checkbox") && v.equals("0")))) return fail("MANDATORY_FIELD|" + f.path("fieldName").asText());
            }
            b.fields().forEachRemaining(f -> st.with("values").set(f.getKey(), f.getValue()));
            step++;
            st.put("step", step);
        }
        ObjectNode d = M.createObjectNode();
        boolean done = step >= ci.path("steps").size(), paid = !ci.path("paymentRequired").asBoolean();
        if (done) {
            ObjectNode info = ((ObjectNode) guest).with("checkinInfo").with("checkInData").put("bookingId", u.user.path("uid").asInt()).put("checkIn", guest.path("checkIn").asText())
                    .put("checkOut", guest.path("checkOut").asText()).put("confirmedOn", paid ? tsOf(System.currentTimeMillis()) : "").put("establishmentId", e)
                    .put("formId", ci.path("formId").asText()).put("isConfirmed", paid).put("sentToProvider", false).put("lodgingType", "ROOM");
            info.putArray("rooms").addObject().put("room", guest.path("room").asText()).set("guests", M.createArrayNode().add(st.path("values")));
            d.put("type", paid ? "confirmedCheckIn" : "errorPayment").put("paymentRequired", !paid);   // the app's names of the last screens
            d.set("checkInData", info);
        } else {
            JsonNode s = ci.path("steps").path(step);
            d.put("stepId", step + 1).put("formId", ci.path("formId").asText()).put("type", s.path("type").asText());
            if (ci.path("paymentRequired").asBoolean() && step == ci.path("steps").size() - 1) d.put("paymentRequired", true).set("paymentConfig", ci.path("paymentConfig"));   // the last step is the one that pays
            d.set("stepLabel", s.path("stepLabel"));
            ArrayNode fs = d.putArray("requestFields");
            for (JsonNode f : s.path("requestFields")) {
                ObjectNode c = ((ObjectNode) f).deepCopy();
                JsonNode had = st.path("values").path(f.path("fieldName").asText());
                c.put("fieldValue", had.isMissingNode() ? u.user.path(f.path("fieldName").asText()).asText("") : had.asText());
                fs.add(c);
            }
        }
        d.put("termsAndConditionsUrl", ci.path("termsAndConditionsUrl").asText()).put("privacyPolicyUrl", ci.path("privacyPolicyUrl").asText())
                .put("room", done && paid ? guest.path("room").asText() : "").put("roomAssigned", done && paid).put("roomLabel", "Room").put("guestLabel", "Guest")   // the room is given once the check-in is done and, where it must be paid, paid
                .put("checkIn", guest.path("checkIn").asText()).put("checkOut", guest.path("checkOut").asText());
        return ok(d);
    }

    // ----------------------------------------------------------------- events

    JsonNode linkCongress(Usr u, int e, ObjectNode b) {
        Iterator<JsonNode> it = cont(e).path("congresses").elements();
        while (it.hasNext()) {
            JsonNode c = it.next();
            if (c.path("id").asText().equals(b.path("congressId").asText("-")) || c.path("congressCode").asText().equalsIgnoreCase(b.path("congressCode").asText("-"))) {
                store(u, e).with("events").set(c.path("id").asText(), c);
                return ok(M.createObjectNode().put("congress", c.path("id").asInt()));
            }
        }
        return fail("EVENT_NOT_FOUND");
    }

    JsonNode linkWedding(Usr u, int e, ObjectNode b) {
        for (JsonNode w : cont(e).path("weddings"))
            if (w.path("weddingCode").asText().equalsIgnoreCase(b.path("weddingCode").asText("-"))) {
                store(u, e).with("weddings").set(w.path("id").asText(), w);
                return ok(M.createObjectNode().put("wedding", w.path("id").asInt()));
            }
        return fail("WEDDING_NOT_FOUND");
    }

    /** A linked congress with its attendants: the users who linked it. */
    JsonNode congressDetail(Usr u, int e, String id) {
        JsonNode c = store(u, e).path("events").path(id);
        if (!c.isObject()) return fail("EVENT_NOT_FOUND");
        ObjectNode o = ((ObjectNode) c).deepCopy();
        ArrayNode att = o.putArray("attendants");
        for (Usr other : byUserKey.values())
            if (store(other, e).path("events").has(id)) att.addObject().put("id", other.user.path("uid").asInt()).put("uid", other.user.path("uid").asInt()).put("congress", intOf(id)).put("name", other.user.path("name").asText()).put("lastname", other.user.path("lastname").asText());
        return ok(o);   // data is the event itself
    }

    JsonNode congressPart(Usr u, int e, ObjectNode b) {
        JsonNode c = store(u, e).path("events").path(b.path("congressId").asText());
        if (!c.isObject()) return fail("EVENT_NOT_FOUND");
        JsonNode part = c.path("surveys").path(b.path("surveyId").asText("-"));
        if (!b.has("surveyId")) for (JsonNode a : c.path("activities")) if (a.path("id").asInt() == b.path("activityId").asInt()) part = a;
        return part.isObject() ? ok(part) : fail("NOT_FOUND");
    }

    // ------------------------------------------------------------------- chat

    /**
     * Chat: the chat stand-in's POST /respoke/send {from, to, message}, GET /respoke/poll?endpoint= (each message
     * handed out once) and GET /respoke/presence?endpoints=, POST /ext-api/messages {from, to, content} for the staff side, and the history
     * GET /ext-api/conversation/from/{a}/to/{b}?after= over every message sent either way.
     */
    JsonNode chat(String path, Map<String, String> q, ObjectNode b) {
        String[] p = path.split("/");
        if (path.startsWith("/ext-api/conversation/from/") && p.length >= 7) {
            String after = q.getOrDefault("after", "");
            ArrayNode out = M.createArrayNode();
            for (JsonNode m : chat) {
                String f = m.path("from").path("_id").asText(), t = m.path("to").path("_id").asText();
                if (((f.equals(p[4]) && t.equals(p[6])) || (f.equals(p[6]) && t.equals(p[4]))) && m.path("created").asText().compareTo(after) > 0)
                    out.add(((ObjectNode) m).deepCopy().without(List.of("text", "delivered")));
            }
            return out;
        }
        if (path.equals("/respoke/poll")) {
            ArrayNode out = M.createArrayNode();
            for (JsonNode m : chat)
                if (m.path("to").path("_id").asText().equals(q.getOrDefault("endpoint", "")) && !m.path("delivered").asBoolean()) {
                    ((ObjectNode) m).put("delivered", true);
                    out.addObject().put("from", m.path("from").path("_id").asText()).put("message", m.path("text").asText());
                }
            return out;
        }
        if (path.equals("/respoke/presence")) {   // GET ?endpoints=a,b: each is "available" when its establishment's available-staff lists it
            ObjectNode out = M.createObjectNode();
            for (String id : q.getOrDefault("endpoints", "").split(",")) {
                boolean on = false;
                for (JsonNode st : data.path("staff"))
                    if (st.path("endpointId").asText().equals(id)) for (JsonNode a : staff(st.path("establishment").asInt(), true)) on |= a.path("endpointId").asText().equals(id);
                if (!id.isEmpty()) out.put(id, on ? "available" : "unavailable");
            }
            return out;
        }
        if (path.equals("/ext-api/messages") || path.equals("/respoke/send")) {
            String from = b.path("from").asText(), to = b.path("to").asText();
            if (from.isEmpty() || to.isEmpty()) return fail("SENDER_AND_RECIPIENT_REQUIRED");
            String text = b.has("message") ? b.path("message").asText() : b.path("content").isTextual() ? b.path("content").asText() : b.path("content").toString();
            boolean fromStaff = false;
            String display = from;
            for (JsonNode st : data.path("staff")) if (st.path("endpointId").asText().equals(from)) { fromStaff = true; display = st.path("name").asText(); }
            if (!fromStaff && byUserKey.containsKey(from)) display = (byUserKey.get(from).user.path("name").asText() + " " + byUserKey.get(from).user.path("lastname").asText()).trim();
            ObjectNode content;
            try { JsonNode c = M.readTree(text); content = c != null && c.isObject() ? (ObjectNode) c : null; } catch (IOException ex) { content = null; }
            if (content == null) content = M.createObjectNode().put("message", text).put("messageType", "text");
            if (!content.has("stamp")) content.put("stamp", System.currentTimeMillis());
            if (!content.has("fromStaff")) content.put("fromStaff", fromStaff);
            ObjectNode m = chat.addObject().put("_id", UUID.randomUUID().toString()).put("created", Instant.now().toString());
            m.putObject("from").put("_id", from).put("display", display);
            m.putObject("to").put("_id", to);
            m.put("content", content.toString()).put("text", text).put("delivered", false);
            return ok(m);
        }
        return fail("NOT_FOUND");
    }

    // ---------------------------------------------------------------- partner

    /** Partner stays of the account the user signed in with on /accounts/signin. */
    JsonNode partner(String path, Map<String, String> q) {
        String key = q.getOrDefault("userKey", q.getOrDefault("userkey", ""));
        String email = partnerLogins.get(key);
        if (path.startsWith("/partner/logout")) { partnerLogins.remove(key); return ok(email == null ? "NOT_LOGGED_IN" : "LOGGED_OUT"); }
        if (email == null) return fail("NOT_LOGGED_IN");
        for (JsonNode s : data.path("partnerStays"))
            if (s.path("email").asText().equalsIgnoreCase(email)) { ObjectNode d = M.createObjectNode(); d.set("user", s.get("user")); d.set("bookings", s.get("bookings")); return ok(d); }
        ObjectNode d = M.createObjectNode();
        d.putObject("user").put("email", email);
        d.putArray("bookings");
        return ok(d);
    }

    synchronized String page(String path, Map<String, String> q, String body) {
        if (path.startsWith("/accounts/signin")) {
            Map<String, String> f = query(body);
            String state = q.getOrDefault("state", f.getOrDefault("state", ""));
            ObjectNode acc = accounts.get(f.getOrDefault("email", "").toLowerCase());
            if (acc != null && acc.path("passwordHash").asText().equals(md5(f.getOrDefault("password", "")))) {
                partnerLogins.put(state.split(":")[0], acc.path("email").asText());
                return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=/partner/success\"></head><body>Signed in.</body></html>";
            }
            return "<html><body><form method=\"post\" action=\"/accounts/signin\"><input type=\"hidden\" name=\"state\" value=\"" + state.replace("\"", "")
                    + "\"><input name=\"email\"><input name=\"password\" type=\"password\"><button>Sign in</button></form>"
                    + (f.isEmpty() ? "" : "<p>Wrong email or password.</p>") + "</body></html>";
        }
        if (path.startsWith("/pages/terms/")) {
            ObjectNode est = est(intOf(path.substring(13)));
            return "<html><body><h1>Terms and conditions</h1><p>" + (est == null ? "" : est.path("name").asText()) + "</p></body></html>";
        }
        return "<html><body>ok</body></html>";
    }

    // ------------------------------------------------------------------ search

    /** The establishment search: an evaluator of the query DSL the app sends, over the stored establishments. */
    JsonNode search(Map<String, String> q, ObjectNode b) {
        List<ObjectNode> hits = new ArrayList<>();
        for (JsonNode n : establishments) {
            if (n.path("demo").asBoolean()) continue;   // reached only through its access code
            ObjectNode doc = publicEst(n);
            JsonNode c = n.path("coordinates");
            doc.putObject("coordinates").put("lat", c.path("latitude").asDouble()).put("lon", c.path("longitude").asDouble());
            doc.with("mainAddress").set("city", n.path("mainAddress").path("translatableCity"));
            if (matches(b.path("query"), doc)) hits.add(doc);
        }
        JsonNode sort = b.path("sort");
        // Only the first sort entry is looked at, and only a _geo_distance sort is honoured; any
        // other sort field falls back to name order. The search engine whose request format this
        // reads applies every sort entry it is given, including its order.
        if (sort.isArray() && sort.size() > 0 && sort.get(0).has("_geo_distance")) {
            JsonNode g = sort.get(0).get("_geo_distance").path("coordinates");
            hits.sort(Comparator.comparingDouble(d -> km(d, g)));
        } else hits.sort(Comparator.comparing(d -> fold(d.path("name").asText())));
        int from = intOf(q.getOrDefault("from", b.path("from").asText("0"))), size = intOf(q.getOrDefault("size", b.path("size").asText("10")));
        // "took" is always 1 and "timed_out" always false here. The search engine reports the real
        // time spent and whether the search timed out.
        ObjectNode r = M.createObjectNode().put("took", 1).put("timed_out", false);
        ObjectNode h = r.putObject("hits").put("total", hits.size());
        ArrayNode arr = h.putArray("hits");
        for (int i = Math.max(0, from); i < hits.size() && i < from + Math.max(size, 0); i++)
            arr.addObject().put("_index", "stay").put("_type", "establishment").put("_id", hits.get(i).path("id").asText()).set("_source", hits.get(i));
        return r;
    }

    boolean matches(JsonNode qn, JsonNode doc) {
        if (qn == null || qn.isMissingNode() || qn.isNull()) return true;
        if (qn.isArray()) { for (JsonNode c : qn) if (!matches(c, doc)) return false; return true; }
        Iterator<Map.Entry<String, JsonNode>> it = qn.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> f = it.next();
            JsonNode v = f.getValue();
            boolean r;
            switch (f.getKey()) {
                case "query": case "filter": case "must": case "and": r = matches(v, doc); break;
                case "filtered": r = matches(v.path("filter"), doc) && matches(v.path("query"), doc); break;
                case "bool": r = bool(v, doc); break;
                case "should": case "or": r = any(v, doc); break;
                case "must_not": case "not": r = !any(v, doc); break;
                case "match": case "term": case "wildcard": case "prefix": case "match_phrase": r = fieldTest(f.getKey(), v, doc); break;
                case "range": r = range(v, doc); break;
                case "exists": r = !values(doc, v.path("field").asText()).isEmpty(); break;
                case "missing": r = values(doc, v.path("field").asText()).isEmpty(); break;
                case "geo_distance": r = geo(v, doc); break;
                // Any clause key not listed matches every document here. The search engine rejects
                // a query clause it has no parser for. A match_all clause gives the same result
                // either way.
                default: r = true;
            }
            if (!r) return false;
        }
        return true;
    }

    boolean bool(JsonNode v, JsonNode doc) {
        // A bool's filter clauses are not applied at all here. A non-empty should list is always
        // required to match, even beside must. The search engine applies filter like must, without
        // scoring. It treats should as optional when must or filter is present.
        return matches(v.path("must"), doc) && (!v.has("should") || v.get("should").size() == 0 || any(v.get("should"), doc)) && !(v.has("must_not") && any(v.get("must_not"), doc));
    }

    boolean any(JsonNode v, JsonNode doc) {
        if (v.isArray()) { for (JsonNode c : v) if (matches(c, doc)) return true; return false; }
        return matches(v, doc);
    }

    boolean fieldTest(String op, JsonNode v, JsonNode doc) {
        Map.Entry<String, JsonNode> f = v.fields().next();
        // A match here needs every word of the query to appear in the field, whereas the search
        // engine's match query defaults to the or operator: any one word is enough. A term value
        // is folded for case and accents here. The search engine's term query does not analyse its
        // value.
        JsonNode want = f.getValue().isObject() ? f.getValue().path(f.getValue().has("value") ? "value" : "query") : f.getValue();
        String w = fold(want.asText());
        for (String have : values(doc, f.getKey())) {
            String h = fold(have);
            switch (op) {
                case "wildcard": if (h.matches(w.replace(".", "\\.").replace("?", ".").replace("*", ".*")) || Arrays.stream(h.split("\\s+")).anyMatch(t -> t.matches(w.replace("?", ".").replace("*", ".*")))) return true; break;
                case "prefix": if (h.startsWith(w)) return true; break;
                case "term": if (h.equals(w) || Arrays.asList(h.split("\\s+")).contains(w)) return true; break;
                default: if (h.equals(w) || Arrays.asList(h.split("\\s+")).containsAll(Arrays.asList(w.split("\\s+")))) return true;
            }
        }
        return false;
    }

    boolean range(JsonNode v, JsonNode doc) {
        Map.Entry<String, JsonNode> f = v.fields().next();
        JsonNode c = f.getValue();
        for (String have : values(doc, f.getKey())) {
            double h;
            // Only values that parse as numbers are compared; others are skipped. The search
            // engine's range query also compares dates and strings.
            try { h = Double.parseDouble(have); } catch (NumberFormatException ex) { continue; }
            if ((!c.has("lte") || h <= c.get("lte").asDouble()) && (!c.has("lt") || h < c.get("lt").asDouble()) && (!c.has("gte") || h >= c.get("gte").asDouble()) && (!c.has("gt") || h > c.get("gt").asDouble())) return true;
        }
        return false;
    }

    boolean geo(JsonNode v, JsonNode doc) {
        String dist = v.path("distance").asText("0km").trim().toLowerCase();
        // Only km and m are converted. A distance in miles, for example "10mi", is read here as 10
        // kilometres, while the search engine converts it.
        double max = Double.parseDouble(dist.replaceAll("[a-z]", "")) * (dist.endsWith("km") ? 1 : dist.endsWith("m") ? 0.001 : 1);
        Iterator<Map.Entry<String, JsonNode>> it = v.fields();
        while (it.hasNext()) { Map.Entry<String, JsonNode> f = it.next(); if (f.getValue().isObject()) return km(doc, f.getValue()) <= max; }
        return true;
    }

    static double km(JsonNode doc, JsonNode point) {
        double la1 = Math.toRadians(doc.path("coordinates").path("lat").asDouble()), lo1 = Math.toRadians(doc.path("coordinates").path("lon").asDouble());
        double la2 = Math.toRadians(point.path("lat").asDouble()), lo2 = Math.toRadians(point.path("lon").asDouble());
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Values at a dotted path (arrays flattened); "name.raw" and "name.folded" read "name". */
    static List<String> values(JsonNode doc, String path) {
        List<JsonNode> cur = new ArrayList<>(List.of(doc));
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode c : cur) for (JsonNode x : c.isArray() ? c : List.of(c)) if (x.has(parts[i])) next.add(x.get(parts[i]));
            if (next.isEmpty() && i == parts.length - 1 && (parts[i].equals("raw") || parts[i].equals("folded"))) break;
            cur = next;
        }
        List<String> out = new ArrayList<>();
        for (JsonNode c : cur) for (JsonNode x : c.isArray() ? c : List.of(c)) if (x.isValueNode()) out.add(x.asText()); else if (x.isObject()) x.elements().forEachRemaining(y -> { if (y.isValueNode()) out.add(y.asText()); });
        return out;
    }

    // ----------------------------------------------------------------- helpers

    /** A small PNG for an image id, its colour taken from the id, so each image is told apart. */
    byte[] png(String path) {
        String[] p = path.split("/");
        int id = intOf(p[p.length - 1].replace("_appthumb", ""));
        int size = path.endsWith("_appthumb") ? 32 : 64;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = (int) ((id * 2654435761L) & 0xFFFFFF);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", o); } catch (IOException ex) { throw new IllegalStateException(ex); }
        return o.toByteArray();
    }

    static final Set<Integer> CANCELLED = Set.of(2, 3, 6, 7);

    static ArrayNode list(JsonNode byId) {
        ArrayNode a = M.createArrayNode();
        byId.forEach(a::add);
        return a;
    }

    static int intOf(String s) {
        try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static long longOf(String s) {
        try { return s == null ? 0 : Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String tsOf(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
