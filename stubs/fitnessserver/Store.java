/*
 * Stand-in for the app's REST backend, which can't be had here: the in-memory state of the local
 * server (FitnessServer) and the work each endpoint does on it. Seeded from seed.json at start.
 * JSON names are the field names of the app's DTOs (de.evtalor.egymapp.dto), enums by name,
 * days as yyyy-MM-dd, timestamps in ms.
 */
package fitnessserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fitnessserver.FitnessServer.Mail;
import fitnessserver.FitnessServer.Reply;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    static final Gson GSON = new Gson();
    /** Points a session earns per exercise marked done. */
    static final int POINTS_PER_DONE_EXERCISE = 10;
    static final long LINK_VALIDITY_MS = 24L * 60 * 60 * 1000;

    /** A user as the seed gives it; lists of DTO-shaped objects are kept as JSON. */
    static final class User {
        String userId, email, password, accessToken, firstName, lastName, gender, birthday, imageId;
        String goalType, locale = "en_GB";
        Long gymId;
        Integer trainingFrequency;
        Double height, bodyWeight;
        boolean premium, trainer, termsAndConditions;
        long points, activities;
        List<JsonObject> optIns = new ArrayList<>();
        List<String> featureFlags;
        Set<String> friends = new LinkedHashSet<>(), incomingRequests = new LinkedHashSet<>();
        List<JsonObject> thirdParty = new ArrayList<>(), bodyData = new ArrayList<>(), muscleAnalysis = new ArrayList<>();
        List<JsonObject> maxForce = new ArrayList<>(), sessions = new ArrayList<>();
        List<JsonObject> trainerTemplates = new ArrayList<>(), userTemplates = new ArrayList<>();
        List<JsonObject> activityLevels = new ArrayList<>();
        JsonObject bioAge;
        /** uniqueExerciseClientId -> server exerciseId, for exercises created through v2/user/exercises. */
        Map<String, Long> createdExercises = new HashMap<>();

        String name() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    private static final class Seed {
        JsonObject updateCheck;
        List<JsonObject> migrations = new ArrayList<>(), gyms = new ArrayList<>(), exercises = new ArrayList<>();
        String scienceLibrary = "";
        List<User> users = new ArrayList<>();
        Demo demo;
    }

    /** The demo archive's content: the member whose data it shows and the demo users (ids). */
    private static final class Demo {
        String member;
        List<String> users = new ArrayList<>();
    }

    private static final class LinkToken {
        final String userId;
        final long expires;

        LinkToken(String userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** access token -> userId */
    final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, LinkToken> linkTokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    final List<Mail> outbox = new ArrayList<>();
    private final Seed seed;
    private long nextId = 20001;
    String baseUrl = "http://127.0.0.1/";

    private Store(Seed seed) {
        this.seed = seed;
        for (User u : seed.users) {
            users.put(u.userId, u);
            if (u.accessToken != null) accessTokens.put(u.accessToken, u.userId);
            for (JsonObject b : u.bodyData) {
                long at = daysAgoMillis(b.remove("daysAgo"));
                b.addProperty("bodyDataId", nextId++);
                b.addProperty("creationTimestamp", at);
                b.addProperty("lastModificationTimestamp", at);
            }
            for (JsonObject analysis : u.maxForce) {
                for (JsonElement t : analysis.getAsJsonArray("maxForceTests")) {
                    JsonObject test = t.getAsJsonObject();
                    test.addProperty("date", LocalDate.now().minusDays(test.remove("daysAgo").getAsLong()) + "T10:00:00Z");
                }
            }
            for (JsonObject s : u.sessions) {
                JsonElement daysAgo = s.remove("daysAgo");
                s.addProperty("sessionIsoDate", LocalDate.now().minusDays(daysAgo.getAsLong()).toString());
                s.addProperty("template", false);
                s.addProperty("sessionId", nextId++);
                s.addProperty("created", daysAgoMillis(daysAgo));
                prepareExercises(s.getAsJsonArray("exercises"));
                s.addProperty("points", pointsOf(s));
            }
            for (List<JsonObject> templates : Arrays.asList(u.trainerTemplates, u.userTemplates)) {
                for (JsonObject t : templates) {
                    t.addProperty("sessionId", nextId++);
                    t.addProperty("template", true);
                    t.addProperty("created", System.currentTimeMillis());
                    prepareExercises(t.getAsJsonArray("exercises"));
                }
            }
        }
    }

    static Store load(InputStream in) {
        return new Store(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    // ---------------------------------------------------------------- helpers

    private static long daysAgoMillis(JsonElement daysAgo) {
        return System.currentTimeMillis() - daysAgo.getAsLong() * 24L * 60 * 60 * 1000;
    }

    /** A JSON object of the given name/value pairs; nulls are left out, as the app's Gson does. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray array(JsonElement body) {
        if (body == null || !body.isJsonArray()) throw new IllegalArgumentException("a JSON array is expected");
        return body.getAsJsonArray();
    }

    private static JsonObject object(JsonElement body) {
        if (body == null || !body.isJsonObject()) throw new IllegalArgumentException("a JSON object is expected");
        return body.getAsJsonObject();
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private String issueAccessToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, u.userId);
        return token;
    }

    /** The user an {@code Authorization: Acme <userId>:<accessToken>} header names, if the token is theirs. */
    User authorize(String header) {
        if (header == null || !header.startsWith("Acme ")) return null;
        String value = header.substring(5).trim();
        int colon = value.indexOf(':');
        if (colon < 0) return null;
        String userId = value.substring(0, colon);
        return userId.equals(accessTokens.get(value.substring(colon + 1))) ? users.get(userId) : null;
    }

    private JsonObject gym(Long gymId) {
        for (JsonObject g : seed.gyms) {
            if (gymId != null && g.get("gymId").getAsLong() == gymId) return g;
        }
        return new JsonObject();
    }

    private static JsonObject optIn(User u, String type) {
        for (JsonObject o : u.optIns) {
            if (type.equals(str(o, "type"))) return o;
        }
        return null;
    }

    private static void setOptIn(User u, String type, String state) {
        JsonObject o = optIn(u, type);
        if (o == null) u.optIns.add(obj("type", type, "state", state));
        else o.addProperty("state", state);
    }

    private static boolean accepted(User u, String type) {
        JsonObject o = optIn(u, type);
        return o != null && "ACCEPTED".equals(str(o, "state"));
    }

    private long id() {
        return nextId++;
    }

    /** Gives exercises and sets without a server id one. */
    private void prepareExercises(JsonArray exercises) {
        if (exercises == null) return;
        for (JsonElement e : exercises) {
            JsonObject ex = e.getAsJsonObject();
            if (str(ex, "exerciseId") == null) ex.addProperty("exerciseId", id());
            if (str(ex, "uniqueExerciseClientId") == null) ex.addProperty("uniqueExerciseClientId", "srv-" + ex.get("exerciseId").getAsLong());
            if (ex.get("sets") != null && ex.get("sets").isJsonArray()) {
                for (JsonElement s : ex.getAsJsonArray("sets")) {
                    if (str(s.getAsJsonObject(), "setId") == null) s.getAsJsonObject().addProperty("setId", id());
                }
            }
        }
    }

    private static int pointsOf(JsonObject session) {
        int done = 0;
        for (JsonElement e : session.getAsJsonArray("exercises")) {
            JsonElement d = e.getAsJsonObject().get("done");
            if (d != null && !d.isJsonNull() && d.getAsBoolean()) done++;
        }
        return done * POINTS_PER_DONE_EXERCISE;
    }

    private static JsonObject sessionOn(User u, String date) {
        for (JsonObject s : u.sessions) {
            if (date.equals(str(s, "sessionIsoDate"))) return s;
        }
        return null;
    }

    /** Recounts session points into the user's points and activities, and drops sessions left without exercises. */
    private static void settleSessions(User u, Map<JsonObject, Integer> pointsBefore) {
        for (Map.Entry<JsonObject, Integer> entry : pointsBefore.entrySet()) {
            JsonObject s = entry.getKey();
            boolean wasActivity = entry.getValue() >= 0;
            int now = pointsOf(s);
            u.points += now - Math.max(entry.getValue(), 0);
            s.addProperty("points", now);
            boolean isActivity = s.getAsJsonArray("exercises").size() > 0;
            if (isActivity && !wasActivity) u.activities++;
            if (!isActivity && wasActivity) u.activities--;
        }
        u.sessions.removeIf(s -> s.getAsJsonArray("exercises").size() == 0);
    }

    private static boolean inRange(String date, String start, String end) {
        return (start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0);
    }

    private static String day(String date) {
        if (date == null) return null;
        return LocalDate.parse(date).toString();
    }

    private void mail(User u, String kind, String token) {
        String path = kind + ";token=" + token;
        String link = baseUrl + "email-link/" + Base64.getUrlEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8));
        outbox.add(new Mail(u.email, kind, token, link));
    }

    private String issueLinkToken(User u, String kind) {
        String token = UUID.randomUUID().toString().replace("-", "");
        linkTokens.put(token, new LinkToken(u.userId, System.currentTimeMillis() + LINK_VALIDITY_MS));
        mail(u, kind, token);
        return token;
    }

    private User linkTokenUser(String token) {
        LinkToken t = token == null ? null : linkTokens.get(token);
        return t == null || t.expires < System.currentTimeMillis() ? null : users.get(t.userId);
    }

    private static Reply tokenExpired() {
        return Reply.error(400, 400014, "The link token is unknown or has expired");
    }

    private static Reply emailUnknown() {
        return Reply.error(404, 404002, "No account with this email address");
    }

    // ---------------------------------------------------------------- DTO shapes

    JsonObject userV2(User u, String accessToken) {
        return obj("accessToken", accessToken, "userId", u.userId, "firstName", u.firstName, "lastName", u.lastName,
                "gender", u.gender, "imageId", u.imageId, "email", u.email, "birthday", u.birthday,
                "optIns", u.optIns, "featureFlags", u.featureFlags);
    }

    JsonObject profile(User u) {
        JsonObject gym = gym(u.gymId);
        return obj("userId", u.userId, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "birthday", u.birthday, "gender", u.gender, "imageId", u.imageId, "trainingFrequency", u.trainingFrequency,
                "goalType", u.goalType, "gymName", str(gym, "gymName"), "premium", u.premium, "gymId", u.gymId,
                "gymImageId", str(gym, "gymImageId"), "gymFacebookPageId", str(gym, "gymFacebookPageId"),
                "height", u.height, "bodyWeight", u.bodyWeight, "optIns", u.optIns, "featureFlags", u.featureFlags,
                "activities", u.activities, "points", u.points);
    }

    private static String friendStatus(User me, User other) {
        if (me.friends.contains(other.userId)) return "FRIENDS";
        if (me.incomingRequests.contains(other.userId)) return "INCOMING_PENDING";
        if (other.incomingRequests.contains(me.userId)) return "OUTGOING_PENDING";
        return "NOT_FRIENDS";
    }

    private static JsonObject friend(User me, User other) {
        return obj("userId", other.userId, "firstName", other.firstName, "lastName", other.lastName, "imageId", other.imageId,
                "friendStatus", friendStatus(me, other), "trainer", other.trainer, "premium", other.premium, "points", other.points);
    }

    // ---------------------------------------------------------------- auth

    Reply login(JsonElement body) {
        JsonObject credentials = object(body);
        User u = userByEmail(str(credentials, "email"));
        if (u == null) return emailUnknown();
        if (u.password == null || !u.password.equals(str(credentials, "password"))) {
            return Reply.error(401, 401, "Wrong email or password");
        }
        return Reply.ok(userV2(u, issueAccessToken(u)));
    }

    Reply logout(String authorization) {
        User u = authorize(authorization);
        if (u == null) return Reply.unauthorized();
        accessTokens.remove(authorization.substring(authorization.indexOf(':') + 1));
        return Reply.noContent();
    }

    Reply accessTokenLogin(JsonElement body) {
        String userId = accessTokens.get(str(object(body), "accessToken"));
        if (userId == null) return Reply.error(401, 401, "Unknown access token");
        User u = users.get(userId);
        return Reply.ok(userV2(u, issueAccessToken(u)));
    }

    /** 204: the account has a password (the app asks for it); 201: a set-password link was mailed. */
    Reply validateEmail(String email) {
        User u = userByEmail(email);
        if (u == null) return emailUnknown();
        if (u.password != null) return Reply.noContent();
        issueLinkToken(u, "signup-1");
        return Reply.json(201, new JsonObject());
    }

    Reply resetPassword(String email) {
        User u = userByEmail(email);
        if (u == null) return emailUnknown();
        issueLinkToken(u, "password-reset");
        return Reply.noContent();
    }

    Reply passwordInfo(String token) {
        User u = linkTokenUser(token);
        if (u == null) return tokenExpired();
        return Reply.ok(obj("email", u.email, "newPasswordToken", token, "locale", u.locale,
                "newsletter", optIn(u, "NEWSLETTER") == null ? "UNKNOWN" : accepted(u, "NEWSLETTER") ? "YES" : "NO",
                "termsAndConditions", u.termsAndConditions));
    }

    Reply upsertPassword(JsonElement body) {
        JsonObject dto = object(body);
        String token = str(dto, "newPasswordToken");
        User u = linkTokenUser(token);
        if (u == null) return tokenExpired();
        String password = str(dto, "newPassword");
        if (password == null || password.isEmpty()) return Reply.error(400, 400, "newPassword is missing");
        u.password = password;
        linkTokens.remove(token);
        if (dto.has("termsAndConditions") && dto.get("termsAndConditions").getAsBoolean()) u.termsAndConditions = true;
        if (str(dto, "locale") != null) u.locale = str(dto, "locale");
        String newsletter = str(dto, "newsletter");
        if ("YES".equals(newsletter) || "NO".equals(newsletter)) setOptIn(u, "NEWSLETTER", "YES".equals(newsletter) ? "ACCEPTED" : "REVOKED");
        return Reply.ok(userV2(u, issueAccessToken(u)));
    }

    // ---------------------------------------------------------------- training

    Reply dashboard(User u, String start, String end) {
        start = day(start);
        end = day(end);
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject s : u.sessions) {
            if (inRange(str(s, "sessionIsoDate"), start, end)) sessions.add(s);
        }
        sessions.sort(Comparator.comparing(s -> str(s, "sessionIsoDate")));
        return Reply.ok(obj("sessions", sessions));
    }

    Reply sessionDates(User u, String start, String end) {
        start = day(start);
        end = day(end);
        List<String> dates = new ArrayList<>();
        for (JsonObject s : u.sessions) {
            if (inRange(str(s, "sessionIsoDate"), start, end)) dates.add(str(s, "sessionIsoDate"));
        }
        dates.sort(null);
        return Reply.ok(dates);
    }

    Reply session(User u, String date) {
        JsonObject s = sessionOn(u, day(date));
        return s == null ? Reply.error(404, 404, "No session on " + date) : Reply.ok(s);
    }

    /** Gives each posted exercise a server id, keyed by its uniqueExerciseClientId; posting the same client id again gives the same id. */
    Reply createExercises(User u, JsonElement body) {
        Map<String, Long> idMap = new LinkedHashMap<>();
        for (JsonElement e : array(body)) {
            String clientId = str(e.getAsJsonObject(), "uniqueExerciseClientId");
            if (clientId == null) return Reply.error(400, 400, "uniqueExerciseClientId is missing");
            idMap.put(clientId, u.createdExercises.computeIfAbsent(clientId, k -> id()));
        }
        return Reply.ok(obj("exerciseIDMap", idMap));
    }

    /** Stores the exercises in the day's session, replacing those with the same exerciseId (also when they stood on another day). */
    Reply postSessionExercises(User u, String date, JsonElement body) {
        date = day(date);
        JsonArray posted = array(body);
        Map<JsonObject, Integer> before = new LinkedHashMap<>();
        for (JsonObject s : u.sessions) before.put(s, pointsOf(s));
        JsonObject session = sessionOn(u, date);
        if (session == null) {
            session = obj("sessionId", id(), "template", false, "sessionIsoDate", date, "points", 0,
                    "created", System.currentTimeMillis(), "exercises", new JsonArray());
            u.sessions.add(session);
            before.put(session, -1);
        }
        for (JsonElement e : posted) {
            JsonObject ex = e.getAsJsonObject().deepCopy();
            if (str(ex, "exerciseId") == null) {
                String clientId = str(ex, "uniqueExerciseClientId");
                Long known = clientId == null ? null : u.createdExercises.get(clientId);
                ex.addProperty("exerciseId", known != null ? known : id());
            }
            long exerciseId = ex.get("exerciseId").getAsLong();
            for (JsonObject s : u.sessions) removeExercise(s, exerciseId);
            session.getAsJsonArray("exercises").add(ex);
        }
        prepareExercises(session.getAsJsonArray("exercises"));
        settleSessions(u, before);
        return Reply.noContent();
    }

    private static boolean removeExercise(JsonObject session, long exerciseId) {
        Iterator<JsonElement> it = session.getAsJsonArray("exercises").iterator();
        while (it.hasNext()) {
            JsonElement id = it.next().getAsJsonObject().get("exerciseId");
            if (id != null && !id.isJsonNull() && id.getAsLong() == exerciseId) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static boolean knownExercise(User u, long exerciseId) {
        if (u.createdExercises.containsValue(exerciseId)) return true;
        for (JsonObject s : u.sessions) {
            for (JsonElement e : s.getAsJsonArray("exercises")) {
                JsonElement id = e.getAsJsonObject().get("exerciseId");
                if (id != null && !id.isJsonNull() && id.getAsLong() == exerciseId) return true;
            }
        }
        return false;
    }

    /**
     * Deletes the day's exercises with the given ids. Ids the user has nowhere give 400010 (with
     * notFoundExerciseIds), ids standing on another day 400011 (foundButNotDeletedExercises), both
     * kinds 400009; the ids that were found on the day are deleted all the same.
     */
    Reply deleteSessionExercises(User u, String date, List<String> ids) {
        JsonObject session = sessionOn(u, day(date));
        Map<JsonObject, Integer> before = new LinkedHashMap<>();
        if (session != null) before.put(session, pointsOf(session));
        List<Long> notFound = new ArrayList<>(), notDeleted = new ArrayList<>();
        for (String raw : ids) {
            long id = Long.parseLong(raw);
            if (session != null && removeExercise(session, id)) continue;
            if (knownExercise(u, id)) notDeleted.add(id);
            else notFound.add(id);
        }
        settleSessions(u, before);
        if (notFound.isEmpty() && notDeleted.isEmpty()) return Reply.noContent();
        int code = notFound.isEmpty() ? 400011 : notDeleted.isEmpty() ? 400010 : 400009;
        JsonObject error = obj("error", code, "errorText", "Some exercises could not be deleted",
                "notFoundExerciseIds", notFound.isEmpty() ? null : notFound,
                "foundButNotDeletedExercises", notDeleted.isEmpty() ? null : notDeleted);
        return Reply.json(400, error);
    }

    Reply trainerTemplates(User u) {
        if (!accepted(u, "B2C")) return Reply.error(403, 403003, "Trainer templates need the data transfer opt-in");
        return Reply.ok(u.trainerTemplates);
    }

    Reply userTemplates(User u) {
        return Reply.ok(u.userTemplates);
    }

    Reply createUserTemplate(User u, JsonElement body) {
        JsonObject t = object(body).deepCopy();
        t.addProperty("sessionId", id());
        t.addProperty("template", true);
        t.addProperty("created", System.currentTimeMillis());
        if (!t.has("exercises") || !t.get("exercises").isJsonArray()) t.add("exercises", new JsonArray());
        prepareExercises(t.getAsJsonArray("exercises"));
        u.userTemplates.add(t);
        return Reply.json(201, t);
    }

    private static int templateIndex(User u, String templateSessionId) {
        for (int i = 0; i < u.userTemplates.size(); i++) {
            if (templateSessionId.equals(str(u.userTemplates.get(i), "sessionId"))) return i;
        }
        return -1;
    }

    Reply updateUserTemplate(User u, String templateSessionId, JsonElement body) {
        int i = templateIndex(u, templateSessionId);
        if (i < 0) return Reply.error(404, 404, "No template " + templateSessionId);
        JsonObject old = u.userTemplates.get(i), t = object(body).deepCopy();
        t.add("sessionId", old.get("sessionId"));
        t.add("created", old.get("created"));
        t.addProperty("template", true);
        if (!t.has("exercises") || !t.get("exercises").isJsonArray()) t.add("exercises", new JsonArray());
        prepareExercises(t.getAsJsonArray("exercises"));
        u.userTemplates.set(i, t);
        return Reply.ok(t);
    }

    Reply deleteUserTemplate(User u, String templateSessionId) {
        int i = templateIndex(u, templateSessionId);
        if (i < 0) return Reply.error(404, 404, "No template " + templateSessionId);
        u.userTemplates.remove(i);
        return Reply.noContent();
    }

    /** The library sorted by id; modifiedSince keeps only exercises changed after that time (ms). */
    Reply libraryExercises(String offset, String limit, String modifiedSince) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : seed.exercises) {
            if (modifiedSince == null || e.get("lastModificationTimestamp").getAsLong() > Long.parseLong(modifiedSince)) list.add(e);
        }
        list.sort(Comparator.comparingLong(e -> e.get("generalExerciseId").getAsLong()));
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), list.size());
        int to = limit == null ? list.size() : Math.min(list.size(), from + Integer.parseInt(limit));
        return Reply.ok(list.subList(from, to));
    }

    Reply scienceLibrary() {
        return Reply.text(seed.scienceLibrary);
    }

    // ---------------------------------------------------------------- profile and analysis

    Reply getProfile(User u) {
        return Reply.ok(profile(u));
    }

    /** Takes over the fields a user edits; ids, email, gym, points and premium stay the server's. */
    Reply putProfile(User u, JsonElement body) {
        JsonObject p = object(body);
        if (str(p, "firstName") != null) u.firstName = str(p, "firstName");
        if (str(p, "lastName") != null) u.lastName = str(p, "lastName");
        if (str(p, "birthday") != null) u.birthday = str(p, "birthday");
        if (str(p, "gender") != null) u.gender = str(p, "gender");
        if (str(p, "goalType") != null) u.goalType = str(p, "goalType");
        if (str(p, "height") != null) u.height = p.get("height").getAsDouble();
        if (str(p, "bodyWeight") != null) u.bodyWeight = p.get("bodyWeight").getAsDouble();
        if (str(p, "trainingFrequency") != null) u.trainingFrequency = p.get("trainingFrequency").getAsInt();
        if (p.get("optIns") != null && p.get("optIns").isJsonArray()) mergeOptIns(u, p.getAsJsonArray("optIns"));
        return Reply.ok(profile(u));
    }

    Reply postBodyWeight(User u, JsonElement body) {
        JsonObject dto = object(body);
        if (str(dto, "bodyWeight") == null) return Reply.error(400, 400, "bodyWeight is missing");
        double weight = dto.get("bodyWeight").getAsDouble();
        long now = System.currentTimeMillis();
        u.bodyData.add(obj("bodyDataId", id(), "bodyWeight", weight, "creationTimestamp", now,
                "lastModificationTimestamp", now, "height", u.height, "dataSource", "USER"));
        u.bodyWeight = weight;
        return Reply.noContent();
    }

    /** Stores the base64 image and answers its new id as plain text. */
    Reply postAvatar(User u, JsonElement body) {
        String data = str(object(body), "imageData");
        byte[] bytes = data == null ? new byte[0] : Base64.getMimeDecoder().decode(data);
        if (bytes.length == 0) return Reply.error(400, 400, "imageData is missing");
        String imageId = "avatar-" + id();
        images.put(imageId, bytes);
        u.imageId = imageId;
        return Reply.text(imageId);
    }

    byte[] image(String imageId) {
        return images.get(imageId);
    }

    /** An uploaded avatar by the name the app asks for: its id and a size suffix such as "_m". */
    Reply avatarImage(String name) {
        byte[] bytes = image(name.replaceFirst("_[a-z]$", ""));
        return bytes == null ? Reply.error(404, 404, "No such image") : Reply.image(bytes);
    }

    Reply bioAge(User u) {
        return u.bioAge == null ? Reply.error(404, 404007, "No bio age measured yet") : Reply.ok(u.bioAge);
    }

    Reply muscleAnalysis(User u) {
        return Reply.ok(u.muscleAnalysis);
    }

    /** Newest first, at most limit entries. */
    Reply bodyData(User u, String limit) {
        List<JsonObject> list = new ArrayList<>(u.bodyData);
        list.sort(Comparator.comparingLong((JsonObject b) -> b.get("creationTimestamp").getAsLong()).reversed());
        return Reply.ok(list.subList(0, limit == null ? list.size() : Math.min(list.size(), Integer.parseInt(limit))));
    }

    /** Per exercise the latest limit tests, oldest first. */
    Reply maxForce(User u, String limit) {
        JsonArray out = new JsonArray();
        for (JsonObject analysis : u.maxForce) {
            List<JsonObject> tests = new ArrayList<>();
            for (JsonElement t : analysis.getAsJsonArray("maxForceTests")) tests.add(t.getAsJsonObject());
            tests.sort(Comparator.comparing(t -> str(t, "date")));
            int n = limit == null ? tests.size() : Math.min(tests.size(), Integer.parseInt(limit));
            out.add(obj("generalExerciseId", analysis.get("generalExerciseId"), "maxForceTests", tests.subList(tests.size() - n, tests.size())));
        }
        return Reply.ok(out);
    }

    Reply thirdPartyStatus(User u) {
        return Reply.ok(u.thirdParty);
    }

    // ---------------------------------------------------------------- rankings and friends

    /**
     * Members ranked by points (ties share a rank), those with at most upperLimit points, the
     * first lowerLimit of them.
     */
    Reply ranking(List<User> members, String upperLimit, String lowerLimit) {
        members.sort(Comparator.comparingLong((User m) -> -m.points).thenComparing(User::name));
        List<JsonObject> items = new ArrayList<>();
        int rank = 0;
        long lastPoints = Long.MIN_VALUE;
        for (int i = 0; i < members.size(); i++) {
            User m = members.get(i);
            if (m.points != lastPoints) rank = i + 1;
            lastPoints = m.points;
            if (upperLimit != null && m.points > Long.parseLong(upperLimit)) continue;
            if (lowerLimit != null && items.size() >= Integer.parseInt(lowerLimit)) break;
            items.add(obj("userId", m.userId, "ranking", rank, "imageId", m.imageId, "name", m.name(),
                    "score", m.points, "premium", m.premium, "trainer", m.trainer));
        }
        return Reply.ok(items);
    }

    Reply gymRanking(User u, String upperLimit, String lowerLimit) {
        List<User> members = new ArrayList<>();
        for (User m : users.values()) {
            if (u.gymId != null && u.gymId.equals(m.gymId)) members.add(m);
        }
        return ranking(members, upperLimit, lowerLimit);
    }

    Reply friendsRanking(User u, String upperLimit, String lowerLimit) {
        List<User> members = new ArrayList<>();
        members.add(u);
        for (String id : u.friends) members.add(users.get(id));
        return ranking(members, upperLimit, lowerLimit);
    }

    /** Other users whose name contains the query, by name. */
    Reply searchFriends(User u, String query, String offset, String limit) {
        String q = query == null ? "" : query.trim().toLowerCase();
        List<User> found = new ArrayList<>();
        for (User m : users.values()) {
            if (m != u && !q.isEmpty() && m.name().toLowerCase().contains(q)) found.add(m);
        }
        found.sort(Comparator.comparing(User::name));
        int from = Math.min(offset == null ? 0 : Integer.parseInt(offset), found.size());
        int to = limit == null ? found.size() : Math.min(found.size(), from + Integer.parseInt(limit));
        List<JsonObject> out = new ArrayList<>();
        for (User m : found.subList(from, to)) out.add(friend(u, m));
        return Reply.ok(out);
    }

    Reply incomingRequests(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : u.incomingRequests) out.add(friend(u, users.get(id)));
        return Reply.ok(out);
    }

    private Reply noSuchUser(String userId) {
        return Reply.error(404, 404, "No user " + userId);
    }

    private static void befriend(User a, User b) {
        a.incomingRequests.remove(b.userId);
        b.incomingRequests.remove(a.userId);
        a.friends.add(b.userId);
        b.friends.add(a.userId);
    }

    /** Sends a request; if the other user had already asked, both become friends. */
    Reply createFriendRequest(User u, String userId) {
        User other = users.get(userId);
        if (other == null || other == u) return noSuchUser(userId);
        if (u.friends.contains(userId)) return Reply.error(409, 409, "Already friends");
        if (u.incomingRequests.contains(userId)) befriend(u, other);
        else if (!other.incomingRequests.add(u.userId)) return Reply.error(409, 409, "Request already sent");
        return Reply.noContent();
    }

    Reply answerFriendRequest(User u, String userId, boolean accept) {
        User other = users.get(userId);
        if (other == null) return noSuchUser(userId);
        if (!u.incomingRequests.remove(userId)) return Reply.error(409, 409, "No open request from " + userId);
        if (accept) befriend(u, other);
        return Reply.noContent();
    }

    Reply deleteFriendRequest(User u, String userId) {
        User other = users.get(userId);
        if (other == null || !other.incomingRequests.remove(u.userId)) return Reply.error(404, 404, "No open request to " + userId);
        return Reply.noContent();
    }

    Reply deleteFriend(User u, String userId) {
        User other = users.get(userId);
        if (other == null || !u.friends.remove(userId)) return Reply.error(404, 404, "Not friends with " + userId);
        other.friends.remove(u.userId);
        return Reply.noContent();
    }

    // ---------------------------------------------------------------- settings and opt-ins

    Reply accountSettings(User u) {
        return Reply.ok(obj("locale", u.locale, "termsAndConditions", u.termsAndConditions));
    }

    Reply postAccountSettings(User u, JsonElement body) {
        JsonObject dto = object(body);
        if (str(dto, "locale") != null) u.locale = str(dto, "locale");
        if (dto.has("termsAndConditions")) u.termsAndConditions = dto.get("termsAndConditions").getAsBoolean();
        return Reply.noContent();
    }

    Reply optIns(User u) {
        return Reply.ok(obj("optIns", u.optIns));
    }

    private static final List<String> OPT_IN_TYPES = Arrays.asList("B2C", "C2B", "C2C", "NEWSLETTER");
    private static final List<String> OPT_IN_STATES = Arrays.asList("ACCEPTED", "REVOKED");

    /** Each posted type replaces the stored one; B2C and C2B, when both are posted, must agree. */
    Reply postOptIns(User u, JsonElement body) {
        JsonElement list = object(body).get("optIns");
        JsonArray posted = array(list);
        String b2c = null, c2b = null;
        for (JsonElement e : posted) {
            String type = str(e.getAsJsonObject(), "type"), state = str(e.getAsJsonObject(), "state");
            if (!OPT_IN_TYPES.contains(type) || !OPT_IN_STATES.contains(state)) return Reply.error(400, 400, "Unknown opt-in " + e);
            if ("B2C".equals(type)) b2c = state;
            if ("C2B".equals(type)) c2b = state;
        }
        if (b2c != null && c2b != null && !b2c.equals(c2b)) return Reply.error(400, 400, "B2C and C2B must have the same state");
        mergeOptIns(u, posted);
        return Reply.noContent();
    }

    private static void mergeOptIns(User u, JsonArray posted) {
        for (JsonElement e : posted) {
            String type = str(e.getAsJsonObject(), "type"), state = str(e.getAsJsonObject(), "state");
            if (type != null && state != null) setOptIn(u, type, state);
        }
    }

    // ---------------------------------------------------------------- demo mode

    /**
     * The demo archive, built from the seed's demo part and the stored data: users.txt with a
     * "name, e-mail, password" line per demo user (those who are no trainer marked "(VISITOR)" in
     * the name); for each trainer the member's bio age and max strength under the trainer's
     * e-mail; the member's friends and gym rankings with the member's entry as the {userId},
     * {name} and {imageId} placeholders; the member's two latest sessions dated {sessionIsoDate}.
     */
    Reply demoData() {
        if (seed.demo == null) return Reply.error(404, 404, "No demo data");
        User member = users.get(seed.demo.member);
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            StringBuilder list = new StringBuilder();
            for (String id : seed.demo.users) {
                User u = users.get(id);
                list.append(u.name()).append(u.trainer ? "" : " (VISITOR)").append(", ").append(u.email).append(", ").append(u.password).append('\n');
                if (!u.trainer) continue;
                if (member.bioAge != null) zipEntry(zip, "bioage_" + u.email + ".json", GSON.toJson(member.bioAge));
                zipEntry(zip, "maxforce_" + u.email + ".json", new String(maxForce(member, null).body, StandardCharsets.UTF_8));
            }
            zipEntry(zip, "users.txt", list.toString());
            zipEntry(zip, "friendranking.json", GSON.toJson(placeholders(member, json(friendsRanking(member, null, null)))));
            zipEntry(zip, "gymranking.json", GSON.toJson(placeholders(member, json(gymRanking(member, null, null)))));
            List<JsonObject> sessions = new ArrayList<>(member.sessions);
            sessions.sort(Comparator.comparing((JsonObject s) -> str(s, "sessionIsoDate")).reversed());
            String[] names = {"sessiondetail_a.json", "sessiondetail_b.json"};
            for (int i = 0; i < Math.min(names.length, sessions.size()); i++) {
                JsonObject session = sessions.get(i).deepCopy();
                session.addProperty("sessionIsoDate", "{sessionIsoDate}");
                zipEntry(zip, names[i], GSON.toJson(session));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.zip(archive.toByteArray());
    }

    private static JsonElement json(Reply reply) {
        return JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8));
    }

    /** The ranking with the member's entry turned into the placeholders of the logged-in user. */
    private static JsonElement placeholders(User member, JsonElement ranking) {
        for (JsonElement e : ranking.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (member.userId.equals(str(item, "userId"))) {
                item.addProperty("userId", "{userId}");
                item.addProperty("name", "{name}");
                item.addProperty("imageId", "{imageId}");
            }
        }
        return ranking;
    }

    private static void zipEntry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    // ---------------------------------------------------------------- other hosts

    /** Answers the gym's migration offer from the seed to a member of that gym. */
    Reply migration(JsonElement body) {
        JsonObject request = object(body);
        User u = userByEmail(str(request, "username"));
        String gymId = str(request, "gymId");
        for (JsonObject m : seed.migrations) {
            if (u != null && gymId != null && m.get("gymId").getAsLong() == Long.parseLong(gymId) && u.gymId != null && u.gymId == Long.parseLong(gymId)) {
                return Reply.ok(obj("link", str(m, "link"), "expiresAt", str(m, "expiresAt"),
                        "showTimesPerDay", m.get("showTimesPerDay"), "learnMoreURL", str(m, "learnMoreURL")));
            }
        }
        return Reply.error(404, 404, "No migration for this member and gym");
    }

    Reply activityLevel(String exerciserId, JsonElement body) {
        User u = users.get(exerciserId);
        if (u == null) return noSuchUser(exerciserId);
        u.activityLevels.add(object(body));
        return Reply.noContent();
    }

    /** FORCE below the seed's minimumVersion, ADVICE below its latestVersion, else NONE. */
    Reply updateCheck(String productVersion) {
        if (productVersion == null || productVersion.isEmpty()) return Reply.error(400, 400, "productVersion is missing");
        String action = compareVersions(productVersion, str(seed.updateCheck, "minimumVersion")) < 0 ? "FORCE"
                : compareVersions(productVersion, str(seed.updateCheck, "latestVersion")) < 0 ? "ADVICE" : "NONE";
        return Reply.ok(obj("action", action));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
