// Stands in for the app's server: games (list, details, hall, matching users who wait at the same time, invitations, barrages) and CP match.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameApi {
    private final Store store;
    /** Users waiting, per game id (0 = any game). */
    private final Map<Integer, LinkedHashSet<Integer>> waiting = new LinkedHashMap<Integer, LinkedHashSet<Integer>>();
    private final List<JsonObject> matches;
    private final List<JsonObject> barrages = new ArrayList<JsonObject>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<Integer, Set<Integer>>();
    private final Map<Integer, Set<Integer>> dislikes = new HashMap<Integer, Set<Integer>>();
    private final List<JsonObject> cps = new ArrayList<JsonObject>();
    private final Map<Integer, Integer> freeBarrageDay = new HashMap<Integer, Integer>();

    GameApi(Main m) {
        store = m.store;
        matches = store.gameMatches;
        m.route("/api/games", r -> Store.page(r.obj(), "games", games(), r));
        m.route("/api/games/detail", r -> {
            Store.User me = r.user();
            JsonObject g = Catalog.find(store.catalog.games, r.num("id")).deepCopy();
            g.addProperty("win_num", wins(me.id, r.num("id")));
            g.addProperty("rank", rankOf(me.id, r.num("id")));
            for (JsonObject scene : scenes(r.num("id"))) {
                if (Store.i(scene, "scene_type") == r.num("scene_type")) {
                    g.add("scenes", scene);
                }
            }
            g.add("user_account", Store.o("diamond", me.diamond, "pay_url", "/m/users/account"));
            return g;
        });
        m.route("/api/games/hall", this::hall);
        m.route("/api/games/scenes", this::hall);
        m.route("/api/games/match", r -> {
            Store.User me = r.user();
            JsonObject o = Store.o("games", Store.arr(games()));
            for (JsonObject x : matches) {
                if (Store.i(x, "user_a") == me.id || Store.i(x, "user_b") == me.id) {
                    o.add("match_user", store.brief(store.user(Store.i(x, "user_a") == me.id ? Store.i(x, "user_b") : Store.i(x, "user_a")), me));
                }
            }
            return o;
        });
        m.route("/api/games/match_enter", r -> {
            Catalog.find(store.catalog.games, r.num("id"));
            enqueue(r.user(), r.num("id"), "game_match");
            return r.obj();
        });
        m.route("/api/games/match_exit", r -> {
            dequeue(r.user().id);
            return r.obj();
        });
        m.route("/api/games/random_match", r -> {
            enqueue(r.user(), 0, "game_user_match");
            return r.obj();
        });
        m.route("/api/games/cancel_random_match", r -> {
            dequeue(r.user().id);
            return Store.o("error_reason", "random match cancelled");
        });
        m.route("/api/games/initiate", r -> {
            Store.User me = r.user();
            JsonObject g = Catalog.find(store.catalog.games, r.num("id"));
            Store.User other = store.need(r.num("user_id"));
            String messageId = "m" + store.nextId();
            store.pushTo(other.id, Store.o("action", "chat_message", "type", "game_invite", "user_id", me.id, "nickname", store.nick(me),
                    "game_id", Store.i(g, "id"), "game_name", Store.s(g, "name"), "game_icon_small_url", Store.s(g, "icon_small_url"),
                    "message_id", messageId));
            return Store.o("message_id", messageId);
        });
        m.route("/api/games/initiate_callback", r -> {
            r.user();
            store.log("game invite " + r.str("message_id") + " delivered");
            return r.obj();
        });
        m.route("/api/games/agree", r -> answer(r, "game_agree"));
        m.route("/api/games/refuse", r -> answer(r, "game_refuse"));
        m.route("/api/games/cancel", r -> answer(r, "game_cancel"));
        m.route("/api/games/leave_chat", r -> {
            Store.User me = r.user();
            store.pushTo(r.num("user_id"), Store.o("action", "chat_message", "type", "game_leave_chat", "user_id", me.id,
                    "message_ids", r.str("message_ids")));
            return r.obj();
        });
        m.route("/api/games/enter", r -> {
            r.user();
            Catalog.find(store.catalog.games, r.num("id"));
            return r.obj();
        });
        m.route("/api/barrages", r -> {
            Store.User me = r.user();
            int today = java.time.LocalDate.now().getDayOfYear();
            boolean free = !Integer.valueOf(today).equals(freeBarrageDay.get(me.id));
            if (r.method.equals("GET")) {
                List<JsonObject> list = new ArrayList<JsonObject>(barrages.subList(Math.max(0, barrages.size() - 50), barrages.size()));
                return Store.o("barrages", Store.arr(list), "is_next_free", free ? 1 : 0);
            }
            if (r.str("content").trim().isEmpty()) {
                throw new Req.Fail(-1, "the barrage is empty");
            }
            if (free) {
                freeBarrageDay.put(me.id, today);
            } else if (me.diamond < store.catalog.barragePrice) {
                return Store.o("error", -1, "error_code", -2, "error_reason", "balance too low", "pay_url", "/m/users/account");
            } else {
                store.spend(me, store.catalog.barragePrice);
            }
            JsonObject b = Store.o("id", store.nextId(), "content", r.str("content"), "user_id", me.id, "nickname", store.nick(me),
                    "avatar_small_url", Store.s(me.p, "avatar_url"), "created_at", store.now());
            barrages.add(b);
            return Store.o("barrage", b, "is_next_free", 0, "barrages", Store.arr(Collections.singletonList(b)));
        });
        m.route("/api/cp_histories/my_cp_list", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject cp : cps) {
                if (Store.i(cp, "user_a") == me.id || Store.i(cp, "user_b") == me.id) {
                    Store.User other = store.user(Store.i(cp, "user_a") == me.id ? Store.i(cp, "user_b") : Store.i(cp, "user_a"));
                    JsonObject o = store.brief(other, me);
                    o.addProperty("created_at", cp.get("created_at").getAsLong());
                    o.addProperty("cp_time_text", store.ago(cp.get("created_at").getAsLong()));
                    o.addProperty("user_id", me.id);
                    o.addProperty("user_nickname", store.nick(me));
                    o.addProperty("user_avatar_url", Store.s(me.p, "avatar_url"));
                    o.addProperty("other_user_id", other.id);
                    o.addProperty("other_user_nickname", store.nick(other));
                    o.addProperty("other_user_avatar_url", Store.s(other.p, "avatar_url"));
                    o.addProperty("room_id", other.roomId);
                    list.add(o);
                }
            }
            JsonObject out = Store.page(r.obj(), "cp_histories", list, r);
            out.add("users", out.get("cp_histories"));
            return out;
        });
        m.route("/api/cp_histories/match", r -> {
            Store.User me = r.user();
            // as the app sends it: 0 women, 1 men, 2 either; not set yet, either
            int sex = me.p.has("cp_match_sex") ? Store.i(me.p, "cp_match_sex") : 2;
            int min = Store.i(me.p, "cp_match_min_age");
            int max = Store.i(me.p, "cp_match_max_age");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Store.User u : store.users.values()) {
                int age = Store.i(u.p, "age");
                if (u == me || set(likes, me.id).contains(u.id) || set(dislikes, me.id).contains(u.id) || me.blacks.contains(u.id)
                        || ((sex == 0 || sex == 1) && Store.i(u.p, "sex") != sex)
                        || (min > 0 && age < min) || (max > 0 && age > max)) {
                    continue;
                }
                list.add(store.brief(u, me));
            }
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/cp_histories/like", r -> cpLike(r, true));
        m.route("/api/cp_histories/dislike", r -> cpLike(r, false));
    }

    private Set<Integer> set(Map<Integer, Set<Integer>> map, int id) {
        Set<Integer> s = map.get(id);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            map.put(id, s);
        }
        return s;
    }

    private List<JsonObject> games() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : store.catalog.games) {
            JsonObject o = g.deepCopy();
            LinkedHashSet<Integer> q = waiting.get(Store.i(g, "id"));
            o.addProperty("waiting_num", q == null ? 0 : q.size());
            list.add(o);
        }
        return list;
    }

    private List<JsonObject> scenes(int gameId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonObject g = gameId == 0 ? null : Catalog.find(store.catalog.games, gameId);
        int fee = g == null ? 0 : Store.i(g, "fee");
        list.add(Store.o("id", 1, "game_id", gameId, "scene_type", 1, "name", "Diamond match", "pay_type", "diamond",
                "fee", fee, "reward", g == null ? 0 : fee * Store.i(g, "match_user_num")));
        list.add(Store.o("id", 2, "game_id", gameId, "scene_type", 0, "name", "Free match", "pay_type", "free", "fee", 0, "reward", 0));
        return list;
    }

    private JsonObject hall(Req r) {
        Store.User me = r.user();
        List<String> broadcasts = new ArrayList<String>();
        for (int i = Math.max(0, matches.size() - 10); i < matches.size(); i++) {
            JsonObject x = matches.get(i);
            broadcasts.add(store.nick(store.user(Store.i(x, "user_a"))) + " and "
                    + store.nick(store.user(Store.i(x, "user_b"))) + " started a game");
        }
        JsonObject o = Store.o("scenes", Store.arr(scenes(0)), "broadcasts", Store.arr(broadcasts),
                "user_account", Store.o("diamond", me.diamond, "pay_url", "/m/users/account"));
        return Store.page(o, "games", games(), r);
    }

    private int wins(int userId, int gameId) {
        int n = 0;
        for (JsonObject x : matches) {
            if (Store.i(x, "game_id") == gameId && (Store.i(x, "user_a") == userId || Store.i(x, "user_b") == userId)) {
                n++;
            }
        }
        return n;
    }

    private int rankOf(int userId, int gameId) {
        Map<Integer, Integer> count = new HashMap<Integer, Integer>();
        for (JsonObject x : matches) {
            if (Store.i(x, "game_id") == gameId) {
                count.merge(Store.i(x, "user_a"), 1, Integer::sum);
                count.merge(Store.i(x, "user_b"), 1, Integer::sum);
            }
        }
        Integer mine = count.get(userId);
        if (mine == null) {
            return 0;
        }
        int rank = 1;
        for (int c : count.values()) {
            if (c > mine) {
                rank++;
            }
        }
        return rank;
    }

    private void dequeue(int userId) {
        for (LinkedHashSet<Integer> q : waiting.values()) {
            q.remove(userId);
        }
    }

    /** Puts the user in the queue; two users waiting at the same time are matched and both are told. */
    private void enqueue(Store.User me, int gameId, String type) {
        dequeue(me.id);
        LinkedHashSet<Integer> q = waiting.get(gameId);
        if (q == null) {
            q = new LinkedHashSet<Integer>();
            waiting.put(gameId, q);
        }
        for (int other : q) {
            Store.User u = store.user(other);
            if (!u.blacks.contains(me.id) && !me.blacks.contains(other)) {
                q.remove(other);
                int game = gameId != 0 ? gameId : Store.i(store.catalog.games.get(store.random.nextInt(store.catalog.games.size())), "id");
                JsonObject g = Catalog.find(store.catalog.games, game);
                JsonObject x = Store.o("id", store.nextId(), "game_id", game, "user_a", other, "user_b", me.id, "created_at", store.now());
                matches.add(x);
                notifyMatch(me, u, g, type, Store.i(x, "id"));
                notifyMatch(u, me, g, type, Store.i(x, "id"));
                return;
            }
        }
        q.add(me.id);
    }

    private void notifyMatch(Store.User to, Store.User other, JsonObject g, String type, int matchId) {
        JsonObject msg = Store.o("action", "match_notice", "type", type, "game_id", Store.i(g, "id"), "game_name", Store.s(g, "name"),
                "game_icon_small_url", Store.s(g, "icon_small_url"), "user_id", other.id, "nickname", store.nick(other),
                "avatar_small_url", Store.s(other.p, "avatar_url"), "sex", Store.i(other.p, "sex"), "message_id", "match" + matchId,
                "url", playUrl(g, matchId), "user_info", store.brief(other, to));
        store.pushTo(to.id, msg);
    }

    /** The game's page for one match: the match and its voice channel ride in the address. */
    private static String playUrl(JsonObject g, int matchId) {
        return Store.s(g, "url") + "&match_id=" + matchId + "&channel_name=game_" + matchId;
    }

    private JsonObject answer(Req r, String type) {
        Store.User me = r.user();
        JsonObject g = Catalog.find(store.catalog.games, r.num("id"));
        String url = "";
        if (type.equals("game_agree")) {
            int matchId = store.nextId();
            matches.add(Store.o("id", matchId, "game_id", Store.i(g, "id"), "user_a", r.num("user_id"), "user_b", me.id,
                    "created_at", store.now()));
            url = playUrl(g, matchId);
        }
        store.pushTo(r.num("user_id"), Store.o("action", "chat_message", "type", type, "user_id", me.id, "nickname", store.nick(me),
                "game_id", Store.i(g, "id"), "message_id", r.str("message_id"), "url", url));
        return Store.o("url", url);
    }

    private JsonObject cpLike(Req r, boolean like) {
        Store.User me = r.user();
        Store.User other = store.need(r.num("user_id"));
        if (!like) {
            set(dislikes, me.id).add(other.id);
            return Store.o("is_match_success", false);
        }
        set(likes, me.id).add(other.id);
        if (set(likes, other.id).contains(me.id)) {
            cps.add(Store.o("user_a", me.id, "user_b", other.id, "created_at", store.now()));
            store.pushTo(other.id, Store.o("action", "chat_message", "type", "cp_match_success", "user_id", me.id, "nickname", store.nick(me)));
            store.pushTo(me.id, Store.o("action", "chat_message", "type", "cp_match_success", "user_id", other.id, "nickname", store.nick(other)));
            return Store.o("is_match_success", true, "other_user", store.brief(other, me), "content", "You and " + store.nick(other) + " like each other");
        }
        return Store.o("is_match_success", false, "other_user", store.brief(other, me), "content", "");
    }
}
