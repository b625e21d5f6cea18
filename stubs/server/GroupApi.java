// Stands in for the app's server: group chats (create, join with review, members, managers, mute, kick, disband, search, messages).
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupApi {
    static final int OWNER = 5;
    static final int MANAGER = 10;
    static final int MEMBER = 0;
    static final int MAX_OWNED = 5;

    static class Group {
        int id;
        int owner;
        JsonObject p = new JsonObject();
        final Map<Integer, Integer> members = new LinkedHashMap<Integer, Integer>();
        final Set<Integer> muted = new LinkedHashSet<Integer>();
        final Map<Integer, String> applicants = new LinkedHashMap<Integer, String>();
        /** Members the owner or a manager brought in (host_invite). */
        final Set<Integer> invited = new LinkedHashSet<Integer>();
        final Map<Integer, Integer> remind = new LinkedHashMap<Integer, Integer>();
        final Map<Integer, Integer> unread = new LinkedHashMap<Integer, Integer>();
        final List<JsonObject> messages = new ArrayList<JsonObject>();
        boolean chat = true;
    }

    private final Store store;
    private final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();

    GroupApi(Main m) {
        store = m.store;
        m.route("/api/group_chats", this::create);
        m.route("/api/group_chats/update", r -> {
            Group g = managed(r, MANAGER);
            for (String k : new String[]{"name", "introduce", "join_type"}) {
                if (r.has(k)) {
                    g.p.addProperty(k, r.str(k));
                }
            }
            String avatar = r.saveFile("avatar_file");
            if (avatar != null) {
                g.p.addProperty("avatar_file_small_url", avatar);
            }
            return one(g, r.user());
        });
        m.route("/api/group_chats/entrance", r -> {
            Store.User me = r.user();
            Group g = group(r.num("id"));
            if (!g.members.containsKey(me.id)) {
                throw new Req.Fail(-1, "you are not a member of this group");
            }
            g.unread.put(me.id, 0);
            return one(g, me);
        });
        m.route("/api/group_chats/detail", r -> {
            Store.User me = r.user();
            Group g = group(r.num("id"));
            JsonObject o = one(g, me);
            List<JsonObject> users = members(g, me, "");
            o.add("users", Store.arr(users.subList(0, Math.min(users.size(), r.num("user_number", 10)))));
            return o;
        });
        m.route("/api/group_chats/my_group_chats", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(me.id)) {
                    list.add(view(g, me));
                }
            }
            return Store.page(r.obj(), "group_chats", list, r);
        });
        m.route("/api/group_chats/send_msg", r -> {
            Store.User me = r.user();
            Group g = group(r.num("id"));
            Integer role = g.members.get(me.id);
            if (role == null) {
                throw new Req.Fail(-1, "you are not a member of this group");
            }
            if ((!g.chat && role == MEMBER) || g.muted.contains(me.id)) {
                throw new Req.Fail(-1, "you cannot speak in this group now");
            }
            String file = r.saveFile("file");
            JsonObject msg = Store.o("id", store.nextId(), "group_chat_id", g.id, "group_id", Store.s(g.p, "group_id"),
                    "user_id", me.id, "nickname", store.nick(me), "avatar_small_url", Store.s(me.p, "avatar_url"),
                    "content", file != null ? file : r.str("content"), "content_type", r.str("content_type"),
                    "created_at", store.now());
            g.messages.add(msg);
            for (int id : g.members.keySet()) {
                if (id != me.id) {
                    g.unread.merge(id, 1, Integer::sum);
                }
            }
            return one(g, me);
        });
        m.route("/api/group_chats/search", r -> {
            Store.User me = r.user();
            String k = r.str("keyword").trim();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Group g : groups.values()) {
                if (Store.s(g.p, "name").contains(k) || String.valueOf(g.id).equals(k)) {
                    list.add(view(g, me));
                }
            }
            return Store.page(r.obj(), "group_chats", list, r);
        });
        m.route("/api/group_chats/recommend", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            List<Group> all = new ArrayList<Group>(groups.values());
            all.sort((a, b) -> b.members.size() - a.members.size());
            for (Group g : all) {
                if (!g.members.containsKey(me.id)) {
                    list.add(view(g, me));
                }
            }
            return Store.page(r.obj(), "group_chats", list, r);
        });
        m.route("/api/group_chats/add_group_chat", this::join);
        m.route("/api/group_chats/wait_review", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Group g : groups.values()) {
                Integer role = g.members.get(me.id);
                if (role != null && role != MEMBER) {
                    for (Map.Entry<Integer, String> e : g.applicants.entrySet()) {
                        JsonObject o = store.brief(store.user(e.getKey()), me);
                        o.addProperty("group_chat_id", g.id);
                        o.addProperty("group_name", Store.s(g.p, "name"));
                        o.addProperty("group_id", Store.s(g.p, "group_id"));
                        o.addProperty("group_avatar_url", Store.s(g.p, "avatar_file_small_url"));
                        o.addProperty("self_introduce", e.getValue());
                        list.add(o);
                    }
                }
            }
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/group_chats/my_apply", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Group g : groups.values()) {
                if (g.applicants.containsKey(me.id) || (g.invited.contains(me.id) && g.members.containsKey(me.id))) {
                    list.add(view(g, me));
                }
            }
            return Store.page(r.obj(), "group_chats", list, r);
        });
        m.route("/api/group_chats/review_join", r -> {
            Group g = managed(r, MANAGER);
            int id = r.num("user_id");
            if (g.applicants.remove(id) == null) {
                throw new Req.Fail(-1, "no application from this user");
            }
            g.members.put(id, MEMBER);
            store.notice(id, Store.o("action", "group_chat_system_message", "group_chat_id", g.id,
                    "content", "you joined " + Store.s(g.p, "name")));
            return one(g, r.user());
        });
        m.route("/api/group_chats/quit_group_chat", r -> {
            Store.User me = r.user();
            Group g = group(r.num("id"));
            if (g.owner == me.id) {
                throw new Req.Fail(-1, "the owner cannot quit; disband the group instead");
            }
            g.members.remove(me.id);
            g.muted.remove(me.id);
            return r.obj();
        });
        m.route("/api/group_chats/host_invite", r -> {
            Group g = managed(r, MANAGER);
            for (String s : r.str("user_ids").split(",")) {
                if (!s.trim().isEmpty()) {
                    Store.User u = store.need(Integer.parseInt(s.trim()));
                    if (g.members.putIfAbsent(u.id, MEMBER) == null) {
                        g.invited.add(u.id);
                    }
                    g.applicants.remove(u.id);
                    store.notice(u.id, Store.o("action", "group_chat_system_message", "group_chat_id", g.id,
                            "content", "you were added to " + Store.s(g.p, "name")));
                }
            }
            return one(g, r.user());
        });
        m.route("/api/group_chats/add_manager", r -> {
            Group g = managed(r, OWNER);
            member(g, r.num("user_id"));
            g.members.put(r.num("user_id"), MANAGER);
            return one(g, r.user());
        });
        m.route("/api/group_chats/delete_manager", r -> {
            Group g = managed(r, OWNER);
            member(g, r.num("user_id"));
            g.members.put(r.num("user_id"), MEMBER);
            return one(g, r.user());
        });
        m.route("/api/group_chats/kick", r -> {
            Group g = managed(r, MANAGER);
            int id = r.num("user_id");
            Integer role = g.members.get(id);
            if (role == null || rank(role) >= rank(g.members.get(r.user().id))) {
                throw new Req.Fail(-1, "you cannot remove this member");
            }
            g.members.remove(id);
            g.muted.remove(id);
            store.notice(id, Store.o("action", "group_chat_system_message", "group_chat_id", g.id,
                    "content", "you were removed from " + Store.s(g.p, "name")));
            return one(g, r.user());
        });
        m.route("/api/group_chats/disband", r -> {
            Group g = managed(r, OWNER);
            groups.remove(g.id);
            for (int id : g.members.keySet()) {
                if (id != g.owner) {
                    store.notice(id, Store.o("action", "group_chat_system_message", "group_chat_id", g.id,
                            "content", Store.s(g.p, "name") + " was disbanded"));
                }
            }
            return r.obj();
        });
        m.route("/api/group_chats/set_join_type", r -> {
            Group g = managed(r, OWNER);
            g.p.addProperty("join_type", r.str("join_type"));
            return one(g, r.user());
        });
        m.route("/api/group_chats/close_chat", r -> {
            Group g = managed(r, MANAGER);
            g.chat = false;
            return one(g, r.user());
        });
        m.route("/api/group_chats/open_chat", r -> {
            Group g = managed(r, MANAGER);
            g.chat = true;
            return one(g, r.user());
        });
        m.route("/api/group_chats/close_user_chat", r -> {
            Group g = managed(r, MANAGER);
            member(g, r.num("user_id"));
            g.muted.add(r.num("user_id"));
            return one(g, r.user());
        });
        m.route("/api/group_chats/open_user_chat", r -> {
            Group g = managed(r, MANAGER);
            g.muted.remove(r.num("user_id"));
            return one(g, r.user());
        });
        m.route("/api/group_chats/search_users", r -> {
            Group g = group(r.num("id"));
            return Store.page(r.obj(), "users", members(g, r.user(), r.str("keyword").trim()), r);
        });
        m.route("/api/group_chats/get_member_info", r -> {
            Group g = group(r.num("id"));
            Store.User u = store.need(r.num("user_id"));
            JsonObject o = one(g, r.user());
            o.add("user", memberView(g, u, r.user()));
            return o;
        });
        m.route("/api/group_chats/friend_list", r -> {
            Store.User me = r.user();
            Group g = r.num("id") > 0 ? group(r.num("id")) : null;
            String k = r.str("keyword").trim();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int id : me.friends) {
                Store.User u = store.user(id);
                if (k.isEmpty() || store.nick(u).contains(k)) {
                    JsonObject o = store.brief(u, me);
                    o.addProperty("is_member", g != null && g.members.containsKey(id));
                    list.add(o);
                }
            }
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/group_chats/set_remind_type", r -> {
            Store.User me = r.user();
            Group g = group(r.num("id"));
            member(g, me.id);
            g.remind.put(me.id, r.num("remind_type"));
            return one(g, me);
        });
        m.route("/api/group_chats/remind_types", r -> {
            List<JsonObject> types = new ArrayList<JsonObject>();
            types.add(Store.o("type", 0, "name", "Notify every message"));
            types.add(Store.o("type", 1, "name", "Receive without notifying"));
            types.add(Store.o("type", 2, "name", "Block messages"));
            return Store.o("users", Store.arr(types));
        });
        m.route("/api/group_chats/manager_list", r -> {
            Group g = group(r.num("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (Map.Entry<Integer, Integer> e : g.members.entrySet()) {
                if (e.getValue() != MEMBER) {
                    list.add(memberView(g, store.user(e.getKey()), r.user()));
                }
            }
            return Store.o("users", Store.arr(list));
        });
        m.route("/api/group_chats/baned_user_list", r -> {
            Group g = group(r.num("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (int id : g.muted) {
                list.add(memberView(g, store.user(id), r.user()));
            }
            return Store.page(r.obj(), "users", list, r);
        });
        m.route("/api/group_chats/create_rule", r -> {
            Store.User me = r.user();
            return Store.o("content", Store.arr(java.util.Arrays.asList("Anyone can create up to " + MAX_OWNED + " groups.",
                    "You have " + owned(me) + ".")));
        });
        m.route("/api/group_chats/join_exce_report", r -> {
            Group g = group(r.num("id"));
            store.log("group " + g.id + " report on user " + r.num("user_id") + ": " + r.str("reason"));
            return r.obj();
        });
    }

    private int owned(Store.User me) {
        int n = 0;
        for (Group g : groups.values()) {
            if (g.owner == me.id) {
                n++;
            }
        }
        return n;
    }

    /** Owner above manager above member. */
    static int rank(int role) {
        return role == OWNER ? 2 : role == MANAGER ? 1 : 0;
    }

    Group group(int id) {
        Group g = groups.get(id);
        if (g == null) {
            throw new Req.Fail(-1, "group not found");
        }
        return g;
    }

    private void member(Group g, int userId) {
        if (!g.members.containsKey(userId)) {
            throw new Req.Fail(-1, "not a member of this group");
        }
    }

    /** The group named by id (or group_id) when the requester's role is at least the given one. */
    private Group managed(Req r, int role) {
        Group g = null;
        if (r.num("id") > 0) {
            g = group(r.num("id"));
        } else {
            for (Group x : groups.values()) {
                if (Store.s(x.p, "group_id").equals(r.str("group_id"))) {
                    g = x;
                }
            }
            if (g == null) {
                throw new Req.Fail(-1, "group not found");
            }
        }
        Integer mine = g.members.get(r.user().id);
        if (mine == null || rank(mine) < rank(role)) {
            throw new Req.Fail(-1, role == OWNER ? "only the owner can do this" : "only a manager can do this");
        }
        return g;
    }

    JsonObject view(Group g, Store.User me) {
        JsonObject o = g.p.deepCopy();
        o.addProperty("id", g.id);
        o.addProperty("uid", g.id);
        o.addProperty("user_id", g.owner);
        Integer role = me == null ? null : g.members.get(me.id);
        o.addProperty("role", role == null ? MEMBER : role);
        o.addProperty("is_member", role != null);
        o.addProperty("is_invite", me != null && g.invited.contains(me.id));
        o.addProperty("chat", g.chat);
        o.addProperty("can_chat", role != null && (g.chat || role != MEMBER) && !g.muted.contains(me.id));
        o.addProperty("user_num", g.members.size());
        o.addProperty("user_number", g.members.size());
        int managers = 0;
        for (int r : g.members.values()) {
            if (r == MANAGER) {
                managers++;
            }
        }
        o.addProperty("manager_num", managers);
        o.addProperty("created_at_text", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.i(g.p, "created_at") * 1000L)));
        o.addProperty("unread_num", me == null || !g.unread.containsKey(me.id) ? 0 : g.unread.get(me.id));
        o.addProperty("remind_type", me == null || !g.remind.containsKey(me.id) ? 0 : g.remind.get(me.id));
        o.addProperty("type", 1);
        return o;
    }

    private JsonObject one(Group g, Store.User me) {
        JsonObject o = Store.o("group_chat", view(g, me));
        o.addProperty("system_notice", "");
        return o;
    }

    private JsonObject memberView(Group g, Store.User u, Store.User me) {
        JsonObject o = store.brief(u, me);
        Integer role = g.members.get(u.id);
        o.addProperty("role", role == null ? MEMBER : role);
        o.addProperty("is_member", role != null);
        o.addProperty("user_chat", !g.muted.contains(u.id));
        o.addProperty("group_chat_id", g.id);
        return o;
    }

    private List<JsonObject> members(Group g, Store.User me, String keyword) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int id : g.members.keySet()) {
            Store.User u = store.user(id);
            if (keyword.isEmpty() || store.nick(u).contains(keyword) || String.valueOf(store.uid(u)).equals(keyword)) {
                list.add(memberView(g, u, me));
            }
        }
        list.sort((a, b) -> Store.i(b, "role") - Store.i(a, "role"));
        return list;
    }

    private JsonObject create(Req r) {
        Store.User me = r.user();
        if (owned(me) >= MAX_OWNED) {
            throw new Req.Fail(-1, "you already own " + MAX_OWNED + " groups");
        }
        if (r.str("name").trim().isEmpty()) {
            throw new Req.Fail(-1, "the group needs a name");
        }
        Group g = new Group();
        g.id = store.nextId();
        g.owner = me.id;
        g.p.addProperty("name", r.str("name").trim());
        g.p.addProperty("introduce", r.str("introduce"));
        g.p.addProperty("join_type", r.has("join_type") ? r.str("join_type") : "all");
        g.p.addProperty("group_id", "g" + g.id);
        String avatar = r.saveFile("avatar_file");
        g.p.addProperty("avatar_file_small_url", avatar == null ? Store.s(me.p, "avatar_url") : avatar);
        g.p.addProperty("created_at", store.now());
        g.members.put(me.id, OWNER);
        groups.put(g.id, g);
        return one(g, me);
    }

    private JsonObject join(Req r) {
        Store.User me = r.user();
        Group g = group(r.num("id"));
        if (g.members.containsKey(me.id)) {
            throw new Req.Fail(-1, "you are already a member");
        }
        if (Store.s(g.p, "join_type").equals("review")) {
            g.applicants.put(me.id, r.str("introduce"));
            for (Map.Entry<Integer, Integer> e : g.members.entrySet()) {
                if (e.getValue() != MEMBER) {
                    store.notice(e.getKey(), Store.o("action", "group_chat_system_message", "group_chat_id", g.id,
                            "content", store.nick(me) + " asks to join " + Store.s(g.p, "name")));
                }
            }
            JsonObject o = one(g, me);
            o.addProperty("error_reason", "waiting for review");
            return o;
        }
        g.members.put(me.id, MEMBER);
        return one(g, me);
    }

    List<JsonObject> mine(Store.User me) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(me.id)) {
                list.add(view(g, me));
            }
        }
        Collections.reverse(list);
        return list;
    }
}
