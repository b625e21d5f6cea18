// Stands in for the app's server: the in-memory state (accounts, sessions, relations, rooms, groups, files) and its JSON views.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps all state in plain in-memory maps and lists that nothing persists, with ids from one
 * counter that nextId raises under a lock on the class, so ids stay unique across every Store in
 * the process. login issues a random sid mapped to the user id, and userBySid resolves it back,
 * giving null for a null or unknown sid. brief builds the short JSON form of a user, and detail
 * starts from brief and adds the full profile, counts and the owner's private fields. notice
 * stores each message per user and also sends it when push is set; pushTo and pushRoom only send,
 * and send nothing while push is null. spend throws Req.Fail with code -2 when the balance is
 * short or the amount is negative.
 */
public class Store {
    public static class User {
        public int id;
        public String mobile = "";
        public String password = "";
        public JsonObject p = new JsonObject();
        /** Settings and records only the user's own requests read. */
        public JsonObject priv = new JsonObject();
        public int diamond;
        public long charm;
        public long wealth;
        public final Set<Integer> follows = new LinkedHashSet<Integer>();
        public final Set<Integer> blacks = new LinkedHashSet<Integer>();
        public final Set<Integer> friends = new LinkedHashSet<Integer>();
        public final Map<Integer, String> friendRequests = new LinkedHashMap<Integer, String>();
        public final Map<Integer, String> remarks = new HashMap<Integer, String>();
        public final List<JsonObject> albums = new ArrayList<JsonObject>();
        public final List<String> tags = new ArrayList<String>();
        public final Map<Integer, Integer> backpack = new LinkedHashMap<Integer, Integer>();
        public final List<JsonObject> ornaments = new ArrayList<JsonObject>();
        public final List<JsonObject> cars = new ArrayList<JsonObject>();
        public final Set<Integer> musics = new LinkedHashSet<Integer>();
        public final Set<String> signDays = new LinkedHashSet<String>();
        public final Set<Integer> themes = new LinkedHashSet<Integer>();
        /** Rooms entered, oldest first, with when each was last entered (seconds). */
        public final Map<Integer, Long> visited = new LinkedHashMap<Integer, Long>();
        public final Set<Integer> shielded = new LinkedHashSet<Integer>();
        public double lat;
        public double lng;
        public int roomId;
        public int treasureKeys;
        public long created = System.currentTimeMillis() / 1000;
    }

    public static class Seat {
        public int id;
        public int rank;
        public int userId;
        public boolean closed;
        public boolean micClosed;
        public boolean music;
        public int waiting;
    }

    public static class Room {
        public int id;
        public int owner;
        public JsonObject p = new JsonObject();
        public String password = "";
        public boolean chat = true;
        public final Set<Integer> users = new LinkedHashSet<Integer>();
        public final Map<Integer, Long> managers = new LinkedHashMap<Integer, Long>();
        public final Set<Integer> muted = new LinkedHashSet<Integer>();
        public final Map<Integer, Long> kicked = new HashMap<Integer, Long>();
        public final List<Seat> seats = new ArrayList<Seat>();
        public final Map<Integer, Long> contribution = new LinkedHashMap<Integer, Long>();
        public final List<JsonObject> messages = new ArrayList<JsonObject>();
        public final List<JsonObject> pks = new ArrayList<JsonObject>();
        public int themeId;
        public int visits;
    }

    static class StoredFile {
        String type;
        byte[] data;
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Integer> sessions = new HashMap<String, Integer>();
    public final Map<String, String> codes = new HashMap<String, String>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    public final List<JsonObject> giftOrders = new ArrayList<JsonObject>();
    public final List<JsonObject> gameMatches = new ArrayList<JsonObject>();
    public final List<JsonObject> complaints = new ArrayList<JsonObject>();
    /** Share details handed out, each with the result the app reported for it (type: channel, status). */
    public final List<JsonObject> shares = new ArrayList<JsonObject>();
    /** Families (unions); they are made on web pages this server does not offer, so only newUnion makes one. */
    public final List<JsonObject> unions = new ArrayList<JsonObject>();
    public final Map<Integer, List<JsonObject>> notices = new HashMap<Integer, List<JsonObject>>();
    /** Released versions, oldest first: version_code, version_name, feature and the APK's file_url. */
    public final List<JsonObject> versions = new ArrayList<JsonObject>();
    final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    final SecureRandom random = new SecureRandom();
    public final Catalog catalog = new Catalog();
    public Push push;
    public FeedApi feeds;
    /** Ids are unique in the process, also across servers started one after another in it. */
    private static int seq = 1000;

    /** A test's own family (union) with its owner as its one member. */
    public JsonObject newUnion(User owner, String name) {
        int id = nextId();
        JsonObject u = o("id", id, "uid", 100000 + id, "name", name, "avatar_small_url", s(owner.p, "avatar_url"),
                "fame_value", 0, "user_num", 1, "url", "/m/unions/detail?id=" + id);
        unions.add(u);
        return u;
    }

