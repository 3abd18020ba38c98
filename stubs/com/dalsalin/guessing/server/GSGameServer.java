package com.dalsalin.guessing.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the game's server: it serves categories, cards and images from a data folder
 * handed to it and keeps users in memory. It stands in for the real server on this machine.
 * The folder holds categories.json and cards.json (read again on every request, so they may
 * change between calls), an optional users.json (read once at start) and images/.
 */
public class GSGameServer {

    private static class User {
        int id, score;
        String name, imageUrl, secret;
    }

    /** Answers the request with this status and {"error": message}. */
    private static class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final int port;
    private final File dataDir;
    private final Gson gson = new Gson();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersBySecret = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public GSGameServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    public void start() throws IOException {
        synchronized (users) {
            if (users.isEmpty()) {
                for (JsonElement e : readArray("users.json")) {
                    JsonObject o = e.getAsJsonObject();
                    User u = newUser();
                    u.name = o.has("name") ? string(o.get("name")) : u.name;
                    u.score = string(o.get("score")) != null ? o.get("score").getAsInt() : 0;
                    u.imageUrl = string(o.get("imageUrl"));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            if (route.startsWith("GET /images/")) {
                sendImage(ex, route.substring("GET /images/".length()));
                return;
            }
            JsonElement answer;
            switch (route) {
                case "GET /categories": answer = categories(ex); break;
                case "GET /cards": answer = cards(ex); break;
                case "POST /token": answer = token(ex); break;
                case "GET /me": answer = me(ex, null); break;
                case "PUT /me": answer = me(ex, readBody(ex)); break;
                case "GET /top-users": answer = topUsers(ex); break;
                default: throw new HttpError(404, "not found");
            }
            sendJson(ex, 200, answer);
        } catch (HttpError e) {
            sendJson(ex, e.status, error(e.getMessage()));
        } catch (Exception e) {
            sendJson(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject categories(HttpExchange ex) throws IOException {
        JsonArray categories = readArray("categories.json");
        JsonArray cards = readArray("cards.json");
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            int count = 0;
            for (JsonElement c : cards) {
                String cardCategory = string(c.getAsJsonObject().get("category_id"));
                count += cardCategory != null && cardCategory.equals(string(category.get("id"))) ? 1 : 0;
            }
            category.addProperty("cardCount", count);
            absoluteImageUrl(ex, category);
        }
        return data(categories);
    }

    private JsonObject cards(HttpExchange ex) throws IOException {
        String categoryId = null;
        String query = ex.getRequestURI().getQuery();
        for (String pair : query != null ? query.split("&") : new String[0]) {
            if (pair.startsWith("category_id=")) {
                categoryId = pair.substring("category_id=".length()).trim();
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : readArray("cards.json")) {
            JsonObject card = e.getAsJsonObject();
            if (categoryId == null || categoryId.equals(string(card.get("category_id")))) {
                absoluteImageUrl(ex, card);
                result.add(card);
            }
        }
        return data(result);
    }

    private JsonObject token(HttpExchange ex) throws IOException, HttpError {
        JsonObject body = readBody(ex);
        String token = string(body.get("facebook_token"));
        if (token == null || token.isEmpty()) {
            throw new HttpError(400, "facebook_token is missing");
        }
        Integer score = score(body);
        JsonObject answer = new JsonObject();
        synchronized (users) {
            User user = usersByToken.get(token);
            if (user == null) {
                user = newUser();
                usersByToken.put(token, user);
            }
            if (score != null) {
                user.score = score;
            }
            usersBySecret.remove(user.secret);
            user.secret = UUID.randomUUID().toString().replace("-", "");
            usersBySecret.put(user.secret, user);
            answer.addProperty("facebook_token", token);
            answer.addProperty("score", user.score);
            answer.addProperty("secret", user.secret);
        }
        return answer;
    }

    /** GET when body is null, PUT otherwise: only the score of the body is kept. */
    private JsonObject me(HttpExchange ex, JsonObject body) throws HttpError {
        String secret = ex.getRequestHeaders().getFirst("Authorization");
        Integer score = body != null ? score(body) : null;
        synchronized (users) {
            User user = secret != null ? usersBySecret.get(secret.trim()) : null;
            if (user == null) {
                throw new HttpError(401, "unknown or missing secret");
            }
            if (score != null) {
                user.score = score;
            }
            return userJson(ex, user);
        }
    }

    private JsonObject topUsers(HttpExchange ex) {
        JsonArray result = new JsonArray();
        synchronized (users) {
            List<User> sorted = new ArrayList<>(users);
            sorted.sort((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Integer.compare(a.id, b.id));
            for (User u : sorted.subList(0, Math.min(100, sorted.size()))) {
                result.add(userJson(ex, u));
            }
        }
        return data(result);
    }

    /** Call holding the users lock. place is 1 + the number of users with a higher score. */
    private JsonObject userJson(HttpExchange ex, User user) {
        int place = 1;
        for (User other : users) {
            place += other.score > user.score ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("name", user.name);
        o.addProperty("imageUrl", user.imageUrl);
        o.addProperty("score", user.score);
        o.addProperty("place", place);
        absoluteImageUrl(ex, o);
        return o;
    }

    /** Call holding the users lock. */
    private User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        u.name = "Player " + u.id;
        users.add(u);
        return u;
    }

    private void sendImage(HttpExchange ex, String name) throws IOException, HttpError {
        File file = new File(new File(dataDir, "images"), name);
        if (!file.isFile()) {
            throw new HttpError(404, "not found");
        }
        send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    /** A missing file reads as an empty array. */
    private JsonArray readArray(String name) throws IOException {
        File file = new File(dataDir, name);
        return !file.isFile() ? new JsonArray()
                : new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Integer score(JsonObject body) {
        return string(body.get("score")) == null ? null : body.get("score").getAsInt();
    }

    private void absoluteImageUrl(HttpExchange ex, JsonObject o) {
        String url = string(o.get("imageUrl"));
        if (url != null && !url.isEmpty() && !url.startsWith("http")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host != null ? host : "127.0.0.1:" + port;
            o.addProperty("imageUrl", "http://" + host + "/" + (url.startsWith("/") ? url.substring(1) : url));
        }
    }

    /** The element as a trimmed string, or null for a missing or JSON null element. */
    private static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static JsonObject data(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
