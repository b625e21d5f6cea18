// Stands in for the app's server: room themes, music lists, PK, treasure box draws, launched expressions and emoticons.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomExtrasApi {
    /** The PK vote type that counts gift senders; any other type counts the gifts' value. */
    static final String PK_BY_USERS = "send_gift_user";
    private final Store store;
    private final RoomApi rooms;
    private final List<JsonObject> treasureHistory = new ArrayList<JsonObject>();
    private final List<JsonObject> launches = new ArrayList<JsonObject>();

    RoomExtrasApi(Main m, RoomApi rooms) {
        this.store = m.store;
        this.rooms = rooms;
        m.route("/api/room_themes", r -> themes(r, r.num("room_id")));
        m.route("/api/room_themes/store", r -> themes(r, r.num("room_id")));
        m.route("/api/room_themes/buy", r -> {
            Store.User me = r.user();
            Store.Room room = rooms.manage(r, r.num("room_id"));
            JsonObject theme = Catalog.find(store.catalog.themes, r.num("theme_id"));
            Store.User owner = store.user(room.owner);
            if (!owner.themes.contains(Store.i(theme, "id"))) {
                if (me.diamond < Store.i(theme, "amount")) {
                    JsonObject o = Store.o("error", -1, "error_code", -2, "error_reason", "balance too low",
                            "room_theme", theme, "diamond", me.diamond, "pay_url", "/m/users/account");
                    return o;
                }
                store.spend(me, Store.i(theme, "amount"));
                owner.themes.add(Store.i(theme, "id"));
            }
            room.themeId = Store.i(theme, "id");
            store.pushRoom(room, rooms.roomMsg("room_notice", me, "type", "theme", "image_url", Store.s(theme, "theme_image_url")));
            return Store.o("room_theme", theme, "diamond", me.diamond);
        });
        m.route("/api/rooms/set_theme", r -> {
            Store.Room room = rooms.manage(r, r.num("id"));
            JsonObject theme = Catalog.find(store.catalog.themes, r.num("room_theme_id"));
            if (Store.i(theme, "amount") > 0 && !store.user(room.owner).themes.contains(Store.i(theme, "id"))) {
                throw new Req.Fail(-1, "buy this theme first");
            }
            room.themeId = Store.i(theme, "id");
            store.pushRoom(room, rooms.roomMsg("room_notice", r.user(), "type", "theme", "image_url",
                    Store.s(theme, "theme_image_url")));
            return Store.o("theme_image_url", Store.s(theme, "theme_image_url"), "id", room.themeId);
        });
        m.route("/api/rooms/close_theme", r -> {
            Store.Room room = rooms.manage(r, r.num("id"));
            room.themeId = 0;
            store.pushRoom(room, rooms.roomMsg("room_notice", r.user(), "type", "theme", "image_url", ""));
            return Store.o("theme_image_url", "");
        });
        m.route("/api/musics", r -> {
            String k = r.str("search_name").trim();
            List<JsonObject> list = new ArrayList<JsonObject>();
            Store.User me = r.viewer();
            for (JsonObject music : store.catalog.musics) {
                if (k.isEmpty() || Store.s(music, "name").contains(k) || Store.s(music, "singer_name").contains(k)) {
                    JsonObject o = music.deepCopy();
                    o.addProperty("is_down", me != null && me.musics.contains(Store.i(music, "id")));
                    list.add(o);
                }
            }
            return Store.page(Store.o("keyword", k), "musics", list, r);
        });
        m.route("/api/musics/down", r -> {
            Catalog.find(store.catalog.musics, r.num("id"));
            r.user().musics.add(r.num("id"));
            return r.obj();
        });
        m.route("/api/musics/delete", r -> {
            r.user().musics.remove(r.num("id"));
            return r.obj();
        });
        m.route("/api/users/musics", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int id : r.user().musics) {
                list.add(Catalog.find(store.catalog.musics, id));
            }
            return Store.page(r.obj(), "musics", list, r);
        });
        m.route("/api/rooms/initiate_pk", this::initiatePk);
        m.route("/api/pk_histories/detail", r -> {
            for (Store.Room room : store.rooms.values()) {
                for (JsonObject pk : room.pks) {
                    if (Store.i(pk, "id") == r.num("id")) {
                        return pkView(store, room, pk);
                    }
                }
            }
            throw new Req.Fail(-1, "PK not found");
        });
        m.route("/api/rooms/pk_histories", r -> {
            Store.Room room = rooms.room(r.num("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject pk : room.pks) {
                list.add(pkView(store, room, pk));
            }
            Collections.reverse(list);
            return Store.page(r.obj(), "pk_histories", list, r);
        });
        m.route("/api/treasure_box_draws/detail", r -> treasure(r.user()));
        m.route("/api/treasure_box_draws/buy_treasure_box_key", r -> {
            Store.User me = r.user();
            int num = Math.max(1, r.num("num", 1));
            store.spend(me, num * store.catalog.treasureKeyPrice);
            me.treasureKeys += num;
            return treasure(me);
        });
        m.route("/api/treasure_box_draws/update", r -> {
            r.user().priv.addProperty("no_prize_notice", r.num("no_prize_notice"));
            return r.obj();
        });
        m.route("/api/treasure_box_draws/close_auto_draw", r -> {
            r.user().priv.addProperty("auto_draw", 0);
            return r.obj();
        });
        m.route("/api/treasure_box_draws", this::draw);
        m.route("/api/treasure_box_draws/treasure_box_prize_histories", r -> {
            Store.User me = r.user();
            boolean byPrize = "prize".equals(r.str("rank"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject h : treasureHistory) {
                if (Store.i(h, "user_id") == me.id) {
                    list.add(h);
                }
            }
            if (byPrize) {
                list.sort((a, b) -> Store.i(b, "amount") - Store.i(a, "amount"));
            } else {
                Collections.reverse(list);
            }
            return Store.page(r.obj(), "treasure_box_prize_histories", list, r);
        });
        m.route("/api/rooms/launch_expression_valid", r -> {
            Store.User me = r.user();
            Store.Room room = rooms.room(r.num("id"));
            for (JsonObject l : launches) {
                if (Store.i(l, "room_id") == room.id && Store.i(l, "status") == 1) {
                    return Store.o("error", -1, "error_code", -2, "error_reason", "someone is launching now",
                            "user_info", store.brief(store.user(Store.i(l, "user_id")), me));
                }
            }
            if (me.diamond < RoomApi.LAUNCH_EXPRESSION_PRICE) {
                throw new Req.Fail(-3, "balance too low");
            }
            JsonObject l = Store.o("id", store.nextId(), "room_id", room.id, "user_id", me.id, "status", 0);
            launches.add(l);
            return Store.o("launch_expression_id", Store.i(l, "id"));
        });
        m.route("/api/rooms/launch_expression_set_user", r -> {
            Store.User me = r.user();
            Store.User target = store.need(r.num("user_id"));
            JsonObject l = null;
            for (JsonObject x : launches) {
                if (Store.i(x, "room_id") == r.num("id") && Store.i(x, "user_id") == me.id && Store.i(x, "status") == 0) {
                    l = x;
                }
            }
            if (l == null) {
                throw new Req.Fail(-1, "no expression is being prepared");
            }
            l.addProperty("target_id", target.id);
            return Store.o("launch_expression_id", Store.i(l, "id"), "user_info", store.brief(target, me));
        });
        m.route("/api/rooms/launch_expression_start", r -> launchStep(r, 1));
        m.route("/api/rooms/launch_expression_continue", r -> launchStep(r, 1));
        m.route("/api/rooms/launch_expression_end", r -> launchStep(r, 2));
        m.route("/api/emoticon_images", r -> Store.o("emoticon_images", Store.arr(store.catalog.emoticons)));
        m.route("/api/audio_chapters", r -> Store.page(r.obj(), "audio_chapters", new ArrayList<JsonObject>(), r));
    }

    private JsonObject themes(Req r, int roomId) {
        Store.Room room = roomId > 0 ? rooms.room(roomId) : null;
        Store.User owner = room == null ? r.user() : store.user(room.owner);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : store.catalog.themes) {
            JsonObject o = t.deepCopy();
            boolean owned = Store.i(t, "amount") == 0 || owner.themes.contains(Store.i(t, "id"));
            o.addProperty("buy_status", owned);
            o.addProperty("is_new", !owned);
            o.addProperty("seletor", room != null && room.themeId == Store.i(t, "id"));
            list.add(o);
        }
        JsonObject out = Store.page(r.obj(), "room_themes", list, r);
        if (room != null && room.themeId != 0) {
            out.add("room_theme", Catalog.find(store.catalog.themes, room.themeId));
        }
        out.addProperty("diamond", r.user().diamond);
        return out;
    }

    private JsonObject initiatePk(Req r) {
        Store.User me = r.user();
        Store.Room room = rooms.manage(r, r.num("id"));
        JsonObject last = room.pks.isEmpty() ? null : room.pks.get(room.pks.size() - 1);
        if (last != null && last.get("expire_at").getAsLong() > store.now()) {
            throw new Req.Fail(-1, "a PK is running in this room");
        }
        Store.User left = store.need(r.num("left_pk_user_id"));
        Store.User right = store.need(r.num("right_pk_user_id"));
        if (left == right) {
            throw new Req.Fail(-1, "pick two different users");
        }
        int seconds = Math.max(1, r.num("pk_time", 300));
        String type = r.str("pk_type").isEmpty() ? PK_BY_USERS : r.str("pk_type");
        JsonObject pk = Store.o("id", store.nextId(), "room_id", room.id, "user_id", me.id, "user_nickname", store.nick(me),
                "left_id", left.id, "right_id", right.id, "pk_type", type, "start_at", store.now(),
                "expire_at", store.now() + seconds);
        room.pks.add(pk);
        JsonObject view = pkView(store, room, pk);
        JsonObject msg = rooms.roomMsg("pk", me, "pk_history", view);
        store.pushRoom(room, msg);
        return view;
    }

    /** A PK's score counts, for each side, the users who sent it gifts in the room while it ran (by users), or their value. */
    static JsonObject pkView(Store store, Store.Room room, JsonObject pk) {
        long start = pk.get("start_at").getAsLong();
        long end = pk.get("expire_at").getAsLong();
        int leftId = Store.i(pk, "left_id");
        int rightId = Store.i(pk, "right_id");
        boolean byUsers = PK_BY_USERS.equals(Store.s(pk, "pk_type"));
        java.util.Set<Integer> leftSenders = new java.util.HashSet<Integer>();
        java.util.Set<Integer> rightSenders = new java.util.HashSet<Integer>();
        long left = 0;
        long right = 0;
        for (JsonObject g : store.giftOrders) {
            long t = g.get("created_at").getAsLong();
            if (Store.i(g, "room_id") == room.id && t >= start && t <= end) {
                if (Store.i(g, "receiver_id") == leftId) {
                    left += Store.i(g, "amount");
                    leftSenders.add(Store.i(g, "sender_id"));
                } else if (Store.i(g, "receiver_id") == rightId) {
                    right += Store.i(g, "amount");
                    rightSenders.add(Store.i(g, "sender_id"));
                }
            }
        }
        if (byUsers) {
            left = leftSenders.size();
            right = rightSenders.size();
        }
        boolean over = end <= store.now();
        JsonObject l = store.brief(store.user(leftId), null);
        l.addProperty("score", left);
        JsonObject rr = store.brief(store.user(rightId), null);
        rr.addProperty("score", right);
        return Store.o("id", Store.i(pk, "id"), "room_id", room.id, "user_id", Store.i(pk, "user_id"),
                "created_at_text", store.ago(start),
                "user_nickname", Store.s(pk, "user_nickname"), "pk_type", Store.s(pk, "pk_type"), "expire_at", end,
                "expire_time", Math.max(0, end - store.now()), "is_over", over, "left_pk_user", l, "right_pk_user", rr,
                "result", !over ? 0 : left > right ? 1 : left < right ? 2 : 3);
    }

    private JsonObject treasure(Store.User me) {
        List<JsonObject> prizes = new ArrayList<JsonObject>();
        for (JsonObject g : store.catalog.gifts) {
            if (Store.i(g, "gift_type") == Catalog.GIFT_COMMON) {
                prizes.add(g);
            }
        }
        return Store.o("treasure_box_key_num", me.treasureKeys, "diamond", me.diamond, "prizes", Store.arr(prizes),
                "notice", Store.i(me.priv, "no_prize_notice") == 1, "autoOpen", Store.i(me.priv, "auto_draw") == 1,
                "image_url", "/files/catalog/treasure/box.png", "introduce", Store.arr(java.util.Arrays.asList(
                        "Each key opens the box once; the prize goes to your backpack.",
                        "A key costs " + store.catalog.treasureKeyPrice + " diamonds.")));
    }

    /** Opens the box once per key; cheaper gifts come up more often. Prizes go to the backpack. */
    private JsonObject draw(Req r) {
        Store.User me = r.user();
        int num = Math.max(1, r.num("num", 1));
        if (me.treasureKeys < num) {
            throw new Req.Fail(-2, "not enough keys");
        }
        me.treasureKeys -= num;
        if (r.num("auto") == 1) {
            me.priv.addProperty("auto_draw", 1);
        }
        List<JsonObject> common = new ArrayList<JsonObject>();
        double total = 0;
        for (JsonObject g : store.catalog.gifts) {
            if (Store.i(g, "gift_type") == Catalog.GIFT_COMMON) {
                common.add(g);
                total += 1.0 / Store.i(g, "amount");
            }
        }
        List<JsonObject> won = new ArrayList<JsonObject>();
        for (int i = 0; i < num; i++) {
            double x = store.random.nextDouble() * total;
            JsonObject pick = common.get(common.size() - 1);
            for (JsonObject g : common) {
                x -= 1.0 / Store.i(g, "amount");
                if (x <= 0) {
                    pick = g;
                    break;
                }
            }
            me.backpack.merge(Store.i(pick, "id"), 1, Integer::sum);
            JsonObject h = Store.o("id", store.nextId(), "user_id", me.id, "nickname", store.nick(me), "gift_id", Store.i(pick, "id"),
                    "name", Store.s(pick, "name"), "image_url", Store.s(pick, "image_url"), "amount", Store.i(pick, "amount"),
                    "image_small_url", Store.s(pick, "image_small_url"), "num", 1, "created_at", store.now(),
                    "created_at_text", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            treasureHistory.add(h);
            won.add(h);
        }
        Store.Room room = store.rooms.get(me.roomId);
        if (room != null) {
            JsonObject msg = rooms.roomMsg("treasure_box_draw_notice", me, "content", store.nick(me) + " opened the treasure box");
            msg.addProperty("treasure_box_key_num", me.treasureKeys);
            store.pushRoom(room, msg);
        }
        JsonObject o = treasure(me);
        o.add("prizes", Store.arr(won));
        o.addProperty("auto", r.num("auto"));
        return o;
    }

    private JsonObject launchStep(Req r, int status) {
        Store.User me = r.user();
        int id = r.num("launch_expression_id");
        for (JsonObject l : launches) {
            if (Store.i(l, "id") == id && Store.i(l, "user_id") == me.id) {
                if (status == 1) {
                    store.spend(me, RoomApi.LAUNCH_EXPRESSION_PRICE);
                }
                l.addProperty("status", status);
                Store.Room room = store.rooms.get(Store.i(l, "room_id"));
                if (room != null) {
                    store.pushRoom(room, rooms.roomMsg("room_expression_notice", me, "type", status == 1 ? "launch" : "end",
                            "receiver_id", Store.i(l, "target_id")));
                }
                return Store.o("launch_expression_id", id);
            }
        }
        throw new Req.Fail(-1, "expression not found");
    }
}
