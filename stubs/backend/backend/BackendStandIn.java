/*
 * A stand-in for the SDK's backend service, for tests and the example.
 *
 * It serves only the calls that the SDK's jobs make (the E-numbers below name them: E1-E19,
 * E21-E39, E42-E47), from in-memory state: what the SDK posts is kept and every answer is built
 * from that state. It runs on the JDK's com.sun.net.httpserver, binds 127.0.0.1 on a free port and
 * serves the API under /api/v26/ plus uploaded images under /images/.
 *
 * Transport rules it follows (api.md section 1 and 3): it routes on the "Operation" header and the
 * uri, never on the HTTP verb; it always answers HTTP 200 with a JSON envelope
 * {"responseCode":..,"uri":..,"data":..}; errors are {"responseCode":4xx,"data":{"errorCode":..,
 * "errorMsg":..}}, and errorCode 1001 means an unknown session (the client then re-bootstraps).
 * The caller is identified from the session id in the uri (auth calls) or the CAP header tokens,
 * and a signed call whose CAP_SIG does not match its secrets is refused.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class BackendStandIn {
    private static final String API_PATH = "/api/v26/";
    private static final String IMAGE_PATH = "/images/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final SecureRandom random = new SecureRandom();

    // All state below is guarded by "this".
    private long seq;
    private long lastTs;
    private int notificationIds;
    private final Map<String, Game> games = new LinkedHashMap<>();          // gameId (= game guid) -> game
    private final Map<String, Sess> sessions = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();    // follower -> followed users
    private final Map<String, Act> acts = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, String> saves = new HashMap<>();             // game|user|id -> data
    private final Map<String, JSONObject> bundles = new HashMap<>();       // token -> referral data
    private final Map<String, Image> images = new HashMap<>();
    private final List<JSONObject> analytics = new ArrayList<>();
    private final List<JSONObject> installs = new ArrayList<>();
    private final List<JSONObject> invites = new ArrayList<>();
    private final List<String> pushTokens = new ArrayList<>();
    private final List<String> resets = new ArrayList<>();

    private static final class Game {
        String id, secret, name;
        JSONObject props = new JSONObject();
        boolean push;
        String senderId = "";
        final List<JSONObject> inviteProviders = new ArrayList<>();
        final Map<String, Board> boards = new LinkedHashMap<>();
    }

    private static final class Board {
        String id, name;
        boolean descending;
        final Map<String, long[]> scores = new LinkedHashMap<>();            // user -> {value, seq}
    }

    private static final class User {
        String guid, name, avatar = "", email, username, salt, hash, token, language;
        JSONObject props = new JSONObject();
        final Map<String, String> ids = new TreeMap<>();                   // provider -> user_id
    }

    private static final class Sess {
        String id, secret, game, user;
        JSONObject device;
    }

    private static final class Act {
        String guid, owner, game, target;
        long seq, created;
        JSONObject props;
        List<String> tags;
        final Map<String, Long> likes = new LinkedHashMap<>();             // user -> like date
    }

    private static final class Note {
        String guid, to, type, origin, subject;
        int id;
        long seq, created;
        String status = "0";
    }

    private static final class Image {
        byte[] bytes;
        String type;
    }

    /** One API request: operation, uri (as sent, without slashes), decoded segments, body, caller. */
    private static final class Req {
        String op, uri;
        String[] s;
        JSONObject body;
        Sess sess;
        User viewer;
    }

    // ------------------------------------------------------------------------------------------
    // Lifecycle

    /** Starts the server on 127.0.0.1 on a free port, knowing the games of these 40-char app keys. */
    public static BackendStandIn start(String... appKeys) {
        try {
            return new BackendStandIn(appKeys);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendStandIn(String[] appKeys) throws IOException {
        for (String key : appKeys) {
            if (key == null || key.length() != 40) {
                throw new IllegalArgumentException("an app key has 40 characters: " + key);
            }
            Game g = new Game();
            g.secret = key.substring(0, 20);
            g.id = key.substring(20);
            g.name = "Game " + g.id;
            games.put(g.id, g);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/api/v26/" */
    public String apiUrl() {
        return base + API_PATH;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------------------------------
    // Seeding state for tests

    /** Adds an email/username account (either may be null) and returns its guid. */
    public synchronized String addUser(String displayName, String username, String email, String password) {
        User u = newUser(displayName);
        u.username = username;
        u.email = email;
        if (password != null) {
            u.hash = sha1(password + u.salt);
        }
        return u.guid;
    }

    public synchronized void follow(String followerGuid, String followedGuid) {
        doFollow(user(followerGuid), user(followedGuid));
    }

    public synchronized void addLeaderboard(String appKey, String leaderboardId, String name, boolean descending) {
        Board b = new Board();
        b.id = leaderboardId;
        b.name = name;
        b.descending = descending;
        game(appKey).boards.put(leaderboardId, b);
    }

    /** Sets a game property, e.g. invite_subject, sdk_disabled, analytics_disabled_events (a List). */
    public synchronized void setGameProperty(String appKey, String name, Object value) {
        put(game(appKey).props, name, JSONObject.wrap(value));
    }

    /** Turns push notifications on for the game with this GCM sender id. */
    public synchronized void setPushSenderId(String appKey, String senderId) {
        Game g = game(appKey);
        g.push = senderId != null;
        g.senderId = senderId == null ? "" : senderId;
    }

    /** Configures an invite channel of the game: {id, name, description, image_url, display_order, [properties…]}. */
    public synchronized void addInviteProvider(String appKey, JSONObject provider) {
        Game g = game(appKey);
        g.inviteProviders.add(dto("games/" + g.id + "/inviteproviders/" + provider.optString("id"), copy(provider)));
    }

    /** Posts a feed activity as another user; returns its guid. */
    public synchronized String postActivityAs(String userGuid, String appKey, String text) {
        Game g = game(appKey);
        return newAct(user(userGuid), g.id, g.id, o("text", text), new ArrayList<>()).guid;
    }

    /** Comments on an activity as another user (notifies the owner); returns the comment's guid. */
    public synchronized String commentAs(String userGuid, String activityGuid, String text) {
        Act parent = act(activityGuid);
        return newAct(user(userGuid), parent.game, parent.guid, o("text", text), new ArrayList<>()).guid;
    }

    /** Likes an activity as another user (notifies the owner). */
    public synchronized void likeAs(String userGuid, String activityGuid) {
        doLike(user(userGuid), act(activityGuid));
    }

    // ------------------------------------------------------------------------------------------
    // Reading state back (copies)

    /** The bodies of E42 analytics calls, in arrival order. */
    public synchronized List<JSONObject> analyticsEvents() {
        return copies(analytics);
    }

    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    /** Tracked invites: {direction:"sent"|"received", provider, user, game, + the posted fields}. */
    public synchronized List<JSONObject> trackedInvites() {
        return copies(invites);
    }

    /** The bodies of E43 trackinstalls calls. */
    public synchronized List<JSONObject> installs() {
        return copies(installs);
    }

    /** Every activity, comments included, oldest first. */
    public synchronized List<JSONObject> activities() {
        List<JSONObject> out = new ArrayList<>();
        for (Act a : acts.values()) {
            out.add(o("guid", a.guid, "owner", a.owner, "game", a.game, "target", a.target,
                    "comment", !a.target.equals(a.game), "created_date", a.created,
                    "properties", copy(a.props), "tags", new JSONArray(a.tags),
                    "likes", new JSONArray(a.likes.keySet()), "comments", comments(a).size()));
        }
        return out;
    }

    /** A user's notifications, newest first. */
    public synchronized List<JSONObject> notifications(String userGuid) {
        List<JSONObject> out = new ArrayList<>();
        for (Note n : notesOf(userGuid)) {
            out.add(o("guid", n.guid, "id", n.id, "type", n.type, "origin", n.origin,
                    "subject", n.subject, "status", n.status, "created_date", n.created));
        }
        return out;
    }

    /** The game save (default slot) of a user, or null. */
    public synchronized String save(String appKey, String userGuid) {
        return saves.get(game(appKey).id + "|" + userGuid + "|");
    }

    /** Emails for which a password reset was requested. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<>(resets);
    }

    /** The guid of the user holding this provider identity, or null. */
    public synchronized String userGuidForIdentity(String provider, String userId) {
        User u = byIdentity(provider.toLowerCase(Locale.ENGLISH), userId);
        return u == null ? null : u.guid;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith(IMAGE_PATH)) {
                Image img;
                synchronized (this) {
                    String id = path.substring(IMAGE_PATH.length());
                    img = images.get(id.endsWith("_thumbnail") ? id.substring(0, id.length() - 10) : id);
                }
                if (img == null) {
                    send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, img.type, img.bytes);
                }
                return;
            }
            if (!path.startsWith(API_PATH)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject response;
            try {
                response = api(path.substring(API_PATH.length()), ex.getRequestHeaders(),
                        new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                response = err(500, 9500, "stand-in failure: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private JSONObject api(String rawUri, Headers headers, String text) {
        Req r = new Req();
        r.uri = rawUri.replaceAll("^/+|/+$", "");
        String[] parts = r.uri.isEmpty() ? new String[0] : r.uri.split("/", -1);
        r.s = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            r.s[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        String op = headers.getFirst("Operation");
        r.op = op == null ? "read" : op.trim().toLowerCase(Locale.ENGLISH);
        try {
            r.body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return err(400, 4000, "the body is not a JSON object");
        }
        Map<String, String> cap = new HashMap<>();
        String capHeader = headers.getFirst("CAP");
        if (capHeader != null) {
            for (String token : capHeader.trim().split("\\s+")) {
                int colon = token.indexOf(':');
                if (colon > 0) {
                    cap.put(token.substring(0, colon), token.substring(colon + 1));
                }
            }
        }
        synchronized (this) {
            if (m(r, "create", "sessions")) {
                return createSession();
            }
            if (m(r, "create", "analytics") && capHeader == null) {
                analytics.add(copy(r.body));
                return env(201, r.uri, new JSONObject());
            }
            String sid = r.s.length >= 2 && r.s[0].equals("sessions") ? r.s[1] : cap.get("session");
            r.sess = sid == null ? null : sessions.get(sid);
            if (r.sess == null) {
                if (m(r, "delete", "sessions", "*")) {
                    return env(200, r.uri, new JSONObject());
                }
                return err(401, 1001, "invalid session");
            }
            if (capHeader != null && !signed(r, rawUri, capHeader, headers.getFirst("CAP_SIG"), text)) {
                return err(401, 4013, "bad signature");
            }
            r.viewer = r.sess.user == null ? null : users.get(r.sess.user);
            return route(r);
        }
    }

    /**
     * CAP_SIG = sha1(op + " " + uri + " " + CAP + " " + body + " " + the secrets of CAP's entities,
     * in CAP's order): session secret, game secret, and sha1(salt + password) for a user.
     */
    private boolean signed(Req r, String rawUri, String cap, String capSig, String body) {
        StringBuilder secrets = new StringBuilder();
        for (String token : cap.trim().split("\\s+")) {
            int colon = token.indexOf(':');
            if (colon < 0) continue;
            String type = token.substring(0, colon), guid = token.substring(colon + 1);
            Sess s = type.equals("session") ? sessions.get(guid) : null;
            Game g = type.equals("game") ? games.get(guid) : null;
            User u = type.equals("user") ? users.get(guid) : null;
            if (s == null && g == null && u == null) return false;
            secrets.append(s != null ? s.secret : g != null ? g.secret : sha1(u.salt + u.token));
        }
        return sha1(r.op + " " + rawUri + " " + cap + " " + body + " " + secrets).equalsIgnoreCase(capSig);
    }

    // ------------------------------------------------------------------------------------------
    // Routing: Operation header + uri

    private JSONObject route(Req r) {
        String[] s = r.s;
        // A. session and auth
        if (m(r, "update", "sessions", "*")) {
            String entity = r.body.optString("entity");
            if (entity.equals("game")) return authenticateGame(r);
            if (entity.equals("user")) return passwordLogin(r);
            return err(400, 4000, "entity must be game or user");
        }
        if (m(r, "delete", "sessions", "*")) {
            sessions.remove(r.sess.id);
            return env(200, r.uri, new JSONObject());
        }
        if (m(r, "read", "sessions", "*")) return env(200, r.uri, o("id", r.sess.id, "secret", r.sess.secret));
        if (m(r, "update", "sessions", "*", "providers", "*")) return providerLogin(r, s[3].toLowerCase(Locale.ENGLISH));
        if (m(r, "delete", "sessions", "*", "providers", "*")) return removeIdentity(r, s[3].toLowerCase(Locale.ENGLISH));
        if (m(r, "read", "usersalt")) {
            User u = byLogin(r.body);
            if (u == null || u.hash == null) return err(401, 4011, "no such account");
            return env(200, r.uri, o("salt", u.salt));
        }
        if (m(r, "create", "users", "basic")) return register(r);
        if (m(r, "create", "resetpassword")) {
            String email = r.body.optString("email");
            if (byField(u -> email.equalsIgnoreCase(u.email)) == null) return err(404, 4041, "no account with this email");
            resets.add(email);
            return env(201, r.uri, new JSONObject());
        }
        // B. users and social
        if (m(r, "read", "batch")) return batch(r);
        if (m(r, "create", "users", "pushnotifications") || m(r, "update", "users", "pushnotifications")) {
            if (r.viewer == null) return notLoggedIn();
            r.viewer.language = r.body.optString("language", r.viewer.language);
            if (r.op.equals("create")) {
                pushTokens.add(r.body.optString("token"));
                return env(201, r.uri, new JSONObject());
            }
            return env(200, r.uri, new JSONObject());
        }
        if (m(r, "read", "users", "authprovider", "*", "*")) {
            User u = byIdentity(s[2].toLowerCase(Locale.ENGLISH), s[3]);
            return u == null ? err(404, 4041, "no such user") : env(200, r.uri, o("guid_user", u.guid));
        }
        if (m(r, "update", "users", "*", "basic")) {
            User u = users.get(s[1]);
            if (u == null) return err(404, 4041, "no such user");
            if (u != r.viewer) return err(403, 4030, "not your user");
            Object props = r.body.opt("properties");
            u.props = props instanceof JSONObject ? copy((JSONObject) props) : parseObject(r.body.optString("properties"));
            return env(200, r.uri, userBasic(u).opt("data"));
        }
        if (m(r, "read", "users", "*", "games", "*", "authproviders")) {
            User u = users.get(s[1]);
            if (u == null) return err(404, 4041, "no such user");
            JSONObject ids = new JSONObject();
            for (Map.Entry<String, String> e : u.ids.entrySet()) put(ids, e.getKey(), e.getValue());
            return env(200, r.uri, ids);
        }
        if (m(r, "read", "users", "*", "following", "users") || m(r, "read", "users", "*", "followers", "users")
                || m(r, "read", "activities", "*", "likes")) {
            List<User> list = entityList(s);
            if (list == null) return err(404, 4041, "not found");
            JSONArray out = new JSONArray();
            for (User u : page(list, r.body, x -> x.guid, Integer.MAX_VALUE)) out.put(userDto(u, r.viewer));
            return env(200, r.uri, out);
        }
        if (m(r, "read", "users", "*", "following", "users", "summary") || m(r, "read", "users", "*", "followers", "users", "summary")
                || m(r, "read", "activities", "*", "likes", "summary")) {
            List<User> list = entityList(s);
            if (list == null) return err(404, 4041, "not found");
            return env(200, r.uri, o("number_of_friends", list.size()));
        }
        if (m(r, "create", "following") || m(r, "delete", "following")) {
            if (r.viewer == null) return notLoggedIn();
            User u = users.get(r.body.optString("entity"));
            if (u == null) return err(404, 4041, "no such user");
            if (r.op.equals("create")) {
                doFollow(r.viewer, u);
                return env(201, r.uri, new JSONObject());
            }
            following.getOrDefault(r.viewer.guid, new LinkedHashSet<>()).remove(u.guid);
            return env(200, r.uri, new JSONObject());
        }
        if (m(r, "create", "uploadavatar") || m(r, "create", "uploadActivityImage")) {
            String url = storeImage(r.body.optString("base64Image"));
            if (url == null) return err(400, 4000, "base64Image is not a base64 data url");
            if (s[0].equals("uploadavatar") && r.viewer != null) r.viewer.avatar = url;
            return env(201, r.uri, o("imageURL", url));
        }
        // C. activities
        if (m(r, "create", "activities")) return discuss(r);
        if (m(r, "read", "activities")) {
            String target = r.body.optString("target");
            if (target.isEmpty()) return err(400, 4000, "target is required");
            return activityList(r, a -> a.target.equals(target), 5);
        }
        if (m(r, "create", "activities", "*", "likes") || m(r, "delete", "activities", "*", "likes")) {
            if (r.viewer == null) return notLoggedIn();
            Act a = acts.get(s[1]);
            if (a == null) return err(404, 4041, "no such activity");
            if (r.op.equals("create")) {
                doLike(r.viewer, a);
                return env(201, r.uri, o("activity", actDto(a, r.viewer)));
            }
            a.likes.remove(r.viewer.guid);
            return env(200, r.uri, o("activity", actDto(a, r.viewer)));
        }
        if (m(r, "read", "games", "*", "activities", "*")) {
            Game g = games.get(s[1]);
            if (g == null) return err(404, 4041, "no such game");
            String group = s[3];
            return activityList(r, a -> a.target.equals(g.id) && a.game.equals(g.id)
                    && (group.equals("recent") || a.tags.contains(group)), 15);
        }
        // D. notifications
        if (m(r, "read", "notifications")) {
            if (r.viewer == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (Note n : page(notesOf(r.viewer.guid), r.body, n -> n.guid, Integer.MAX_VALUE)) out.put(noteDto(n, r.viewer));
            return env(200, r.uri, out);
        }
        if (m(r, "read", "notifications", "counter")) {
            if (r.viewer == null) return notLoggedIn();
            return env(200, r.uri, o("unreadNotificationsCounter", unread(r.viewer), "ts", ts()));
        }
        if (m(r, "update", "notifications", "*", "basic")) {
            if (r.viewer == null) return notLoggedIn();
            for (Note n : notesOf(r.viewer.guid)) {
                if (n.guid.equals(s[1]) || String.valueOf(n.id).equals(s[1])) {
                    n.status = r.body.optString("status", n.status);
                    return env(200, r.uri, o("unc", unread(r.viewer), "ts", ts()));
                }
            }
            return err(404, 4041, "no such notification");
        }
        // E. leaderboards and saves
        if (m(r, "read", "games", "*", "leaderboards")) {
            Game g = games.get(s[1]);
            if (g == null) return err(404, 4041, "no such game");
            JSONArray out = new JSONArray();
            for (Board b : page(new ArrayList<>(g.boards.values()), r.body, b -> b.id, Integer.MAX_VALUE)) {
                out.put(boardDto(g, b, r.viewer));
            }
            return env(200, r.uri, out);
        }
        if (m(r, "read", "games", "*", "leaderboards", "*", "users")
                || m(r, "read", "games", "*", "leaderboards", "*", "following", "users")
                || m(r, "read", "games", "*", "leaderboards", "*", "others", "users")) {
            return scoreList(r);
        }
        if (m(r, "create", "games", "*", "leaderboards", "*", "progress")) return submitScore(r);
        if (m(r, "create", "games", "*", "saves") || m(r, "create", "games", "*", "saves", "*")
                || m(r, "read", "games", "*", "saves") || m(r, "read", "games", "*", "saves", "*")) {
            if (r.viewer == null) return notLoggedIn();
            if (!games.containsKey(s[1])) return err(404, 4041, "no such game");
            String key = s[1] + "|" + r.viewer.guid + "|" + (s.length == 4 ? s[3] : "");
            if (r.op.equals("create")) {
                saves.put(key, r.body.optString("data"));
                return env(201, r.uri, new JSONObject());
            }
            String data = saves.get(key);
            return env(200, r.uri, data == null ? "" : data);
        }
        // F. growth and analytics
        if (m(r, "create", "analytics")) {
            analytics.add(copy(r.body));
            return env(201, r.uri, new JSONObject());
        }
        if (m(r, "create", "trackinstalls")) {
            installs.add(copy(r.body));
            String referrer = r.body.optString("referrer");
            return env(201, r.uri, bundles.containsKey(referrer) ? o("token", referrer) : new JSONObject());
        }
        if (m(r, "create", "bundles")) {
            String token = hex(12);
            bundles.put(token, copy(r.body));
            return env(201, r.uri, o("url", base + "/invite?get_social_id=" + token, "token", token));
        }
        if (m(r, "update", "bundles", "*")) {
            JSONObject data = bundles.get(s[1]);
            return data == null ? err(404, 4041, "no such bundle") : env(200, r.uri, copy(data));
        }
        if (m(r, "create", "trackinvites", "*") || m(r, "update", "trackinvites", "*")) {
            boolean sent = r.op.equals("create");
            if (!sent && r.viewer == null) return notLoggedIn();
            JSONObject record = copy(r.body);
            put(record, "direction", sent ? "sent" : "received");
            put(record, "provider", s[1]);
            put(record, "user", r.viewer == null ? null : r.viewer.guid);
            put(record, "game", r.sess.game);
            invites.add(record);
            return env(sent ? 201 : 200, r.uri, new JSONObject());
        }
        // Any other READ of a uri this stand-in hands out (rule (b)): users/<u>, users/<u>/for_session,
        // games/<g>, games/<g>/for_session, activities/<a>, notifications/<n>, developers/<d>,
        // games/<g>/leaderboards/<id>, and their inner objects.
        if (r.op.equals("read")) {
            JSONObject found = resolve(s, r.uri, r.viewer);
            if (found != null) return env(200, r.uri, found.opt("data"));
        }
        return err(404, 4040, "not served: " + r.op + " " + r.uri);
    }

    private static boolean m(Req r, String op, String... pattern) {
        if (!r.op.equals(op) || r.s.length != pattern.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(r.s[i])) return false;
        }
        return true;
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints

    private JSONObject createSession() {
        Sess ss = new Sess();
        ss.id = hex(16);
        ss.secret = hex(20);
        sessions.put(ss.id, ss);
        return env(200, "sessions/" + ss.id, o("id", ss.id, "secret", ss.secret));
    }

    private JSONObject authenticateGame(Req r) {
        Game g = games.get(r.body.optString("gameId"));
        if (g == null) return err(403, 4031, "unknown game");
        if (!sha1(r.sess.secret + g.secret).equalsIgnoreCase(r.body.optString("signature"))) {
            return err(403, 4032, "wrong game signature");
        }
        r.sess.game = g.id;
        r.sess.device = copy(r.body);
        return env(200, r.uri, gameData(g, r.viewer));
    }

    private JSONObject passwordLogin(Req r) {
        User u = byLogin(r.body);
        if (u == null || u.hash == null) return err(401, 4011, "no such account");
        if (!sha1(r.sess.secret + u.hash).equalsIgnoreCase(r.body.optString("signature"))) {
            return err(401, 4012, "wrong password");
        }
        r.sess.user = u.guid;
        return env(200, r.uri, authUserData(u));
    }

    private JSONObject providerLogin(Req r, String provider) {
        JSONObject info = r.body.optJSONObject("info");
        String userId = info == null || info.isNull("user_id") ? "" : info.optString("user_id");
        if (userId.isEmpty()) return err(400, 4000, "info.user_id is required");
        User u = byIdentity(provider, userId);
        boolean created = false;
        if (u == null) {
            u = r.viewer;
            if (u == null) {
                String name = info.optString("display_name");
                u = newUser(name.isEmpty() ? provider + " user " + userId : name);
                created = true;
            }
            u.ids.put(provider, userId);
        }
        if ((created || "true".equalsIgnoreCase(info.optString("update_display_name")))
                && !info.optString("display_name").isEmpty()) {
            u.name = info.optString("display_name");
        }
        if ((created || "true".equalsIgnoreCase(info.optString("update_avatar"))) && !info.isNull("avatar")) {
            u.avatar = info.optString("avatar");
        }
        r.sess.user = u.guid;
        return env(200, r.uri, authUserData(u));
    }

    private JSONObject removeIdentity(Req r, String provider) {
        if (r.viewer == null) return notLoggedIn();
        r.viewer.ids.remove(provider);
        return env(200, r.uri, authUserData(r.viewer));
    }

    private JSONObject register(Req r) {
        String username = r.body.optString("username").trim();
        String email = r.body.optString("email").trim();
        String password = r.body.optString("password");
        if (!username.matches("[A-Za-z0-9_.-]{1,64}")) return err(412, 12001, "invalid username");
        if (byField(u -> username.equalsIgnoreCase(u.username)) != null) return err(412, 2001, "username in use");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) return err(412, 2003, "invalid email");
        if (byField(u -> email.equalsIgnoreCase(u.email)) != null) return err(412, 2002, "email in use");
        if (password.isEmpty()) return err(412, 2004, "empty password");
        User u = newUser(username);
        u.username = username;
        u.email = email;
        u.hash = sha1(password + u.salt);
        return env(201, r.uri, o("user", userBasic(u)));
    }

    private JSONObject batch(Req r) {
        String pattern = r.body.optString("pattern");
        JSONArray params = r.body.optJSONArray("parameters");
        JSONArray out = new JSONArray();
        if (!pattern.contains("*") || params == null) return err(400, 4000, "pattern and parameters are required");
        for (int i = 0; i < params.length(); i++) {
            String uri = pattern.replace("*", params.optString(i));
            JSONObject found = resolve(uri.split("/", -1), uri, r.viewer);
            if (found != null && found.has("data")) out.put(found);
        }
        return env(200, r.uri, out);
    }

    private JSONObject discuss(Req r) {
        if (r.viewer == null) return notLoggedIn();
        String target = r.body.optString("target");
        Object p = r.body.opt("properties");
        JSONObject props = p instanceof JSONObject ? copy((JSONObject) p) : parseObject(r.body.optString("properties"));
        List<String> tags = new ArrayList<>();
        JSONArray t = r.body.optJSONArray("tags");
        for (int i = 0; t != null && i < t.length(); i++) {
            if (!t.optString(i).trim().isEmpty()) tags.add(t.optString(i).trim());
        }
        Act a;
        if (games.containsKey(target)) {
            a = newAct(r.viewer, target, target, props, tags);
        } else if (acts.containsKey(target)) {
            a = newAct(r.viewer, acts.get(target).game, target, props, tags);
        } else {
            return err(404, 4041, "no such target");
        }
        return env(201, r.uri, o("activity", actDto(a, r.viewer)));
    }

    private JSONObject activityList(Req r, Predicate<Act> filter, int defaultCount) {
        List<Act> list = new ArrayList<>();
        for (Act a : acts.values()) if (filter.test(a)) list.add(a);
        list.sort(Comparator.comparingLong((Act a) -> a.seq).reversed());
        JSONArray out = new JSONArray();
        for (Act a : page(list, r.body, a -> a.guid, defaultCount)) out.put(actDto(a, r.viewer));
        return env(200, r.uri, out);
    }

    private JSONObject scoreList(Req r) {
        Game g = games.get(r.s[1]);
        Board b = g == null ? null : g.boards.get(r.s[3]);
        if (b == null) return err(404, 4041, "no such leaderboard");
        String kind = r.s[4];
        Set<String> friends = r.viewer == null ? new LinkedHashSet<>() : new LinkedHashSet<>(following.getOrDefault(r.viewer.guid, Set.of()));
        if (r.viewer != null) friends.add(r.viewer.guid);
        List<String> ranked = new ArrayList<>(b.scores.keySet());
        ranked.removeIf(u -> !users.containsKey(u) || kind.equals("following") && !friends.contains(u)
                || kind.equals("others") && friends.contains(u));
        ranked.sort(Comparator.comparingInt((String u) -> rank(b, u)).thenComparingLong(u -> b.scores.get(u)[1]));
        JSONArray out = new JSONArray();
        for (String u : page(ranked, r.body, x -> x, Integer.MAX_VALUE)) out.put(scoreDto(g, b, u, r.viewer));
        return env(200, r.uri, out);
    }

    private JSONObject submitScore(Req r) {
        if (r.viewer == null) return notLoggedIn();
        Game g = games.get(r.s[1]);
        Board b = g == null ? null : g.boards.get(r.s[3]);
        if (b == null) return err(404, 4041, "no such leaderboard");
        if (!r.body.has("score")) return err(400, 4000, "score is required");
        long value = r.body.optLong("score");
        long[] old = b.scores.get(r.viewer.guid);
        if (old == null || (b.descending ? value > old[0] : value < old[0])) {
            b.scores.put(r.viewer.guid, new long[]{value, ++seq});
        }
        return env(201, r.uri, o("rank", rank(b, r.viewer.guid), "value", b.scores.get(r.viewer.guid)[0]));
    }

    // ------------------------------------------------------------------------------------------
    // State helpers

    private User newUser(String displayName) {
        User u = new User();
        u.guid = hex(12);
        u.name = displayName == null ? "" : displayName;
        u.salt = hex(8);
        u.token = hex(16);
        users.put(u.guid, u);
        return u;
    }

    private Act newAct(User owner, String game, String target, JSONObject props, List<String> tags) {
        Act a = new Act();
        a.guid = hex(12);
        a.owner = owner.guid;
        a.game = game;
        a.target = target;
        a.props = props;
        a.tags = tags;
        a.seq = ++seq;
        a.created = now();
        acts.put(a.guid, a);
        Act parent = acts.get(target);
        if (parent != null) notifyUser(parent.owner, "COMMENT", owner.guid, parent.guid);
        return a;
    }

    private void doLike(User u, Act a) {
        if (!a.likes.containsKey(u.guid)) {
            a.likes.put(u.guid, now());
            notifyUser(a.owner, "LIKE", u.guid, a.guid);
        }
    }

    private void doFollow(User follower, User followed) {
        if (follower != followed && following.computeIfAbsent(follower.guid, k -> new LinkedHashSet<>()).add(followed.guid)) {
            notifyUser(followed.guid, "FOLLOW", follower.guid, followed.guid);
        }
    }

    /** Types are the names of resources/Notification.Type (COMMENT, LIKE, FOLLOW). */
    private void notifyUser(String to, String type, String origin, String subject) {
        if (to == null || to.equals(origin)) return;
        for (Note x : notes) {
            if (!type.equals("COMMENT") && x.to.equals(to) && x.type.equals(type) && x.origin.equals(origin) && x.subject.equals(subject)) return;
        }
        Note n = new Note();
        n.guid = hex(12);
        n.id = ++notificationIds;
        n.to = to;
        n.type = type;
        n.origin = origin;
        n.subject = subject;
        n.seq = ++seq;
        n.created = now();
        notes.add(n);
    }

    private List<Note> notesOf(String userGuid) {
        List<Note> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) if (notes.get(i).to.equals(userGuid)) list.add(notes.get(i));
        return list;
    }

    private int unread(User u) {
        int n = 0;
        for (Note x : notesOf(u.guid)) if (!x.status.equals("1")) n++;
        return n;
    }

    private List<Act> comments(Act a) {
        List<Act> list = new ArrayList<>();
        for (Act c : acts.values()) if (c.target.equals(a.guid)) list.add(c);
        return list;
    }

    private List<User> followers(String guid) {
        List<User> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : following.entrySet()) {
            if (e.getValue().contains(guid) && users.containsKey(e.getKey())) list.add(users.get(e.getKey()));
        }
        return list;
    }

    private List<User> followed(String guid) {
        List<User> list = new ArrayList<>();
        for (String g : following.getOrDefault(guid, Set.of())) if (users.containsKey(g)) list.add(users.get(g));
        return list;
    }

    /** users/u/following/users, users/u/followers/users, activities/a/likes (+ /summary). */
    private List<User> entityList(String[] s) {
        if (s[0].equals("activities")) {
            Act a = acts.get(s[1]);
            if (a == null) return null;
            List<User> list = new ArrayList<>();
            for (String g : a.likes.keySet()) if (users.containsKey(g)) list.add(users.get(g));
            return list;
        }
        if (!users.containsKey(s[1])) return null;
        return s[2].equals("following") ? followed(s[1]) : followers(s[1]);
    }

    private int rank(Board b, String userGuid) {
        long mine = b.scores.get(userGuid)[0];
        int better = 0;
        for (long[] v : b.scores.values()) if (b.descending ? v[0] > mine : v[0] < mine) better++;
        return better + 1;
    }

    private User byIdentity(String provider, String userId) {
        return byField(u -> userId != null && userId.equals(u.ids.get(provider)));
    }

    private User byLogin(JSONObject body) {
        if (body.has("email")) {
            String email = body.optString("email");
            return byField(u -> email.equalsIgnoreCase(u.email));
        }
        String username = body.optString("username");
        return byField(u -> username.equalsIgnoreCase(u.username));
    }

    private User byField(Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    private String storeImage(String dataUrl) {
        int comma = dataUrl.indexOf(',');
        if (!dataUrl.startsWith("data:") || comma < 0) return null;
        Image img = new Image();
        String meta = dataUrl.substring(5, comma);
        img.type = meta.contains(";") ? meta.substring(0, meta.indexOf(';')) : meta;
        if (img.type.isEmpty()) img.type = "application/octet-stream";
        try {
            img.bytes = Base64.getMimeDecoder().decode(dataUrl.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        String id = hex(12);
        images.put(id, img);
        return base + IMAGE_PATH + id;
    }

    /** Walks a paged list by {"limit":n|[offset,count]} or {"afterID"|"beforeID":id,"count":n}. */
    private static <T> List<T> page(List<T> list, JSONObject body, Function<T, String> id, int defaultCount) {
        int count = body.has("count") ? Math.max(0, body.optInt("count")) : defaultCount;
        String anchor = body.has("afterID") ? body.optString("afterID") : body.has("beforeID") ? body.optString("beforeID") : null;
        if (anchor != null) {
            int at = -1;
            for (int i = 0; i < list.size(); i++) if (id.apply(list.get(i)).equals(anchor)) at = i;
            if (at < 0) return new ArrayList<>();
            // Lists are newest first: "after" = the items just before the anchor in the list.
            return body.has("afterID") ? new ArrayList<>(list.subList(Math.max(0, at - count), at))
                    : new ArrayList<>(list.subList(at + 1, (int) Math.min(list.size(), (long) at + 1 + count)));
        }
        int offset = 0;
        JSONArray limit = body.optJSONArray("limit");
        if (limit != null) {
            offset = Math.max(0, limit.optInt(0));
            count = limit.length() > 1 ? Math.max(0, limit.optInt(1)) : count;
        } else if (body.has("limit")) {
            count = Math.max(0, body.optInt("limit"));
        }
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, (int) Math.min(list.size(), (long) offset + count)));
    }

    // ------------------------------------------------------------------------------------------
    // Resource shapes (api.md section 4). Full dtos use users/<g>, games/<g>, activities/<a>,
    // notifications/<n>, developers/<d>; inner objects use <coll>/<id>/basic (rule (a)).

    private JSONObject userBasic(User u) {
        return dto("users/" + u.guid + "/basic", o("guid", u.guid, "display_name", u.name, "avatar", u.avatar,
                "properties", copy(u.props)));
    }

    private JSONObject userData(User u, User viewer) {
        String p = "users/" + u.guid;
        JSONObject providers = new JSONObject();
        for (Map.Entry<String, String> e : u.ids.entrySet()) put(providers, e.getKey(), o("user_id", e.getValue()));
        int followedCount = followed(u.guid).size();
        return o("user", userBasic(u),
                "relationshipStatus", dto(p + "/relationshipstatus", o(
                        "isFollowing", viewer != null && following.getOrDefault(viewer.guid, Set.of()).contains(u.guid),
                        "isFollower", viewer != null && following.getOrDefault(u.guid, Set.of()).contains(viewer.guid))),
                "relationshipsSummary", dto(p + "/relationshipssummary", o(
                        "numberOfFollowers", followers(u.guid).size(), "numberOfFollowed", followedCount,
                        "numberOfUsersFollowed", followedCount, "numberOfCausesFollowed", 0,
                        "numberOfCharitiesFollowed", 0, "numberOfDevelopersFollowed", 0, "numberOfGamesFollowed", 0)),
                "authProviders", dto(p + "/authproviders", providers));
    }

    private JSONObject userDto(User u, User viewer) {
        return dto("users/" + u.guid, userData(u, viewer));
    }

    /** The AuthUser login shape: a User plus email, salt and password (the opaque token). */
    private JSONObject authUserData(User u) {
        JSONObject data = userData(u, u);
        JSONObject basic = data.optJSONObject("user").optJSONObject("data");
        put(basic, "email", u.email == null ? "" : u.email);
        put(basic, "username", u.username == null ? "" : u.username);
        put(basic, "salt", u.salt);
        put(basic, "password", u.token);
        return data;
    }

    /** AuthGame data; E30 returns the same, so one shape stands behind games/<g>. */
    private JSONObject gameData(Game g, User viewer) {
        String p = "games/" + g.id;
        String dev = "developers/dev" + g.id;
        JSONObject devData = o("guid", "dev" + g.id, "display_name", "Developer of " + g.name);
        return o("game", dto(p + "/basic", o("guid", g.id, "display_name", g.name, "avatar", "",
                        "properties", copy(g.props), "invite_url", base + "/invite/" + g.id)),
                "relationshipStatus", dto(p + "/relationshipstatus", o("isFollowing", false, "isFollower", false)),
                "developer", dto(dev, o("developer", dto(dev + "/basic", devData), "data", copy(devData))),
                "pushNotificationsSummary", dto(p + "/pushnotificationssummary",
                        o("enabled", String.valueOf(g.push), "sender_id", g.senderId)),
                "inviteProviders", dto(p + "/inviteproviders", new JSONArray(copies(g.inviteProviders))),
                "chatSummary", dto(p + "/chatsummary", new JSONObject()));
    }

    private JSONObject actDto(Act a, User viewer) {
        String p = "activities/" + a.guid;
        User owner = users.get(a.owner);
        Long liked = viewer == null ? null : a.likes.get(viewer.guid);
        return dto(p, o("activity", dto(p + "/basic", o("guid", a.guid, "created_date", a.created, "properties", copy(a.props))),
                "relations", dto(p + "/relations", o("owner", owner != null ? userDto(owner, viewer)
                        : dto("games/" + a.game, gameData(games.get(a.game), viewer)))),
                "likesCount", dto(p + "/likescount", o("numberOfLikes", a.likes.size())),
                "likeStatus", dto(p + "/likestatus", o("isLiked", liked != null, "date", liked == null ? 0L : liked)),
                "commentsCount", dto(p + "/commentscount", o("numberOfComments", comments(a).size()))));
    }

    private JSONObject noteDto(Note n, User viewer) {
        String p = "notifications/" + n.guid;
        Object subject = acts.containsKey(n.subject) ? actDto(acts.get(n.subject), viewer)
                : users.containsKey(n.subject) ? userDto(users.get(n.subject), viewer) : null;
        return dto(p, o("notification", dto(p + "/basic", o("guid", n.guid, "id", n.id, "created_date", n.created,
                        "status", n.status, "type", n.type)),
                "relations", dto(p + "/relations", o("origin", userDto(users.get(n.origin), viewer), "subject", subject))));
    }

    private JSONObject boardDto(Game g, Board b, User viewer) {
        String p = "games/" + g.id + "/leaderboards/" + b.id;
        JSONObject myScore = viewer != null && b.scores.containsKey(viewer.guid) ? scoreDto(g, b, viewer.guid, viewer)
                : o("uri", p + "/users/" + (viewer == null ? "-" : viewer.guid));
        return dto(p, o("leaderboard", dto(p + "/basic", o("dev_id_string", b.id, "name", b.name, "units", "",
                        "direction", b.descending ? "DESC" : "ASC", "format", "", "published", "1")),
                "myScore", myScore));
    }

    private JSONObject scoreDto(Game g, Board b, String userGuid, User viewer) {
        return dto("games/" + g.id + "/leaderboards/" + b.id + "/users/" + userGuid,
                o("user", userDto(users.get(userGuid), viewer), "value", b.scores.get(userGuid)[0], "rank", rank(b, userGuid)));
    }

    /** Builds the full dto that owns uri, then returns the object inside it that carries exactly that uri. */
    private JSONObject resolve(String[] s, String uri, User viewer) {
        if (s.length < 2) return null;
        JSONObject root = null;
        if (s[0].equals("users") && users.containsKey(s[1])) {
            User u = users.get(s[1]);
            if (s.length == 3 && s[2].equals("for_session")) {
                root = u == viewer ? dto(uri, authUserData(u)) : null;
            } else {
                root = userDto(u, viewer);
            }
        } else if (s[0].equals("games") && games.containsKey(s[1])) {
            Game g = games.get(s[1]);
            if (s.length >= 4 && s[2].equals("leaderboards")) {
                Board b = g.boards.get(s[3]);
                if (b != null && s.length == 6 && s[4].equals("users")) {
                    root = b.scores.containsKey(s[5]) && users.containsKey(s[5]) ? scoreDto(g, b, s[5], viewer)
                            : viewer != null && s[5].equals(viewer.guid) ? o("uri", uri) : null;
                } else if (b != null) {
                    root = boardDto(g, b, viewer);
                }
            } else {
                root = dto(s.length == 3 && s[2].equals("for_session") ? uri : "games/" + g.id, gameData(g, viewer));
            }
        } else if (s[0].equals("activities") && acts.containsKey(s[1])) {
            root = actDto(acts.get(s[1]), viewer);
        } else if (s[0].equals("notifications") && viewer != null) {
            for (Note n : notesOf(viewer.guid)) if (n.guid.equals(s[1])) root = noteDto(n, viewer);
        } else if (s[0].equals("developers") && s[1].startsWith("dev") && games.containsKey(s[1].substring(3))) {
            root = gameData(games.get(s[1].substring(3)), viewer).optJSONObject("developer");
        }
        return root == null ? null : find(root, uri);
    }

    private static JSONObject find(Object node, String uri) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (uri.equals(o.optString("uri", null))) return o;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                JSONObject f = find(o.opt(it.next()), uri);
                if (f != null) return f;
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                JSONObject f = find(a.opt(i), uri);
                if (f != null) return f;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // JSON and misc helpers

    private static JSONObject env(int code, String uri, Object data) {
        return o("responseCode", code, "uri", uri, "data", data);
    }

    private static JSONObject err(int code, int errorCode, String message) {
        return o("responseCode", code, "data", o("errorCode", errorCode, "errorMsg", message));
    }

    private static JSONObject notLoggedIn() {
        return err(401, 4010, "no user is logged in on this session");
    }

    private static JSONObject dto(String uri, Object data) {
        return o("uri", uri, "data", data);
    }

    /** A JSONObject from key/value pairs; null values are left out. */
    private static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject o) {
        return parseObject(o == null ? "{}" : o.toString());
    }

    private static List<JSONObject> copies(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) out.add(copy(o));
        return out;
    }

    private static JSONObject parseObject(String text) {
        try {
            return text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private Game game(String appKey) {
        Game g = appKey == null || appKey.length() != 40 ? null : games.get(appKey.substring(20));
        if (g == null) throw new IllegalArgumentException("unknown app key: " + appKey);
        return g;
    }

    private User user(String guid) {
        User u = users.get(guid);
        if (u == null) throw new IllegalArgumentException("unknown user: " + guid);
        return u;
    }

    private Act act(String guid) {
        Act a = acts.get(guid);
        if (a == null) throw new IllegalArgumentException("unknown activity: " + guid);
        return a;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A strictly increasing millisecond timestamp for notification counters. */
    private long ts() {
        lastTs = Math.max(lastTs + 1, System.currentTimeMillis());
        return lastTs;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String sha1(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
