// Stands in for the app's server: voice rooms (create, lists, enter, seats, managers, kick, chat, themes, music, PK, treasure box, ranks).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RoomApi {
    static final int SEATS = 8;
    static final int ROLE_OWNER = 5;
    static final int ROLE_MANAGER = 10;
    static final int ROLE_SEAT = 15;
    static final int ROLE_AUDIENCE = 20;
    static final int LAUNCH_EXPRESSION_PRICE = 5;
    private final Store store;

    RoomApi(Main m) {
        store = m.store;
        m.route("/api/rooms/signaling_key", r -> Store.o("app_id", "local", "signaling_key", "sig-" + r.user().id));
        m.route("/api/rooms/channel_key", r -> Store.o("app_id", "local", "channel_key", "chan-" + r.user().id));
        m.route("/api/rooms/create", this::create);
        m.route("/api/rooms/update", r -> {
            Store.Room room = manage(r, r.num("id"));
            for (String k : new String[]{"name", "topic", "room_tag_ids", "topic_content"}) {
                if (r.params.containsKey(k)) {
                    room.p.addProperty(k, r.str(k));
                }
            }
            if (r.params.containsKey("topic_content")) {
                store.pushRoom(room, roomMsg("room_notice", r.user(), "content", r.str("topic_content")));
            }
            return r.obj();
        });
        m.route("/api/rooms/exit", r -> {
            Store.User u = r.user();
            if (u.roomId == r.num("id")) {
                leave(store, u);
            }
            return r.obj();
        });
        m.route("/api/rooms/lock", r -> {
            Store.Room room = manage(r, r.num("id"));
            if (r.str("password").isEmpty()) {
                throw new Req.Fail(-1, "password is empty");
            }
            room.password = r.str("password");
            return r.obj();
        });
        m.route("/api/rooms/unlock", r -> {
            manage(r, r.num("id")).password = "";
            return r.obj();
        });
        m.route("/api/rooms/open_chat", r -> {
            manage(r, r.num("id")).chat = true;
            return r.obj();
        });
        m.route("/api/rooms/close_chat", r -> {
            manage(r, r.num("id")).chat = false;
            return r.obj();
        });
        m.route("/api/rooms/close_user_chat", r -> {
            manage(r, r.num("id")).muted.add(r.num("user_id"));
            return r.obj();
        });
        m.route("/api/rooms/open_user_chat", r -> {
            manage(r, r.num("id")).muted.remove(r.num("user_id"));
            return r.obj();
        });
        m.route("/api/rooms/users", r -> {
            Store.Room room = room(r.num("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            String keyword = r.str("keyword").trim();
            for (int id : room.users) {
                Store.User u = store.user(id);
                if (!keyword.isEmpty() && !store.nick(u).contains(keyword) && !String.valueOf(store.uid(u)).equals(keyword)) {
                    continue;
                }
                JsonObject o = store.brief(u, r.viewer());
                o.addProperty("user_role", role(room, id));
                list.add(o);
            }
            list.sort(Comparator.comparingInt(o -> Store.i(o, "user_role")));
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/rooms", r -> {
            List<Store.Room> rooms = byHeat();
            if (r.num("sort") == 2) {
                rooms.sort((a, b) -> b.id - a.id);
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.Room room : rooms) {
                if (matches(room, r)) {
                    list.add(listItem(room, r.viewer()));
                }
            }
            return Store.page(r.obj(), "rooms", list, r);
        });
        m.route("/api/rooms/detail", r -> info(room(r.num("id")), r));
        m.route("/api/rooms/entrance", this::enter);
        m.route("/api/rooms/kicking", this::kick);
        m.route("/api/rooms/managers", r -> managers(room(r.num("id"))));
        m.route("/api/rooms/add_manager", this::setManager);
        m.route("/api/rooms/update_manager", this::setManager);
        m.route("/api/rooms/delete_manager", r -> {
            owner(r, r.num("id")).managers.remove(r.num("user_id"));
            return r.obj();
        });
        m.route("/api/rooms/send_message", r -> {
            Store.User u = r.user();
            Store.Room room = room(r.num("room_id"));
            if (!room.users.contains(u.id)) {
                throw new Req.Fail(-1, "you are not in this room");
            }
            if ((!room.chat && role(room, u.id) > ROLE_MANAGER) || room.muted.contains(u.id)) {
                throw new Req.Fail(-1, "chat is closed");
            }
            JsonObject msg = roomMsg("send_topic_msg", u, "content", r.str("content"), "content_type", r.str("content_type"));
            room.messages.add(msg);
            store.pushRoom(room, msg);
            // pushed to every member here, so the app puts nothing on the room's channel
            return Store.o("service_time", store.now(), "not_signalling_notify", 1);
        });
        m.route("/api/rooms/topic", r -> {
            Store.Room room = room(r.num("id"));
            return Store.o("topic", Store.s(room.p, "topic"), "topic_content", Store.s(room.p, "topic_content"));
        });
        m.route("/api/rooms/hide_room_seat", r -> {
            manage(r, r.num("room_id")).p.addProperty("hide_room_seat", r.num("hide_room_seat"));
            return r.obj();
        });
        m.route("/api/rooms/set_sound_quality", r -> {
            manage(r, r.num("id")).p.addProperty("sound_quality", r.num("sound_quality"));
            return r.obj();
        });
        m.route("/api/rooms/mini_room", r -> {
            room(r.num("id"));
            return r.obj();
        });
        m.route("/api/rooms/assemble", r -> {
            Store.User u = r.user();
            Store.Room room = manage(r, r.num("id"));
            for (Store.User f : store.users.values()) {
                if (f.follows.contains(u.id) && f.roomId != room.id) {
                    store.notice(f.id, Store.o("title", "Come to my room", "content", store.nick(u) + " invites you to "
                            + Store.s(room.p, "name"), "client_url", "app://rooms/detail?id=" + room.id));
                }
            }
            return r.obj();
        });
        m.route("/api/rooms/play_report", r -> {
            Store.User u = r.user();
            Store.Room room = room(r.num("id"));
            int random = 1 + store.random.nextInt(6);
            store.pushRoom(room, roomMsg("room_expression_notice", u, "content", r.str("play_code"), "random", random));
            return Store.o("random", random);
        });
        m.route("/api/rooms/activities", r -> {
            Store.Room room = room(r.num("id"));
            return Store.o("activities", Store.arr(store.catalog.roomActivities), "theme_image_url", themeImage(room),
                    "pk_history", currentPk(room), "service_time", store.now());
        });
        m.route("/api/rooms/hot", r -> hot(r, "hot_rooms"));
        m.route("/api/rooms/hot_v2", r -> hot(r, "hot_rooms"));
        m.route("/api/rooms/home", r -> {
            JsonObject o = hot(r, "star_rooms");
            // The home tab's category grid: one cell a room tag; its type is what the search sends back as type.
            List<JsonObject> categories = new ArrayList<JsonObject>();
            for (JsonObject tag : store.catalog.roomTags) {
                JsonObject c = tag.deepCopy();
                c.addProperty("type", String.valueOf(Store.i(tag, "id")));
                categories.add(c);
            }
            o.add("hot_search_categories", Store.arr(categories));
            return o;
        });
        m.route("/api/rooms/gang_up_rooms", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.Room room : byHeat()) {
                if (room.users.size() > 1) {
                    list.add(listItem(room, r.viewer()));
                }
            }
            return Store.page(r.obj(), "rooms", list, r);
        });
        m.route("/api/rooms/recommend", r -> {
            Store.User me = r.viewer();
            List<Store.Room> rooms = byHeat();
            // type=hot: busiest first; star: newest first; recommend (interest): rooms of hosts the viewer follows first.
            if ("star".equals(r.str("type"))) {
                rooms.sort((a, b) -> b.id - a.id);
            } else if ("recommend".equals(r.str("type")) && me != null) {
                rooms.sort(Comparator.comparing((Store.Room room) -> !me.follows.contains(room.owner)));
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.Room room : rooms) {
                if ((me == null || room.owner != me.id) && matches(room, r)) {
                    list.add(listItem(room, me));
                }
            }
            JsonObject o = Store.page(r.obj(), "rooms", list, r);
            o.add("recommend_rooms", o.get("rooms"));
            return o;
        });
        m.route("/api/rooms/hot_search", r -> {
            List<String> names = new ArrayList<String>();
            for (Store.Room room : byHeat()) {
                if (names.size() < 10) {
                    names.add(Store.s(room.p, "name"));
                }
            }
            List<JsonObject> recommend = new ArrayList<JsonObject>();
            for (Store.Room room : byHeat()) {
                recommend.add(listItem(room, r.viewer()));
            }
            return Store.o("keywords", names, "recommend_rooms", Store.arr(recommend));
        });
        m.route("/api/rooms/search", r -> {
            if ("follow".equals(r.str("type"))) {
                return followed(r);
            }
            String k = r.str("keyword").trim();
            // The app sends the keyword without its spaces, so names are matched without theirs.
            String bare = k.replace(" ", "");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.Room room : byHeat()) {
                Store.User owner = store.user(room.owner);
                if ((k.isEmpty() || Store.s(room.p, "name").replace(" ", "").contains(bare) || String.valueOf(room.id).equals(k)
                        || String.valueOf(store.uid(owner)).equals(k) || store.nick(owner).replace(" ", "").contains(bare)) && matches(room, r)) {
                    list.add(listItem(room, r.viewer()));
                }
            }
            return Store.page(Store.o("keyword", k), "rooms", list, r);
        });
        m.route("/api/rooms/visited_history", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Map.Entry<Integer, Long> e : me.visited.entrySet()) {
                if (store.rooms.containsKey(e.getKey())) {
                    JsonObject item = listItem(store.rooms.get(e.getKey()), me);
                    item.addProperty("visited_at", e.getValue());
                    list.add(item);
                }
            }
            Collections.reverse(list);
            return Store.page(r.obj(), "rooms", list, r);
        });
        m.route("/api/rooms/clear_visited_history", r -> {
            Store.User me = r.user();
            if (r.num("id") > 0) {
                me.visited.remove(r.num("id"));
            } else {
                me.visited.clear();
            }
            return r.obj();
        });
        m.route("/api/room_tags", r -> Store.o("room_tags", Store.arr(store.catalog.roomTags)));
        m.route("/api/rooms/match", r -> {
            // Quick match: the busiest open room with people in it, other than the user's own current one.
            Store.User u = r.user();
            for (Store.Room room : byHeat()) {
                Long kickedUntil = room.kicked.get(u.id);
                if (!room.users.isEmpty() && room.password.isEmpty() && room.id != u.roomId
                        && (kickedUntil == null || kickedUntil <= store.now())) {
                    return Store.o("id", room.id, "room_tags", Store.arr(store.catalog.roomTags));
                }
            }
            throw new Req.Fail(-1, "no room to match right now");
        });
        m.route("/api/rooms/types", r -> Store.o("types", Store.arr(store.catalog.roomTypes)));
        new SeatApi(m, this);
        new RoomExtrasApi(m, this);
    }

    Store store() {
        return store;
    }

    Store.Room room(int id) {
        Store.Room room = store.rooms.get(id);
        if (room == null) {
            throw new Req.Fail(-1, "room not found");
        }
        return room;
    }

    int role(Store.Room room, int userId) {
        if (room.owner == userId) {
            return ROLE_OWNER;
        }
        Long until = room.managers.get(userId);
        if (until != null && (until == 0 || until > store.now())) {
            return ROLE_MANAGER;
        }
        for (Store.Seat s : room.seats) {
            if (s.userId == userId) {
                return ROLE_SEAT;
            }
        }
        return ROLE_AUDIENCE;
    }

    /** The room, when the requester is its owner or a manager. */
    Store.Room manage(Req r, int roomId) {
        Store.Room room = room(roomId);
        if (role(room, r.user().id) > ROLE_MANAGER) {
            throw new Req.Fail(-1, "only the owner or a manager can do this");
        }
        return room;
    }

    Store.Room owner(Req r, int roomId) {
        Store.Room room = room(roomId);
        if (room.owner != r.user().id) {
            throw new Req.Fail(-1, "only the owner can do this");
        }
        return room;
    }

    private boolean hasTag(Store.Room room, int tag) {
        for (String t : Store.s(room.p, "room_tag_ids").split(",")) {
            if (t.trim().equals(String.valueOf(tag))) {
                return true;
            }
        }
        return false;
    }

    /** The tag filter (tag=id) and the type filter (type=tag id or tag name; other values select all). */
    /** The home's follow tab: rooms of the hosts the viewer follows and, with recommend_room=1, other rooms to follow. */
    private JsonObject followed(Req r) {
        Store.User me = r.user();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        List<JsonObject> others = new ArrayList<JsonObject>();
        for (Store.Room room : byHeat()) {
            if (room.owner != me.id) {
                (me.follows.contains(room.owner) ? mine : others).add(listItem(room, me));
            }
        }
        JsonObject o = Store.page(r.obj(), "rooms", mine, r);
        if (r.num("recommend_room") == 1) {
            o.add("recommend_rooms", Store.arr(others));
        }
        return o;
    }

    boolean matches(Store.Room room, Req r) {
        if (r.num("tag") > 0 && !hasTag(room, r.num("tag"))) {
            return false;
        }
        String type = r.str("type").trim();
        for (JsonObject t : store.catalog.roomTags) {
            if (type.equals(Store.s(t, "name")) || type.equals(String.valueOf(Store.i(t, "id")))) {
                return hasTag(room, Store.i(t, "id"));
            }
        }
        return true;
    }

    List<Store.Room> byHeat() {
        List<Store.Room> list = new ArrayList<Store.Room>(store.rooms.values());
        list.sort((a, b) -> a.users.size() != b.users.size() ? b.users.size() - a.users.size() : b.visits - a.visits);
        return list;
    }

    JsonObject roomMsg(String action, Store.User u, Object... kv) {
        JsonObject o = Store.o(kv);
        o.addProperty("action", action);
        o.addProperty("notify_type", "ptp");
        if (u != null) {
            o.addProperty("user_id", u.id);
            o.addProperty("nickname", store.nick(u));
            o.addProperty("avatar_url", Store.s(u.p, "avatar_url"));
            o.addProperty("avatar_small_url", Store.s(u.p, "avatar_url"));
            o.addProperty("sex", Store.i(u.p, "sex"));
            store.segment(o, u);
        }
        o.addProperty("service_time", store.now());
        return o;
    }

    JsonObject listItem(Store.Room room, Store.User viewer) {
        Store.User owner = store.user(room.owner);
        JsonObject o = Store.o("id", room.id, "name", Store.s(room.p, "name"), "channel_name", Store.s(room.p, "channel_name"),
                "user_id", owner.id, "uid", store.uid(owner), "nickname", store.nick(owner),
                "avatar_url", Store.s(owner.p, "avatar_url"), "avatar_small_url", Store.s(owner.p, "avatar_url"),
                "avatar_big_url", Store.s(owner.p, "avatar_url"), "avatar_100x100_url", Store.s(owner.p, "avatar_url"),
                "image_small_url", Store.s(owner.p, "avatar_url"), "monologue", Store.s(owner.p, "monologue"),
                "user_num", room.users.size(), "lock", !room.password.isEmpty(), "current_room_lock", !room.password.isEmpty(),
                "current_room_id", room.id, "room_tag_ids", Store.s(room.p, "room_tag_ids"), "topic", Store.s(room.p, "topic"),
                "is_follow", viewer != null && viewer.follows.contains(owner.id), "last_at", Store.i(room.p, "last_at"));
        // The app reads room_tag_ids as a list of numbers (LiveRoomInfoP.room_tag_ids is an int[]).
        com.google.gson.JsonArray tagIds = new com.google.gson.JsonArray();
        for (String t : Store.s(room.p, "room_tag_ids").split(",")) {
            if (t.trim().matches("\\d+")) {
                tagIds.add(Integer.parseInt(t.trim()));
            }
        }
        o.add("room_tag_ids", tagIds);
        List<String> tags = new ArrayList<String>();
        for (JsonObject t : store.catalog.roomTags) {
            if (hasTag(room, Store.i(t, "id"))) {
                tags.add(Store.s(t, "name"));
            }
        }
        o.add("room_tag_names", Store.arr(tags));
        // Rooms made here are plain voice rooms (type 1; a CP room would be 2).
        o.addProperty("type", "1");
        return o;
    }

    JsonObject seatJson(Store.Room room, Store.Seat s) {
        JsonObject o = Store.o("id", s.id, "rank", s.rank, "room_id", room.id, "user_id", s.userId, "status", s.closed ? 0 : 1,
                "microphone", !s.micClosed, "can_play_music", s.music);
        if (s.userId != 0) {
            Store.User u = store.user(s.userId);
            JsonObject b = store.brief(u, null);
            for (String k : new String[]{"nickname", "avatar_url", "avatar_small_url", "avatar_100x100_url", "segment", "segment_text",
                    "segment_image_small_url", "segment_image_big_url", "sex"}) {
                if (b.has(k)) {
                    o.add(k, b.get(k));
                }
            }
            o.addProperty("role", role(room, u.id));
            o.addProperty("charm_value", room.contribution.containsKey(u.id) ? room.contribution.get(u.id) : 0);
        }
        return o;
    }

    List<JsonObject> seats(Store.Room room) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Store.Seat s : room.seats) {
            list.add(seatJson(room, s));
        }
        return list;
    }

    JsonObject managers(Store.Room room) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Iterator<Map.Entry<Integer, Long>> it = room.managers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Long> e = it.next();
            if (e.getValue() != 0 && e.getValue() <= store.now()) {
                it.remove();
                continue;
            }
            list.add(manager(room, e.getKey()));
        }
        return Store.o("managers", Store.arr(list));
    }

    JsonObject manager(Store.Room room, int userId) {
        Store.User u = store.user(userId);
        long until = room.managers.get(userId);
        return Store.o("user_id", userId, "nickname", store.nick(u), "avatar_url", Store.s(u.p, "avatar_url"),
                "avatar_small_url", Store.s(u.p, "avatar_url"), "deadline", until, "is_permanent", until == 0);
    }

    String themeImage(Store.Room room) {
        return room.themeId == 0 ? "" : Store.s(Catalog.find(store.catalog.themes, room.themeId), "theme_image_url");
    }

    JsonObject currentPk(Store.Room room) {
        if (room.pks.isEmpty()) {
            return null;
        }
        JsonObject pk = room.pks.get(room.pks.size() - 1);
        return RoomExtrasApi.pkView(store, room, pk);
    }

    JsonObject info(Store.Room room, Req r) {
        Store.User me = r.viewer();
        Store.User owner = store.user(room.owner);
        JsonObject o = listItem(room, me);
        com.google.gson.JsonElement tagIds = o.get("room_tag_ids");
        for (Map.Entry<String, com.google.gson.JsonElement> e : room.p.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.add("room_tag_ids", tagIds);
        o.add("room_seats", Store.arr(seats(room)));
        o.add("managers", managers(room).get("managers"));
        o.addProperty("user_role", me == null ? ROLE_AUDIENCE : role(room, me.id));
        o.addProperty("chat", room.chat);
        o.addProperty("user_chat", me == null || !room.muted.contains(me.id));
        o.addProperty("room_theme_id", room.themeId);
        o.addProperty("theme_image_url", themeImage(room));
        o.addProperty("app_id", "local");
        o.addProperty("channel_key", "chan-" + room.id);
        o.addProperty("signaling_key", "sig-" + room.id);
        o.addProperty("service_time", store.now());
        o.addProperty("online_status", 1);
        o.addProperty("launch_expression_price", LAUNCH_EXPRESSION_PRICE);
        o.add("pk_history", currentPk(room));
        o.addProperty("ornament_dynamic_image_url", "");
        o.addProperty("is_follow", me != null && me.follows.contains(owner.id));
        o.addProperty("show_draw", !store.catalog.drawPrizes().isEmpty());
        List<JsonObject> menus = new ArrayList<JsonObject>();
        for (JsonObject item : store.catalog.roomMenus) {
            JsonObject menu = item.deepCopy();
            menu.addProperty("show", me != null && role(room, me.id) <= Store.i(item, "user_role"));
            menus.add(menu);
        }
        o.add("menu_config", Store.arr(menus));
        return o;
    }

    private JsonObject create(Req r) {
        Store.User u = r.user();
        for (Store.Room room : store.rooms.values()) {
            if (room.owner == u.id) {
                return Store.o("id", room.id, "channel_name", Store.s(room.p, "channel_name"));
            }
        }
        Store.Room room = new Store.Room();
        room.id = store.nextId();
        room.owner = u.id;
        String name = r.str("name").trim();
        room.p.addProperty("name", name.isEmpty() ? store.nick(u) + "'s room" : name);
        room.p.addProperty("channel_name", "room" + room.id);
        room.p.addProperty("room_tag_ids", r.str("room_tag_ids"));
        room.p.addProperty("topic", "");
        room.p.addProperty("topic_content", "");
        // 1 normal, 3 high, as the room screen toggles it
        room.p.addProperty("sound_quality", 1);
        room.p.addProperty("hide_room_seat", 0);
        room.p.addProperty("last_at", store.now());
        for (int i = 1; i <= SEATS; i++) {
            Store.Seat s = new Store.Seat();
            s.id = room.id * 100 + i;
            s.rank = i;
            room.seats.add(s);
        }
        store.rooms.put(room.id, room);
        return Store.o("id", room.id, "channel_name", Store.s(room.p, "channel_name"));
    }

    private JsonObject enter(Req r) {
        Store.User u = r.user();
        Store.Room room;
        if (r.num("id") > 0) {
            room = room(r.num("id"));
        } else {
            // The user's current room, else the room the user owns (room lists send the owner's id).
            Store.User other = store.need(r.num("user_id"));
            room = other.roomId == 0 ? null : room(other.roomId);
            for (Store.Room owned : store.rooms.values()) {
                if (room == null && owned.owner == other.id) {
                    room = owned;
                }
            }
            if (room == null) {
                throw new Req.Fail(-1, "this user is not in a room");
            }
        }
        Long kickedUntil = room.kicked.get(u.id);
        if (kickedUntil != null && kickedUntil > store.now()) {
            throw new Req.Fail(-1, "you were removed from this room; try again later");
        }
        if (!room.password.isEmpty() && room.owner != u.id && !room.users.contains(u.id)
                && !room.password.equals(r.str("password"))) {
            throw new Req.Fail(-400, r.has("password") ? "wrong room password" : "this room needs a password");
        }
        if (u.roomId != 0 && u.roomId != room.id) {
            leave(store, u);
        }
        boolean fresh = room.users.add(u.id);
        u.roomId = room.id;
        u.visited.remove(room.id);
        u.visited.put(room.id, store.now());
        if (fresh) {
            room.visits++;
            JsonObject msg = roomMsg("enter_room", u);
            JsonObject car = GiftApi.wornCar(store, u);
            if (car != null) {
                msg.add("user_car_gift", car);
            }
            store.pushRoom(room, msg);
        }
        return info(room, r);
    }

    /** Takes the user out of the room and off any seat; the owner leaving closes the room for everyone. */
    static void leave(Store store, Store.User u) {
        Store.Room room = store.rooms.get(u.roomId);
        u.roomId = 0;
        if (room == null) {
            return;
        }
        room.users.remove(u.id);
        for (Store.Seat s : room.seats) {
            if (s.userId == u.id) {
                s.userId = 0;
                s.micClosed = false;
            }
            if (s.waiting == u.id) {
                s.waiting = 0;
            }
        }
        room.p.addProperty("last_at", store.now());
        if (room.owner == u.id) {
            JsonObject msg = Store.o("action", "exit_room", "type", "room_closed", "content", "the room was closed");
            store.pushRoom(room, msg);
            for (int id : new ArrayList<Integer>(room.users)) {
                Store.User x = store.user(id);
                x.roomId = 0;
            }
            room.users.clear();
            for (Store.Seat s : room.seats) {
                s.userId = 0;
                s.waiting = 0;
            }
        } else {
            JsonObject msg = Store.o("action", "down", "notify_type", "ptp", "user_id", u.id, "nickname", store.nick(u));
            store.pushRoom(room, msg);
        }
    }

    private JsonObject kick(Req r) {
        Store.User me = r.user();
        Store.Room room = manage(r, r.num("id"));
        Store.User target = store.need(r.num("user_id"));
        if (role(room, target.id) <= role(room, me.id)) {
            throw new Req.Fail(-1, "you cannot remove this user");
        }
        room.kicked.put(target.id, store.now() + 600);
        store.pushTo(target.id, Store.o("action", "exit_room", "type", "kicked", "room_id", room.id,
                "content", "you were removed from the room"));
        if (target.roomId == room.id) {
            leave(store, target);
        }
        return Store.o("channel_name", Store.s(room.p, "channel_name"), "user_nickname", store.nick(target),
                "kick_user_message", store.nick(target) + " was removed from the room", "service_time", store.now());
    }

    private JsonObject setManager(Req r) {
        Store.Room room = owner(r, r.num("id"));
        // the host types the ID the app shows, as the ID search takes it
        Store.User target = store.byUid(r.str("user_id"));
        if (target == null) {
            throw new Req.Fail(-1, "user not found");
        }
        if (target.id == room.owner) {
            throw new Req.Fail(-1, "the owner is not a manager");
        }
        int hours = r.num("duration");
        room.managers.put(target.id, hours <= 0 ? 0L : store.now() + hours * 3600L);
        return manager(room, target.id);
    }

    JsonObject hot(Req r, String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Store.Room room : byHeat()) {
            list.add(listItem(room, r.viewer()));
        }
        int top = Math.min(list.size(), Math.max(0, r.num("top", 3)));
        JsonObject o = Store.page(r.obj(), "rooms", list, r);
        o.add(key, Store.arr(list));
        o.add("top_rooms", Store.arr(list.subList(0, top)));
        o.add("hot_rooms", Store.arr(list));
        o.add("recommend_rooms", Store.arr(list));
        o.add("star_rooms", Store.arr(list));
        return o;
    }
}