    public int nextId() {
        synchronized (Store.class) {
            return ++seq;
        }
    }

    public void log(String line) {
        System.out.println("[server] " + line);
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    public String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    // ---- accounts and sessions

    public User userBySid(String sid) {
        if (sid == null) {
            return null;
        }
        Integer id = sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    public User user(int id) {
        return users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User need(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new Req.Fail(-1, "user not found");
        }
        return u;
    }

    public User newUser(String mobile, String password) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile == null ? "" : mobile;
        u.password = password == null ? "" : password;
        u.p.addProperty("nickname", "user" + u.id);
        u.p.addProperty("sex", 1);
        u.p.addProperty("age", 18);
        u.p.addProperty("monologue", "");
        u.p.addProperty("avatar_url", "");
        u.p.addProperty("is_accept_greet", 1);
        users.put(u.id, u);
        return u;
    }

    /** A logged-in sid holds an "s" after the user id; a device-only sid holds a "d". */
    public String login(User u) {
        String sid = u.id + "s" + token();
        sessions.put(sid, u.id);
        return sid;
    }

    // ---- files

    public String putFile(String dir, String name, String type, byte[] data) {
        String ext = "";
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 6) {
            ext = name.substring(dot);
        }
        String path = "/files/" + dir + "/" + token() + ext;
        putObject(path, type, data);
        return path;
    }

    public void putObject(String path, String type, byte[] data) {
        StoredFile f = new StoredFile();
        f.type = type == null ? "application/octet-stream" : type;
        f.data = data;
        synchronized (files) {
            files.put(path, f);
        }
    }

    StoredFile file(String path) {
        synchronized (files) {
            return files.get(path);
        }
    }

