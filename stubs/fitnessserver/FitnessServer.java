/*
 * Stand-in for the app's REST backend, which can't be had here: a small local HTTP server (the
 * JDK's com.sun.net.httpserver and Gson) that serves, on one port, the paths the app's Retrofit
 * clients reach once their base URLs point at http://127.0.0.1:PORT/:
 *   app-rest/mobile/v2/..., v3/...      RestMobileAuthService, RestMobileUserService (REST base URL)
 *   np/egym-ffa-migration               MigrationAPIService (absolute path, so at the host root)
 *   analysis/api/internal/migration/... ActivityLevelAPIService (absolute path, at the host root)
 *   android/fitapp                      RestMobileUpdateCheckService (update check URL)
 *   app-rest/demo/demodata.zip          DemoModeManager's demo archive (Config.getDemoDataUrl)
 *   images/avatar/{id}{size}            uploaded avatars (Utils.buildImageUrl)
 * State lives in memory (Store), seeded from /fitnessserver/seed.json on the class path. User
 * endpoints want "Authorization: Acme <userId>:<accessToken>" and answer 401 without it. Mails
 * the real backend would send (set-password and reset links) land in an outbox (getMails()).
 * Start: java -cp <classes>:<gson.jar> fitnessserver.FitnessServer [port]  (prints its base URL).
 */
package fitnessserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FitnessServer {

    /** Path of the REST base URL below the server's base URL (NetworkModule's base URL ends in it). */
    public static final String REST_PATH = "app-rest/mobile/";

    /** A mail the real backend would have sent: kind is "signup-1" (set password) or "password-reset". */
    public static final class Mail {
        public final String to, kind, token, link;

        Mail(String to, String kind, String token, String link) {
            this.to = to;
            this.kind = kind;
            this.token = token;
            this.link = link;
        }
    }

    /** What a handler answers: status, content type and body (null for none). */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        private Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Store.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(Object value) {
            return json(200, value);
        }

        static Reply noContent() {
            return new Reply(204, null, null);
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply zip(byte[] archive) {
            return new Reply(200, "application/zip", archive);
        }

        /** An image, with the content type that its first bytes show. */
        static Reply image(byte[] bytes) {
            String type;
            try {
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
        }

        /** An error with a RestErrorDTO body {error, errorText}. */
        static Reply error(int status, int code, String text) {
            return json(status, Store.obj("error", code, "errorText", text));
        }

        static Reply unauthorized() {
            return error(401, 401, "Authorization missing or invalid");
        }
    }

    /** One request as a handler sees it. */
    private static final class Call {
        final List<String> params = new ArrayList<>();
        final Map<String, List<String>> query = new HashMap<>();
        String authorization, body;
        Store.User user;

        String p(int i) {
            return params.get(i);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> all(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        JsonElement json() {
            return body.isEmpty() ? null : JsonParser.parseString(body);
        }
    }

    private interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern path, boolean auth, Handler handler) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private PrintStream log;
    private int mailsLogged;

    private FitnessServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        Store s = store;
        // RestMobileAuthService
        rest("POST", "v2/auth/login", false, c -> s.login(c.json()));
        rest("POST", "v2/auth/logout", false, c -> s.logout(c.authorization));
        rest("POST", "v2/auth/accessTokenLogin", false, c -> s.accessTokenLogin(c.json()));
        rest("POST", "v2/auth/validate/{email}", false, c -> s.validateEmail(c.p(0)));
        rest("POST", "v2/auth/password-upsert", false, c -> s.upsertPassword(c.json()));
        rest("GET", "v2/auth/password-upsert/info/{authToken}", false, c -> s.passwordInfo(c.p(0)));
        rest("POST", "v2/auth/passwordreset/{email}", false, c -> s.resetPassword(c.p(0)));
        // RestMobileUserService
        rest("GET", "v2/user/dashboard", true, c -> s.dashboard(c.user, c.q("start"), c.q("end")));
        rest("GET", "v2/user/sessions", true, c -> s.sessionDates(c.user, c.q("start"), c.q("end")));
        rest("GET", "v2/user/sessions/templates/trainer", true, c -> s.trainerTemplates(c.user));
        rest("GET", "v2/user/sessions/templates/user", true, c -> s.userTemplates(c.user));
        rest("POST", "v2/user/sessions/templates/user", true, c -> s.createUserTemplate(c.user, c.json()));
        rest("PUT", "v2/user/sessions/templates/user/{templateSessionId}", true, c -> s.updateUserTemplate(c.user, c.p(0), c.json()));
        rest("DELETE", "v2/user/sessions/templates/user/{templateSessionId}", true, c -> s.deleteUserTemplate(c.user, c.p(0)));
        rest("GET", "v2/user/sessions/{date}", true, c -> s.session(c.user, c.p(0)));
        rest("POST", "v2/user/sessions/{date}/exercises", true, c -> s.postSessionExercises(c.user, c.p(0), c.json()));
        rest("DELETE", "v2/user/sessions/{date}/deleteExercises", true, c -> s.deleteSessionExercises(c.user, c.p(0), c.all("id")));
        rest("POST", "v2/user/exercises", true, c -> s.createExercises(c.user, c.json()));
        rest("GET", "v2/user/profile", true, c -> s.getProfile(c.user));
        rest("PUT", "v2/user/profile", true, c -> s.putProfile(c.user, c.json()));
        rest("POST", "v2/user/profile/bodyweight", true, c -> s.postBodyWeight(c.user, c.json()));
        rest("POST", "v2/user/profile/avatar", true, c -> s.postAvatar(c.user, c.json()));
        rest("GET", "v2/user/analysis/bioage", true, c -> s.bioAge(c.user));
        rest("GET", "v2/user/analysis/muscle-analysis", true, c -> s.muscleAnalysis(c.user));
        rest("GET", "v2/user/analysis/bodydata", true, c -> s.bodyData(c.user, c.q("limit")));
        rest("GET", "v2/user/analysis/science/library", true, c -> s.scienceLibrary());
        rest("GET", "v3/user/analysis/maxforce", true, c -> s.maxForce(c.user, c.q("limit")));
        rest("GET", "v2/user/ranking/gym", true, c -> s.gymRanking(c.user, c.q("upperLimit"), c.q("lowerLimit")));
        rest("GET", "v2/user/ranking/fitnessteam", true, c -> s.friendsRanking(c.user, c.q("upperLimit"), c.q("lowerLimit")));
        rest("GET", "v2/user/lib/exercises", true, c -> s.libraryExercises(c.q("offset"), c.q("limit"), c.q("modifiedSince")));
        rest("GET", "v2/user/social/friends/requests/incoming", true, c -> s.incomingRequests(c.user));
        rest("GET", "v2/user/social/friends/search", true, c -> s.searchFriends(c.user, c.q("q"), c.q("offset"), c.q("limit")));
        rest("POST", "v2/user/social/friends/{userId}/requests/", true, c -> s.createFriendRequest(c.user, c.p(0)));
        rest("DELETE", "v2/user/social/friends/{userId}/requests/", true, c -> s.deleteFriendRequest(c.user, c.p(0)));
        rest("POST", "v2/user/social/friends/{userId}/requests/accept", true, c -> s.answerFriendRequest(c.user, c.p(0), true));
        rest("POST", "v2/user/social/friends/{userId}/requests/reject", true, c -> s.answerFriendRequest(c.user, c.p(0), false));
        rest("DELETE", "v2/user/social/friends/{userId}", true, c -> s.deleteFriend(c.user, c.p(0)));
        rest("GET", "v2/user/account/settings", true, c -> s.accountSettings(c.user));
        rest("POST", "v2/user/account/settings", true, c -> s.postAccountSettings(c.user, c.json()));
        rest("GET", "v2/user/optin", true, c -> s.optIns(c.user));
        rest("POST", "v2/user/optin", true, c -> s.postOptIns(c.user, c.json()));
        rest("GET", "v2/user/third-party/status", true, c -> s.thirdPartyStatus(c.user));
        // MigrationAPIService and ActivityLevelAPIService: their paths start with "/", so Retrofit
        // puts them at the host root whatever the base URL's path.
        route("POST", "/np/egym-ffa-migration", false, c -> s.migration(c.json()));
        route("POST", "/analysis/api/internal/migration/v1.0/exercisers/{exerciserId}/activitylevels", false,
                c -> s.activityLevel(c.p(0), c.json()));
        // RestMobileUpdateCheckService: the full URL is passed; "No-Authentication: true", no Authorization.
        route("GET", "/android/fitapp", false, c -> s.updateCheck(c.q("productVersion")));
        // DemoModeManager: the demo archive, on the app's own host beside the REST base URL.
        route("GET", "/app-rest/demo/demodata.zip", false, c -> s.demoData());
        // Utils.buildImageUrl: the app's avatars, on its own host; the name ends in a size suffix.
        route("GET", "/images/avatar/{name}", false, c -> s.avatarImage(c.p(0)));
    }

    private void rest(String method, String path, boolean auth, Handler handler) {
        route(method, "/" + REST_PATH + path, auth, handler);
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        String regex = Pattern.quote(path).replaceAll("\\{[A-Za-z]+\\}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static FitnessServer start(int port) throws IOException {
        Store store;
        try (InputStream in = FitnessServer.class.getResourceAsStream("/fitnessserver/seed.json")) {
            if (in == null) throw new IOException("/fitnessserver/seed.json is not on the class path");
            store = Store.load(in);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fitness-server");
            t.setDaemon(true);
            return t;
        });
        FitnessServer server = new FitnessServer(http, executor, store);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        store.baseUrl = server.getBaseUrl();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ : the host of all services; the REST base URL is this plus {@link #REST_PATH}. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String getRestBaseUrl() {
        return getBaseUrl() + REST_PATH;
    }

    /** The mails sent so far, oldest first. */
    public List<Mail> getMails() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** The bytes of an uploaded avatar, or null. */
    public byte[] getImage(String imageId) {
        synchronized (store) {
            return store.image(imageId);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | UnsupportedOperationException
                | DateTimeParseException | ClassCastException e) {
            reply = Reply.error(400, 400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, 500, e.toString());
        }
        if (log != null) {
            List<Mail> mails = getMails();
            synchronized (this) {
                log.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
                for (; mailsLogged < mails.size(); mailsLogged++) {
                    Mail mail = mails.get(mailsLogged);
                    log.println("mail to " + mail.to + ": " + mail.kind + ", token " + mail.token + ", link " + mail.link);
                }
            }
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body;
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Call call = new Call();
            for (int i = 1; i <= m.groupCount(); i++) call.params.add(decode(m.group(i).replace("+", "%2B")));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    call.query.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            call.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            call.body = readBody(exchange.getRequestBody());
            synchronized (store) {
                if (route.auth) {
                    call.user = store.authorize(call.authorization);
                    if (call.user == null) return Reply.unauthorized();
                }
                return route.handler.handle(call);
            }
        }
        return pathKnown ? Reply.error(405, 405, "Method not allowed") : Reply.error(404, 404, "No such endpoint");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Starts the server (port from the first argument, else a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        FitnessServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.log = System.out;
        System.out.println(server.getBaseUrl());
        System.out.flush();
    }
}
