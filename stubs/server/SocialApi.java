// Stands in for the app's server: follow, fans, friends, blacklist, remarks, albums, user search, nearby and the rankings.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialApi {
    private final Store store;

    SocialApi(Main m) {
        store = m.store;
        m.route("/api/followers", this::followers);
        m.route("/api/followers/list", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.User u : store.users.values()) {
                if (u.follows.contains(me.id)) {
                    list.add(store.brief(u, me));
                }
            }
            Collections.reverse(list);
            return Store.page(Store.o("follow_num", list.size()), "users", list, r);
        });
        m.route("/api/followers/skip_recommend_follower", r -> {
            r.user().p.addProperty("need_recommend", false);
            return r.obj();
        });
        m.route("/api/friends", this::friends);
        m.route("/api/friends/agree", r -> {
            Store.User me = r.user();
            Store.User other = store.need(r.num("user_id"));
            if (me.friendRequests.remove(other.id) == null) {
                throw new Req.Fail(-1, "no friend request from this user");
            }
            befriend(me, other);
            return r.obj();
        });
        m.route("/api/friends/refuse", r -> {
            r.user().friendRequests.remove(r.num("user_id"));
            return r.obj();
        });
        m.route("/api/friends/clear", r -> {
            r.user().friendRequests.clear();
            return r.obj();
        });
        m.route("/api/blacks", this::blacks);
        m.route("/api/users/add_friend_note", r -> {
            Store.User me = r.user();
            store.need(r.num("user_id"));
            if (r.has("friend_note")) {
                me.remarks.put(r.num("user_id"), r.str("friend_note"));
            } else {
                me.remarks.remove(r.num("user_id"));
            }
            return r.obj();
        });
        m.route("/api/albums", this::albums);
        m.route("/api/users/search", r -> {
            Store.User me = r.viewer();
            String k = r.str("keyword").trim();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.User u : store.users.values()) {
                if (!k.isEmpty() && (store.nick(u).contains(k) || String.valueOf(store.uid(u)).equals(k)
                        || String.valueOf(u.id).equals(k))) {
                    list.add(store.brief(u, me));
                }
            }
            return Store.page(Store.o("keyword", k), "users", list, r);
        });
        m.route("/api/users/search_by_uid", r -> {
            Store.User u = store.byUid(r.str("uid"));
            if (u == null) {
                throw new Req.Fail(-1, "no user with this id");
            }
            JsonObject o = r.method.equals("GET") ? store.detail(u, r.viewer()) : store.brief(u, r.viewer());
            o.add("user", store.brief(u, r.viewer()));
            return o;
        });
        m.route("/api/users/nearby", this::nearby);
        m.route("/api/users/new_register_recommend", r -> {
            Store.User me = r.user();
            List<Store.User> list = new ArrayList<Store.User>();
            for (Store.User u : store.users.values()) {
                if (u != me && !me.follows.contains(u.id) && !me.blacks.contains(u.id)) {
                    list.add(u);
                }
            }
            list.sort(Comparator.comparingLong((Store.User u) -> -(u.charm + u.wealth)));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (Store.User u : list) {
                out.add(store.brief(u, me));
            }
            return Store.page(Store.o("self_introduce", ""), "users", out, r);
        });
        m.route("/api/users/charm_rank_list", r -> rank(r, "receiver_id", "charm_value_text", 0));
        m.route("/api/users/wealth_rank_list", r -> rank(r, "sender_id", "wealth_value_text", 0));
        m.route("/api/users/hi_coin_rank_list", r -> rank(r, "sender_id", "hi_coin", r.user().id));
        m.route("/api/users/couple_rank_list", this::coupleRank);
        // Families (unions) are made on the web pages (/m/unions), which this server does not offer (Store.newUnion
        // stands in); a search by uid or name that finds none is told to the app as error -1 ("nothing found").
        m.route("/api/unions/search", r -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject u : store.unions) {
                if (String.valueOf(Store.i(u, "uid")).equals(r.str("uid").trim())
                        || (r.has("name") && !r.str("name").trim().isEmpty() && Store.s(u, "name").contains(r.str("name").trim()))) {
                    found.add(u);
                }
            }
            if (found.isEmpty()) {
                throw new Req.Fail(-1, "no family found");
            }
            return Store.page(r.obj(), "unions", found, r);
        });
        m.route("/api/unions/recommend", r -> Store.page(r.obj(), "unions", new ArrayList<JsonObject>(store.unions), r));
    }

    private JsonObject followers(Req r) {
        Store.User me = r.user();
        if (r.method.equals("GET")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int id : me.follows) {
                list.add(store.brief(store.user(id), me));
            }
            Collections.reverse(list);
            return Store.page(Store.o("follow_num", list.size()), "users", list, r);
        }
        List<Integer> ids = new ArrayList<Integer>();
        for (String s : r.str("user_id").split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        if (ids.isEmpty()) {
            throw new Req.Fail(-1, "no user given");
        }
        for (int id : ids) {
            Store.User other = store.need(id);
            if (r.method.equals("DELETE")) {
                me.follows.remove(id);
            } else {
                if (other == me) {
                    throw new Req.Fail(-1, "you cannot follow yourself");
                }
                if (other.blacks.contains(me.id)) {
                    throw new Req.Fail(-1, "this user has blocked you");
                }
                if (me.follows.add(id)) {
                    store.notice(id, Store.o("title", "New fan", "content", store.nick(me) + " followed you",
                            "user_id", me.id, "client_url", "app://users/other_detail?user_id=" + me.id));
                }
            }
        }
        return r.obj();
    }

    private void befriend(Store.User a, Store.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.friendRequests.remove(b.id);
        b.friendRequests.remove(a.id);
    }

    private JsonObject friends(Req r) {
        Store.User me = r.user();
        if (r.method.equals("GET")) {
            String k = r.str("keyword").trim();
            List<JsonObject> list = new ArrayList<JsonObject>();
            if (r.num("new") == 1) {
                for (Map.Entry<Integer, String> e : me.friendRequests.entrySet()) {
                    JsonObject o = store.brief(store.user(e.getKey()), me);
                    o.addProperty("self_introduce", e.getValue());
                    o.addProperty("friend_status", 3);
                    o.addProperty("friend_status_text", "wants to be friends");
                    list.add(o);
                }
            }
            for (int id : me.friends) {
                Store.User u = store.user(id);
                if (k.isEmpty() || store.nick(u).contains(k) || String.valueOf(store.uid(u)).equals(k)) {
                    list.add(store.brief(u, me));
                }
            }
            return Store.page(Store.o("friend_num", me.friends.size(), "new_friend_num", me.friendRequests.size(),
                    "keyword", k, "click_from", r.str("click_from")), "users", list, r);
        }
        Store.User other = store.need(r.num("user_id"));
        if (r.method.equals("DELETE")) {
            me.friends.remove(other.id);
            other.friends.remove(me.id);
            return r.obj();
        }
        if (other == me) {
            throw new Req.Fail(-1, "you cannot add yourself");
        }
        if (other.blacks.contains(me.id)) {
            throw new Req.Fail(-1, "this user has blocked you");
        }
        if (me.friends.contains(other.id)) {
            throw new Req.Fail(-1, "already friends");
        }
        if (me.friendRequests.containsKey(other.id)) {
            befriend(me, other);
            return r.obj();
        }
        other.friendRequests.put(me.id, r.str("self_introduce"));
        store.notice(other.id, Store.o("action", "unread_message_notice", "title", "Friend request",
                "content", store.nick(me) + ": " + r.str("self_introduce"), "user_id", me.id));
        return r.obj();
    }

    private JsonObject blacks(Req r) {
        Store.User me = r.user();
        if (r.method.equals("GET")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int id : me.blacks) {
                list.add(store.brief(store.user(id), me));
            }
            return Store.page(r.obj(), "users", list, r);
        }
        Store.User other = store.need(r.num("user_id"));
        if (r.method.equals("DELETE")) {
            me.blacks.remove(other.id);
        } else {
            if (other == me) {
                throw new Req.Fail(-1, "you cannot block yourself");
            }
            me.blacks.add(other.id);
            me.follows.remove(other.id);
            other.follows.remove(me.id);
            me.friends.remove(other.id);
            other.friends.remove(me.id);
        }
        return r.obj();
    }

    private JsonObject albums(Req r) {
        Store.User me = r.user();
        if (r.method.equals("DELETE")) {
            int id = r.num("id");
            if (!me.albums.removeIf(a -> Store.i(a, "id") == id)) {
                throw new Req.Fail(-1, "photo not found");
            }
            return r.obj();
        }
        List<JsonObject> added = new ArrayList<JsonObject>();
        for (String field : new ArrayList<String>(r.files.keySet())) {
            if (field.startsWith("image_file")) {
                String url = r.saveFile(field);
                if (url != null) {
                    JsonObject a = Store.o("id", store.nextId(), "image_url", url, "image_small_url", url, "image_big_url", url);
                    me.albums.add(a);
                    added.add(a);
                }
            }
        }
        if (added.isEmpty()) {
            throw new Req.Fail(-1, "no photo uploaded");
        }
        return Store.o("albums", Store.arr(me.albums));
    }

    private JsonObject nearby(Req r) {
        Store.User me = r.user();
        if (me.lat == 0 && me.lng == 0) {
            throw new Req.Fail(-1, "your location is unknown");
        }
        // as the app sends it: 0 women, 1 men, 2 either; not set yet, either
        int sex = me.p.has("nearby_sex") ? Store.i(me.p, "nearby_sex") : 2;
        int min = Store.i(me.p, "nearby_min_age");
        int max = Store.i(me.p, "nearby_max_age");
        int km = Store.i(me.p, "nearby_distance");
        List<Store.User> list = new ArrayList<Store.User>();
        for (Store.User u : store.users.values()) {
            if (u == me || (u.lat == 0 && u.lng == 0) || me.blacks.contains(u.id)) {
                continue;
            }
            int age = Store.i(u.p, "age");
            if (((sex == 0 || sex == 1) && Store.i(u.p, "sex") != sex) || (min > 0 && age < min) || (max > 0 && age > max)
                    || (km > 0 && store.distance(me, u) > km)) {
                continue;
            }
            list.add(u);
        }
        list.sort(Comparator.comparingDouble(u -> store.distance(me, u)));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Store.User u : list) {
            out.add(store.brief(u, me));
        }
        return Store.page(r.obj(), "users", out, r);
    }

    static long since(String type) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        if (type.equals("day")) {
            from = today;
        } else if (type.equals("week")) {
            from = today.minusDays(6);
        } else if (type.equals("month")) {
            from = today.minusDays(29);
        } else {
            return 0;
        }
        return from.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * Sums gift value per user (receivers for charm, senders for wealth) over the list_type period;
     * with a receiver, only the gifts to that user (who contributed to them).
     */
    private JsonObject rank(Req r, String side, String textKey, int receiver) {
        long from = since(r.str("list_type"));
        Map<Integer, Long> sum = new HashMap<Integer, Long>();
        for (JsonObject g : store.giftOrders) {
            if (g.get("created_at").getAsLong() >= from && (receiver == 0 || Store.i(g, "receiver_id") == receiver)) {
                sum.merge(Store.i(g, side), (long) Store.i(g, "amount"), Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> entries = new ArrayList<Map.Entry<Integer, Long>>(sum.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<JsonObject>();
        Store.User me = r.viewer();
        String mine = "not ranked";
        for (Map.Entry<Integer, Long> e : entries) {
            JsonObject o = store.brief(store.user(e.getKey()), me);
            o.addProperty("rank", out.size() + 1);
            o.addProperty(textKey, String.valueOf(e.getValue()));
            o.addProperty("hi_coin", e.getValue());
            out.add(o);
            if (me != null && me.id == e.getKey()) {
                mine = "rank " + (out.size());
            }
        }
        return Store.page(Store.o("current_rank_text", mine, "changed_rank", 0), "users", out, r);
    }

    private JsonObject coupleRank(Req r) {
        long from = since(r.str("list_type"));
        Map<String, Long> sum = new HashMap<String, Long>();
        for (JsonObject g : store.giftOrders) {
            int a = Store.i(g, "sender_id");
            int b = Store.i(g, "receiver_id");
            if (g.get("created_at").getAsLong() >= from && a != b) {
                sum.merge(Math.min(a, b) + ":" + Math.max(a, b), (long) Store.i(g, "amount"), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(sum.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Map.Entry<String, Long> e : entries) {
            String[] ids = e.getKey().split(":");
            Store.User a = store.user(Integer.parseInt(ids[0]));
            Store.User b = store.user(Integer.parseInt(ids[1]));
            out.add(Store.o("rank", out.size() + 1, "couple_value_text", String.valueOf(e.getValue()),
                    "sponsor", store.brief(a, r.viewer()), "pursuer", store.brief(b, r.viewer())));
        }
        return Store.page(Store.o("current_rank_text", ""), "users", out, r);
    }
}
