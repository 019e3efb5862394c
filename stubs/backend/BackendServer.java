// Stand-in for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1
// that answers the app's 16 endpoints from the seed data in seed.json, kept in memory: logins
// issue tokens, and profile, picture, password, language and notification changes are stored.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendServer {

    private static final String BASE_PATH = "/api/jsonws/services-portlet.ws.webservice/";
    private static final Set<String> PATHS = Set.of(
            "v2-cambiar-password", "v2_1-login", "v2-get-paises", "v2_1-get-perfil-usuario",
            "v2-get-datos-perfil", "v2-set-perfil-usuario", "v2-set-foto-usuario", "v2-set-idioma-app",
            "v2-set-push-usuario", "v2-get-push-usuario", "v2-get-provincias-x-pais",
            "v2-get-provincias-x-codigopostal", "v2-get-municipios-x-provincia",
            "v2-get-municipio-x-codigo-postal", "v2-get-territorios-busqueda", "v2-verificar-codigopostal");
    // Profile fields that are lists of ids on write and lists of {name, id} on read.
    private static final List<String> ID_LISTS = List.of("areas", "groups", "compromises", "competences", "hobbies", "know");
    private static final List<String> TEXTS = List.of("name", "surname_1", "surname_2", "nif", "email", "phone",
            "phone_alt", "contact_language", "experience_description");
    private static final List<String> AVAILABILITY = List.of("disponibilityMorning", "disponibilityMidday", "disponibilityAfternoon");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    // Requests served per endpoint, for tests that check how many calls a screen makes.
    private final Map<String, Integer> calls = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    /** Loads a fresh copy of the seed, binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer backend = new BackendServer(http, loadSeed());
            http.createContext(BASE_PATH, backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** How many requests the endpoint (e.g. "v2_1-login") has answered since the start. */
    // When the last request ended, so that tests can wait for a screen's calls to settle.
    private volatile long lastRequestEnded = System.nanoTime();

    public long lastRequestEnded() {
        return lastRequestEnded;
    }

    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start();
        System.out.println(backend.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private static JsonObject loadSeed() throws IOException {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8);
            }
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            if (!"POST".equals(exchange.getRequestMethod()) || !PATHS.contains(path)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            calls.merge(path, 1, Integer::sum);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject envelope = new JsonObject();
            try {
                envelope.add("data", dispatch(path, parseRequest(body)));
                envelope.addProperty("success", true);
                envelope.add("errorMessage", null);
                envelope.add("errorCode", null);
            } catch (ApiError e) {
                fail(envelope, e.code, e.getMessage());
            } catch (RuntimeException e) {
                fail(envelope, "rest_invalid_param", "Bad request: " + e);
            }
            byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            lastRequestEnded = System.nanoTime();
            exchange.close();
        }
    }

    private static void fail(JsonObject envelope, String code, String message) {
        envelope.add("data", null);
        envelope.addProperty("success", false);
        envelope.addProperty("errorMessage", message);
        envelope.addProperty("errorCode", code);
    }

    /** Reads the form field "request" of an x-www-form-urlencoded body as a JSON object. */
    private static JsonObject parseRequest(String body) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (name.equals("request") && eq >= 0) {
                try {
                    JsonElement json = JsonParser.parseString(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        return json.getAsJsonObject();
                    }
                } catch (RuntimeException e) {
                    break;
                }
            }
        }
        throw new ApiError("rest_invalid_param", "The form field \"request\" must hold a JSON object");
    }

    private JsonElement dispatch(String path, JsonObject req) {
        if (path.equals("v2_1-login")) {
            return login(req);
        }
        JsonObject user = tokens.get(text(req, "token"));
        if (user == null) {
            throw new ApiError("2", "Unknown or expired token");
        }
        switch (path) {
            case "v2-cambiar-password":
                return changePassword(user, req);
            case "v2_1-get-perfil-usuario":
                JsonObject profile = new JsonObject();
                profile.addProperty("aceptaAcuerdo", user.get("aceptaAcuerdo").getAsBoolean());
                profile.add("perfil", renderProfile(user));
                return profile;
            case "v2-set-perfil-usuario":
                return updateProfile(user, req);
            case "v2-set-foto-usuario":
                String file = text(req, "file");
                user.addProperty("avatar", file.isEmpty() || file.startsWith("data:") ? file : "data:image/jpeg;base64," + file);
                return new JsonObject();
            case "v2-set-idioma-app":
                user.addProperty("language", text(req, "idioma"));
                return new JsonObject();
            case "v2-set-push-usuario":
                user.addProperty("emailNotifications", flag(req, "email"));
                user.addProperty("push", flag(req, "push"));
                return new JsonObject();
            case "v2-get-push-usuario":
                JsonObject config = new JsonObject();
                config.addProperty("email", user.get("emailNotifications").getAsBoolean());
                config.addProperty("push", user.get("push").getAsBoolean());
                return config;
            case "v2-get-paises":
                return wrap("paises", items(seed.getAsJsonArray("countries")));
            case "v2-get-datos-perfil":
                JsonObject lookups = new JsonObject();
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lookups").entrySet()) {
                    lookups.add(e.getKey(), items(e.getValue().getAsJsonArray()));
                }
                return lookups;
            case "v2-get-provincias-x-pais":
                return wrap("provincias", items(where(seed.getAsJsonArray("provinces"), "countryId", text(req, "paisId"))));
            case "v2-get-provincias-x-codigopostal":
                Set<String> provinceIds = new HashSet<>();
                for (JsonElement m : municipalitiesByZip(text(req, "codigoPostal"))) {
                    provinceIds.add(m.getAsJsonObject().get("provinceId").getAsString());
                }
                JsonArray provinces = new JsonArray();
                for (JsonElement p : seed.getAsJsonArray("provinces")) {
                    if (provinceIds.contains(p.getAsJsonObject().get("id").getAsString())) {
                        provinces.add(p);
                    }
                }
                return wrap("provincias", items(provinces));
            case "v2-get-municipios-x-provincia":
                return wrap("municipios", items(where(seed.getAsJsonArray("municipalities"), "provinceId", text(req, "provinciaId"))));
            case "v2-get-municipio-x-codigo-postal":
                return wrap("municipios", items(municipalitiesByZip(text(req, "codigoPostal"))));
            case "v2-verificar-codigopostal":
                JsonObject valid = new JsonObject();
                valid.addProperty("codigoPostalValido", !municipalitiesByZip(text(req, "codigoPostal")).isEmpty());
                return valid;
            case "v2-get-territorios-busqueda":
                // otherTerritories is every territory: the app itself sets aside the ones it holds.
                JsonArray others = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("territories")) {
                    JsonObject other = t.getAsJsonObject().deepCopy();
                    other.addProperty("isMainTerritory", false);
                    others.add(other);
                }
                JsonObject all = new JsonObject();
                all.add("myTerritories", renderTerritories(user.getAsJsonObject("profile")));
                all.add("otherTerritories", others);
                return all;
            default:
                throw new IllegalStateException(path);
        }
    }

    // ---- Endpoints with more to do ----

    private JsonElement login(JsonObject req) {
        String email = text(req, "email").trim();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (text(user, "email").equalsIgnoreCase(email) && text(user, "password").equals(text(req, "password"))) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                tokens.put(token.toString(), user);
                JsonObject data = new JsonObject();
                data.addProperty("aceptaAcuerdo", user.get("aceptaAcuerdo").getAsBoolean());
                data.addProperty("hasNewNotifications", false);
                data.addProperty("userId", text(user, "id"));
                data.addProperty("status", "active");
                data.addProperty("token", token.toString());
                return data;
            }
        }
        throw new ApiError("70", "Wrong email or password");
    }

    private JsonElement changePassword(JsonObject user, JsonObject req) {
        String oldPassword = text(req, "oldPassword");
        String newPassword = text(req, "newPassword1");
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            throw new ApiError("password_validate_empty_fields", "All password fields are required");
        }
        if (!newPassword.equals(text(req, "newPassword2"))) {
            throw new ApiError("password_validate_different", "The new passwords do not match");
        }
        if (!oldPassword.equals(text(user, "password"))) {
            throw new ApiError("wrong_password", "The current password is wrong");
        }
        if (newPassword.equals(oldPassword)) {
            throw new ApiError("password_validate_same_passwords", "The new password equals the current one");
        }
        user.addProperty("password", newPassword);
        return new JsonObject();
    }

    /** Stores every non-null field of the sent "perfil" in its sent (id) form. */
    private JsonElement updateProfile(JsonObject user, JsonObject req) {
        if (!req.has("perfil") || !req.get("perfil").isJsonObject()) {
            throw new ApiError("rest_invalid_param", "Missing \"perfil\"");
        }
        JsonObject profile = user.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("perfil").entrySet()) {
            if (e.getValue().isJsonNull()) {
                continue;
            }
            if (e.getKey().equals("aceptaAcuerdo")) {
                user.addProperty("aceptaAcuerdo", e.getValue().getAsBoolean());
            } else if (e.getKey().equals("avatar")) {
                user.addProperty("avatar", e.getValue().getAsString());
            } else {
                profile.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return new JsonObject();
    }

    // ---- Profile read: ids become {name, id} items, territories become territory objects ----

    private JsonObject renderProfile(JsonObject user) {
        JsonObject p = user.getAsJsonObject("profile");
        JsonObject out = new JsonObject();
        out.addProperty("avatar", text(user, "avatar"));
        for (String key : TEXTS) {
            out.addProperty(key, text(p, key));
        }
        out.addProperty("birth_date", has(p, "birth_date") ? p.get("birth_date").getAsLong() : 0L);
        out.addProperty("previous_experience", flag(p, "previous_experience"));
        out.add("gender", lookup("genres", id(p, "gender")));
        out.add("polo_size", lookup("sizes", id(p, "polo_size")));
        for (String key : ID_LISTS) {
            JsonArray list = new JsonArray();
            if (has(p, key)) {
                for (JsonElement id : p.getAsJsonArray(key)) {
                    if (!id.isJsonNull()) {
                        list.add(item("", id.getAsLong()));
                    }
                }
            }
            out.add(key, list);
        }
        for (String key : AVAILABILITY) {
            out.add(key, has(p, key) ? p.get(key).deepCopy() : new JsonArray());
        }

        JsonObject relation = has(p, "relation") ? p.getAsJsonObject("relation").deepCopy() : new JsonObject();
        long companyId = id(relation, "caixabank_company");
        relation.addProperty("caixabank_company_name", text(lookup("caixabankCompanies", companyId), "name"));
        if (text(relation, "name").isEmpty()) {
            relation.addProperty("name", text(lookup("relations", id(relation, "id")), "name"));
        }
        out.add("relation", relation);

        JsonObject address = has(p, "address") ? p.getAsJsonObject("address").deepCopy() : new JsonObject();
        fillName(address, "countryName", seed.getAsJsonArray("countries"), id(address, "country"));
        fillName(address, "provinceName", seed.getAsJsonArray("provinces"), id(address, "province"));
        fillName(address, "cityName", seed.getAsJsonArray("municipalities"), id(address, "city"));
        fillName(address, "streetTypeName", seed.getAsJsonObject("lookups").getAsJsonArray("streetType"), id(address, "streetType"));
        out.add("address", address);

        JsonObject location = new JsonObject();
        location.add("province", item(text(address, "provinceName"), id(address, "province")));
        location.add("municipality", item(text(address, "cityName"), id(address, "city")));
        out.add("location", location);

        out.add("territories", renderTerritories(p));
        return out;
    }

    /** The profile's territories as seed territory objects; the one under "territory" is the main one. */
    private JsonArray renderTerritories(JsonObject profile) {
        long main = id(profile, "territory");
        JsonArray out = new JsonArray();
        if (!has(profile, "territories")) {
            return out;
        }
        for (JsonElement id : profile.getAsJsonArray("territories")) {
            if (id.isJsonNull()) {
                continue;
            }
            JsonObject territory = find(seed.getAsJsonArray("territories"), id.getAsLong());
            if (territory != null) {
                JsonObject copy = territory.deepCopy();
                copy.addProperty("isMainTerritory", id.getAsLong() == main);
                out.add(copy);
            }
        }
        return out;
    }

    // ---- Seed helpers ----

    private JsonArray municipalitiesByZip(String zip) {
        JsonArray out = new JsonArray();
        for (JsonElement m : seed.getAsJsonArray("municipalities")) {
            for (JsonElement code : m.getAsJsonObject().getAsJsonArray("postalCodes")) {
                if (code.getAsString().equals(zip.trim())) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    private JsonObject lookup(String list, long id) {
        JsonObject found = find(seed.getAsJsonObject("lookups").getAsJsonArray(list), id);
        return found != null ? item(text(found, "name"), id) : item("", id);
    }

    private static void fillName(JsonObject target, String key, JsonArray list, long id) {
        JsonObject found = find(list, id);
        if (text(target, key).isEmpty() && found != null) {
            target.addProperty(key, text(found, "name"));
        }
    }

    private static JsonObject find(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray where(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value.trim())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Reduces each seed entry to the app's {name, id} item. */
    private static JsonArray items(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(item(text(e.getAsJsonObject(), "name"), e.getAsJsonObject().get("id").getAsLong()));
        }
        return out;
    }

    private static JsonObject item(String name, long id) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("id", id);
        return item;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    // ---- JSON field helpers: absent or null reads as "", -1 or false ----

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static String text(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }

    private static long id(JsonObject o, String key) {
        try {
            return has(o, key) ? o.get(key).getAsLong() : -1L;
        } catch (RuntimeException e) {
            return -1L;
        }
    }

    private static boolean flag(JsonObject o, String key) {
        return has(o, key) && o.get(key).getAsBoolean();
    }

    /** A failed call: answered with success false and this error code. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
