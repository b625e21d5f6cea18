// Stands in for the app's server: private chats, greetings, unread counts, system notices, 1-to-1 voice/video calls and talent settings.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi {
    static final int SYSTEM_USER = 1;
    static final int CALL_PRICE_PER_MINUTE = 10;
    static final int CALL_VOICE = 2;
    private final Store store;
    private final List<JsonObject> chats = new ArrayList<JsonObject>();
    private final Map<Integer, Integer> notifyCursor = new HashMap<Integer, Integer>();
    private final Map<Integer, JsonObject> calls = new LinkedHashMap<Integer, JsonObject>();
    private final Map<Integer, JsonObject> talents = new HashMap<Integer, JsonObject>();

    ChatApi(Main m) {
        store = m.store;
        m.route("/api/chats", r -> r.method.equals("GET") ? conversation(r) : send(r));
        m.route("/api/chats/unread_num", r -> {
            Store.User me = r.user();
            int unread = 0;
            for (JsonObject c : chats) {
                if (Store.i(c, "receiver_id") == me.id && !c.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            int followed = 0;
            for (Store.User u : store.users.values()) {
                if (u.follows.contains(me.id)) {
                    followed++;
                }
            }
            return Store.o("unread_num", unread, "new_friend_num", me.friendRequests.size(), "feed_message_num",
                    FeedApi.of(store).unreadMessages(me), "new_followed_num", followed, "apply_add_group_chat_user_num", 0);
        });
        m.route("/api/chats/detail", r -> {
            Store.User me = r.user();
            Store.User other = store.need(r.num("user_id"));
            JsonObject user = store.brief(other, me);
            user.addProperty("is_disturb_msg", Store.i(me.priv, "disturb_" + other.id) == 1);
            user.addProperty("friend_status", me.friends.contains(other.id) ? 1 : other.friendRequests.containsKey(me.id) ? 2
                    : me.friendRequests.containsKey(other.id) ? 3 : 0);
            // a greeting: to someone not yet a friend who has not written to me
            boolean wrote = false;
            for (JsonObject c : chats) {
                wrote |= Store.i(c, "sender_id") == other.id && Store.i(c, "receiver_id") == me.id;
            }
            user.addProperty("is_greet_friend", !me.friends.contains(other.id) && !wrote);
            user.addProperty("is_accept_greet", Store.i(other.p, "is_accept_greet") != 2);
            return Store.o("user", user, "cp_messages", null);
        });
        m.route("/api/chats/greet_list", r -> {
            Store.User me = r.user();
            Map<Integer, JsonObject> by = new LinkedHashMap<Integer, JsonObject>();
            for (JsonObject c : chats) {
                if (Store.i(c, "receiver_id") == me.id && c.get("is_greet").getAsBoolean() && !c.get("greet_deleted").getAsBoolean()) {
                    JsonObject o = store.brief(store.user(Store.i(c, "sender_id")), me);
                    o.addProperty("description", Store.s(c, "content"));
                    o.addProperty("last_message_time", c.get("created_at").getAsLong());
                    by.remove(Store.i(c, "sender_id"));
                    by.put(Store.i(c, "sender_id"), o);
                }
            }
            List<JsonObject> list = new ArrayList<JsonObject>(by.values());
            Collections.reverse(list);
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/chats/truncate_greet", r -> {
            Store.User me = r.user();
            for (JsonObject c : chats) {
                if (Store.i(c, "receiver_id") == me.id && c.get("is_greet").getAsBoolean()) {
                    c.addProperty("greet_deleted", true);
                }
            }
            return r.obj();
        });
        m.route("/api/chats/del_greet", r -> {
            Store.User me = r.user();
            for (JsonObject c : chats) {
                if (Store.i(c, "receiver_id") == me.id && Store.i(c, "sender_id") == r.num("user_id")) {
                    c.addProperty("greet_deleted", true);
                }
            }
            return r.obj();
        });
        m.route("/api/chats/friend_message", r -> {
            Store.User me = r.user();
            if (r.num("shield") == 1) {
                me.shielded.add(r.num("user_id"));
            } else if (r.has("shield")) {
                me.shielded.remove(r.num("user_id"));
            }
            if (r.has("disturb")) {
                me.priv.addProperty("disturb_" + r.num("user_id"), r.num("disturb"));
            }
            return r.obj();
        });
        m.route("/api/notifies", r -> {
            Store.User me = r.user();
            List<JsonObject> all = store.notices.containsKey(me.id) ? store.notices.get(me.id) : new ArrayList<JsonObject>();
            int from = notifyCursor.containsKey(me.id) ? notifyCursor.get(me.id) : 0;
            notifyCursor.put(me.id, all.size());
            return Store.o("notifies", Store.arr(all.subList(Math.min(from, all.size()), all.size())));
        });
        m.route("/api/voice_calls", r -> r.method.equals("GET") ? callList(r) : startCall(r, CALL_VOICE));
        m.route("/api/voice_calls/update", r -> {
            Store.User me = r.user();
            JsonObject call = null;
            for (JsonObject c : calls.values()) {
                if (Store.s(c, "call_no").equals(r.str("call_no"))) {
                    call = c;
                }
            }
            if (call == null || (Store.i(call, "sender_id") != me.id && Store.i(call, "receiver_id") != me.id)) {
                throw new Req.Fail(-1, "call not found");
            }
            setStatus(call, me, r.num("call_status"));
            return r.obj();
        });
        m.route("/api/voice_calls/clear", r -> {
            Store.User me = r.user();
            for (JsonObject c : calls.values()) {
                if (Store.i(c, "sender_id") == me.id || Store.i(c, "receiver_id") == me.id) {
                    c.addProperty("hidden_" + me.id, true);
                }
            }
            return r.obj();
        });
        m.route("/api/call_histories", this::callList);
        m.route("/api/call_histories/invite", r -> {
            Store.User me = r.user();
            Store.User other = store.need(r.num("user_id"));
            JsonObject call = newCall(me, other, r.num("call_type", CALL_VOICE), r.num("gift_id"));
            call.addProperty("status", 0);
            store.notice(other.id, Store.o("action", "chat_message", "type", "call_invite", "user_id", me.id,
                    "nickname", store.nick(me), "content", store.nick(me) + " wants to call you", "id", Store.i(call, "id")));
            return Store.o("id", Store.i(call, "id"));
        });
        m.route("/api/call_histories/agree", r -> {
            JsonObject call = call(r.num("talent_order_history_id"), r.user());
            setStatus(call, r.user(), 1);
            return r.obj();
        });
        m.route("/api/call_histories/refuse", r -> {
            JsonObject call = call(r.num("talent_order_history_id"), r.user());
            setStatus(call, r.user(), 3);
            return r.obj();
        });
        m.route("/api/call_histories/call", r -> {
            Store.User me = r.user();
            if (r.num("talent_order_history_id") > 0) {
                JsonObject call = call(r.num("talent_order_history_id"), me);
                return callView(call);
            }
            return startCall(r, r.num("call_type", CALL_VOICE));
        });
        m.route("/api/call_histories/connect", r -> {
            Store.User me = r.user();
            JsonObject call = call(r.num("id"), me);
            setStatus(call, me, 1);
            call.addProperty("connected_at", store.now());
            return duration(call);
        });
        m.route("/api/call_histories/hang_up", r -> {
            Store.User me = r.user();
            JsonObject call = call(r.num("id"), me);
            setStatus(call, me, 2);
            return duration(call);
        });
        m.route("/api/call_histories/call_refuse", r -> {
            JsonObject call = call(r.num("id"), r.user());
            setStatus(call, r.user(), 3);
            return r.obj();
        });
        m.route("/api/call_histories/assess", r -> {
            JsonObject call = call(r.num("id"), r.user());
            call.addProperty("is_satisfied", r.num("is_satisfied"));
            return r.obj();
        });
        m.route("/api/call_histories/add_time", r -> {
            Store.User me = r.user();
            JsonObject call = call(r.num("id"), me);
            JsonObject gift = Catalog.find(store.catalog.gifts, r.num("gift_id"));
            store.spend(me, Store.i(gift, "amount"));
            store.user(other(call, me.id)).charm += Store.i(gift, "amount");
            int minutes = Math.max(1, Store.i(gift, "amount") / CALL_PRICE_PER_MINUTE);
            call.addProperty("paid_seconds", Store.i(call, "paid_seconds") + minutes * 60);
            JsonObject o = duration(call);
            o.addProperty("diamond", me.diamond);
            return o;
        });
        m.route("/api/talent_auth_histories/voice_tab", r -> Store.o("timbres", Store.arr(store.catalog.timbres)));
        m.route("/api/talent_auth_histories/description_list", r -> Store.o("descriptions", Store.arr(java.util.Arrays.asList(
                "Good listener", "Sings well", "Plays games"))));
        m.route("/api/talent_auth_histories/video_upload", r -> {
            Store.User me = r.user();
            JsonObject t = talent(me);
            if (r.method.equals("GET")) {
                return Store.o("talent_auth_history", t.has("video") ? t.get("video") : null);
            }
            JsonObject v = Store.o("id", store.nextId(), "video_url", r.saveFile("file"), "video_cover_image", r.saveFile("cover_image"),
                    "video_fragment_image", r.saveFile("fragment_image"), "video_width", r.num("width"),
                    "video_height", r.num("height"), "video_auth_status", 1);
            t.add("video", v);
            me.p.addProperty("video_auth_status", 1);
            me.p.addProperty("talent_status", talentStatus(t));
            return Store.o("ali_oss_config", null, "talent_auth_history", v);
        });
        m.route("/api/talent_auth_histories/voice_upload", r -> {
            Store.User me = r.user();
            JsonObject t = talent(me);
            List<String> images = new ArrayList<String>();
            for (String k : new String[]{"image0", "image1", "image2"}) {
                String url = r.saveFile(k);
                if (url != null) {
                    images.add(url);
                }
            }
            for (String url : r.str("prev_upload_urls").split(",")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            String voice = r.saveFile("file");
            if (voice == null) {
                throw new Req.Fail(-1, "no voice uploaded");
            }
            t.add("voice", Store.o("voice_url", voice, "images", Store.arr(images), "tab", r.str("tab"), "duration", r.num("duration")));
            me.p.addProperty("voice_auth_status", 1);
            me.p.addProperty("talent_status", talentStatus(t));
            return r.obj();
        });
        m.route("/api/talent_auth_histories/setting", r -> {
            Store.User me = r.user();
            JsonObject t = talent(me);
            if (r.method.equals("POST")) {
                for (String k : r.params.keySet()) {
                    if (k.startsWith("is_accept_")) {
                        t.addProperty(k, r.flag(k));
                    } else if (k.endsWith("_duration")) {
                        t.addProperty(k, r.num(k));
                    } else if (t.has(k)) {
                        t.addProperty(k, r.str(k));
                    }
                }
            }
            JsonObject o = t.deepCopy();
            o.remove("video");
            o.remove("voice");
            return o;
        });
        m.route("/api/talent_auth_histories/square", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Map.Entry<Integer, JsonObject> e : talents.entrySet()) {
                if (e.getValue().has("voice") || e.getValue().has("video")) {
                    JsonObject o = store.brief(store.user(e.getKey()), r.viewer());
                    o.addProperty("description", Store.s(e.getValue(), "description"));
                    list.add(o);
                }
            }
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/talent_auth_histories/anchor_detail", r -> {
            Store.User u = store.need(r.num("user_id"));
            JsonObject o = store.detail(u, r.viewer());
            JsonObject t = talent(u);
            for (String k : t.keySet()) {
                o.add(k, t.get(k));
            }
            for (String kind : new String[]{"video", "voice"}) {
                List<JsonObject> gifts = new ArrayList<JsonObject>();
                for (String id : Store.s(t, kind + "_gift_ids").split(",")) {
                    if (!id.trim().isEmpty()) {
                        gifts.add(Catalog.find(store.catalog.gifts, Integer.parseInt(id.trim())));
                    }
                }
                o.add(kind + "_gifts", Store.arr(gifts));
            }
            return o;
        });
    }

    /** As the app reads talent_status: 1 voice certified, 2 video, 3 both. */
    private static int talentStatus(JsonObject t) {
        return (t.has("voice") ? 1 : 0) + (t.has("video") ? 2 : 0);
    }

    private JsonObject talent(Store.User u) {
        JsonObject t = talents.get(u.id);
        if (t == null) {
            t = Store.o("description", "", "is_accept_stranger", true, "is_accept_video", true, "is_accept_voice", true,
                    "video_start_time", "00:00", "video_over_time", "23:59", "voice_start_time", "00:00", "voice_over_time", "23:59",
                    "video_duration", 0, "voice_duration", 0, "video_gift_ids", "", "voice_gift_ids", "");
            talents.put(u.id, t);
        }
        return t;
    }

    private JsonObject conversation(Req r) {
        Store.User me = r.user();
        int other = r.num("user_id");
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (other == SYSTEM_USER) {
            if (store.notices.containsKey(me.id)) {
                list.addAll(store.notices.get(me.id));
            }
            Collections.reverse(list);
            return Store.page(Store.o("nickname", "System", "menus", Store.arr(store.catalog.noticeMenus)), "chats", list, r);
        }
        for (JsonObject c : chats) {
            if ((Store.i(c, "sender_id") == me.id && Store.i(c, "receiver_id") == other)
                    || (Store.i(c, "sender_id") == other && Store.i(c, "receiver_id") == me.id)) {
                if (Store.i(c, "receiver_id") == me.id) {
                    c.addProperty("read", true);
                }
                list.add(c);
            }
        }
        Collections.reverse(list);
        return Store.page(Store.o("nickname", store.nick(store.need(other))), "chats", list, r);
    }

    private JsonObject send(Req r) {
        Store.User me = r.user();
        Store.User other = store.need(r.num("user_id"));
        if (other.blacks.contains(me.id)) {
            throw new Req.Fail(-1, "this user has blocked you");
        }
        boolean greet = r.flag("is_greet");
        if (greet && Store.i(other.p, "is_accept_greet") == 2) {
            throw new Req.Fail(-1, "this user does not accept greetings");
        }
        boolean first = true;
        for (JsonObject c : chats) {
            if (Store.i(c, "sender_id") == me.id && Store.i(c, "receiver_id") == other.id) {
                first = false;
            }
        }
        String file = r.saveFile("file");
        JsonObject c = Store.o("id", store.nextId(), "sender_id", me.id, "receiver_id", other.id, "user_id", me.id,
                "nickname", store.nick(me), "avatar_small_url", Store.s(me.p, "avatar_url"),
                "content", file != null ? file : r.str("content"), "content_type", r.has("content_type") ? r.str("content_type") : "text",
                "is_greet", greet, "greet_deleted", false, "read", false, "created_at", store.now());
        chats.add(c);
        if (!other.shielded.contains(me.id)) {
            JsonObject push = c.deepCopy();
            push.addProperty("action", "unread_message_notice");
            store.pushTo(other.id, push);
        }
        return Store.o("is_first_greet", greet && first ? 1 : 0, "id", Store.i(c, "id"));
    }

    private int other(JsonObject call, int me) {
        return Store.i(call, "sender_id") == me ? Store.i(call, "receiver_id") : Store.i(call, "sender_id");
    }

    private JsonObject call(int id, Store.User me) {
        JsonObject c = calls.get(id);
        if (c == null || (Store.i(c, "sender_id") != me.id && Store.i(c, "receiver_id") != me.id)) {
            throw new Req.Fail(-1, "call not found");
        }
        return c;
    }

    private JsonObject newCall(Store.User me, Store.User other, int type, int giftId) {
        if (other == me) {
            throw new Req.Fail(-1, "you cannot call yourself");
        }
        if (other.blacks.contains(me.id)) {
            throw new Req.Fail(-1, "this user has blocked you");
        }
        int id = store.nextId();
        JsonObject c = Store.o("id", id, "call_no", "c" + id, "sender_id", me.id, "receiver_id", other.id, "call_type", type,
                "gift_id", giftId, "channel_name", "call" + id, "sender_channel_key", "k" + me.id, "receiver_channel_key",
                "k" + other.id, "status", 0, "created_at", store.now(), "paid_seconds", 0);
        calls.put(id, c);
        return c;
    }

    private JsonObject startCall(Req r, int type) {
        Store.User me = r.user();
        Store.User other = store.need(r.num("user_id"));
        JsonObject c = newCall(me, other, type, 0);
        store.pushTo(other.id, Store.o("action", "chat_message", "type", type == CALL_VOICE ? "voice_call" : "video_call", "user_id", me.id,
                "nickname", store.nick(me), "avatar_small_url", Store.s(me.p, "avatar_url"), "channel_name", Store.s(c, "channel_name"),
                "message_id", Store.s(c, "call_no"), "id", Store.i(c, "id")));
        return callView(c);
    }

    private JsonObject callView(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("need_pay", 0);
        return o;
    }

    /** Status: 0 ringing, 1 connected, 2 ended, 3 refused. Ending tells the other side with a hang_up notice. */
    private void setStatus(JsonObject call, Store.User me, int status) {
        int old = Store.i(call, "status");
        if (old >= 2) {
            return;
        }
        call.addProperty("status", status);
        if (status == 1 && !call.has("connected_at")) {
            call.addProperty("connected_at", store.now());
        }
        if (status >= 2) {
            call.addProperty("ended_at", store.now());
            store.pushTo(other(call, me.id), Store.o("action", "hang_up", "user_id", me.id, "channel_name",
                    Store.s(call, "channel_name"), "id", Store.i(call, "id"), "content", status == 3 ? "refused" : "hung up"));
        }
    }

    private JsonObject duration(JsonObject call) {
        long start = call.has("connected_at") ? call.get("connected_at").getAsLong() : store.now();
        long end = call.has("ended_at") ? call.get("ended_at").getAsLong() : store.now();
        JsonObject o = callView(call);
        o.addProperty("duration", end - start);
        o.addProperty("remain_time", Math.max(0, Store.i(call, "paid_seconds") - (end - start)));
        o.add("sender_info", store.brief(store.user(Store.i(call, "sender_id")), null));
        o.add("receiver_info", store.brief(store.user(Store.i(call, "receiver_id")), null));
        return o;
    }

    private JsonObject callList(Req r) {
        Store.User me = r.user();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : calls.values()) {
            if ((Store.i(c, "sender_id") == me.id || Store.i(c, "receiver_id") == me.id) && !c.has("hidden_" + me.id)) {
                JsonObject o = duration(c);
                Store.User u = store.user(other(c, me.id));
                o.add("user", store.brief(u, me));
                o.addProperty("user_id", u.id);
                o.addProperty("nickname", store.nick(u));
                o.addProperty("avatar_url", Store.s(u.p, "avatar_url"));
                int st = Store.i(c, "status");
                o.addProperty("status_text", st == 0 ? "ringing" : st == 1 ? "in call" : st == 2 ? "ended" : "refused");
                list.add(o);
            }
        }
        Collections.reverse(list);
        JsonObject out = Store.page(r.obj(), "call_histories", list, r);
        out.add("voice_calls", out.get("call_histories"));
        return out;
    }
}