    // ---- views

    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, null);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Collection) {
            o.add(k, arr((Collection<?>) v));
        } else {
            o.addProperty(k, v.toString());
        }
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement) {
                a.add((JsonElement) v);
            } else if (v instanceof Number) {
                a.add(new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                a.add(new JsonPrimitive((Boolean) v));
            } else {
                a.add(new JsonPrimitive(String.valueOf(v)));
            }
        }
        return a;
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (Exception ex) {
            return 0;
        }
    }

    /** Puts one page of items under key, with the paging fields BaseListProtocol reads. */
    public static JsonObject page(JsonObject out, String key, List<?> items, Req r) {
        int per = r.num("per_page", 20);
        if (per <= 0) {
            per = 20;
        }
        int page = Math.max(1, r.num("page", 1));
        int total = Math.max(1, (items.size() + per - 1) / per);
        int from = Math.min(items.size(), (page - 1) * per);
        int to = Math.min(items.size(), from + per);
        out.add(key, arr(items.subList(from, to)));
        out.addProperty("current_page", page);
        out.addProperty("total_page", total);
        out.addProperty("per_page", per);
        out.addProperty("total_entries", items.size());
        return out;
    }

    public String nick(User u) {
        return s(u.p, "nickname");
    }

    /** The short form of a user that lists show (UserSimpleB and the like). */
    public JsonObject brief(User u, User viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"nickname", "sex", "age", "avatar_url", "monologue", "city_name", "province_name",
                "voice_file_url", "voice_duration", "talent_status"}) {
            if (u.p.has(k)) {
                o.add(k, u.p.get(k));
            }
        }
        o.addProperty("id", u.id);
        o.addProperty("user_id", u.id);
        o.addProperty("uid", uid(u));
        o.addProperty("avatar_small_url", s(u.p, "avatar_url"));
        o.addProperty("avatar_100x100_url", s(u.p, "avatar_url"));
        o.addProperty("avatar_big_url", s(u.p, "avatar_url"));
        o.addProperty("level", level(u));
        segment(o, u);
        // room_id is the user's own room ("my room"); current_room_id the room the user is in
        int own = 0;
        for (Room r : rooms.values()) {
            own = r.owner == u.id ? r.id : own;
        }
        o.addProperty("room_id", own);
        o.addProperty("current_room_id", u.roomId);
        Room room = rooms.get(u.roomId);
        o.addProperty("current_room_lock", room != null && !room.password.isEmpty());
        o.addProperty("current_channel_name", room == null ? "" : s(room.p, "channel_name"));
        o.addProperty("current_room_seat_id", seatOf(u));
        o.addProperty("charm_value", u.charm);
        o.addProperty("wealth_value", u.wealth);
        if (viewer != null) {
            o.addProperty("is_follow", viewer.follows.contains(u.id));
            o.addProperty("is_friend", viewer.friends.contains(u.id));
            // as the app reads it: 1 friends, 2 the viewer asked, 3 this user asked the viewer
            o.addProperty("friend_status", viewer.friends.contains(u.id) ? 1 : u.friendRequests.containsKey(viewer.id) ? 2
                    : viewer.friendRequests.containsKey(u.id) ? 3 : 0);
            o.addProperty("is_blacked", viewer.blacks.contains(u.id));
            String note = viewer.remarks.get(u.id);
            o.addProperty("friend_note", note == null ? "" : note);
            o.addProperty("is_shield_msg", viewer.shielded.contains(u.id));
            if (viewer.lat != 0 || viewer.lng != 0) {
                o.addProperty("distance", String.format("%.2fkm", distance(viewer, u)));
            }
        }
        o.addProperty("created_at", u.created);
        return o;
    }

    /** The full form of a user (UserDetailP): profile, counts, relations, and private fields for the owner. */
    public JsonObject detail(User u, User viewer) {
        JsonObject o = brief(u, viewer);
        for (Map.Entry<String, JsonElement> e : u.p.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        int followed = 0;
        for (User x : users.values()) {
            if (x.follows.contains(u.id)) {
                followed++;
            }
        }
        o.addProperty("follow_num", u.follows.size());
        o.addProperty("followed_num", followed);
        o.addProperty("friend_num", u.friends.size());
        o.add("albums", arr(u.albums));
        o.add("tags_text", arr(u.tags));
        o.addProperty("receive_gift_num", receivedGifts(u.id));
        o.addProperty("experience", u.wealth);
        o.addProperty("next_level_experience", (level(u) + 1) * 1000);
        List<JsonObject> worn = new ArrayList<JsonObject>();
        for (JsonObject orn : u.ornaments) {
            if (orn.has("status") && i(orn, "status") == 1) {
                worn.add(orn);
            }
        }
        o.add("user_ornaments", arr(worn));
        if (viewer == u) {
            o.addProperty("mobile", u.mobile);
            o.addProperty("diamond", u.diamond);
            o.addProperty("im_password", Integer.toHexString(u.id * 7919));
            // the signalling login the app makes on sign-in (as /api/rooms/signaling_key gives it)
            o.addProperty("app_id", "local");
            o.addProperty("signaling_key", "sig-" + u.id);
        }
        return o;
    }

    /** A short "how long ago" text for a time in seconds. */
    public String ago(long t) {
        long ago = now() - t;
        return ago < 60 ? "just now" : ago < 3600 ? (ago / 60) + " min ago" : ago < 86400 ? (ago / 3600) + " h ago"
                : (ago / 86400) + " d ago";
    }

    public int uid(User u) {
        return 100000 + u.id;
    }

    /** The user whose shown ID (or own id) this is, or null. */
    public User byUid(String uid) {
        for (User u : users.values()) {
            if (String.valueOf(uid(u)).equals(uid.trim()) || String.valueOf(u.id).equals(uid.trim())) {
                return u;
            }
        }
        return null;
    }

    public int level(User u) {
        return (int) Math.min(99, u.wealth / 1000);
    }

    /** A user's level as the app reads it: segment, and for a level above 0 its text and pictures (level 0 has none). */
    public void segment(JsonObject o, User u) {
        int level = level(u);
        o.addProperty("segment", "L" + level);
        if (level > 0) {
            o.addProperty("segment_text", "L" + level);
            o.addProperty("segment_image_small_url", "/files/catalog/level/L" + level + "_small.png");
            o.addProperty("segment_image_big_url", "/files/catalog/level/L" + level + "_big.png");
        }
    }

    int receivedGifts(int userId) {
        int n = 0;
        for (JsonObject g : giftOrders) {
            if (i(g, "receiver_id") == userId) {
                n += i(g, "gift_num");
            }
        }
        return n;
    }

    public int seatOf(User u) {
        Room r = rooms.get(u.roomId);
        if (r != null) {
            for (Seat s : r.seats) {
                if (s.userId == u.id) {
                    return s.id;
                }
            }
        }
        return 0;
    }

    public double distance(User a, User b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Adds a system notice for the user (read by /api/notifies and /api/chats) and pushes it on the socket. */
    public void notice(int userId, JsonObject msg) {
        List<JsonObject> list = notices.get(userId);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            notices.put(userId, list);
        }
        msg.addProperty("id", nextId());
        msg.addProperty("created_at", now());
        if (msg.has("client_url") && !msg.has("url")) {
            msg.add("url", msg.get("client_url"));
        }
        if (!msg.has("content_type")) {
            msg.addProperty("content_type", "text");
        }
        list.add(msg);
        if (push != null) {
            push.send(userId, msg);
        }
    }

    public void pushTo(int userId, JsonObject msg) {
        if (push != null) {
            push.send(userId, msg);
        }
    }

    public void pushRoom(Room room, JsonObject msg) {
        msg.addProperty("room_id", room.id);
        if (push != null) {
            for (int id : new ArrayList<Integer>(room.users)) {
                push.send(id, msg);
            }
        }
    }

    /** Moves diamonds from a user; an error reply with error_code -2 (the app opens the account page) when short. */
    public void spend(User u, int amount) {
        if (amount < 0 || u.diamond < amount) {
            throw new Req.Fail(-2, "balance too low");
        }
        u.diamond -= amount;
        u.wealth += amount;
    }
}
