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
    /** This server's merchant account with WeChat pay (the app id and partner id its orders name). */
    private static final String WX_APPID = "wx5e1d3c0a7f2b9d64";
    private static final String MERCHANT = "1500000001";
    private final Store store;

    AccountApi(Main m) {
        store = m.store;
        m.route("/api/devices/active", this::activate);
        m.route("/api/soft_versions/latest", this::version);
        m.route("/api/soft_versions/upgrade", this::version);
        m.route("/api/users/push_token", r -> {
            r.user().priv.addProperty("push_token", r.str("push_token"));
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
            return Store.o("sid", store.nextId() + "d" + store.token());
        });
        m.route("/api/users/reset_password", this::resetPassword);
        m.route("/api/users/bind_mobile", this::bindMobile);
        // The account page's top-up link (payment_type, amount) asks for the order's pay parameters; it stays unpaid.
        m.route("/m/users/account", this::payOrder);
        // Sign-in of another device by QR code: that device asks for a code (new) and waits (status); the app scans the
        // code's scan URL, which answers the URL that confirms the sign-in as the app's user.
        m.route("/api/qrcode_logins/new", r -> {
            String token = store.token();
            store.codes.put("qr:" + token, "");
            return Store.o("token", token, "qrcode", "/api/qrcode_logins/scan?token=" + token);
        });
        m.route("/api/qrcode_logins/scan", r -> {
            r.user();
            if (!"".equals(store.codes.get("qr:" + r.str("token")))) {
                throw new Req.Fail(-1, "this QR code has expired");
            }
            return Store.o("auth_url", "/api/qrcode_logins/confirm?token=" + r.str("token"));
        });
        m.route("/api/qrcode_logins/confirm", r -> {
            Store.User u = r.user();
            if (!"".equals(store.codes.get("qr:" + r.str("token")))) {
                throw new Req.Fail(-1, "this QR code has expired");
            }
            store.codes.put("qr:" + r.str("token"), store.login(u));
            return r.obj();
        });
        m.route("/api/qrcode_logins/status", r -> {
            String sid = store.codes.get("qr:" + r.str("token"));
            if (sid == null) {
                throw new Req.Fail(-1, "this QR code has expired");
            }
            return Store.o("confirmed", !sid.isEmpty(), "sid", sid);
        });
        m.route("/api/users/emchat", r -> {
            Store.User u = r.user();
            return Store.o("id", u.id, "im_password", Integer.toHexString(u.id * 7919), "app_id", "1");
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
            return Store.o("tags", tagMap(null), "user_tags", tagMap(u), "need_recommend", u.follows.isEmpty());
        });
        m.route("/api/users/update_tags", r -> {
            Store.User u = r.user();
            u.tags.clear();
            for (String t : r.str("tags").split(",")) {
                for (JsonObject tag : store.catalog.userTags) {
                    if (String.valueOf(Store.i(tag, "id")).equals(t.trim())) {
                        u.tags.add(Store.s(tag, "name"));
                    }
                }
            }
            u.p.addProperty("need_update_tag", false);
            return Store.o("user_tags", tagMap(u), "need_recommend", u.follows.isEmpty());
        });
        m.route("/api/users/skip_update_tags", r -> {
            r.user().p.addProperty("need_update_tag", false);
            return Store.o("user_tags", tagMap(r.user()), "need_recommend", r.user().follows.isEmpty());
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
            String bizToken = "";
            if (r.method.equals("POST")) {
                if (r.str("id_name").trim().isEmpty() || !validIdNumber(r.str("id_no").trim())) {
                    throw new Req.Fail(-7, "the name or ID number is not valid");
                }
                // The face check's data (meglive_data) verifies; the name and number alone get a biz token for it.
                if (r.str("auth_type").equals("live")) {
                    Req.Upload data = r.files.get("meglive_data");
                    if (data == null || data.data.length == 0) {
                        throw new Req.Fail(-2, "no face check data");
                    }
                    // Here any non-empty meglive_data marks the user as verified, and its contents
                    // are never checked.
                    u.p.addProperty("id_card_auth", 1);
                } else {
                    bizToken = store.token();
                }
                u.priv.addProperty("id_name", r.str("id_name").trim());
                u.priv.addProperty("id_no", r.str("id_no").trim());
                u.priv.addProperty("auth_type", r.str("auth_type"));
            }
            return Store.o("auth_type", Store.s(u.priv, "auth_type"), "id_name", Store.s(u.priv, "id_name"),
                    "id_no", Store.s(u.priv, "id_no"), "status", Store.i(u.p, "id_card_auth"), "biz_token", bizToken);
        });
    }

    /**
     * Stands in for the identity check: an 18-character resident ID number whose last character is the
     * ISO 7064 MOD 11-2 check of the first 17 digits.
     */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Tags as the app reads them: id to name, for the catalogue (u null) or for the user's own tags. */
    private JsonObject tagMap(Store.User u) {
        JsonObject o = new JsonObject();
        for (JsonObject tag : store.catalog.userTags) {
            if (u == null || u.tags.contains(Store.s(tag, "name"))) {
                o.addProperty(String.valueOf(Store.i(tag, "id")), Store.s(tag, "name"));
            }
        }
        return o;
    }

    private JsonObject activate(Req r) {
        Store.User u = r.viewer();
        String sid = u != null ? r.sid : store.nextId() + "d" + store.token();
        return Store.o("sid", sid, "android_stable_version", clientVersion(r));
    }

    private int clientVersion(Req r) {
        String v = r.headers.get("x-version-code");
        if (v == null) {
            v = r.str("versionCode");
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The newest released version above the asking client's, with its APK; else "none new". */
    private JsonObject version(Req r) {
        JsonObject newest = null;
        for (JsonObject v : store.versions) {
            if (v.get("version_code").getAsInt() > clientVersion(r)
                    && (newest == null || v.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                newest = v;
            }
        }
        if (newest != null) {
            return Store.o("has_new_version", true, "force_update", 0, "version_code", newest.get("version_code").getAsInt(),
                    "version_name", Store.s(newest, "version_name"), "android_stable_version", newest.get("version_code").getAsInt(),
                    "feature", Store.s(newest, "feature"), "file_url", Store.s(newest, "file_url"));
        }
        return Store.o("has_new_version", false, "force_update", 0, "version_code", clientVersion(r),
                "version_name", r.has("versionName") ? r.str("versionName") : "", "android_stable_version", clientVersion(r),
                "feature", "", "file_url", "", "error_reason", "this is the latest version");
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
        // Here the code reaches only the server log, and no text message goes out, although the
        // reply says it was sent.
        store.log("verification code for " + mobile + ": " + code);
        return Store.o("sms_token", token, "error_reason", "verification code sent");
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
            } else if (r.str("password").length() >= 6) {
                u.password = r.str("password");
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
        if (!mobile.matches("\\d{5,15}")) {
            throw new Req.Fail(-1, "invalid phone number");
        }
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

    /**
     * A top-up order in the shape the payment SDKs take (WeChat's pay request fields); no payment ever completes it.
     * Its result_url carries the payer's sid: the app loads it as given (PayManager.sendResultBroadcast).
     */
    private JsonObject payOrder(Req r) {
        Store.User u = r.user();
        if (r.num("amount") <= 0) {
            throw new Req.Fail(-1, "no amount to pay");
        }
        String prepay = store.token();
        String nonce = store.token();
        String stamp = String.valueOf(store.now());
        // This sign is a hex String.hashCode of the joined fields. It is not the MD5 or
        // HMAC-SHA256 signature over the sorted parameters and merchant key that WeChat Pay
        // requires.
        String sign = Integer.toHexString((WX_APPID + MERCHANT + prepay + nonce + stamp + u.id + r.num("amount")).hashCode());
        return Store.o("appid", WX_APPID, "partnerid", MERCHANT, "prepayid", prepay, "noncestr", nonce, "timestamp", stamp,
                "package_value", "Sign=WXPay", "sign", sign, "result_url", "/m/users/account?sid=" + r.sid);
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

    // ---- sign-in: a daily prize growing with the run of consecutive days (catalog.signPrizes), and a bonus when the
    // month's count of signed days reaches 3, 7, 14, 21 or 30 (catalog.cumulativePrizes)

    private int run(Store.User u, LocalDate until) {
        int n = 0;
        LocalDate d = until;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private int monthCount(Store.User u, LocalDate today) {
        int n = 0;
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            if (u.signDays.contains(today.withDayOfMonth(d).toString())) {
                n++;
            }
        }
        return n;
    }

    private JsonObject prize(String title, int diamonds) {
        return Store.o("name", diamonds + " diamonds", "title", title, "describe", diamonds + " diamonds", "type", "diamond",
                "image_small_url", "/files/catalog/prize/diamond.png");
    }

    /** Grants the cumulative bonus for the month's count, once; returns the prize or null. */
    private JsonObject cumulativeBonus(Store.User u, LocalDate today) {
        int count = monthCount(u, today);
        int[][] table = store.catalog.cumulativePrizes;
        for (int[] row : table) {
            String key = "bonus_" + today.getYear() + "_" + today.getMonthValue() + "_" + row[0];
            if (row[0] == count && !u.priv.has(key)) {
                u.priv.addProperty(key, true);
                u.diamond += row[1];
                return prize(row[0] + " days signed", row[1]);
            }
        }
        return null;
    }

    private JsonObject signState(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        boolean signed = u.signDays.contains(today.toString());
        int days = signed ? run(u, today) : run(u, today.minusDays(1));
        int prize = store.catalog.signPrizes[(signed ? days - 1 : days) % 7];
        List<JsonObject> works = new ArrayList<JsonObject>();
        works.add(Store.o("name", "Daily sign-in", "work_gold", prize, "work_status", signed ? 1 : 0));
        return Store.o("sign_in_status", signed ? 1 : 0, "cumulative_sign_in_day", monthCount(u, today), "day", days,
                "message", signed ? "signed in today" : "sign in to get " + prize + " diamonds", "gold", prize,
                "sign_in_prize", prize("Day " + (days + 1), prize), "gold_works", Store.arr(works), "tip", "");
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
        JsonObject bonus = cumulativeBonus(u, today);
        return Store.o(statusKey, 1, "gold", prize, "sign_in_prize", prize("Day " + days, prize), "day", today.getDayOfMonth(),
                "cumulative_sign_in_day", monthCount(u, today), "missing_day", missing(u, today),
                "sign_in_cumulative_prize", bonus, "message", "signed in, got " + prize + " diamonds",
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
        if (u.diamond < SUPPLEMENT_PRICE) {
            return Store.o("error", -1, "error_code", -2, "error_reason", "balance too low", "pay_url", "/m/users/account");
        }
        store.spend(u, SUPPLEMENT_PRICE);
        u.signDays.add(day.toString());
        JsonObject bonus = cumulativeBonus(u, today);
        return Store.o("day", run(u, today), "cumulative_sign_in_day", monthCount(u, today), "missing_day", missing(u, today),
                "sign_in_cumulative_prize", bonus, "diamond", u.diamond);
    }

    private JsonObject signDetails(Req r) {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        JsonArray dates = new JsonArray();
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            String date = today.withDayOfMonth(d).toString();
            int status = u.signDays.contains(date) ? 1 : d < today.getDayOfMonth() ? 3 : 0;
            dates.add(Store.o("date", date, "day", d, "sign_in_status", status));
        }
        JsonObject cumulative = new JsonObject();
        for (int[] row : store.catalog.cumulativePrizes) {
            List<JsonObject> one = new ArrayList<JsonObject>();
            one.add(prize(row[0] + " days signed", row[1]));
            cumulative.add("day" + row[0], Store.arr(one));
        }
        List<String> description = new ArrayList<String>();
        description.add("Sign in every day; day 1 to 7 of a run give " + java.util.Arrays.toString(store.catalog.signPrizes) + " diamonds.");
        description.add("A missed day of this month can be made up for " + SUPPLEMENT_PRICE + " diamonds.");
        return Store.o("sign_in_date_info", dates, "cumulative_sign_in_day", monthCount(u, today), "missing_day", missing(u, today),
                "month_max_day", today.lengthOfMonth(), "sign_in_status", u.signDays.contains(today.toString()) ? 1 : 0,
                "sign_in_title", "Daily sign-in", "sign_in_description", Store.arr(description),
                "supplement_sign_in_diamond", SUPPLEMENT_PRICE, "cumulative_sign_in_prize_info", cumulative);
    }
}
