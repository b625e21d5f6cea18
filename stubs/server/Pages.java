// Stands in for the app's server: the /m/... web pages the app opens, each naming what it is and showing the data it is about.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pages {
    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String table(List<String[]> rows, String... head) {
        StringBuilder b = new StringBuilder("<table border=\"1\"><tr>");
        for (String h : head) {
            b.append("<th>").append(esc(h)).append("</th>");
        }
        b.append("</tr>");
        for (String[] row : rows) {
            b.append("<tr>");
            for (String c : row) {
                b.append("<td>").append(esc(c)).append("</td>");
            }
            b.append("</tr>");
        }
        if (rows.isEmpty()) {
            b.append("<tr><td colspan=\"").append(head.length).append("\">none yet</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private String login(Store.User u) {
        return u == null ? "<p>Please log in in the app first.</p>" : "";
    }

    String render(Req r) {
        Store.User me = r.viewer();
        String p = r.path;
        if (p.equals("/m/users/account")) {
            if (me == null) {
                return page("My account", login(null));
            }
            return page("My account", "<p>User: " + esc(store.nick(me)) + " (ID " + store.uid(me) + ")</p>"
                    + "<p id=\"balance\">Balance: " + me.diamond + " diamonds</p>"
                    + "<p>Top-up: payment is not available on this server; no order can be paid.</p>");
        }
        if (p.equals("/m/gift_orders")) {
            if (me == null) {
                return page("Gift records", login(null));
            }
            List<String[]> rows = new ArrayList<String[]>();
            for (JsonObject g : store.giftOrders) {
                if (Store.i(g, "sender_id") == me.id || Store.i(g, "receiver_id") == me.id) {
                    rows.add(new String[]{Store.i(g, "sender_id") == me.id ? "sent" : "received", Store.s(g, "sender_nickname"),
                            Store.s(g, "receiver_nickname"), Store.s(g, "name"), String.valueOf(Store.i(g, "gift_num")),
                            String.valueOf(Store.i(g, "amount"))});
                }
            }
            return page("Gift records", table(rows, "", "From", "To", "Gift", "Count", "Diamonds"));
        }
        if (p.startsWith("/m/product_channels/")) {
            String what = p.substring("/m/product_channels/".length());
            String[][] texts = {{"about", "About", "A voice chat app: rooms, feeds, groups, games. Served by the local stand-in server."},
                    {"service", "Customer service", "Contact: use the report page in the app."},
                    {"user_agreement", "User agreement", "Be polite. Do not post illegal content. Accounts that break the rules may be closed."},
                    {"privacy_agreement", "Privacy policy", "This server keeps your data in memory only, and forgets it when it stops."},
                    {"anti_flashback", "If the app closes by itself", "Update the app, free some memory, and open it again."},
                    {"strategies", "Guide", "Enter a room, take a seat to talk, send gifts to show support."}};
            for (String[] t : texts) {
                if (t[0].equals(what)) {
                    return page(t[1], "<p>" + esc(t[2]) + "</p>");
                }
            }
            return null;
        }
        if (p.equals("/m/complaints")) {
            if (r.method.equals("POST")) {
                JsonObject c = Store.o("id", store.nextId(), "reporter_id", me == null ? 0 : me.id, "reason", r.str("reason"),
                        "created_at", store.now());
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (e.getKey().endsWith("_id")) {
                        c.addProperty(e.getKey(), e.getValue());
                    }
                }
                store.complaints.add(c);
                return page("Report", "<p>Report received (number " + Store.i(c, "id") + ").</p>");
            }
            StringBuilder hidden = new StringBuilder();
            String about = "";
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (e.getKey().endsWith("_id")) {
                    hidden.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"")
                            .append(esc(e.getValue())).append("\">");
                    about = e.getKey().replace("_id", "").replace("_", " ") + " " + e.getValue();
                }
            }
            return page("Report", "<p>Report " + esc(about) + "</p><form method=\"post\">" + hidden
                    + "<textarea name=\"reason\"></textarea><button type=\"submit\">Send</button></form>");
        }
        if (p.equals("/m/rooms/wealth_rank_list")) {
            Store.Room room = store.rooms.get(r.num("room_id"));
            if (room == null) {
                return page("Room contribution rank", "<p>Room not found.</p>");
            }
            List<Map.Entry<Integer, Long>> list = new ArrayList<Map.Entry<Integer, Long>>(room.contribution.entrySet());
            list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<String[]> rows = new ArrayList<String[]>();
            for (Map.Entry<Integer, Long> e : list) {
                rows.add(new String[]{String.valueOf(rows.size() + 1), store.nick(store.user(e.getKey())), String.valueOf(e.getValue())});
            }
            return page("Contribution rank of " + Store.s(room.p, "name"), table(rows, "Rank", "User", "Diamonds"));
        }
        if (p.equals("/m/users/level_info") || p.equals("/m/medals")) {
            if (me == null) {
                return page("My level", login(null));
            }
            return page(p.endsWith("medals") ? "My medals" : "My level", "<p>Level " + store.level(me) + "</p><p>Experience "
                    + me.wealth + " of " + (store.level(me) + 1) * 1000 + "</p><p>Charm " + me.charm + "</p>");
        }
        if (p.equals("/m/users/level_introduce")) {
            return page("About levels", "<p>Every diamond you spend adds one experience point; 1000 points make a level.</p>");
        }
        if (p.equals("/m/users/recommend")) {
            List<String[]> rows = new ArrayList<String[]>();
            for (Store.User u : store.users.values()) {
                if (u != me && (me == null || !me.follows.contains(u.id))) {
                    rows.add(new String[]{store.nick(u), String.valueOf(store.uid(u)), String.valueOf(u.charm)});
                }
            }
            return page("Recommended users", table(rows, "User", "ID", "Charm"));
        }
        if (p.equals("/m/friends/index")) {
            if (me == null) {
                return page("Friend management", login(null));
            }
            List<String[]> rows = new ArrayList<String[]>();
            for (int id : me.friends) {
                rows.add(new String[]{store.nick(store.user(id)), String.valueOf(store.uid(store.user(id)))});
            }
            return page("Friend management", "<p>Friend requests waiting: " + me.friendRequests.size() + "</p>" + table(rows, "Friend", "ID"));
        }
        if (p.equals("/m/users/works")) {
            if (me == null) {
                return page("Earn gold", login(null));
            }
            boolean signed = me.signDays.contains(java.time.LocalDate.now().toString());
            return page("Earn gold", "<p>Balance: " + me.diamond + " diamonds</p>" + table(java.util.Collections.singletonList(
                    new String[]{"Daily sign-in", signed ? "done today" : "not yet today"}), "Task", "Status"));
        }
        if (p.equals("/m/unions")) {
            List<String[]> rows = new ArrayList<String[]>();
            for (JsonObject u : store.unions) {
                rows.add(new String[]{Store.s(u, "name"), String.valueOf(Store.i(u, "uid")), String.valueOf(Store.i(u, "user_num"))});
            }
            return page("Unions", table(rows, "Union", "ID", "Members"));
        }
        if (p.equals("/m/withdraw_histories/index")) {
            return page("Withdrawals", "<p>Withdrawal is billing and is not available on this server.</p>" + table(new ArrayList<String[]>(),
                    "Date", "Amount", "Status"));
        }
        if (p.startsWith("/m/games/")) {
            List<String[]> rows = new ArrayList<String[]>();
            for (JsonObject x : store.gameMatches) {
                if (me == null || Store.i(x, "user_a") == me.id || Store.i(x, "user_b") == me.id || p.endsWith("/rank")) {
                    if (!r.has("game_id") || Store.i(x, "game_id") == r.num("game_id")) {
                        rows.add(new String[]{Store.s(Catalog.find(store.catalog.games, Store.i(x, "game_id")), "name"),
                                store.nick(store.user(Store.i(x, "user_a"))), store.nick(store.user(Store.i(x, "user_b")))});
                    }
                }
            }
            if (p.equals("/m/games/play")) {
                // The game itself is outside code; like a game, this page joins its match's voice channel (both from the
                // address) through the app's bridge, switches mic and speaker, and leaves the channel on close.
                JsonObject g = Catalog.find(store.catalog.games, r.num("id"));
                String channel = Store.o("channel_key", "", "channel_name", r.str("channel_name")).toString();
                return page(Store.s(g, "name"), "<p>" + esc(Store.s(g, "desc")) + "</p><p>Match " + esc(r.str("match_id"))
                        + "</p><button onclick=\"mic(1)\">Mic on</button><button onclick=\"mic(0)\">Mic off</button>"
                        + "<button onclick=\"horn(1)\">Speaker on</button><button onclick=\"horn(0)\">Speaker off</button>"
                        + "<button onclick=\"quit()\">Leave</button><script>"
                        + "function mic(state) { JsCallback.mikeSwitchController(JSON.stringify({state: state})); }\n"
                        + "function horn(state) { JsCallback.hornSwitchController(JSON.stringify({state: state})); }\n"
                        + "function quit() { JsCallback.leaveChannel(); JsCallback.closeWebView(); }\n"
                        + "JsCallback.joinLiveChannel(" + new com.google.gson.Gson().toJson(channel).replace("<", "\\u003c")
                        + ");\nmic(1);\nhorn(1);\n</script>");
            }
            String title = p.endsWith("bills") ? "Game bills" : p.endsWith("rank") ? "Game rank" : "Game history";
            return page(title, table(rows, "Game", "Player", "Player"));
        }
        if (p.startsWith("/m/talent_auth_histories")) {
            String title = p.endsWith("bind") ? "Bind talent account" : p.endsWith("protocol") ? "Talent agreement" : "Talent verification";
            if (me == null) {
                return page(title, login(null));
            }
            return page(title, "<p>Voice verification: " + status(Store.i(me.p, "voice_auth_status")) + "</p><p>Video verification: "
                    + status(Store.i(me.p, "video_auth_status")) + "</p>");
        }
        if (p.equals("/m/users/bind_mobile")) {
            if (me == null) {
                return page("Bind phone", login(null));
            }
            String note = "";
            if (r.method.equals("POST")) {
                String mobile = r.str("mobile").trim();
                Store.User other = store.userByMobile(mobile);
                if (!mobile.matches("\\d{5,15}") || (other != null && other != me)) {
                    note = "This phone cannot be bound.";
                } else if (!r.has("auth_code")) {
                    String code = String.format("%06d", store.random.nextInt(1000000));
                    store.codes.put(mobile, code);
                    store.log("verification code for " + mobile + ": " + code);
                    note = "A code was sent to " + mobile + ".";
                } else if (r.str("auth_code").trim().equals(store.codes.get(mobile))) {
                    store.codes.remove(mobile);
                    me.mobile = mobile;
                    note = "The phone is bound.";
                } else {
                    note = "Wrong verification code.";
                }
            }
            return page("Bind phone", "<p id=\"phone\">Phone: " + (me.mobile.isEmpty() ? "none" : esc(me.mobile)) + "</p><p>" + esc(note)
                    + "</p><form method=\"post\"><input name=\"mobile\"><button type=\"submit\">Send code</button></form>"
                    + "<form method=\"post\"><input name=\"mobile\"><input name=\"auth_code\"><button type=\"submit\">Bind</button></form>");
        }
        if (p.equals("/m/users/parent_monitor")) {
            if (me != null && r.method.equals("POST")) {
                me.priv.addProperty("parent_monitor", r.flag("on"));
            }
            boolean on = me != null && me.priv.has("parent_monitor") && me.priv.get("parent_monitor").getAsBoolean();
            return page("Parental mode", "<p>Parental mode is " + (on ? "on" : "off") + ".</p><form method=\"post\"><input type=\"hidden\" "
                    + "name=\"on\" value=\"" + (on ? 0 : 1) + "\"><button type=\"submit\">" + (on ? "Turn off" : "Turn on") + "</button></form>");
        }
        if (p.equals("/m/cp_histories/guide")) {
            return page("CP match guide", "<p>Like someone in CP match; when they like you too, you become a CP and both are told.</p>");
        }
        if (p.startsWith("/m/shares/")) {
            return page("Shared " + p.substring("/m/shares/".length()), "<p>Open the app to see item " + esc(r.str("id")) + ".</p>");
        }
        return null;
    }

    private static String status(int s) {
        return s == 0 ? "not submitted" : s == 1 ? "under review" : s == 2 ? "passed" : "refused";
    }
}
