// Stands in for the app's server: gifts (list, send, backpack, records), cars and ornaments of the mall, gift resources, lucky draw.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GiftApi {
    private final Store store;
    private final List<JsonObject> drawHistory = new ArrayList<JsonObject>();
    /** The last send per sender, receiver and gift, for the combo count (same gift again within COMBO_SECONDS). */
    private final Map<String, long[]> combos = new java.util.HashMap<String, long[]>();
    static final int COMBO_SECONDS = 10;
    private String resourcePath;

    GiftApi(Main m) {
        store = m.store;
        m.route("/api/gifts", r -> r.method.equals("GET") ? list(r) : send(r, false));
        m.route("/api/backpacks/send_gift", r -> send(r, true));
        m.route("/api/backpacks", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Map.Entry<Integer, Integer> e : me.backpack.entrySet()) {
                if (e.getValue() > 0) {
                    JsonObject g = Catalog.find(store.catalog.gifts, e.getKey()).deepCopy();
                    g.addProperty("num", e.getValue());
                    // The backpack grids read the count as number.
                    g.addProperty("number", e.getValue());
                    g.addProperty("gift_id", e.getKey());
                    list.add(g);
                }
            }
            return Store.page(Store.o("diamond", me.diamond), "backpacks", list, r);
        });
        m.route("/api/user_gifts", r -> {
            Store.User me = r.num("user_id") > 0 ? store.need(r.num("user_id")) : r.user();
            JsonObject o = r.obj();
            List<JsonObject> received = received(store, me.id);
            int total = 0;
            for (JsonObject g : received) {
                total += Store.i(g, "num");
            }
            o.addProperty("total_gift_num", total);
            o.add("user_car_gifts", Store.arr(cars(store, me)));
            return Store.page(o, "gifts", r.num("car_gift") == 1 ? cars(store, me) : received, r);
        });
        m.route("/api/gifts/set_car_gift", r -> wearCar(r, true));
        m.route("/api/gifts/cancel_car_gift", r -> wearCar(r, false));
        m.route("/api/gift_orders", r -> {
            Store.User me = r.user();
            boolean sent = r.str("type").equals("send") || r.num("type") == 2;
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : store.giftOrders) {
                if (Store.i(g, sent ? "sender_id" : "receiver_id") == me.id) {
                    list.add(g);
                }
            }
            Collections.reverse(list);
            return Store.page(r.obj(), "gift_orders", list, r);
        });
        m.route("/api/gift_orders/room_gift_list", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : store.giftOrders) {
                if (Store.i(g, "room_id") == r.num("room_id")) {
                    list.add(g);
                }
            }
            Collections.reverse(list);
            return Store.page(r.obj(), "gift_orders", list, r);
        });
        m.route("/api/gift_resources", r -> Store.o("resource_code", String.valueOf(store.catalog.gifts.size()),
                "resource_file_url", resources()));
        m.route("/api/ornaments", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : store.catalog.ornaments) {
                JsonObject x = o.deepCopy();
                x.addProperty("buy_status", owned(me, Store.i(o, "id")) != null ? 1 : 0);
                x.addProperty("is_new", false);
                list.add(x);
            }
            return Store.page(Store.o("diamond", me.diamond, "pay_url", "/m/users/account"), "ornaments", list, r);
        });
        m.route("/api/ornaments/mine", r -> {
            Store.User me = r.user();
            return Store.o("user_ornaments", Store.arr(activeOrnaments(me)), "diamond", me.diamond);
        });
        m.route("/api/ornaments/buy", this::buyOrnament);
        m.route("/api/ornaments/wear", r -> {
            Store.User me = r.user();
            JsonObject target = null;
            for (JsonObject o : activeOrnaments(me)) {
                if (Store.i(o, "id") == r.num("user_ornament_id")) {
                    target = o;
                }
            }
            if (target == null) {
                throw new Req.Fail(-1, "ornament not found");
            }
            boolean wear = r.num("type", 1) == 1;
            for (JsonObject o : me.ornaments) {
                if (Store.i(o, "type") == Store.i(target, "type")) {
                    o.addProperty("status", 0);
                    o.addProperty("is_wear", 0);
                }
            }
            target.addProperty("status", wear ? 1 : 0);
            target.addProperty("is_wear", wear ? 1 : 0);
            return r.obj();
        });
        m.route("/api/draw_v3_histories", r -> drawInfo(r.user()));
        m.route("/api/draw_v3_histories/draw", r -> {
            Store.User me = r.user();
            int num = Math.max(1, r.num("num", 1));
            store.spend(me, num * store.catalog.drawPrice);
            List<JsonObject> common = new ArrayList<JsonObject>();
            for (JsonObject g : store.catalog.gifts) {
                if (Store.i(g, "gift_type") == Catalog.GIFT_COMMON && Store.i(g, "amount") <= store.catalog.drawPrice * 10) {
                    common.add(g);
                }
            }
            List<JsonObject> won = new ArrayList<JsonObject>();
            for (int i = 0; i < num; i++) {
                JsonObject g = common.get(store.random.nextInt(common.size()));
                me.backpack.merge(Store.i(g, "id"), 1, Integer::sum);
                String uid = String.valueOf(store.uid(me));
                JsonObject h = Store.o("id", store.nextId(), "user_id", me.id, "gift_id", Store.i(g, "id"), "gift_name",
                        Store.s(g, "name"), "gift_image_small_url", Store.s(g, "image_small_url"), "total_gift_num", 1,
                        "user_masked_uid", uid.substring(0, 2) + "***" + uid.substring(uid.length() - 1), "created_at", store.now());
                drawHistory.add(h);
                won.add(h);
            }
            JsonObject o = drawInfo(me);
            o.add("draw_v3_histories", Store.arr(won));
            return o;
        });
    }

    static JsonObject owned(Store.User u, int ornamentId) {
        for (JsonObject o : u.ornaments) {
            if (Store.i(o, "ornament_id") == ornamentId && o.get("expire_at").getAsLong() > System.currentTimeMillis() / 1000) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> activeOrnaments(Store.User u) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject o : u.ornaments) {
            long left = o.get("expire_at").getAsLong() - now;
            if (left > 0) {
                o.addProperty("expire_day", (int) ((left + 86399) / 86400));
                list.add(o);
            }
        }
        return list;
    }

    static List<JsonObject> cars(Store store, Store.User u) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : u.cars) {
            long left = c.get("expire_at").getAsLong() - store.now();
            if (left > 0) {
                c.addProperty("expire_day", (int) ((left + 86399) / 86400));
                c.addProperty("expire_time", left);
                list.add(c);
            }
        }
        return list;
    }

    static JsonObject wornCar(Store store, Store.User u) {
        for (JsonObject c : cars(store, u)) {
            if (Store.i(c, "status") == 1) {
                return c;
            }
        }
        return null;
    }

    static List<JsonObject> received(Store store, int userId) {
        Map<Integer, JsonObject> byGift = new LinkedHashMap<Integer, JsonObject>();
        for (JsonObject o : store.giftOrders) {
            if (Store.i(o, "receiver_id") == userId) {
                JsonObject g = byGift.get(Store.i(o, "gift_id"));
                if (g == null) {
                    g = Catalog.find(store.catalog.gifts, Store.i(o, "gift_id")).deepCopy();
                    g.addProperty("num", 0);
                    byGift.put(Store.i(o, "gift_id"), g);
                }
                g.addProperty("num", Store.i(g, "num") + Store.i(o, "gift_num"));
            }
        }
        return new ArrayList<JsonObject>(byGift.values());
    }

    private JsonObject list(Req r) {
        Store.User me = r.user();
        int type = r.num("gift_type", Catalog.GIFT_COMMON);
        List<JsonObject> list = new ArrayList<JsonObject>();
        List<JsonObject> mine = cars(store, me);
        for (JsonObject g : store.catalog.gifts) {
            if (Store.i(g, "gift_type") == type) {
                JsonObject o = g.deepCopy();
                o.addProperty("gift_id", Store.i(g, "id"));
                o.addProperty("is_permanent", false);
                for (JsonObject c : mine) {
                    if (Store.i(c, "gift_id") == Store.i(g, "id")) {
                        o.addProperty("buy_status", true);
                        o.addProperty("expire_day", Store.i(c, "expire_day"));
                    }
                }
                list.add(o);
            }
        }
        return Store.page(Store.o("diamond", me.diamond, "gold", 0, "pay_url", "/m/users/account"), "gifts", list, r);
    }

    /**
     * Sends a gift to each receiver (user_id may list several). A common gift moves its price from the sender's
     * balance (or backpack) to each receiver as charm; a car is bought for the receiver (renew extends it).
     */
    private JsonObject send(Req r, boolean fromBackpack) {
        Store.User me = r.user();
        // The backpack names its gift "id"; /api/gifts uses "id" for the room.
        JsonObject gift = Catalog.find(store.catalog.gifts, r.num(fromBackpack ? "id" : "gift_id"));
        int num = Math.max(1, r.num("gift_num", 1));
        List<Store.User> receivers = new ArrayList<Store.User>();
        for (String s : r.str("user_id").split(",")) {
            // The mall sends user_id 0 when buying for oneself.
            if (s.trim().equals("0")) {
                continue;
            }
            if (!s.trim().isEmpty()) {
                receivers.add(store.need(Integer.parseInt(s.trim())));
            }
        }
        if (receivers.isEmpty()) {
            receivers.add(me);
        }
        int price = Store.i(gift, "amount");
        int total = price * num * receivers.size();
        if (Store.i(gift, "gift_type") == Catalog.GIFT_CAR) {
            if (me.diamond < total) {
                return Store.o("error", -1, "error_code", -2, "error_reason", "balance too low", "pay_url", "/m/users/account",
                        "diamond", me.diamond);
            }
            store.spend(me, total);
            for (Store.User u : receivers) {
                addCar(u, gift, num);
            }
            return Store.o("diamond", me.diamond, "total_amount", total, "gift_num", num);
        }
        if (fromBackpack) {
            Integer have = me.backpack.get(Store.i(gift, "id"));
            if (have == null || have < num * receivers.size()) {
                throw new Req.Fail(-1, "not enough in the backpack");
            }
            me.backpack.put(Store.i(gift, "id"), have - num * receivers.size());
        } else {
            // The gift store reads a short balance from error, the room screens from error_code.
            if (me.diamond < total) {
                return Store.o("error", -2, "error_code", -2, "error_reason", "balance too low", "pay_url", "/m/users/account",
                        "diamond", me.diamond);
            }
            store.spend(me, total);
        }
        int roomId = !fromBackpack && r.num("id") > 0 ? r.num("id") : me.roomId;
        Store.Room room = store.rooms.get(roomId);
        JsonObject last = null;
        for (Store.User u : receivers) {
            u.charm += price * num;
            if (fromBackpack) {
                me.wealth += price * num;
            }
            JsonObject order = Store.o("id", store.nextId(), "gift_id", Store.i(gift, "id"), "name", Store.s(gift, "name"),
                    "image_url", Store.s(gift, "image_url"), "image_small_url", Store.s(gift, "image_small_url"),
                    "gift_num", num, "amount", price * num, "sender_id", me.id, "sender_nickname", store.nick(me),
                    "sender_avatar_small_url", Store.s(me.p, "avatar_url"), "receiver_id", u.id,
                    "receiver_nickname", store.nick(u), "room_id", room == null ? 0 : room.id, "src", r.str("src"),
                    "call_history_id", r.num("call_history_id"), "created_at", store.now());
            store.giftOrders.add(order);
            if (room != null) {
                room.contribution.merge(me.id, (long) price * num, Long::sum);
            }
            last = notify(order, gift, room);
            long[] combo = combos.get(Store.s(last, "key"));
            int start = combo != null && store.now() - combo[0] <= COMBO_SECONDS ? (int) combo[1] + 1 : 1;
            combos.put(Store.s(last, "key"), new long[]{store.now(), start + num - 1});
            last.addProperty("continue_start_num", start);
            last.addProperty("continue_end_num", start + num - 1);
            last.addProperty("continue_num", start + num - 1);
            if (room != null && room.users.contains(u.id)) {
                JsonObject msg = Store.o("action", "send_gift", "notify_type", "ptp", "user_id", me.id, "nickname", store.nick(me),
                        "receiver_id", u.id, "gift", last, "room_id", room.id);
                store.pushRoom(room, msg);
            } else {
                store.notice(u.id, Store.o("action", "unread_message_notice", "title", "Gift", "content",
                        store.nick(me) + " sent you " + num + " x " + Store.s(gift, "name"), "user_id", me.id, "gift", last));
            }
        }
        if (room != null) {
            store.pushRoom(room, Store.o("action", "room_rank_list_notice", "notify_type", "ptp", "room_id", room.id,
                    "content", "ranks changed"));
        }
        return Store.o("diamond", me.diamond, "gold", 0, "total_amount", total, "gift_num", num, "data", last,
                "pay_type", Store.s(gift, "pay_type"),
                "continue_num", last == null ? num : Store.i(last, "continue_num"),
                "gift_effect_image_url", Store.s(gift, "svga_image_url"), "service_time", store.now());
    }

    JsonObject notify(JsonObject order, JsonObject gift, Store.Room room) {
        JsonObject n = order.deepCopy();
        n.addProperty("id", Store.i(gift, "id"));
        n.addProperty("num", Store.i(order, "gift_num"));
        n.addProperty("gift_type", Store.i(gift, "gift_type"));
        n.addProperty("svga_image_url", Store.s(gift, "svga_image_url"));
        n.addProperty("svga_image_name", Store.s(gift, "svga_image_name"));
        n.addProperty("render_type", Store.s(gift, "render_type"));
        n.addProperty("total_amount", Store.i(order, "amount"));
        n.addProperty("pay_type", Store.s(gift, "pay_type"));
        // The app reads the receiver as user_id / user_nickname; same_room marks a gift sent inside the room.
        n.addProperty("user_id", Store.i(order, "receiver_id"));
        n.addProperty("user_nickname", Store.s(order, "receiver_nickname"));
        n.addProperty("same_room", room != null);
        n.addProperty("key", Store.i(order, "sender_id") + "_" + Store.i(order, "receiver_id") + "_" + Store.i(gift, "id"));
        n.addProperty("service_time", store.now());
        return n;
    }

    private void addCar(Store.User u, JsonObject gift, int num) {
        long days = (long) Store.i(gift, "expire_day") * num;
        for (JsonObject c : u.cars) {
            if (Store.i(c, "gift_id") == Store.i(gift, "id")) {
                long base = Math.max(store.now(), c.get("expire_at").getAsLong());
                c.addProperty("expire_at", base + days * 86400);
                return;
            }
        }
        JsonObject c = gift.deepCopy();
        c.addProperty("gift_id", Store.i(gift, "id"));
        c.addProperty("expire_at", store.now() + days * 86400);
        c.addProperty("status", u.cars.isEmpty() ? 1 : 0);
        c.addProperty("is_new", true);
        u.cars.add(c);
    }

    private JsonObject wearCar(Req r, boolean wear) {
        Store.User me = r.user();
        JsonObject target = null;
        for (JsonObject c : cars(store, me)) {
            if (Store.i(c, "gift_id") == r.num("gift_id") || Store.i(c, "id") == r.num("gift_id")) {
                target = c;
            }
        }
        if (target == null) {
            throw new Req.Fail(-1, "you have no such car");
        }
        for (JsonObject c : me.cars) {
            c.addProperty("status", 0);
        }
        target.addProperty("status", wear ? 1 : 0);
        target.addProperty("is_new", false);
        // the app shows a success's reason and reloads its car list only when there is one
        JsonObject reply = target.deepCopy();
        reply.addProperty("error_reason", wear ? "Car in use" : "Car taken off");
        return reply;
    }

    private JsonObject buyOrnament(Req r) {
        Store.User me = r.user();
        JsonObject item = Catalog.find(store.catalog.ornaments, r.num("id"));
        Store.User to = r.num("user_id") > 0 ? store.need(r.num("user_id")) : me;
        if (me.diamond < Store.i(item, "amount")) {
            return Store.o("error", -1, "error_code", -2, "error_reason", "balance too low", "pay_url", "/m/users/account",
                    "diamond", me.diamond);
        }
        store.spend(me, Store.i(item, "amount"));
        long days = Store.i(item, "day_num");
        JsonObject have = owned(to, Store.i(item, "id"));
        if (have != null) {
            have.addProperty("expire_at", have.get("expire_at").getAsLong() + days * 86400);
        } else {
            JsonObject o = item.deepCopy();
            o.addProperty("ornament_id", Store.i(item, "id"));
            o.addProperty("id", store.nextId());
            o.addProperty("expire_at", store.now() + days * 86400);
            o.addProperty("status", 0);
            o.addProperty("is_wear", 0);
            to.ornaments.add(o);
        }
        if (to != me) {
            store.notice(to.id, Store.o("title", "Gift", "content", store.nick(me) + " gave you " + Store.s(item, "name")));
        }
        return Store.o("diamond", me.diamond, "user_ornaments", Store.arr(activeOrnaments(to)));
    }

    private JsonObject drawInfo(Store.User me) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject h : drawHistory) {
            if (Store.i(h, "user_id") == me.id) {
                mine.add(h);
            }
        }
        Collections.reverse(mine);
        List<JsonObject> prizes = new ArrayList<JsonObject>();
        for (JsonObject g : store.catalog.gifts) {
            if (Store.i(g, "gift_type") == Catalog.GIFT_COMMON && Store.i(g, "amount") <= store.catalog.drawPrice * 10) {
                prizes.add(Store.o("icon", Store.s(g, "image_small_url"), "name", Store.s(g, "name"), "value", Store.i(g, "amount")));
            }
        }
        return Store.o("draw_v3_histories", Store.arr(mine), "prize_list", Store.arr(prizes),
                "rules", Store.arr(Collections.singletonList("Each draw costs " + store.catalog.drawPrice
                        + " diamonds and puts one gift in your backpack.")),
                "diamond", me.diamond, "gold", 0, "free_draw_num", 0);
    }

    /** A zip of the gift images, built once and served from the file store. */
    private String resources() {
        if (resourcePath == null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                for (JsonObject g : store.catalog.gifts) {
                    zip.putNextEntry(new ZipEntry("gift" + Store.i(g, "id") + ".txt"));
                    zip.write(Store.s(g, "name").getBytes("UTF-8"));
                    zip.closeEntry();
                }
                zip.close();
                resourcePath = store.putFile("resources", "gifts.zip", "application/zip", bytes.toByteArray());
            } catch (IOException e) {
                throw new Req.Fail(-1, "resources unavailable");
            }
        }
        return resourcePath;
    }
}
