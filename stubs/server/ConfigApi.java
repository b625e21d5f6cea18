// Stands in for the app's server: boot config, menus, banners, shares, server ping, socket address and the object store config.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigApi {
    static final String BUCKET = "oss";
    private final Store store;

    ConfigApi(Main m) {
        store = m.store;
        m.route("/home/ping", r -> Store.o("domain", r.base));
        m.route("/api/websocket/end_point", r -> {
            String host = r.base.substring("http://".length());
            int colon = host.lastIndexOf(':');
            int port = colon < 0 ? 80 : Integer.parseInt(host.substring(colon + 1));
            String h = colon < 0 ? host : host.substring(0, colon);
            return Store.o("end_point", "ws://" + h + ":" + (port + 1) + "/ws", "ping_interval", 30);
        });
        m.route("/api/product_channels/boot_config", this::boot);
        m.route("/api/product_channels/detail", r -> Store.o("official_website", "/m/product_channels/about",
                "is_accept_greet", r.viewer() == null ? 1 : Math.max(1, Store.i(r.viewer().p, "is_accept_greet")),
                "agreement_title", "User agreement", "agreement_content", "See /m/product_channels/user_agreement"));
        m.route("/api/product_channels/menu_config", r -> Store.o("menu_config", Store.arr(menus()),
                "shield_config", Store.o("show_talent_square", true)));
        m.route("/api/product_channels/mobile_upload_file_oss_config", r -> ossConfig(r));
        m.route("/api/product_menus", r -> Store.o("product_menus", Store.arr(productMenus())));
        m.route("/api/banners", r -> {
            List<JsonObject> hot = new ArrayList<JsonObject>();
            List<JsonObject> feed = new ArrayList<JsonObject>();
            for (JsonObject b : store.catalog.banners) {
                (Store.i(b, "type") == 2 ? feed : hot).add(b);
            }
            return Store.o("hot_banners", Store.arr(hot), "latest_banners", Store.arr(hot), "near_banners", Store.arr(feed),
                    "banners", Store.arr(store.catalog.banners));
        });
        m.route("/api/banners/click", r -> {
            JsonObject b = Catalog.find(store.catalog.banners, r.num("id"));
            b.addProperty("clicks", Store.i(b, "clicks") + 1);
            return r.obj();
        });
        m.route("/api/posters/click", r -> {
            JsonObject p = Catalog.find(store.catalog.posters, r.num("id"));
            p.addProperty("clicks", Store.i(p, "clicks") + 1);
            return r.obj();
        });
        m.route("/api/push/click", r -> {
            store.log("push " + r.num("id") + " opened");
            return r.obj();
        });
        m.route("/api/shares/detail", this::shareDetail);
        m.route("/api/shares/result", r -> {
            Store.User me = r.user();
            JsonObject share = null;
            for (JsonObject s : store.shares) {
                if (Store.i(s, "id") == r.num("share_history_id")) {
                    share = s;
                }
            }
            if (share == null) {
                throw new Req.Fail(-1, "share not found");
            }
            share.addProperty("status", r.num("status"));
            share.addProperty("type", r.str("type"));
            for (String id : r.str("user_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    store.notice(store.need(Integer.parseInt(id.trim())).id, Store.o("title", store.nick(me) + " shared with you",
                            "content", Store.s(share, "title"), "client_url", Store.s(share, "url")));
                }
            }
            return r.obj();
        });
        m.route("/api/shares/gold_works", r -> {
            Store.User me = r.user();
            boolean signed = me.signDays.contains(java.time.LocalDate.now().toString());
            return Store.o("gold_works", Store.arr(new ArrayList<JsonObject>()), "gold", 0,
                    "message", "Sharing does not earn diamonds on this server.", "sign_in_status", signed ? 1 : 0,
                    "sign_in_message", signed ? "signed in today" : "open a box to sign in for today",
                    "bind_mobile_status", me.mobile.isEmpty() ? 0 : 1, "bind_mobile_gold", 0);
        });
    }

    /** The object store the app uploads to: this server itself (PUT /oss/<object>, served back under /files/oss/). */
    static JsonObject ossConfig(Req r) {
        Store.User me = r.user();
        return Store.o("endpoint", r.base, "bucket", BUCKET, "bucket_name", BUCKET, "access_key_id", "local" + me.id,
                "access_key_secret", r.store.token(), "security_token", r.sid, "expiration", r.store.now() + 3600,
                "domain", r.base + "/files/" + BUCKET, "dir", "users/" + me.id);
    }

    private List<JsonObject> menus() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        list.add(Store.o("title", "Games", "description", "Play with others", "icon", "/files/catalog/menu/games.png",
                "url", "app://games/match", "show", true, "resources", ""));
        list.add(Store.o("title", "Sign in", "description", "Daily prize", "icon", "/files/catalog/menu/sign.png",
                "url", "app://users/sign_in", "show", true, "resources", ""));
        list.add(Store.o("title", "Topics", "description", "Feed topics", "icon", "/files/catalog/menu/topics.png",
                "url", "app://feed_topics", "show", true, "resources", ""));
        return list;
    }

    private List<JsonObject> productMenus() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        // the home's own pages first (hot rooms, rooms of people I follow, people nearby), then the room lists
        list.add(Store.o("name", "Recommend", "type", "recommend", "value", 0));
        list.add(Store.o("name", "Follow", "type", "follow", "value", 0));
        list.add(Store.o("name", "Nearby", "type", "nearby", "value", 0));
        // the CP tab: its room list holds the CP match button
        list.add(Store.o("name", "CP", "type", "cp", "value", 1));
        for (JsonObject t : store.catalog.roomTypes) {
            // a tab's room list asks by the tab's type alone, so a tag's tab carries the tag's name as its type
            String type = "tag".equals(Store.s(t, "type")) ? Store.s(t, "name") : Store.s(t, "type");
            list.add(Store.o("name", Store.s(t, "name"), "type", type, "value", Store.i(t, "value")));
        }
        return list;
    }

    private JsonObject boot(Req r) {
        Store.User me = r.viewer();
        JsonObject o = Store.o("menu_config", Store.arr(menus()), "official_website", "/m/product_channels/about",
                "qr_code_image_url", "/files/catalog/qr/app.png", "default_tab_index", 0,
                "theme_image_url", "", "seat_background_image_small_url", "", "title_background_image_url", "",
                "avatar_background_image_url", "", "product_menus", Store.arr(productMenus()), "types", Store.arr(productMenus()),
                "agreement_title", "User agreement", "agreement_content", "See /m/product_channels/user_agreement",
                "system_user", Store.o("id", ChatApi.SYSTEM_USER, "nickname", "System", "description", "System notices",
                        "created_at", store.now(), "last_message_time", store.now()),
                "service_time", store.now(), "poster", store.catalog.posters.get(store.catalog.posters.size() - 1));
        if (me != null) {
            o.addProperty("need_update_tag", me.p.has("need_update_tag") && me.p.get("need_update_tag").getAsBoolean());
            o.addProperty("has_new_car", false);
            o.addProperty("has_new_ornament", false);
            for (JsonObject c : me.cars) {
                if (c.has("is_new") && c.get("is_new").getAsBoolean()) {
                    o.addProperty("has_new_car", true);
                }
            }
        }
        return o;
    }

    private JsonObject shareDetail(Req r) {
        Store.User me = r.user();
        String title;
        String url;
        String image = Store.s(me.p, "avatar_url");
        if (r.num("room_id") > 0) {
            Store.Room room = store.rooms.get(r.num("room_id"));
            if (room == null) {
                throw new Req.Fail(-1, "room not found");
            }
            title = Store.s(room.p, "name");
            url = "/m/shares/room?id=" + room.id;
        } else if (r.has("feed_id")) {
            title = store.nick(me) + " shared a post";
            url = "/m/shares/feed?id=" + r.str("feed_id");
        } else if (r.num("game_id") > 0) {
            JsonObject g = Catalog.find(store.catalog.games, r.num("game_id"));
            title = Store.s(g, "name");
            image = Store.s(g, "icon_url");
            url = "/m/shares/game?id=" + r.num("game_id");
        } else {
            title = store.nick(me) + " invites you";
            url = "/m/shares/user?id=" + me.id;
        }
        JsonObject share = Store.o("id", store.nextId(), "share_history_id", 0, "user_id", me.id, "title", title,
                "description", "Join me", "image_url", image, "url", url, "share_platform", "", "topic", title,
                "topic_content", "", "share_source", r.str("share_source"), "internal_share", r.num("internal_share"));
        share.addProperty("share_history_id", Store.i(share, "id"));
        store.shares.add(share);
        return share;
    }
}
