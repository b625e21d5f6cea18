// Stands in for the app's server: accounts (verification codes, register, login, sessions, profile edit, tags, sign-in, versions).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AccountApi {
    private static final String[] PROFILE_FIELDS = {"nickname", "city_name", "province_name", "height", "age", "monologue",
            "birthday", "voice_duration", "hide_device_model", "sex", "cp_match_sex", "cp_match_min_age", "is_accept_greet",
            "cp_match_max_age", "cp_match_distance", "is_auto_enlarge_distance", "nearby_sex", "nearby_min_age",
            "nearby_max_age", "nearby_distance", "nearby_is_auto_enlarge_distance", "is_accept_friend_voice",
            "is_accept_friend_video", "interests"};
    private static final int SUPPLEMENT_PRICE = 10;
    private final Store store;

    AccountApi(Main m) {
        store = m.store;
        m.route("/api/devices/active", this::activate);
        m.route("/api/soft_versions/latest", this::version);
        m.route("/api/soft_versions/upgrade", this::version);
        m.route("/api/users/push_token", r -> {
            r.user().p.addProperty("push_token", r.str("push_token"));
            return r.obj();
        });
        m.route("/api/users/send_auth", this::sendCode);
        m.route("/api/users/register", this::register);
        m.route("/api/users/login", this::login);
        m.route("/api/users/third_login", r -> {
            throw new Req.Fail(-1, "third-party sign-in is not available");
        });
        m.route("/api/users/logout", r -> {
            store.sessions.remove(r.sid);
            return r.obj();
        });
        m.route("/api/users/reset_password", this::resetPassword);
        m.route("/api/users/bind_mobile", this::bindMobile);
        m.route("/api/users/emchat", r -> {
            Store.User u = r.user();
            return Store.o("id", u.id, "im_password", Integer.toHexString(u.id * 7919), "app_id", "local");
        });
        m.route("/api/users/detail", r -> self(r, r.user()));
        m.route("/api/users/basic_info", r -> self(r, r.user()));
        m.route("/api/users/setting_info", r -> self(r, r.user()));
        m.route("/api/users/other_detail", r -> {
            Store.User u = store.need(r.num("user_id"));
            Store.User v = r.viewer();
            if (v != null && v != u && v.blacks.contains(u.id)) {
                JsonObject o = withFeeds(store.detail(u, v), u, r);
                o.addProperty("is_blacked", true);
                return o;
            }
            return withFeeds(store.detail(u, v), u, r);
        });
        m.route("/api/users/update", this::update);
        m.route("/api/users/set_speaker", r -> {
            r.user().p.addProperty("speaker", r.flag("speaker"));
            return r.obj();
        });
        m.route("/api/users/set_microphone", r -> {
            r.user().p.addProperty("microphone", r.flag("microphone"));
            return r.obj();
        });
        m.route("/api/users/current_room_id", r -> {
            Store.User u = store.need(r.has("user_id") ? r.num("user_id") : r.user().id);
            return Store.o("current_room_id", u.roomId, "user_id", u.id);
        });
        m.route("/api/users/tags", r -> {
            Store.User u = r.user();
            return Store.o("tags", Store.arr(store.catalog.userTags), "user_tags", Store.arr(u.tags),
                    "need_recommend", u.follows.isEmpty());
        });
        m.route("/api/users/update_tags", r -> {
            Store.User u = r.user();
            u.tags.clear();
            for (String t : r.str("tags").split(",")) {
                if (!t.trim().isEmpty()) {
                    u.tags.add(t.trim());
                }
            }
            u.p.addProperty("need_update_tag", false);
            return Store.o("user_tags", Store.arr(u.tags), "need_recommend", u.follows.isEmpty());
        });
        m.route("/api/users/skip_update_tags", r -> {
            r.user().p.addProperty("need_update_tag", false);
            return Store.o("user_tags", Store.arr(r.user().tags));
        });
        m.route("/api/users/sign_in", r -> signIn(r, "sign_in_status"));
        m.route("/api/users/is_sign_in", r -> signState(r));
        m.route("/api/users/is_sign_in_v2", r -> signState(r));
        m.route("/api/users/sign_in_v2", r -> signIn(r, "sign_in_status"));
        m.route("/api/users/is_sign_in_v3", r -> signState(r));
        m.route("/api/users/sign_in_v3", r -> signIn(r, "sign_in_status"));
        m.route("/api/users/supplement_sign_in", this::supplement);
        m.route("/api/users/sign_in_info_v3", this::signDetails);
        m.route("/api/id_card_auths", r -> {
            Store.User u = r.user();
            if (r.method.equals("POST")) {
                u.p.addProperty("id_card_auth", 2);
                u.p.addProperty("id_name", r.str("id_name"));
                u.p.addProperty("id_no", r.str("id_no"));
                u.p.addProperty("auth_type", r.str("auth_type"));
            }
            return Store.o("auth_type", Store.s(u.p, "auth_type"), "id_name", Store.s(u.p, "id_name"),
                    "id_no", Store.s(u.p, "id_no"), "status", Store.i(u.p, "id_card_auth"));
        });
    }

    private JsonObject activate(Req r) {
        Store.User u = r.viewer();
        String sid = u != null ? r.sid : store.nextId() + "d" + store.token();
        return Store.o("sid", sid, "android_stable_version", clientVersion(r));
    }

    private String clientVersion(Req r) {
        String v = r.headers.get("x-version-code");
        if (v == null) {
            v = r.has("versionCode") ? r.str("versionCode") : "";
        }
        return v;
    }

    /** This server has no newer release than the one that asks: versions answer "none new". */
    private JsonObject version(Req r) {
        return Store.o("has_new_version", false, "force_update", false, "version_code", clientVersion(r),
                "version_name", r.has("versionName") ? r.str("versionName") : "", "android_stable_version", clientVersion(r),
                "feature", "", "file_url", "");
    }

    private JsonObject sendCode(Req r) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("\\d{5,15}")) {
            throw new Req.Fail(-1, "invalid phone number");
        }
        String type = r.str("sms_type");
        boolean exists = store.userByMobile(mobile) != null;
        if (type.equals("register") && exists) {
            throw new Req.Fail(-1, "this phone is already registered");
        }
        if ((type.equals("login") || type.equals("reset_password") || type.equals("forget")) && !exists) {
            throw new Req.Fail(-1, "this phone is not registered");
        }
        String code = String.format("%06d", store.random.nextInt(1000000));
        String token = store.token();
        store.codes.put(mobile, code);
        store.codes.put("token:" + token, mobile);
        store.log("verification code for " + mobile + ": " + code);
        return Store.o("sms_token", token);
    }

    private void checkCode(Req r, String mobile) {
        String code = store.codes.get(mobile);
        if (code == null || !code.equals(r.str("auth_code").trim())) {
            throw new Req.Fail(-1, "wrong verification code");
        }
        if (r.has("sms_token") && !mobile.equals(store.codes.get("token:" + r.str("sms_token")))) {
            throw new Req.Fail(-1, "verification code does not match this phone");
        }
        store.codes.remove(mobile);
        store.codes.remove("token:" + r.str("sms_token"));
    }

    private JsonObject register(Req r) {
        String mobile = r.str("mobile").trim();
        checkCode(r, mobile);
        if (store.userByMobile(mobile) != null) {
            throw new Req.Fail(-1, "this phone is already registered");
        }
        if (r.str("password").length() < 6) {
            throw new Req.Fail(-1, "password needs 6 characters or more");
        }
        Store.User u = store.newUser(mobile, r.str("password"));
        u.p.addProperty("need_update_tag", true);
        JsonObject o = store.detail(u, u);
        o.addProperty("sid", store.login(u));
        o.addProperty("need_update_tag", true);
        return o;
    }

    private JsonObject login(Req r) {
        String mobile = r.str("mobile").trim();
        Store.User u = store.userByMobile(mobile);
        if (r.has("auth_code")) {
            checkCode(r, mobile);
            if (u == null) {
                u = store.newUser(mobile, r.str("password"));
                u.p.addProperty("need_update_tag", true);
            }
        } else if (u == null || !u.password.equals(r.str("password"))) {
            throw new Req.Fail(-1, "wrong phone or password");
        }
        JsonObject o = store.detail(u, u);
        o.addProperty("sid", store.login(u));
        return o;
    }

    private JsonObject resetPassword(Req r) {
        String mobile = r.str("mobile").trim();
        Store.User u = store.userByMobile(mobile);
        if (u == null) {
            throw new Req.Fail(-1, "this phone is not registered");
        }
        checkCode(r, mobile);
        if (r.str("password").length() < 6) {
            throw new Req.Fail(-1, "password needs 6 characters or more");
        }
        u.password = r.str("password");
        store.sessions.values().removeIf(id -> id == u.id);
        return r.obj();
    }

    private JsonObject bindMobile(Req r) {
        Store.User u = r.user();
        String mobile = r.str("mobile").trim();
        Store.User other = store.userByMobile(mobile);
        if (other != null && other != u) {
            throw new Req.Fail(-1, "this phone is bound to another account");
        }
        checkCode(r, mobile);
        u.mobile = mobile;
        if (r.has("password")) {
            u.password = r.str("password");
        }
        return r.obj();
    }

    private JsonObject self(Req r, Store.User u) {
        JsonObject o = withFeeds(store.detail(u, u), u, r);
        o.addProperty("sid", r.sid);
        return o;
    }

    private JsonObject withFeeds(JsonObject o, Store.User u, Req r) {
        List<JsonObject> feeds = FeedApi.of(store).byUser(u.id, r.viewer());
        o.addProperty("feed_num", feeds.size());
        int n = r.num("feed_num", 0);
        o.add("feeds", Store.arr(feeds.subList(0, Math.min(n, feeds.size()))));
        int cars = 0;
        for (JsonObject g : GiftApi.cars(store, u)) {
            cars++;
        }
        o.addProperty("car_num", cars);
        if (r.num("need_user_gift_num", 0) > 0 || r.has("need_user_gift_num")) {
            o.add("user_gifts", Store.arr(GiftApi.received(store, u.id)));
        }
        return o;
    }

    private JsonObject update(Req r) {
        Store.User u = r.user();
        for (String k : PROFILE_FIELDS) {
            if (r.params.containsKey(k)) {
                String v = r.str(k);
                if (v.matches("-?\\d+")) {
                    u.p.addProperty(k, Integer.parseInt(v));
                } else {
                    u.p.addProperty(k, v);
                }
            }
        }
        String avatar = r.saveFile("avatar_file");
        if (avatar != null) {
            u.p.addProperty("avatar_url", avatar);
        }
        String voice = r.saveFile("voice_file");
        if (voice != null) {
            u.p.addProperty("voice_file_url", voice);
        }
        JsonObject o = self(r, u);
        store.pushTo(u.id, Store.o("action", "userinfo_update_notice", "user_info", store.detail(u, u)));
        return o;
    }

    // ---- sign-in: one prize a day, growing with the run of consecutive days (catalog.signPrizes)

    private int run(Store.User u, LocalDate until) {
        int n = 0;
        LocalDate d = until;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private JsonObject signState(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        boolean signed = u.signDays.contains(today.toString());
        int days = signed ? run(u, today) : run(u, today.minusDays(1));
        int prize = store.catalog.signPrizes[days % 7];
        return Store.o("sign_in_status", signed ? 1 : 0, "cumulative_sign_in_day", days, "day", days,
                "message", signed ? "signed in today" : "sign in to get " + prize + " diamonds", "gold", prize,
                "sign_in_prize", prize);
    }

    private JsonObject signIn(Req r, String statusKey) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        if (u.signDays.contains(today.toString())) {
            throw new Req.Fail(-1, "already signed in today");
        }
        int prize = store.catalog.signPrizes[run(u, today.minusDays(1)) % 7];
        u.signDays.add(today.toString());
        u.diamond += prize;
        int days = run(u, today);
        return Store.o(statusKey, 1, "gold", prize, "sign_in_prize", prize, "day", days, "cumulative_sign_in_day", days,
                "missing_day", missing(u, today), "message", "signed in, got " + prize + " diamonds",
                "sign_in_message", "got " + prize + " diamonds", "diamond", u.diamond);
    }

    private int missing(Store.User u, LocalDate today) {
        int n = 0;
        for (int d = 1; d < today.getDayOfMonth(); d++) {
            if (!u.signDays.contains(today.withDayOfMonth(d).toString())) {
                n++;
            }
        }
        return n;
    }

    private JsonObject supplement(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        LocalDate day;
        try {
            day = LocalDate.parse(r.str("date"));
        } catch (Exception e) {
            throw new Req.Fail(-1, "bad date");
        }
        if (!day.isBefore(today) || day.getMonthValue() != today.getMonthValue() || u.signDays.contains(day.toString())) {
            throw new Req.Fail(-1, "this day cannot be made up");
        }
        store.spend(u, SUPPLEMENT_PRICE);
        u.signDays.add(day.toString());
        return Store.o("day", run(u, today), "cumulative_sign_in_day", run(u, today), "missing_day", missing(u, today),
                "sign_in_prize", 0, "diamond", u.diamond);
    }

    private JsonObject signDetails(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        JsonArray dates = new JsonArray();
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            String date = today.withDayOfMonth(d).toString();
            dates.add(Store.o("date", date, "day", d, "status", u.signDays.contains(date) ? 1 : 0));
        }
        List<JsonObject> prizes = new ArrayList<JsonObject>();
        for (int i = 0; i < store.catalog.signPrizes.length; i++) {
            prizes.add(Store.o("day", i + 1, "diamond", store.catalog.signPrizes[i]));
        }
        int days = u.signDays.contains(today.toString()) ? run(u, today) : run(u, today.minusDays(1));
        return Store.o("sign_in_date_info", dates, "cumulative_sign_in_day", days, "missing_day", missing(u, today),
                "month_max_day", today.lengthOfMonth(), "sign_in_status", u.signDays.contains(today.toString()) ? 1 : 0,
                "sign_in_title", "Daily sign-in", "sign_in_description", "Sign in every day; the prize grows with the run.",
                "supplement_sign_in_diamond", SUPPLEMENT_PRICE, "cumulative_sign_in_prize_info", Store.arr(prizes));
    }
}
