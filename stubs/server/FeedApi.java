// Stands in for the app's server: feeds (post with images/voice/video, lists, detail, like, step, comments, topics, notices, delete).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedApi {
    static class Feed {
        int id;
        int userId;
        JsonObject p = new JsonObject();
        final Set<Integer> likes = new LinkedHashSet<Integer>();
        final Set<Integer> steps = new LinkedHashSet<Integer>();
        final Set<Integer> browsers = new LinkedHashSet<Integer>();
        final List<JsonObject> comments = new ArrayList<JsonObject>();
        long created;
    }

    private final Store store;
    private final List<Feed> feeds = new ArrayList<Feed>();
    private final List<JsonObject> topics = new ArrayList<JsonObject>();
    private final Map<Integer, List<JsonObject>> messages = new HashMap<Integer, List<JsonObject>>();
    private final Map<Integer, Integer> messagesSeen = new HashMap<Integer, Integer>();
    private final Map<Integer, Long> lastList = new HashMap<Integer, Long>();

    FeedApi(Main m) {
        store = m.store;
        store.feeds = this;
        m.route("/api/feeds", r -> r.method.equals("GET") ? list(r) : r.method.equals("DELETE") ? delete(r) : post(r));
        m.route("/api/feeds/detail", r -> {
            Feed f = feed(r.str("id"));
            Store.User me = r.viewer();
            if (me != null) {
                f.browsers.add(me.id);
            }
            f.p.addProperty("browse_num", Store.i(f.p, "browse_num") + 1);
            return view(f, me);
        });
        m.route("/api/feeds/like", r -> {
            Store.User me = r.user();
            Feed f = feed(r.str("id"));
            if (f.likes.add(me.id)) {
                f.steps.remove(me.id);
                message(f, me, "liked your post", "");
            }
            return Store.o("like_users_num", f.likes.size());
        });
        m.route("/api/feeds/un_like", r -> {
            Feed f = feed(r.str("id"));
            f.likes.remove(r.user().id);
            return Store.o("like_users_num", f.likes.size());
        });
        m.route("/api/feeds/step", r -> {
            Store.User me = r.user();
            Feed f = feed(r.str("id"));
            f.steps.add(me.id);
            f.likes.remove(me.id);
            return Store.o("step_users_num", f.steps.size());
        });
        m.route("/api/feeds/follow", r -> {
            Store.User me = r.user();
            Store.User author = store.need(feed(r.str("id")).userId);
            if (author == me) {
                throw new Req.Fail(-1, "you cannot follow yourself");
            }
            me.follows.add(author.id);
            return r.obj();
        });
        m.route("/api/feed_comments", r -> {
            if (r.method.equals("GET")) {
                Feed f = feed(r.str("feed_id"));
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject c : f.comments) {
                    list.add(commentView(c, r.viewer()));
                }
                return Store.page(r.obj(), "feed_comments", list, r);
            }
            Store.User me = r.user();
            Feed f = feed(r.str("feed_id"));
            if (r.str("content").trim().isEmpty()) {
                throw new Req.Fail(-1, "the comment is empty");
            }
            JsonObject c = Store.o("id", store.nextId(), "feed_id", f.id, "user_id", me.id, "content", r.str("content"),
                    "created_at", store.now(), "likes", new ArrayList<Object>());
            f.comments.add(c);
            message(f, me, "commented", r.str("content"));
            return commentView(c, me);
        });
        m.route("/api/feed_comments/like", r -> {
            Store.User me = r.user();
            for (Feed f : feeds) {
                for (JsonObject c : f.comments) {
                    if (Store.s(c, "id").equals(r.str("id"))) {
                        c.getAsJsonArray("likes").add(me.id);
                        return commentView(c, me);
                    }
                }
            }
            throw new Req.Fail(-1, "comment not found");
        });
        m.route("/api/feed_topics", r -> {
            if (r.method.equals("GET")) {
                String k = r.str("name").trim();
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject t : topics) {
                    if (k.isEmpty() || Store.s(t, "name").contains(k)) {
                        list.add(topicView(t));
                    }
                }
                list.sort((a, b) -> Store.i(b, "feed_num") - Store.i(a, "feed_num"));
                return Store.page(r.obj(), "feed_topics", list, r);
            }
            r.user();
            String name = r.str("name").trim();
            if (name.isEmpty()) {
                throw new Req.Fail(-1, "the topic needs a name");
            }
            for (JsonObject t : topics) {
                if (Store.s(t, "name").equals(name)) {
                    return topicView(t);
                }
            }
            JsonObject t = Store.o("id", String.valueOf(store.nextId()), "name", name, "image_url", "/files/catalog/topic/" + name.hashCode() + ".png");
            topics.add(t);
            return topicView(t);
        });
        m.route("/api/feed_messages", r -> {
            Store.User me = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>(mine(me));
            messagesSeen.put(me.id, list.size());
            Collections.reverse(list);
            return Store.page(r.obj(), "feed_messages", list, r);
        });
        m.route("/api/feed_messages/clear", r -> {
            Store.User me = r.user();
            messages.remove(me.id);
            messagesSeen.remove(me.id);
            return r.obj();
        });
    }

    static FeedApi of(Store store) {
        return store.feeds;
    }

    private List<JsonObject> mine(Store.User me) {
        List<JsonObject> list = messages.get(me.id);
        return list == null ? new ArrayList<JsonObject>() : list;
    }

    int unreadMessages(Store.User me) {
        int seen = messagesSeen.containsKey(me.id) ? messagesSeen.get(me.id) : 0;
        return Math.max(0, mine(me).size() - seen);
    }

    private void message(Feed f, Store.User from, String title, String content) {
        if (from.id == f.userId) {
            return;
        }
        List<JsonObject> list = messages.get(f.userId);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            messages.put(f.userId, list);
        }
        JsonObject first = f.p.has("feed_images") && f.p.getAsJsonArray("feed_images").size() > 0
                ? f.p.getAsJsonArray("feed_images").get(0).getAsJsonObject() : null;
        list.add(Store.o("id", String.valueOf(store.nextId()), "feed_id", String.valueOf(f.id), "title", store.nick(from) + " " + title,
                "content", content, "commenter_nickname", store.nick(from), "commenter_avatar_small_url", Store.s(from.p, "avatar_url"),
                "feed_content", Store.s(f.p, "content"), "feed_image_small_url", first == null ? "" : Store.s(first, "image_small_url"),
                "feed_video", f.p.has("video") ? f.p.get("video").deepCopy() : Store.o("video_file_url", ""),
                "skip_url", "app://feeds/detail?id=" + f.id, "created_at", store.now()));
        store.pushTo(f.userId, Store.o("action", "unread_message_notice", "type", "feed_message", "title", store.nick(from) + " " + title,
                "content", content));
    }

    private Feed feed(String id) {
        for (Feed f : feeds) {
            if (String.valueOf(f.id).equals(id.trim())) {
                return f;
            }
        }
        throw new Req.Fail(-1, "post not found");
    }

    private JsonObject topicView(JsonObject t) {
        JsonObject o = t.deepCopy();
        int n = 0;
        int browse = 0;
        Set<Integer> users = new LinkedHashSet<Integer>();
        for (Feed f : feeds) {
            if (Store.s(f.p, "feed_topic_id").equals(Store.s(t, "id"))) {
                n++;
                browse += Store.i(f.p, "browse_num");
                users.addAll(f.browsers);
            }
        }
        o.addProperty("feed_num", n);
        o.addProperty("browse_num", browse);
        o.addProperty("browse_users_num", users.size());
        return o;
    }

    JsonObject view(Feed f, Store.User me) {
        Store.User u = store.user(f.userId);
        JsonObject o = f.p.deepCopy();
        o.addProperty("id", String.valueOf(f.id));
        o.addProperty("user_id", u.id);
        o.addProperty("nickname", store.nick(u));
        o.addProperty("sex", Store.i(u.p, "sex"));
        o.addProperty("age", Store.i(u.p, "age"));
        o.addProperty("avatar_url", Store.s(u.p, "avatar_url"));
        o.addProperty("avatar_small_url", Store.s(u.p, "avatar_url"));
        o.addProperty("current_room_id", u.roomId);
        o.addProperty("is_follow", me != null && me.follows.contains(u.id));
        o.addProperty("is_liked", me != null && f.likes.contains(me.id));
        o.addProperty("is_step", me != null && f.steps.contains(me.id));
        o.addProperty("like_users_num", f.likes.size());
        o.addProperty("step_users_num", f.steps.size());
        o.addProperty("comment_users_num", f.comments.size());
        o.addProperty("created_at", f.created);
        o.addProperty("created_at_text", store.ago(f.created));
        for (JsonObject t : topics) {
            if (Store.s(t, "id").equals(Store.s(f.p, "feed_topic_id"))) {
                o.addProperty("feed_topic_name", Store.s(t, "name"));
            }
        }
        return o;
    }

    private JsonObject commentView(JsonObject c, Store.User me) {
        Store.User u = store.user(Store.i(c, "user_id"));
        JsonObject o = c.deepCopy();
        o.remove("likes");
        o.addProperty("id", Store.s(c, "id"));
        o.addProperty("nickname", store.nick(u));
        o.addProperty("avatar_small_url", Store.s(u.p, "avatar_url"));
        o.addProperty("sex", Store.i(u.p, "sex"));
        o.addProperty("age", Store.i(u.p, "age"));
        int likes = c.getAsJsonArray("likes").size();
        boolean liked = false;
        for (int i = 0; i < likes; i++) {
            if (me != null && c.getAsJsonArray("likes").get(i).getAsInt() == me.id) {
                liked = true;
            }
        }
        o.addProperty("like_users_num", likes);
        o.addProperty("is_liked", liked);
        return o;
    }

    List<JsonObject> byUser(int userId, Store.User me) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = feeds.size() - 1; i >= 0; i--) {
            if (feeds.get(i).userId == userId) {
                list.add(view(feeds.get(i), me));
            }
        }
        return list;
    }

    private JsonObject list(Req r) {
        Store.User me = r.viewer();
        String type = r.str("type");
        List<Feed> picked = new ArrayList<Feed>();
        for (Feed f : feeds) {
            if (r.has("user_id") && f.userId != r.num("user_id")) {
                continue;
            }
            if (r.has("feed_topic_id") && !Store.s(f.p, "feed_topic_id").equals(r.str("feed_topic_id"))) {
                continue;
            }
            if (type.equals("follow") && (me == null || !me.follows.contains(f.userId))) {
                continue;
            }
            if (me != null && me.blacks.contains(f.userId)) {
                continue;
            }
            picked.add(f);
        }
        Collections.reverse(picked);
        if (type.equals("essence")) {
            picked.sort((a, b) -> (b.likes.size() + b.comments.size()) - (a.likes.size() + a.comments.size()));
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Feed f : picked) {
            out.add(view(f, me));
        }
        int increased = 0;
        if (me != null && r.num("page", 1) == 1) {
            long since = lastList.containsKey(me.id) ? lastList.get(me.id) : 0;
            for (Feed f : picked) {
                if (f.created > since && since > 0) {
                    increased++;
                }
            }
            lastList.put(me.id, store.now());
        }
        JsonObject o = Store.o("increased_feed_num", increased, "feed_num", out.size(), "top_feeds", new ArrayList<Object>());
        for (JsonObject t : topics) {
            if (r.has("feed_topic_id") && Store.s(t, "id").equals(r.str("feed_topic_id"))) {
                JsonObject v = topicView(t);
                o.add("browse_num", v.get("browse_num"));
                o.add("browse_users_num", v.get("browse_users_num"));
            }
        }
        return Store.page(o, "feeds", out, r);
    }

    private JsonObject post(Req r) {
        Store.User me = r.user();
        Feed f = new Feed();
        f.id = store.nextId();
        f.userId = me.id;
        f.created = store.now();
        f.p.addProperty("content", r.str("content"));
        f.p.addProperty("location", r.str("location"));
        if (r.has("feed_topic_id")) {
            f.p.addProperty("feed_topic_id", r.str("feed_topic_id"));
        }
        String voice = r.saveFile("voice_file");
        if (voice != null) {
            f.p.addProperty("voice_file_url", voice);
            f.p.addProperty("duration", r.num("duration"));
        }
        List<JsonObject> images = new ArrayList<JsonObject>();
        for (int i = 0; i < 9; i++) {
            String url = r.saveFile("feed_image" + i);
            if (url != null) {
                String[] size = r.str("feed_image" + i + "_size").split("x");
                JsonObject img = Store.o("image_url", url, "image_big_url", url, "image_small_url", url);
                if (size.length == 2) {
                    img.addProperty("width", Integer.parseInt(size[0].trim()));
                    img.addProperty("height", Integer.parseInt(size[1].trim()));
                }
                images.add(img);
            }
        }
        f.p.add("feed_images", Store.arr(images));
        JsonObject oss = null;
        if (r.str("file_type").equals("video")) {
            String cover = r.saveFile("video_image_file");
            f.p.addProperty("video_image_file_url", cover == null ? "" : cover);
            f.p.addProperty("video_image_size", r.str("video_image_size"));
            f.p.addProperty("video_duration", r.num("video_duration"));
            String object = "feeds/" + f.id + ".mp4";
            f.p.addProperty("video_file_url", "/files/oss/" + object);
            JsonObject video = Store.o("video_file_url", "/files/oss/" + object, "video_image_file_url", cover == null ? "" : cover);
            String[] size = r.str("video_image_size").split("x");
            if (size.length == 2) {
                video.addProperty("width", Integer.parseInt(size[0].trim()));
                video.addProperty("height", Integer.parseInt(size[1].trim()));
            }
            f.p.add("video", video);
            oss = ConfigApi.ossConfig(r);
            oss.addProperty("object_key", object);
            oss.addProperty("file_url", "/files/oss/" + object);
        }
        if (r.str("content").trim().isEmpty() && images.isEmpty() && voice == null && oss == null) {
            throw new Req.Fail(-1, "the post is empty");
        }
        feeds.add(f);
        JsonObject o = Store.o("id", String.valueOf(f.id), "feed", view(f, me));
        o.add("ali_oss_config", oss);
        return o;
    }

    private JsonObject delete(Req r) {
        Store.User me = r.user();
        Feed f = feed(r.str("id"));
        if (f.userId != me.id) {
            throw new Req.Fail(-1, "you can only delete your own posts");
        }
        feeds.remove(f);
        return r.obj();
    }
}
