/*
 * Implements ApiService as one shared controller that turns each app action into a single HTTP
 * call. Most request methods resolve a path with RuntimeData.getURL, pack their arguments into a
 * query string or a NameValuePair list, and hand both to the HTTPCaller singleton with the class
 * the reply is parsed into. Results reach the caller only through the DataCallback it passed in,
 * either directly or through a wrapper callback built around this controller. Most paged lists
 * work out the next page from the previous reply object. The signed-in user's details are cached
 * in memory and also kept as JSON in preferences under one key, which getUserDetail reads back
 * lazily.
 */
package com.app.controller.api;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.controller.ApiService;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.BaseAppContext;
import com.app.model.MatchCpP;
import com.app.model.RuntimeData;
import com.app.model.ShareParmes;
import com.app.model.UserRequestParms;
import com.app.model.UserSimpleRoomInfoP;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.protocol.AccompanyTalentP;
import com.app.model.protocol.AgoraConfigP;
import com.app.model.protocol.AlbumP;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.AudioP;
import com.app.model.protocol.BeforeEnterGameP;
import com.app.model.protocol.CallRecordP;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.CoupleP;
import com.app.model.protocol.CpHistoriesP;
import com.app.model.protocol.CreateRuleP;
import com.app.model.protocol.DrawV3HisoriesP;
import com.app.model.protocol.EmojiP;
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GameDetailsP;
import com.app.model.protocol.GameHallP;
import com.app.model.protocol.GameP;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.GeneralOSSResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.GiftRecordP;
import com.app.model.protocol.GiftResourcesP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.HomePingP;
import com.app.model.protocol.IdCardsAuthP;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.LoginRegistP;
import com.app.model.protocol.MatchGameP;
import com.app.model.protocol.MenuConfigP;
import com.app.model.protocol.MobileVerifyCodeP;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.MyGiftP;
import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.OssConfigP;
import com.app.model.protocol.ParticleResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.PkHistoryP;
import com.app.model.protocol.ProductChannelsDetailP;
import com.app.model.protocol.QrcodeP;
import com.app.model.protocol.RManagerP;
import com.app.model.protocol.RecommendFriendsP;
import com.app.model.protocol.RoomActivitiesP;
import com.app.model.protocol.RoomListP;
import com.app.model.protocol.RoomPlayReportP;
import com.app.model.protocol.RoomsTypeP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.SignDetailsInfoP;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.jokes.protocol.SimpleResultP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.TalentListP;
import com.app.model.protocol.TalentSettingP;
import com.app.model.protocol.TalentVideoHistoryP;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.TimbreP;
import com.app.model.protocol.TopicDetailsP;
import com.app.model.protocol.TreasureDetailP;
import com.app.model.protocol.TreasureHistoryP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.UserSearchP;
import com.app.model.protocol.UserTagsP;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.VoiceCallP;
import com.app.model.protocol.bean.BannerP;
import com.app.model.protocol.bean.BarragesP;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.PkInitiateInfo;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.RegisterB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.websocket.SocketP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ApiController implements ApiService {

    /**
     * The shared instance. getInstance creates it on its first call and keeps it for the life of
     * the process.
     */
    private static ApiController instance = null;

    /**
     * Returns the shared instance. It is created only on the first call that finds the field null,
     * and every later call returns that same object.
     */
    public static ApiController getInstance() {
        if (instance == null) {
            instance = new ApiController();
        }
        return instance;
    }

    /**
     * The constructor is protected, not private, so subclasses can be built. getInstance itself
     * only ever creates this class.
     */
    protected ApiController() {

    }

    /**
     * In-memory copy of the signed-in user. getUserDetail fills it from preferences and
     * setUserDetail replaces it. It stays null until one of them finds or sets a user.
     */
    private UserDetailP currentUser = null;

    private Set<String> cachedKeys = null;

    /**
     * Preference key under which the user is stored as Gson JSON. getUserDetail reads it, and both
     * setUserDetail and setUserDetailB write it, so all three must keep using the same key.
     */
    private String localUserKey = "localuser";

    /**
     * Sends a push token and its provider name to the server with the session headers. It is the
     * only caller of the push_token path and is reached through setStringPair.
     */
    private void postPushToken(String pushToken, String provider, final DataCallback<GeneralResultP> callback) {
        // Both guards return before any request is built. When the session id or the token is
        // empty the method only logs a warning, so the callback is never called in that case.
        if (TextUtils.isEmpty(RuntimeData.getInstance().getSid())) {
            Logger.warn("XX", "bindPushCID:sid为空");
            return;
        } else if (TextUtils.isEmpty(pushToken)) {
            Logger.warn("XX", "bindPushCID:cid为空");
            return;
        }
        // The token goes as push_token and the provider as push_from. The bindPushCID tag and
        // RuntimeData's current headers go with the POST, so the call depends on the session being
        // set up first.
        String url = RuntimeData.getInstance().getURL("/api/users/push_token");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("push_token", pushToken));
        params.add(new NameValuePair("push_from", provider));
        HTTPCaller.Instance().post(GeneralResultP.class, "bindPushCID", url, RuntimeData.getInstance().getHeaders(), params, callback);
    }

    /**
     * Saves the client id and its source in RuntimeData first, and only then asks the controller's
     * event handler to bind. The new value is therefore in place before bindCid runs.
     */
    @Override
    public void onClientId(String cid, String source) {
        RuntimeData.getInstance().setCid(cid, source);
        ControllerLocator.getController().getEventHandler().bindCid();
    }

    /**
     * Forwards the token and provider to postPushToken with a PushBindCallback that holds this
     * controller. Nothing is sent when the session id or the token is empty.
     */
    @Override
    public void setStringPair(String pushToken, String provider) {
        postPushToken(pushToken, provider, new PushBindCallback(this));

    }

    /**
     * Shows a short toast. The context is the activity that RuntimeData reports as current, not
     * the application context.
     */
    private void showToast(String message) {
        Context context = RuntimeData.getInstance().getCurrentActivity();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * POSTs with no form fields but with the session headers and the checkUpdate tag. The parsed
     * SoftVersionP goes straight to the callback.
     */
    @Override
    public void fetchSoftVersion(final DataCallback<SoftVersionP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/soft_versions/latest");
        HTTPCaller.Instance().post(SoftVersionP.class, "checkUpdate", url, RuntimeData.getInstance().getHeaders(), null, callback);
    }

    @Override
    public void fetchGeneralByName(String name, final DataCallback<GeneralResultP> callback) {

    }

    @Override
    public boolean isReady() {
        if (getUserDetailList() != null && getUserDetailList().size() > 0)
            return true;
        return false;
    }

    @Override
    public List<UserDetailP> getUserDetailList() {
        return null;
    }

    /**
     * Returns the cached user. If none is cached yet, it loads the user once from the JSON stored
     * under localUserKey. An empty or missing preference leaves the result null, and the next call
     * tries again. Once an object is cached, preferences are not read again until setUserDetail
     * replaces it.
     */
    @Override
    public UserDetailP getUserDetail() {
        if (currentUser == null) {
            String userDetail = PreferenceUtil.getInstance().getString(localUserKey);
            if (!TextUtils.isEmpty(userDetail)) {
                Gson gson = new Gson();
                currentUser = gson.fromJson(userDetail, UserDetailP.class);
            }

        }
        return currentUser;
    }

    /**
     * Writes the user as JSON and replaces the cache in the same call, so the next getUserDetail
     * returns this exact object without reading preferences. It also logs the JSON of the new
     * cached value.
     */
    @Override
    public void setUserDetail(UserDetailP user) {
        Gson gson = new Gson();
        PreferenceUtil.getInstance().putString(localUserKey, gson.toJson(user));
        this.currentUser = user;
        Logger.info("wzc", "setCurrentLocalUser:" + gson.toJson(currentUser));
    }

    @Override
    public void clearSession() {

    }


    @Override
    public int getErrorCode() {
        return 0;
    }


    /**
     * 判断是不是同一天
     */
    public boolean isSameDay(long time) {
        // Divides both epoch-millisecond values by 86,400,000, the number of milliseconds in a
        // day, and compares the whole-day counts. Days therefore change at UTC midnight, not at
        // local midnight. For example, 90,000,000 and 100,000,000 both give day 1 and match, while
        // 172,800,000 gives day 2 and does not.
        return time / 86400000 == System.currentTimeMillis() / 86400000;
    }

    /**
     * Reports the device as active. Before the POST it may add device ids to HTTPCaller's common
     * fields: the IMEI only on non-X86 builds and the first-slot IMSI only on X86 builds, each
     * only when the lookup returns a non-empty value.
     */
    @Override
    public void fetchGeneralAllB(final DataCallback<GeneralResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/devices/active");
        Context context = RuntimeData.getInstance().getContext();
        if (!TextUtils.isEmpty(ScreenUtils.getImei(context)) && !BaseAppContext.X86) {
            HTTPCaller.Instance().updateCommonField("imei", ScreenUtils.getImei(context));
        }
        if (!TextUtils.isEmpty(ScreenUtils.getImsi(0, context)) && BaseAppContext.X86) {
            HTTPCaller.Instance().updateCommonField("imsi", ScreenUtils.getImsi(0, context));
        }
        // The caller's callback is not passed to HTTPCaller directly. It is wrapped, together with
        // this controller and the application context, in a RetryCallback, and the POST sends no
        // form fields.
        RetryCallback cb = new RetryCallback(this, callback, context);
        HTTPCaller.Instance().post(GeneralResultP.class, url, null, cb);
    }

    /**
     * Stores the user as JSON but leaves currentUser alone. If getUserDetail has already cached an
     * object, it keeps returning that older object. The stored value is read only when the cache
     * is empty.
     */
    @Override
    public void setUserDetailB(UserDetailP user) {
        Gson gson = new Gson();
        PreferenceUtil.getInstance().putString(localUserKey, gson.toJson(user));
    }

    /**
     * 提交手机验证码
     */
    @Override
    public void fetchVerifyCode(String mobile, String register, final DataCallback<MobileVerifyCodeP> callback) {
        // Requests a verification code. The register argument is passed through unchanged as
        // sms_type next to the mobile number, and the reply is parsed as MobileVerifyCodeP.
        String url = RuntimeData.getInstance().getURL("/api/users/send_auth");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", mobile));
        params.add(new NameValuePair("sms_type", register));
        HTTPCaller.Instance().post(MobileVerifyCodeP.class, url, params, callback);
    }

    /**
     * 注册用户
     *
     * @param request
     * @param callback
     */
    @Override
    public void registerUser(RegisterB request, final DataCallback<LoginRegistP> callback) {

        // Sends the four RegisterB fields (sms token, mobile, password and auth code) through
        // postFile as a multipart request. The parsed LoginRegistP goes to a LoginCallback built
        // from this controller and the caller's callback.
        String url = RuntimeData.getInstance().getURL("/api/users/register");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("sms_token", request.getSms_token()));
        params.add(new NameValuePair("mobile", request.getMobile()));
        params.add(new NameValuePair("password", request.getPassword()));
        params.add(new NameValuePair("auth_code", request.getAuth_code()));
        LoginCallback cb1 = new LoginCallback(this, callback);
        HTTPCaller.Instance().postFile(LoginRegistP.class, url, params, cb1);
    }

    /**
     * Logs in with mobile and password as form fields. The parsed UserDetailP reaches the caller
     * through a LoginUserInfoCallback wrapped around it, not directly.
     */
    @Override
    public void fetchUserDetailByPair(String mobile, String password, final DataCallback<UserDetailP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/login");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", mobile));
        params.add(new NameValuePair("password", password));
        LoginUserInfoCallback cb = new LoginUserInfoCallback(this, callback);
        HTTPCaller.Instance().post(UserDetailP.class, url, params, cb);

    }

    /**
     * POSTs an empty field list to the emchat path and passes the reply, parsed as GeneralResultP,
     * straight to the callback.
     */
    @Override
    public void fetchGeneralAllC(DataCallback<GeneralResultP> callback) {

        String url = RuntimeData.getInstance().getURL("api/users/emchat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * A plain GET to the logout path with no fields. The reply goes straight to the callback.
     */
    @Override
    public void fetchGeneralAllD(DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/logout");
        HTTPCaller.Instance().get(GeneralResultP.class, url, callback);
    }

    /**
     * Sends the same four RegisterB fields as registerUser, but to the login path. The reply is
     * parsed as UserDetailP and delivered through a UserInfoCallback.
     */
    @Override
    public void fetchUserByRegister(RegisterB request, final DataCallback<UserDetailP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/login");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("sms_token", request.getSms_token()));
        params.add(new NameValuePair("mobile", request.getMobile()));
        params.add(new NameValuePair("password", request.getPassword()));
        params.add(new NameValuePair("auth_code", request.getAuth_code()));
        UserInfoCallback cb = new UserInfoCallback(this, callback);
        HTTPCaller.Instance().postFile(UserDetailP.class, url, params, cb);

    }

    /**
     * 获取用户信息
     *
     * @param request
     * @param callback
     */
    @Override
    public void fetchUserDetailByRequest(UserRequestParms request, final DataCallback<UserDetailP> callback) {

        // Builds the query from UserRequestParms. feed_num, need_medals and need_ornaments are
        // copied as they are, car_num is always 1, and need_user_gift_num=1 is added only when
        // that field is exactly 1. For example, feed 3, medals 1, ornaments 0 and gift 1 give
        // ?feed_num=3&need_medals=1&need_ornaments=0&car_num=1&need_user_gift_num=1.
        String url = RuntimeData.getInstance().getURL("/api/users/detail");
        // The reply is delivered to a UserInfoValidCallback made from this controller and the
        // caller's callback, not to the caller directly.
        UserInfoValidCallback cb = new UserInfoValidCallback(this, callback);
        url += "?feed_num=" + request.feed_num + "&need_medals=" + request.need_medals + "&need_ornaments=" + request.need_ornaments + "&car_num=1";
        if (request.need_user_gift_num == 1) {
            url += "&need_user_gift_num=1";
        }
        HTTPCaller.Instance().get(UserDetailP.class, url, cb);
    }

    /**
     * GETs the basic user info. The reply goes through a UserInfoSaveCallback that holds this
     * controller and the caller's callback.
     */
    @Override
    public void fetchUserDetailAll(final DataCallback<UserDetailP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/basic_info");
        UserInfoSaveCallback cb = new UserInfoSaveCallback(this, callback);
        HTTPCaller.Instance().get(UserDetailP.class, url, cb);

    }

    /**
     * POSTs a numeric uid as a form field. fetchUserDetailByNameG reaches the same path with a
     * string uid in a GET query and parses UserDetailP instead.
     */
    @Override
    public void fetchUserSearch(int uid, DataCallback<UserSearchP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/search_by_uid");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("uid", "" + uid));
        HTTPCaller.Instance().post(UserSearchP.class, url, params, callback);

    }

    /**
     * Builds a partial profile update in which each field is sent only when it holds a value.
     * Strings count as set when non-null, most numbers when above 0, and the three sex fields when
     * above -1. So a sex of 0 is sent while an age of 0 is not. The avatar and voice go as file
     * parts through postFile, and the reply passes through ProfileEditCallback.
     */
    @Override
    public void fetchUserDetailByInfo(UserDetailP form, final DataCallback<UserDetailP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (form.getAvatar_file() != null) {
            params.add(new NameValuePair("avatar_file", form.getAvatar_file(), true));
        }
        if (form.getNickname() != null) {
            params.add(new NameValuePair("nickname", form.getNickname()));
        }
        if (form.getCity_name() != null) {
            params.add(new NameValuePair("city_name", form.getCity_name()));
        }
        if (form.getProvince_name() != null) {
            params.add(new NameValuePair("province_name", form.getProvince_name()));
        }
        if (form.getHeight() > 0) {
            params.add(new NameValuePair("height", "" + form.getHeight()));
        }
        if (form.getAge() > 0) {
            params.add(new NameValuePair("age", "" + form.getAge()));
        }
        if (form.getMonologue() != null) {
            params.add(new NameValuePair("monologue", form.getMonologue()));
        }
        if (form.getBirthday() != null) {
            params.add(new NameValuePair("birthday", form.getBirthday()));
        }
        // The voice file and its duration go together or not at all. Both are skipped unless
        // CommonUtils.isNull reports the URL as set and the duration is positive, so a file with
        // duration 0 is dropped.
        if (!CommonUtils.isNull(form.getVoice_file_url()) && form.getVoice_duration() > 0) {
            params.add(new NameValuePair("voice_file", form.getVoice_file_url(), true));
            params.add(new NameValuePair("voice_duration", "" + form.getVoice_duration()));
        }
        // Unlike the other strings, this field is filtered by its value rather than by null. It is
        // dropped only when it is exactly "0", and every other value is forwarded.
        if (!"0".equals(form.getHide_device_model())) {
            params.add(new NameValuePair("hide_device_model", form.getHide_device_model()));
        }
        // The sex-style fields use -1 as the unset marker, so 0 is a real choice and is sent.
        if (form.getSex() > -1) {
            params.add(new NameValuePair("sex", "" + form.getSex()));
        }

        if (form.getCp_match_sex() > -1) {
            params.add(new NameValuePair("cp_match_sex", "" + form.getCp_match_sex()));
        }
        if (form.getCp_match_min_age() > 0) {
            params.add(new NameValuePair("cp_match_min_age", "" + form.getCp_match_min_age()));
        }
        if (form.getIs_accept_greet() > 0) {
            params.add(new NameValuePair("is_accept_greet", "" + form.getIs_accept_greet()));
        }
        if (form.getCp_match_max_age() > 0) {
            params.add(new NameValuePair("cp_match_max_age", "" + form.getCp_match_max_age()));
        }
        if (form.getCp_match_distance() > 0) {
            params.add(new NameValuePair("cp_match_distance", "" + form.getCp_match_distance()));
        }
        if (form.getIs_auto_enlarge_distance() > 0) {
            params.add(new NameValuePair("is_auto_enlarge_distance", "" + form.getIs_auto_enlarge_distance()));
        }
        if (form.getNearby_sex() > -1) {
            params.add(new NameValuePair("nearby_sex", "" + form.getNearby_sex()));
        }
        if (form.getNearby_min_age() > 0) {
            params.add(new NameValuePair("nearby_min_age", "" + form.getNearby_min_age()));
        }
        if (form.getNearby_max_age() > 0) {
            params.add(new NameValuePair("nearby_max_age", "" + form.getNearby_max_age()));
        }
        if (form.getNearby_distance() > 0) {
            params.add(new NameValuePair("nearby_distance", "" + form.getNearby_distance()));
        }
        if (form.getNearby_is_auto_enlarge_distance() > 0) {
            params.add(new NameValuePair("nearby_is_auto_enlarge_distance", "" + form.getNearby_is_auto_enlarge_distance()));
        }
        if (form.getIs_accept_friend_voice() > 0) {
            params.add(new NameValuePair("is_accept_friend_voice", "" + form.getIs_accept_friend_voice()));
        }

        if (form.getIs_accept_friend_video() > 0) {
            params.add(new NameValuePair("is_accept_friend_video", "" + form.getIs_accept_friend_video()));
        }

        ProfileEditCallback cb = new ProfileEditCallback(this, callback);
        HTTPCaller.Instance().postFile(UserDetailP.class, url, params, cb);
    }

    /**
     * Uses the same query fields as fetchUserDetailByRequest, with the target user_id placed
     * first, on the other_detail path. The reply goes straight to the caller's callback with no
     * wrapper.
     */
    @Override
    public void fetchUserDetailByParams(UserRequestParms form, final DataCallback<UserDetailP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/other_detail");
        url += "?user_id=" + form.user_id;
        url += "&feed_num=" + form.feed_num + "&need_medals=" + form.need_medals + "&need_ornaments=" + form.need_ornaments + "&car_num=1";
        if (form.need_user_gift_num == 1) {
            url += "&need_user_gift_num=1";
        }
        HTTPCaller.Instance().get(UserDetailP.class, url, callback);

    }

    /**
     * Pages forward from the previous reply. With page 2 of 5 it asks for page 3. With no previous
     * reply, or on the last page (5 of 5), it asks for page 1 again, so the list starts over. Page
     * size is fixed at 30.
     */
    @Override
    public void fetchFollower(FollowerP page, final DataCallback<FollowerP> callback) {
        int current_page = 1;
        if (page != null) {
            if (page.getCurrent_page() < page.getTotal_page()) {
                current_page = page.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/followers");
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(FollowerP.class, url, callback);

    }

    /**
     * Same next-page rule and page size of 30 as fetchFollower, but against the followers list
     * path.
     */
    @Override
    public void fetchFollowerB(FollowerP page, final DataCallback<FollowerP> callback) {
        int current_page = 1;
        if (page != null) {
            if (page.getCurrent_page() < page.getTotal_page()) {
                current_page = page.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/followers/list");
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(FollowerP.class, url, callback);

    }


    /**
     * Follows a user by POSTing user_id and src to the followers path. Because the value is built
     * by string concatenation, a null src goes out as the text null.
     */
    @Override
    public void fetchGeneralByNameAndCode(String src, int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/followers");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        params.add(new NameValuePair("src", "" + src));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * Submit general.
     *
     * @param user_id the user id
     * @param callback the callback
     */
    @Override
    public void submitGeneral(int user_id, DataCallback<GeneralResultP> callback) {
        // Undoes the follow with an HTTP DELETE. The delete call takes no form fields, so the user
        // id travels in the query string. An empty tag and the session headers are passed
        // explicitly.
        String url = RuntimeData.getInstance().getURL("/api/followers");
        url += "?user_id=" + user_id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);
    }

    /**
     * Uploads each path as its own file field, named image_file0, image_file1 and so on in list
     * order. Two paths, for example, give image_file0 and image_file1. A null or empty list still
     * sends the multipart request, just with no files.
     */
    @Override
    public void fetchAlbums(List<String> albums, DataCallback<AlbumP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/albums");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (albums != null && albums.size() > 0) {
            for (int i = 0; i < albums.size(); i++) {
                params.add(new NameValuePair("image_file" + i, albums.get(i), true));
            }
        }
        HTTPCaller.Instance().postFile(AlbumP.class, url, params, callback);
    }

    /**
     * Deletes an album entry through DELETE, with the id carried as ?id= in the URL.
     */
    @Override
    public void fetchGeneralByKeyB(int id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/albums");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        url += "?id=" + id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);

    }

    /**
     * Pages through the blacks list with the same next-page rule as fetchFollower, 30 per page,
     * parsed as UserP.
     */
    @Override
    public void fetchUserByProfile(UserP currentPage, DataCallback<UserP> callback) {

        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(UserP.class, url, callback);

    }

    /**
     * POSTs a single user_id to the blacks path.
     */
    @Override
    public void fetchGeneralByKeyC(int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * Removes a blacks entry through DELETE, with user_id in the query string and the blckCancle
     * tag.
     */
    @Override
    public void fetchGeneralByKeyD(int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        url += "?user_id=" + user_id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "blckCancle", url, RuntimeData.getInstance().getHeaders(), callback);

    }

    /**
     * Lists friends. new_ goes first in the query, then page and a page size of 30. click_from and
     * keyword are read from the previous reply object and appended only when non-empty, so filters
     * carried on that object go into the next request.
     */
    @Override
    public void fetchUserByCode(int new_, UserP currentPage, DataCallback<UserP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/friends");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?new=%d&page=%d&per_page=%d", new_, current_page, 30);
        if (currentPage != null && !TextUtils.isEmpty(currentPage.getClick_from()))
            url += "&click_from=" + currentPage.getClick_from();
        if (currentPage != null && !TextUtils.isEmpty(currentPage.getKeyword())) {
            url += "&keyword=" + currentPage.getKeyword();
        }
        HTTPCaller.Instance().get(UserP.class, url, callback);

    }

    /**
     * The keyword always goes into the query, followed by the page from the usual next-page rule.
     * No per_page is sent here.
     */
    @Override
    public void fetchUserByNameProfile(String keyword, UserP currentPage, DataCallback<UserP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/friends");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += "?keyword=" + keyword;
        url += "&page=" + current_page;
        HTTPCaller.Instance().get(UserP.class, url, callback);

    }

    /**
     * POSTs user_id and self_introduce to the friends path. user_id is already a String, so
     * concatenating it with an empty string does not change it.
     */
    @Override
    public void fetchGeneralByPairC(String user_id, String self_introduce, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/friends");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        params.add(new NameValuePair("self_introduce", self_introduce));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * Deletes a friends entry through DELETE, with ?user_id= in the URL.
     */
    @Override
    public void fetchGeneralByKeyF(int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/friends");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        url += "?user_id=" + user_id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);
    }

    /**
     * POSTs one user_id to the agree path under friends. fetchCommomsResult sends the same field
     * to the refuse path.
     */
    @Override
    public void fetchGeneralByKeyG(int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/friends/agree");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * POSTs to the friends clear path with a null field list.
     */
    @Override
    public void fetchGeneralAllF(DataCallback<GeneralResultP> callbac) {
        String url = RuntimeData.getInstance().getURL("/api/friends/clear");
        HTTPCaller.Instance().post(GeneralResultP.class, url, null, callbac);

    }


    /**
     * GETs the signaling key config, parsed as AgoraConfigP.
     */
    @Override
    public void fetchAgoraConfig(final DataCallback<AgoraConfigP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/signaling_key");
        HTTPCaller.Instance().get(AgoraConfigP.class, url, callback);

    }

    /**
     * Creates a room with only a name. fetchLiveSimpleByPair creates one with tag ids as well.
     */
    @Override
    public void fetchLiveSimple(String room_name, DataCallback<LiveSimpleP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/create");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("name", room_name));
        HTTPCaller.Instance().post(LiveSimpleP.class, url, params, callback);

    }


    /**
     * Updates a room and always sends all four fields. tag_names goes under the topic key and
     * tag_ids under room_tag_ids.
     */
    @Override
    public void submitGeneralByTriple(int id, String room_name, String tag_names, String tag_ids, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("name", room_name));
        params.add(new NameValuePair("topic", tag_names));
        params.add(new NameValuePair("room_tag_ids", tag_ids));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * Sends the room id and topic every time. topic_content is added only when non-empty, so an
     * empty value is left out of the request.
     */
    @Override
    public void submitGeneralByText(int id, String tag_names, String topic_content, final DataCallback<GeneralResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("topic", tag_names));
        if (!TextUtils.isEmpty(topic_content))
            params.add(new NameValuePair("topic_content", topic_content));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * GETs a channel key for one room, with the room id as id in the query.
     */
    @Override
    public void fetchAgoraConfigByCode(int room_id, final DataCallback<AgoraConfigP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/channel_key");
        url += "?" + "id" + "=" + room_id;
        HTTPCaller.Instance().get(AgoraConfigP.class, url, callback);

    }


    /**
     * POSTs the room id as id to the exit path. The lock, unlock, open_chat and close_chat calls
     * below use the same one-field shape, and lock adds a password.
     */
    @Override
    public void fetchGeneralByKeyJ(int room_Id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/exit");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * The password is sent whatever its value, including an empty string.
     */
    @Override
    public void submitGeneralByName(int room_Id, String password, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/lock");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        params.add(new NameValuePair("password", password));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByKeyK(int room_Id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/unlock");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByKeyL(int room_Id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/open_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByKeyM(int room_Id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/close_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * Lists users in a room with the usual next-page rule and 30 per page. The keyword is
     * formatted into the query only when non-empty, so both branches keep id, page and per_page in
     * the same order.
     */
    @Override
    public void fetchLiveUser(LiveUserP currentPage, String keyword, int room_id, DataCallback<LiveUserP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/users");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        if (TextUtils.isEmpty(keyword)) {
            url += String.format("?id=%d&page=%d&per_page=%d", room_id, current_page, 30);
        } else {
            url += String.format("?id=%d&page=%d&per_page=%d&keyword=%s", room_id, current_page, 30, keyword);
        }

        HTTPCaller.Instance().get(LiveUserP.class, url, callback);

    }

    /**
     * Lists rooms page by page. When a RoomsTypeB is given, its type becomes a query key and its
     * value the query value. A type of hot with value 1, for example, adds &hot=1.
     */
    @Override
    public void fetchRoomListByType(RoomsTypeB type, RoomListP currentPage, DataCallback<RoomListP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        if (type != null) {
            url += "&" + type.getType() + "=" + type.getValue();
        }
        HTTPCaller.Instance().get(RoomListP.class, url, callback);

    }


    /**
     * The flag is sent as the text true or false produced by String.valueOf.
     */
    @Override
    public void fetchGeneralByFlag(boolean flag, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/set_speaker");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("speaker", String.valueOf(flag)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * Same true or false text as fetchGeneralByFlag, but under the microphone key.
     */
    @Override
    public void fetchGeneralByFlagB(boolean flag, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/set_microphone");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("microphone", String.valueOf(flag)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * Nearby users, with the usual next-page rule and 30 per page.
     */
    @Override
    public void fetchUserB(UserP page, final DataCallback<UserP> callback) {
        int current_page = 1;
        if (page != null) {
            if (page.getCurrent_page() < page.getTotal_page()) {
                current_page = page.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/users/nearby");
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(UserP.class, url, callback);
    }

    // 获取直播间信息
    @Override
    public void fetchLiveRoomInfoByCode(int id, final DataCallback<LiveRoomInfoP> callback) {
        // Sends the room id as a POST form field, not as a query parameter.
        String url = RuntimeData.getInstance().getURL("/api/rooms/detail");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(LiveRoomInfoP.class, url, params, callback);
    }


    /**
     * The room_Id value goes as the id field. The open, close_microphone and open_microphone calls
     * below send the same single field to their own paths.
     */
    @Override
    public void fetchLiveSeatByCode(int room_Id, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/close");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }


    @Override
    public void fetchLiveSeatByCodeO(int room_Id, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/open");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }


    @Override
    public void fetchLiveSeatByCodeP(int room_Id, DataCallback<LiveSeatP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/room_seats/close_microphone");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }

    @Override
    public void fetchLiveSeatByCodeQ(int room_Id, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/open_microphone");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }


    /**
     * Each field is optional. user_id is sent as id when positive, room_id when positive, and
     * phone_num as user_id when nonzero. So the arguments (5, 0, 9) send only id=5 and room_id=9.
     * The trailing false is passed to HTTPCaller.post as written.
     */
    @Override
    public void fetchLiveSeats(int user_id, int phone_num, int room_id, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/up");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (user_id > 0) {
            params.add(new NameValuePair("id", "" + user_id));
        }
        if (room_id > 0) {
            params.add(new NameValuePair("room_id", "" + room_id));
        }
        if (phone_num != 0) {
            params.add(new NameValuePair("user_id", "" + phone_num));
        }
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback, false);

    }

    /**
     * user_id is always sent as id. type is sent as user_id only when positive.
     */
    @Override
    public void fetchLiveSeatByRange(int user_id, int type, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/down");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + user_id));
        if (type > 0) {
            params.add(new NameValuePair("user_id", "" + type));
        }
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }

    /**
     * Lists gifts with the usual next-page rule, 30 per page. tab goes as gift_type and type as
     * src. user_id is added when positive, and src goes as call_duration when non-empty. With tab
     * 1 and everything else empty, the query is ?page=1&per_page=30&gift_type=1&src=room.
     */
    @Override
    public void sendGiftInfo(int tab, int user_id, String src, String type, GiftInfoP currentPage, DataCallback<GiftInfoP> callback) {
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        // A null or empty type falls back to room before it is formatted into src.
        if (TextUtils.isEmpty(type)) {
            type = "room";
        }

        String url = RuntimeData.getInstance().getURL("/api/gifts");
        url += String.format("?page=%d&per_page=%d&gift_type=%d&src=%s", current_page, 30, tab, type);
        if (user_id > 0) {
            url += "&user_id=" + user_id;
        }

        if (!TextUtils.isEmpty(src)) {
            url += "&call_duration=" + src;
        }
        HTTPCaller.Instance().get(GiftInfoP.class, url, callback);

    }


    /**
     * Sends a gift. Which path and key the gift id uses depends on a controller config object, and
     * history_id decides which source field goes with it.
     */
    @Override
    public void sendGiftBackByName(int gift_id, int num, int user_id, String history_id, DataCallback<GiftBackP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/gifts");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // When the controller returns a gift_type config object, the gift is sent from the
        // backpack path with its id under id. Otherwise it goes to the gifts path as gift_id.
        if (ControllerLocator.getController().getConfigObject("gift_type", true) != null) {
            url = RuntimeData.getInstance().getURL("api/backpacks/send_gift");
            params.add(new NameValuePair("id", "" + gift_id));
        } else {
            params.add(new NameValuePair("gift_id", "" + gift_id));
        }
        params.add(new NameValuePair("gift_num", "" + num));
        params.add(new NameValuePair("user_id", "" + user_id));
        // A history_id containing talent_video has that text removed and the rest parsed as a
        // number, which is sent as call_history_id. talent_video42, for example, sends
        // call_history_id=42. Any other non-empty value goes as src, and an empty one as src=room.
        if (!TextUtils.isEmpty(history_id)) {
            if (history_id.contains("talent_video")) {
                String idText = history_id.replace("talent_video", "");
                int id;
                try {
                    id = Integer.parseInt(idText);
                    params.add(new NameValuePair("call_history_id", "" + id));
                    Logger.info("wzc", "call_history_id:" + id);
                } catch (NumberFormatException e) {
                    Logger.error("XX", "history_id错误:" + e.toString());
                }
            } else {
                params.add(new NameValuePair("src", "" + history_id));
            }

        } else {
            params.add(new NameValuePair("src", "room"));
        }
        HTTPCaller.Instance().post(GiftBackP.class, url, params, callback);
    }


    /**
     * Uses the same backpack switch as sendGiftBackByName. Here a non-empty src is sent together
     * with voice_history as call_history_id. An empty src falls back to room and sends no history
     * id.
     */
    @Override
    public void sendGiftBackByText(int gift_id, int num, int
            user_id, String voice_history, String src, DataCallback<GiftBackP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/gifts");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (ControllerLocator.getController().getConfigObject("gift_type", true) != null) {
            url = RuntimeData.getInstance().getURL("api/backpacks/send_gift");
            params.add(new NameValuePair("id", "" + gift_id));
        } else {
            params.add(new NameValuePair("gift_id", "" + gift_id));
        }
        params.add(new NameValuePair("gift_num", "" + num));
        params.add(new NameValuePair("user_id", "" + user_id));
        if (!TextUtils.isEmpty(src)) {
            params.add(new NameValuePair("src", src));
            params.add(new NameValuePair("call_history_id", voice_history));
        } else {
            params.add(new NameValuePair("src", "room"));
        }
        HTTPCaller.Instance().post(GiftBackP.class, url, params, callback);
    }


    /**
     * Lists received gifts, 20 per page, with the usual next-page rule. user_id is added only when
     * positive.
     */
    @Override
    public void fetchGiftInfoByName(GiftInfoP currentPage, String gift, int user_id, final DataCallback<GiftInfoP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/user_gifts");
        String parms;
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }

        if (user_id > 0) {
            parms = String.format("?page=%d&per_page=%d&user_id=%d", current_page, 20, user_id);
        } else {
            parms = String.format("?page=%d&per_page=%d", current_page, 20);
        }
        // gift must not be null, because equals is called on it. car_gift adds car_gift=1 and any
        // other value adds common_gift=1.
        if (gift.equals("car_gift")) {
            url += parms + "&car_gift=1";
        } else {
            url += parms + "&common_gift=1";
        }
        HTTPCaller.Instance().get(GiftInfoP.class, url, callback);

    }

    /**
     * POSTs the room id as id and the user as user_id to the kicking path, parsed as
     * KickUserInfoP.
     */
    @Override
    public void fetchKickUserInfo(int room_id, int user_id, DataCallback<KickUserInfoP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/kicking");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_id));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(KickUserInfoP.class, url, params, callback);

    }

    /**
     * Sends room id and user id to close_user_chat. fetchGeneralByRangeD below sends the same pair
     * to open_user_chat.
     */
    @Override
    public void fetchGeneralByRange(int room_id, int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/close_user_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_id));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByRangeD(int room_id, int user_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/open_user_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_id));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * Fetch voice call by code.
     *
     * @param user_id the user id
     * @param callback the callback
     */
    @Override
    public void fetchVoiceCallByCode(int user_id, DataCallback<VoiceCallP> callback) {
        // POSTs only user_id. fetchGeneralByNameAndCodeB later updates a call by its call_no.
        String url = RuntimeData.getInstance().getURL("/api/voice_calls");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(VoiceCallP.class, url, params, callback);
    }

    /**
     * call_status is sent as a number next to the call_no string.
     */
    @Override
    public void fetchGeneralByNameAndCodeB(String call_no, int call_status, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/voice_calls/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("call_no", call_no));
        params.add(new NameValuePair("call_status", "" + call_status));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * Fetch call record.
     *
     * @param currentPage the current page
     * @param callback the callback
     */
    @Override
    public void fetchCallRecord(CallRecordP currentPage, final DataCallback<CallRecordP> callback) {
        // Voice call records, 20 per page, with the usual next-page rule.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/voice_calls");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(CallRecordP.class, url, callback);
    }

    /**
     * Gets call history
     *
     * @param currentPage the current page
     * @param callback the callback
     */
    @Override
    public void fetchCallHistories(CallHistoriesP currentPage, final DataCallback<CallHistoriesP> callback) {
        // Same rule and page size as fetchCallRecord, on the call_histories path, parsed as
        // CallHistoriesP.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/call_histories");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(CallHistoriesP.class, url, callback);
    }

    /**
     * Fetch sysnotify chat.
     *
     * @param currentPage the current page
     * @param user_id the user id
     * @param callback the callback
     */
    @Override
    public void fetchSysnotifyChat(SysnotifyChatP currentPage, int user_id, final DataCallback<SysnotifyChatP> callback) {
        // user_id is the first query field, followed by the next page and a page size of 20.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/chats");
        url += String.format("?user_id=%d&page=%d&per_page=%d", user_id, current_page, 20);
        HTTPCaller.Instance().get(SysnotifyChatP.class, url, callback);
    }

    /**
     * Fetch socket.
     *
     * @param callback the callback
     */
    @Override
    public void fetchSocket(final DataCallback<SocketP> callback) {
        // GETs the websocket end point, parsed as SocketP.
        String url = RuntimeData.getInstance().getURL("/api/websocket/end_point");
        HTTPCaller.Instance().get(SocketP.class, url, callback);
    }

    /**
     * POSTs the id to confirm_up. fetchLiveSeatByCodeS below sends the same field to cancel_up.
     */
    @Override
    public void fetchGeneralByKeyR(int room_Id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/confirm_up");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    @Override
    public void fetchLiveSeatByCodeS(int room_Id, DataCallback<LiveSeatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/room_seats/cancel_up");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_Id));
        HTTPCaller.Instance().post(LiveSeatP.class, url, params, callback);
    }

    /**
     * Fetch payments.
     *
     * @param callback the callback
     */
    @Override
    public void fetchPayments(String topup_url, final DataCallback<PaymentsP> callback) {
        // The path comes from the caller and is resolved by getURL in the same way as the fixed
        // paths.
        String url = RuntimeData.getInstance().getURL(topup_url);
        HTTPCaller.Instance().get(PaymentsP.class, url, callback);
    }

    /**
     * Delegates to fetchEmojis with room as the type.
     */
    @Override
    public void fetchEmojisAll(final DataCallback<EmojiP> callback) {
        fetchEmojis("room", callback);
    }

    @Override
    public void fetchEmojis(String room, final DataCallback<EmojiP> callback) {


        // type is appended as given, so a null argument goes out as type=null.
        String url = RuntimeData.getInstance().getURL("/api/emoticon_images");
        url += "?type=" + room;
        HTTPCaller.Instance().get(EmojiP.class, url, callback);
    }

    /**
     * Fetch rmanager by code.
     *
     * @param room_id the room id
     * @param callback the callback
     */
    @Override
    public void fetchRManagerByCode(int room_id, final DataCallback<RManagerP> callback) {
        // The id is added only for a positive room_id, so 0 sends the GET with no query.
        String url = RuntimeData.getInstance().getURL("/api/rooms/managers");
        if (room_id > 0) {
            url += "?id=" + room_id;
        }
        HTTPCaller.Instance().get(RManagerP.class, url, callback);
    }


    /**
     * The fields do not follow the argument names: user_id is sent as id, period as duration, and
     * id as user_id.
     */
    @Override
    public void fetchRManagerPage(int user_id, int period, int id, final DataCallback<RManagerB> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/add_manager");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + user_id));
        params.add(new NameValuePair("duration", "" + period));
        params.add(new NameValuePair("user_id", "" + id));
        HTTPCaller.Instance().post(RManagerB.class, url, params, callback);
    }

    /**
     * user_id goes as id, duration as duration, and period as user_id.
     */
    @Override
    public void fetchRManagerPageB(int user_id, int duration, int period, final DataCallback<RManagerB> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/update_manager");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + user_id));
        params.add(new NameValuePair("duration", "" + duration));
        params.add(new NameValuePair("user_id", "" + period));
        HTTPCaller.Instance().post(RManagerB.class, url, params, callback);

    }

    /**
     * user_id goes as id and period as user_id.
     */
    @Override
    public void fetchGeneralByRangeE(int user_id, int period, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/delete_manager");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + user_id));
        params.add(new NameValuePair("user_id", "" + period));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * Fetch audio.
     *
     * @param audio_id the audio id
     * @param page the page
     * @param callback the callback
     */
    @Override
    public void fetchAudio(int audio_id, int page, final DataCallback<AudioP> callback) {
        // Unlike most lists here, the page number comes from the caller, not from a previous
        // reply. The page size is 30.
        String url = RuntimeData.getInstance().getURL("/api/audio_chapters");
        url += String.format("?audio_id=%d&page=%d&per_page=%d", audio_id, page, 30);
        HTTPCaller.Instance().get(AudioP.class, url, callback);
    }

    /**
     * 第三方登陆
     *
     * @param third
     * @param callback
     */
    @Override
    public void fetchThirdAuthUser(ThirdAuthB third, final DataCallback<UserDetailP> callback) {

        // third_name is always sent. access_token and openid are sent when non-empty, and app_id
        // only when the app id is non-empty and third_name is exactly qq. The reply goes through
        // LoginUserInfoWsCallback.
        String url = RuntimeData.getInstance().getURL("/api/users/third_login");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("third_name", third.getThird_name()));
        if (!TextUtils.isEmpty(third.getAccess_token()))
            params.add(new NameValuePair("access_token", third.getAccess_token()));
        if (!TextUtils.isEmpty(third.getOpenid()))
            params.add(new NameValuePair("openid", third.getOpenid()));

        // third_name must not be null whenever appid is non-empty, because equals is called on it
        // in that case. With an empty appid the first test fails and equals is never reached.
        if (!TextUtils.isEmpty(third.getAppid()) && third.getThird_name().equals("qq"))
            params.add(new NameValuePair("app_id", third.getAppid()));

        LoginUserInfoWsCallback cb = new LoginUserInfoWsCallback(this, callback);
        HTTPCaller.Instance().post(UserDetailP.class, url, params, cb);

    }

    /**
     * Fetch theme all.
     *
     * @param callback the callback
     */
    @Override
    public void fetchThemeAll(final DataCallback<ThemeP> callback) {

        // GETs all room themes with no filter. fetchThemeByCodeV below adds room_id.
        String url = RuntimeData.getInstance().getURL("/api/room_themes");
        HTTPCaller.Instance().get(ThemeP.class, url, callback);
    }

    @Override
    public void fetchThemeByCodeV(int room_id, final DataCallback<ThemeP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/room_themes");
        url += "?room_id=" + room_id;
        HTTPCaller.Instance().get(ThemeP.class, url, callback);
    }

    /**
     * room_id goes as id and id as room_theme_id. fetchCommomsByCodeW sends only the room id to
     * close_theme.
     */
    @Override
    public void fetchCommomsByRange(int room_id, int id, final DataCallback<CommomsResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/set_theme");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + room_id));
        params.add(new NameValuePair("room_theme_id", "" + id));
        HTTPCaller.Instance().post(CommomsResultP.class, url, params, callback);
    }

    @Override
    public void fetchCommomsByCodeW(int roomId, final DataCallback<CommomsResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/close_theme");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + roomId));
        HTTPCaller.Instance().post(CommomsResultP.class, url, params, callback);


    }

    /**
     * The parameter is reassigned to the resolved URL before the GET.
     */
    @Override
    public void fetchQrcode(String url, DataCallback<QrcodeP> callback) {
        url = RuntimeData.getInstance().getURL(url);
        HTTPCaller.Instance().get(QrcodeP.class, url, callback);
    }


    /**
     * room_id and feed_id are added when set. game_id, when positive, is sent under the
     * internal_share key, and the internal_share argument is always sent as share_source.
     * fetchShareByParams sends game_id and internal_share under their own keys.
     */
    @Override
    public void fetchShareDetails(int room_id, String feed_id, String internal_share, int game_id, DataCallback<ShareDetailsP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/shares/detail");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (room_id > 0)
            params.add(new NameValuePair("room_id", "" + room_id));
        if (!TextUtils.isEmpty(feed_id))
            params.add(new NameValuePair("feed_id", "" + feed_id));
        if (game_id > 0)
            params.add(new NameValuePair("internal_share", "" + game_id));
        params.add(new NameValuePair("share_source", internal_share));
        HTTPCaller.Instance().post(ShareDetailsP.class, url, params, callback);

    }

    /**
     * Each optional field is added only when positive or non-empty. share_source is always sent,
     * even when null.
     */
    @Override
    public void fetchShareByParams(ShareParmes params, DataCallback<ShareDetailsP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/shares/detail");
        List<NameValuePair> p = new ArrayList<NameValuePair>();
        if (params.room_id > 0)
            p.add(new NameValuePair("room_id", "" + params.room_id));
        if (!TextUtils.isEmpty(params.feed_id))
            p.add(new NameValuePair("feed_id", "" + params.feed_id));
        if (params.internal_share > 0)
            p.add(new NameValuePair("internal_share", "" + params.internal_share));
        p.add(new NameValuePair("share_source", params.share_source));
        if (params.game_id > 0)
            p.add(new NameValuePair("game_id", "" + params.game_id));
        HTTPCaller.Instance().post(ShareDetailsP.class, url, p, callback);

    }

    /**
     * Always sends the history id, type and status. From the map only user_ids and group_chat_ids
     * are copied; every other key is ignored, and a null map adds nothing.
     */
    @Override
    public void submitFormMap(int id, int type, int status, Map<String, String> reqMapParams, final DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/shares/result");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("share_history_id", "" + id));
        params.add(new NameValuePair("type", "" + type));
        params.add(new NameValuePair("status", "" + status));
        if (reqMapParams != null) {
            Set<String> keys = reqMapParams.keySet();
            for (String key : keys) {
                if (key.equals("user_ids")) {
                    params.add(new NameValuePair("user_ids", reqMapParams.get(key)));
                } else if (key.equals("group_chat_ids")) {
                    params.add(new NameValuePair("group_chat_ids", reqMapParams.get(key)));
                }
            }
        }
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }


    /**
     * Searches music, 20 per page. A non-empty keyword becomes search_name, and an empty one asks
     * for hot=1 instead.
     */
    @Override
    public void fetchMusicByName(String keywords, MusicP currentPage, final DataCallback<MusicP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/musics");

        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        if (!TextUtils.isEmpty(keywords)) {
            url += "&search_name=" + keywords;
        } else {
            url += "&hot=1";
        }
        HTTPCaller.Instance().get(MusicP.class, url, callback);

    }

    /**
     * POSTs the music id, as a String.valueOf value, to the down path.
     */
    @Override
    public void fetchGeneralByCodeX(int id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/musics/down");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", String.valueOf(id)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * Deletes through DELETE, with the music id as ?id= in the URL.
     */
    @Override
    public void fetchGeneralByCodeY(int id, DataCallback<GeneralResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/musics/delete");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        url += "?id=" + id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);

    }

    /**
     * The page advances only when the previous reply has a non-null music list. Otherwise, and on
     * the last page, page 1 is requested.
     */
    @Override
    public void fetchMusic(MusicP currentPage, DataCallback<MusicP> callback) {
        int current_page = 1;

        if (currentPage != null && currentPage.getMusics() != null) {
            if (currentPage != null) {
                if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                    current_page = currentPage.getCurrent_page() + 1;
                }
            }
        }

        String url = RuntimeData.getInstance().getURL("/api/users/musics");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(MusicP.class, url, callback);

    }

    /**
     * Pauses HTTPCaller's download for this url. No request is sent to the server.
     */
    @Override
    public void setToken(String url) {
        HTTPCaller.Instance().downloadFilePause(url);

    }

    /**
     * A non-empty taskId selects HTTPCaller's range download, keyed by that id. Otherwise the
     * plain download runs. Both report to the same progress listener.
     */
    @Override
    public void submitTripleWithHandler(String url, String savedFile, String taskId, io.github.lizhangqu.coreprogress.ProgressUIListener handler) {
        if (!TextUtils.isEmpty(taskId))
            HTTPCaller.Instance().downloadFileWithRange(url, savedFile, taskId, handler);
        else {
            HTTPCaller.Instance().downloadFile(url, savedFile, handler);
        }

    }

    @Override
    public void fetchProductChannelsDetail(DataCallback<ProductChannelsDetailP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/detail");
        HTTPCaller.Instance().get(ProductChannelsDetailP.class, url, callback);

    }

    /**
     * Banners, always with type=2.
     */
    @Override
    public void fetchBanners(DataCallback<BannerP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/banners");
        url += "?type=2";
        HTTPCaller.Instance().get(BannerP.class, url, callback);
    }

    /**
     * Sends the banner id with a GET, as ?id= in the URL.
     */
    @Override
    public void fetchGeneralByCodeZ(int id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/banners/click");
        url += "?id=" + id;
        HTTPCaller.Instance().get(GeneralResultP.class, url, callback);

    }

    /**
     * The flag picks the open or the close music-permission path. The id is sent both in the query
     * and as a form field.
     */
    @Override
    public void fetchLiveSeatByFlag(boolean flag, int id, DataCallback<LiveSeatB> callback) {
        String url = null;
        if (flag) {
            url = RuntimeData.getInstance().getURL("/api/room_seats/open_music_permission");
        } else {
            url = RuntimeData.getInstance().getURL("/api/room_seats/close_music_permission");
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        url += "?id=" + id;
        HTTPCaller.Instance().post(LiveSeatB.class, url, params, callback);

    }

    /**
     * Same open or close switch for room chat. fetchGeneralByKeyL and fetchGeneralByKeyM reach the
     * same two paths without the id in the query.
     */
    @Override
    public void fetchGeneralByFlagAndCode(boolean flag, int id, final DataCallback<GeneralResultP> callback) {

        String url = null;
        if (flag) {
            url = RuntimeData.getInstance().getURL("/api/rooms/open_chat");
        } else {
            url = RuntimeData.getInstance().getURL("/api/rooms/close_chat");
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        url += "?id=" + id;
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);


    }

    /**
     * Boot config, always asking for product_menu=1 and poster=1.
     */
    @Override
    public void fetchCommomsAll(DataCallback<CommomsResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/boot_config");
        url += "?product_menu=1&poster=1";
        HTTPCaller.Instance().get(CommomsResultP.class, url, callback);
    }

    @Override
    public void fetchGiftResources(final DataCallback<GiftResourcesP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/gift_resources");
        HTTPCaller.Instance().get(GiftResourcesP.class, url, callback);

    }


    /**
     * 商品渠道详情
     */
    @Override
    public void fetchCommomsAllO(DataCallback<CommomsResultP> callback) {
        // Same path as fetchProductChannelsDetail, but the reply is parsed as CommomsResultP.
        String url = RuntimeData.getInstance().getURL("/api/product_channels/detail");
        HTTPCaller.Instance().get(CommomsResultP.class, url, callback);
    }

    /**
     * GET to sign_in. fetchSignInResultQ uses is_sign_in, and both parse SignInResultP.
     */
    @Override
    public void fetchSignInResult(DataCallback<SignInResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/sign_in");
        HTTPCaller.Instance().get(SignInResultP.class, url, callback);
    }

    @Override
    public void fetchSignInResultQ(DataCallback<SignInResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/is_sign_in");
        HTTPCaller.Instance().get(SignInResultP.class, url, callback);
    }

    /**
     * Has no backpack switch: it always uses the gifts path with gift_id. history_id is sent as
     * src when non-empty, otherwise src=room, and renew is added only when isRenew is positive.
     */
    @Override
    public void sendGiftBack(int givenGiftId, int giftNum, int opponentUserId, String history_id, int isRenew, DataCallback<GiftBackP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/gifts");

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("gift_id", "" + givenGiftId));
        params.add(new NameValuePair("gift_num", "" + giftNum));
        params.add(new NameValuePair("user_id", "" + opponentUserId));
        if (!TextUtils.isEmpty(history_id)) {
            params.add(new NameValuePair("src", "" + history_id));
        } else {
            params.add(new NameValuePair("src", "room"));
        }
        if (isRenew > 0) {
            params.add(new NameValuePair("renew", "" + isRenew));
        }
        HTTPCaller.Instance().post(GiftBackP.class, url, params, callback);
    }

    /**
     * 分享去下载金币
     */
    @Override
    public void fetchSignInResultR(final DataCallback<SignInResultP> callback) {
        // GET with no fields, parsed as SignInResultP.
        String url = RuntimeData.getInstance().getURL("/api/shares/gold_works");
        HTTPCaller.Instance().get(SignInResultP.class, url, callback);

    }

    /**
     * gift_type is fixed at 2, and src is added only when type is non-empty. There is no paging.
     */
    @Override
    public void fetchGiftInfoByNameF(String type, final DataCallback<GiftInfoP> callback) {

        String paramsStr = null;
        String url = RuntimeData.getInstance().getURL("/api/gifts");
        paramsStr = "?gift_type=2";
        if (!TextUtils.isEmpty(type)) {
            paramsStr += "&src=" + type;
        }
        url = url + paramsStr;
        HTTPCaller.Instance().get(GiftInfoP.class, url, callback);

    }

    /**
     * Ranking list, 20 per page, with the usual next-page rule. request is appended as list_type
     * as given.
     */
    @Override
    public void fetchHiCoins(String request, HiCoinsP currentPage, DataCallback<HiCoinsP> callback) {
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/users/hi_coin_rank_list");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&list_type=" + request;
        HTTPCaller.Instance().get(HiCoinsP.class, url, callback);
    }

    /**
     * POSTs the gift id as gift_id to set_car_gift.
     */
    @Override
    public void fetchGeneralResult(int id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/gifts/set_car_gift");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("gift_id", "" + id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * 获取财富列表
     */
    @Override
    public void fetchHiCoinsByName(String request, HiCoinsP currentPage, final DataCallback<HiCoinsP> callback) {

        // Same shape as fetchHiCoins, on the wealth ranking path.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/users/wealth_rank_list");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&list_type=" + request;
        HTTPCaller.Instance().get(HiCoinsP.class, url, callback);
    }


    /**
     * 获取魅力榜单列表
     */
    @Override
    public void fetchHiCoinsB(String request, HiCoinsP currentPage, final DataCallback<HiCoinsP> callback) {
        // Same shape as fetchHiCoins, on the charm ranking path.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/users/charm_rank_list");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&list_type=" + request;
        HTTPCaller.Instance().get(HiCoinsP.class, url, callback);


    }

    /**
     * Unread count, using the get overload that takes an extra false argument, as
     * fetchLiveSeatByTriple also does.
     */
    @Override
    public void fetchCommomsAllS(final DataCallback<CommomsResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/chats/unread_num");
        HTTPCaller.Instance().get(CommomsResultP.class, url, callback, false);

    }


    /**
     * 获取我的礼物列表
     */
    @Override
    public void fetchMyGift(MyGiftP currentPage, String request, final DataCallback<MyGiftP> callback) {
        // Gift orders, 20 per page. request goes as type.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/gift_orders");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&type=" + request;
        HTTPCaller.Instance().get(MyGiftP.class, url, callback);
    }


    /**
     * Fetch commoms all t.
     *
     * @param callback the callback
     */
    @Override
    public void fetchCommomsAllT(final DataCallback<CommomsResultP> callback) {
        // Room types, parsed as CommomsResultP. fetchRoomsTypes reads room_tags instead.
        String url = RuntimeData.getInstance().getURL("/api/rooms/types");
        HTTPCaller.Instance().get(CommomsResultP.class, url, callback);
    }

    /**
     * 删除通话记录
     *
     * @param callback
     */
    @Override
    public void fetchGeneralAllU(DataCallback<GeneralResultP> callback) {

        // POSTs an empty field list to the voice_calls clear path.
        String url = RuntimeData.getInstance().getURL("/api/voice_calls/clear");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * 根据UID搜索用户
     *
     * @param uid
     * @param callback
     */
    @Override
    public void fetchUserDetailByNameG(String uid, DataCallback<UserDetailP> callback) {
        // The uid string is appended raw to a GET query.
        String url = RuntimeData.getInstance().getURL("/api/users/search_by_uid");
        url += "?uid=" + uid;
        HTTPCaller.Instance().get(UserDetailP.class, url, callback);
    }

    /**
     * 拒绝好友申请
     *
     * @param id
     * @param callback
     */
    @Override
    public void fetchCommomsResult(int id, DataCallback<CommomsResultP> callback) {
        // The id argument is sent as user_id.
        String url = RuntimeData.getInstance().getURL("/api/friends/refuse");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + id));
        HTTPCaller.Instance().post(CommomsResultP.class, url, params, callback);

    }


    /**
     * Uses the same backpack switch as sendGiftBackByName. src is always room, and the user id is
     * already a string.
     */
    @Override
    public void sendGiftBackToUser(int giftId, int num, String opponentUserId, final DataCallback<GiftBackP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/gifts");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (ControllerLocator.getController().getConfigObject("gift_type", true) != null) {
            url = RuntimeData.getInstance().getURL("api/backpacks/send_gift");
            params.add(new NameValuePair("id", "" + giftId));
        } else {
            params.add(new NameValuePair("gift_id", "" + giftId));
        }
        params.add(new NameValuePair("gift_num", "" + num));
        params.add(new NameValuePair("user_id", opponentUserId));
        params.add(new NameValuePair("src", "room"));
        HTTPCaller.Instance().post(GiftBackP.class, url, params, callback);
    }

    /**
     * true cancels the car gift and false sets it. gift_id is sent the same way in both cases.
     */
    @Override
    public void fetchGiftNotify(boolean flag, int id, DataCallback<GiftNotifyB> callback) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("gift_id", "" + id));
        String urlStr = null;
        if (flag) {
            urlStr = RuntimeData.getInstance().getURL("/api/gifts/cancel_car_gift");
        } else {
            urlStr = RuntimeData.getInstance().getURL("/api/gifts/set_car_gift");
        }
        HTTPCaller.Instance().post(GiftNotifyB.class, urlStr, params, callback);
    }

    /**
     * 聊天
     *
     * @param chatMessageP
     * @param callback
     */
    @Override
    public void fetchChatResult(ChatMessageP chatMessageP, final DataCallback<ChatResultP> callback) {
        // With a null message nothing is sent and the callback is never called. user_id is always
        // sent. content and content_type are sent when non-empty, and is_greet when positive.
        if (chatMessageP != null) {
            String url = RuntimeData.getInstance().getURL("/api/chats");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new NameValuePair("user_id", "" + chatMessageP.getUser_id()));
            if (!TextUtils.isEmpty(chatMessageP.getContent())) {
                params.add(new NameValuePair("content", chatMessageP.getContent()));
            }

            if (chatMessageP.getIs_greet() > 0) {
                params.add(new NameValuePair("is_greet", "" + chatMessageP.getIs_greet()));
            }

            if (!TextUtils.isEmpty(chatMessageP.getContent_type())) {
                params.add(new NameValuePair("content_type", chatMessageP.getContent_type()));
            }

            // Without a file the message is a plain POST with the false argument. With a file, its
            // path is added as a file part and the request goes out through postFile.
            if (TextUtils.isEmpty(chatMessageP.getFile())) {
                HTTPCaller.Instance().post(ChatResultP.class, url, params, callback, false);
            } else {
                params.add(new NameValuePair("file", chatMessageP.getFile(), true));
                HTTPCaller.Instance().postFile(ChatResultP.class, url, params, callback);
            }

        }


    }

    /**
     * 聊天
     *
     * @param chatMessageP
     * @param callback
     */
    @Override
    public void fetchSimpleResult(ChatMessageP chatMessageP, DataCallback<SimpleResultP> callback) {


        // room_id is sent when positive and content when non-empty, and content_type defaults to
        // text. A null message still POSTs, with no fields at all.
        String url = RuntimeData.getInstance().getURL("/api/rooms/send_message");
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        if (chatMessageP != null) {
            if (chatMessageP.getRoom_id() > 0) {
                params.add(new NameValuePair("room_id", "" + chatMessageP.getRoom_id()));
            }
            if (!TextUtils.isEmpty(chatMessageP.getContent())) {
                params.add(new NameValuePair("content", chatMessageP.getContent()));
            }
            if (!TextUtils.isEmpty(chatMessageP.getContent_type())) {
                params.add(new NameValuePair("content_type", chatMessageP.getContent_type()));
            } else {
                params.add(new NameValuePair("content_type", "text"));
            }
        }
        HTTPCaller.Instance().post(SimpleResultP.class, url, params, callback);


    }

    @Override
    public void fetchLiveSeatByTriple(int id, int user_id, int room_id, DataCallback<LiveSeatP> callback) {

        // room_id is sent only together with a positive user_id. id joins with & or ?, depending
        // on whether a query was already started. user 7, room 3, id 5 gives
        // ?room_id=3&user_id=7&id=5, and user 0 with id 5 gives ?id=5.
        String url = RuntimeData.getInstance().getURL("/api/room_seats/detail");
        if (user_id > 0) {
            url += "?room_id=" + room_id + "&user_id=" + user_id;
        }
        if (id > 0) {
            if (url.contains("?")) {
                url += "&id=" + id;
            } else {
                url += "?id=" + id;
            }
        }
        HTTPCaller.Instance().get(LiveSeatP.class, url, callback, false);

    }

    /**
     * Same emchat path as fetchGeneralAllC, but the reply is parsed as LoginRegistP and the field
     * list is null.
     */
    @Override
    public void fetchLoginRegist(final DataCallback<LoginRegistP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/users/emchat");
        HTTPCaller.Instance().post(LoginRegistP.class, url, null, callback);
    }

    @Override
    public void fetchGeneralByNameB(int opponentUserId, String remarkName, DataCallback<GeneralResultP> callback) {


        // user_id is sent only when positive. A non-null remark is sent with one space appended,
        // so an empty remark becomes a single space.
        String url = RuntimeData.getInstance().getURL("/api/users/add_friend_note");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (opponentUserId > 0) {
            params.add(new NameValuePair("user_id", "" + opponentUserId));
        }
        if (remarkName != null) {
            params.add(new NameValuePair("friend_note", "" + remarkName + " "));
        }
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchCommomsAllW(DataCallback<CommomsResultP> callback) {

        // GETs the product menus, parsed as CommomsResultP.
        String url = RuntimeData.getInstance().getURL("/api/product_menus");
        HTTPCaller.Instance().get(CommomsResultP.class, url, callback);
    }

    /**
     * 主页房间列表
     *
     * @param callback
     */
    @Override
    public void fetchHotRoomListX(final DataCallback<HotRoomListP> callback) {
        // Every section flag is fixed at 1, so the query always asks for top, hot, gang_up,
        // gang_up_category and recommend_users together.
        String url = RuntimeData.getInstance().getURL("/api/rooms/hot");
        int top = 1;
        int hot = 1;
        int gang_up = 1;
        int gang_up_category = 1;
        int recommend_users = 1;
        url += String.format("?top=%d&hot=%d&gang_up=%d&gang_up_category=%d&recommend_users=%d", top, hot, gang_up, gang_up_category, recommend_users);
        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);

    }

    @Override
    public void fetchHotRoomListY(DataCallback<HotRoomListP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/gang_up_rooms");
        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);
    }


    @Override
    public void fetchHotRoomListByInfo(HotRoomListP currentPage, DataCallback<HotRoomListP> callback) {
        // Recommended rooms, 12 per page, with the usual next-page rule.
        String url = RuntimeData.getInstance().getURL("/api/rooms/recommend");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 12);
        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);


    }

    @Override
    public void fetchHotRoomsByName(String search, HotRoomListP currentPage, DataCallback<HotRoomListP> callback) {

        // search_recommend sends only type, with no page or page size. Any other value pages at 20
        // per page and is then appended as type.
        String url = RuntimeData.getInstance().getURL("/api/rooms/recommend");
        if ("search_recommend".equals(search)) {
            url += "?type=" + search;
        } else {
            int current_page = 1;
            if (currentPage != null) {
                if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                    current_page = currentPage.getCurrent_page() + 1;
                }
            }
            url += String.format("?page=%d&per_page=%d", current_page, 20);
            url += "&type=" + search;
        }

        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);
    }


    @Override
    public void fetchSearchInfoZ(final DataCallback<SearchInfoP> callback) {
        // GET with no fields, parsed as SearchInfoP.
        String url = RuntimeData.getInstance().getURL("/api/rooms/hot_search");
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }


    @Override
    public void searchByInfoAndKeys(SearchInfoP currentPage, String search, String showType, DataCallback<SearchInfoP> callback) {

        // 20 per page. keyword and type are added only when CommonUtils.isEmptyString reports them
        // non-empty.
        String url = RuntimeData.getInstance().getURL("/api/rooms/search");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 20);

        if (!CommonUtils.isEmptyString(search)) {
            url += "&keyword=" + search;
        }

        if (!CommonUtils.isEmptyString(showType)) {
            url += "&type=" + showType;
        }

        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }

    @Override
    public void searchByName(String keywords, SearchInfoP currentPage, DataCallback<SearchInfoP> callback) {

        // The keyword is always appended, even when null or empty.
        String url = RuntimeData.getInstance().getURL("/api/users/search");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&keyword=" + keywords;
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);


    }

    @Override
    public void fetchSearchByName(String uid, final DataCallback<SearchInfoP> callback) {
        // The argument goes as uid. fetchSearchByNameI sends its argument to the same path as
        // name.
        String url = RuntimeData.getInstance().getURL("/api/unions/search");
        url += "?uid=" + uid;
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }

    @Override
    public void fetchSearchInfo(final DataCallback<SearchInfoP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/unions/recommend");
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }

    /**
     * 获取频道类型列表
     *
     * @param callback
     */
    @Override
    public void fetchRoomsTypes(final DataCallback<RoomsTypeP> callback) {
        // GETs the room tag list, parsed as RoomsTypeP.
        String url = RuntimeData.getInstance().getURL("/api/room_tags");
        HTTPCaller.Instance().get(RoomsTypeP.class, url, callback);
    }

    /**
     * 创建房间新接口
     *
     * @param name
     * @param ids
     * @param callback
     */
    @Override
    public void fetchLiveSimpleByPair(String name, String ids, DataCallback<LiveSimpleP> callback) {

        // Both name and room_tag_ids are always sent.
        String url = RuntimeData.getInstance().getURL("/api/rooms/create");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("name", name));
        params.add(new NameValuePair("room_tag_ids", ids));
        HTTPCaller.Instance().post(LiveSimpleP.class, url, params, callback);
    }

    @Override
    public void fetchRoomsTypeList(final DataCallback<RoomsTypeP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/rooms/match");
        HTTPCaller.Instance().get(RoomsTypeP.class, url, callback);
    }

    /**
     * Each of the four fields is added only when non-empty, so a bind without a password sends
     * three.
     */
    @Override
    public void fetchGeneralByQuad(String token, String code, String mobile, String password, DataCallback<GeneralResultP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/bind_mobile");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(token))
            params.add(new NameValuePair("sms_token", token));
        if (!TextUtils.isEmpty(code))
            params.add(new NameValuePair("auth_code", code));
        if (!TextUtils.isEmpty(mobile))
            params.add(new NameValuePair("mobile", mobile));

        if (!TextUtils.isEmpty(password))
            params.add(new NameValuePair("password", password));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);


    }

    /**
     * Despite its name, keywords is appended as type when non-empty. The flag becomes
     * recommend_room=1 for true and 0 for false, which is always sent.
     */
    @Override
    public void searchByFlag(String keywords, boolean flag, SearchInfoP currentPage, DataCallback<SearchInfoP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/rooms/search");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 20);

        if (!CommonUtils.isEmptyString(keywords)) {
            url += "&type=" + keywords;
        }


        int showType;
        if (flag) {
            showType = 1;
        } else {
            showType = 0;
        }
        url += "&recommend_room=" + showType;
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }

    @Override
    public void fetchSearchByNameI(String uid, final DataCallback<SearchInfoP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/unions/search");
        url += "?name=" + uid;
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }


    /**
     * PK出场页面数据
     *
     * @param activeInfo
     * @param callback
     */
    @Override
    public void fetchPkActionByInitiate(PkInitiateInfo activeInfo, DataCallback<PkActionInfoP> callback) {
        // All five PK fields are always sent, so activeInfo must not be null.
        String url = RuntimeData.getInstance().getURL("/api/rooms/initiate_pk");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + activeInfo.getId()));
        params.add(new NameValuePair("left_pk_user_id", String.valueOf(activeInfo.getLeft_pk_user_id())));
        params.add(new NameValuePair("right_pk_user_id", String.valueOf(activeInfo.getRight_pk_user_id())));
        params.add(new NameValuePair("pk_type", activeInfo.getPk_type()));
        params.add(new NameValuePair("pk_time", String.valueOf(activeInfo.getPk_time())));
        HTTPCaller.Instance().post(PkActionInfoP.class, url, params, callback);
    }

    /**
     * 获取PK战绩页面
     *
     * @param history_id
     * @param callback
     */
    @Override
    public void fetchPkActionInfo(int history_id, DataCallback<PkActionInfoP> callback) {

        // GETs one PK record, with the history id as id in the query.
        String url = RuntimeData.getInstance().getURL("/api/pk_histories/detail");
        url += "?id=" + history_id;
        HTTPCaller.Instance().get(PkActionInfoP.class, url, callback);

    }


    /**
     * 获取宝箱详情
     *
     * @param callback
     */
    @Override
    public void fetchTreasureDetails(final DataCallback<TreasureDetailP> callback) {

        // GET with no fields.
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws/detail");
        HTTPCaller.Instance().get(TreasureDetailP.class, url, callback);

    }

    /**
     * 购买宝箱钥匙
     */
    @Override
    public void fetchTreasureDetail(int num, final DataCallback<TreasureDetailP> callback) {

        // num is the only field.
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws/buy_treasure_box_key");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("num", "" + num));
        HTTPCaller.Instance().post(TreasureDetailP.class, url, params, callback);

    }

    /**
     * Sets no_prize_notice on its own. fetchTreasureByTriple sends the same field with each draw.
     */
    @Override
    public void fetchGeneralByKey(int flag, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("no_prize_notice", "" + flag));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * 开宝箱
     *
     * @param numOfBoxes
     * @param autoBox
     * @param show_toast
     * @param callback
     */
    @Override
    public void fetchTreasureByTriple(int numOfBoxes, int autoBox, int show_toast, final DataCallback<TreasureDetailP> callback) {

        // numOfBoxes, autoBox and show_toast go as num, auto and no_prize_notice.
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("num", "" + numOfBoxes));
        params.add(new NameValuePair("auto", "" + autoBox));
        params.add(new NameValuePair("no_prize_notice", "" + show_toast));
        HTTPCaller.Instance().post(TreasureDetailP.class, url, params, callback);

    }


    @Override
    public void fetchGeneralByUnit(DataCallback<GeneralResultP> callback) {
        // POSTs an empty field list to close_auto_draw.
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws/close_auto_draw");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * 获取PK历史
     *
     * @param id
     * @param page
     * @param callback
     */
    @Override
    public void fetchPkHistory(int id, PkHistoryP page, DataCallback<PkHistoryP> callback) {
        // PK history of the room given by id, 30 per page.
        String url = RuntimeData.getInstance().getURL("/api/rooms/pk_histories");
        int current_page = 1;
        if (page != null) {
            if (page.getCurrent_page() < page.getTotal_page()) {
                current_page = page.getCurrent_page() + 1;
            }
        }
        url += String.format("?id=%d&page=%d&per_page=%d", id, current_page, 30);
        HTTPCaller.Instance().get(PkHistoryP.class, url, callback);


    }


    /**
     * 获取背包礼物列表
     *
     * @param currentPage
     * @param callback
     */
    @Override
    public void fetchGiftInfo(GiftInfoP currentPage, final DataCallback<GiftInfoP> callback) {

        // The backpack list uses 100 per page, more than any other list in this class.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/backpacks");
        url += String.format("?page=%d&per_page=%d", current_page, 100);
        HTTPCaller.Instance().get(GiftInfoP.class, url, callback);
    }

    @Override
    public void fetchRoomActivities(int page, DataCallback<RoomActivitiesP> callback) {
        // The page argument is sent as id.
        String url = RuntimeData.getInstance().getURL("/api/rooms/activities");
        url += "?id=" + page;
        HTTPCaller.Instance().get(RoomActivitiesP.class, url, callback);
    }


    @Override
    public void fetchLiveRoomInfo(UserForm form, final DataCallback<LiveRoomInfoP> callback) {

        // user_id is used when positive and room_id only otherwise, so a form with both sends only
        // user_id. Password and click_from are optional. A null form sends nothing and never calls
        // back.
        String url = RuntimeData.getInstance().getURL("/api/rooms/entrance");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (form != null) {
            if (form.user_id > 0) {
                params.add(new NameValuePair("user_id", String.valueOf(form.user_id)));
            } else if (form.room_id > 0) {
                params.add(new NameValuePair("id", String.valueOf(form.room_id)));
            }
            if (!TextUtils.isEmpty(form.passWord)) {
                params.add(new NameValuePair("password", form.passWord));
            }
            if (!TextUtils.isEmpty(form.click_from)) {
                params.add(new NameValuePair("click_from", form.click_from));
            }
            // The form goes into LiveRoomCallback together with this controller and the caller's
            // callback.
            LiveRoomCallback liveRoomCallback = new LiveRoomCallback(this, form, callback);
            HTTPCaller.Instance().post(LiveRoomInfoP.class, url, params, liveRoomCallback);
        }

    }

    /**
     * 获取当前用户所在房间id
     *
     * @param user_id
     * @param callback
     */
    @Override
    public void fetchUserSimpleRoomInfo(int user_id, DataCallback<UserSimpleRoomInfoP> callback) {

        // GET with user_id in the query.
        String url = RuntimeData.getInstance().getURL("/api/users/current_room_id");
        url += "?user_id=" + user_id;
        HTTPCaller.Instance().get(UserSimpleRoomInfoP.class, url, callback);
    }

    /**
     * 获取群聊信息
     *
     * @param callback
     */
    @Override
    public void fetchGroupChatNameJ(String id, DataCallback<GroupChatP> callback) {
        // The id argument is sent as user_id.
        String url = RuntimeData.getInstance().getURL("/api/chats/detail");
        url += "?user_id=" + id;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    /**
     * 创建群聊
     *
     * @param b
     * @param callback
     */
    @Override
    public void fetchGroupChatByBean(GroupChatB b, DataCallback<GroupChatP> callback) {
        // With a non-null bean, name, introduce, join_type and the avatar file part are always
        // added. A null name or avatar URL goes out as the text null through concatenation. A null
        // bean posts an empty multipart request.
        String url = RuntimeData.getInstance().getURL("/api/group_chats");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (b != null) {
            params.add(new NameValuePair("name", "" + b.getName()));
            params.add(new NameValuePair("introduce", b.getIntroduce()));
            params.add(new NameValuePair("join_type", b.getJoin_type()));
            params.add(new NameValuePair("avatar_file", "" + b.getAvatar_file_small_url(), true));
        }
        HTTPCaller.Instance().postFile(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByBeanB(GroupChatB b, DataCallback<GroupChatP> callback) {
        // Only id is always sent. Every other field is added when non-empty, and the avatar goes
        // as a file part.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/update");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (b != null) {
            params.add(new NameValuePair("id", "" + b.getId()));
            if (!TextUtils.isEmpty(b.getGroup_id()))
                params.add(new NameValuePair("group_id", "" + b.getGroup_id()));
            if (!TextUtils.isEmpty(b.getName()))
                params.add(new NameValuePair("name", "" + b.getName()));
            if (!TextUtils.isEmpty(b.getIntroduce()))
                params.add(new NameValuePair("introduce", b.getIntroduce()));
            if (!TextUtils.isEmpty(b.getJoin_type()))
                params.add(new NameValuePair("join_type", b.getJoin_type()));
            if (!TextUtils.isEmpty(b.getAvatar_file_small_url()))
                params.add(new NameValuePair("avatar_file", "" + b.getAvatar_file_small_url(), true));
        }
        HTTPCaller.Instance().postFile(GroupChatP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatByNameK(String id, final DataCallback<GroupChatP> callback) {
        // POSTs the group id to the entrance path.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/entrance");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    /**
     * 群聊列表
     *
     * @param callback
     */
    @Override
    public void fetchGroupChat(GroupChatP page, DataCallback<GroupChatP> callback) {
        // Group lists page differently from the rest of the class. The page is 1 unless the
        // previous reply has a group list and a nonzero current page, in which case it is the
        // current page plus 1, capped at the total. So 1 of 3 asks for 2, and 3 of 3 asks for 3
        // again instead of restarting at 1.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/my_group_chats");
        int current_page = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    /**
     * 群聊发消息
     */
    @Override
    public void fetchGroupChatByQuad(String group_id, String content, String content_type, String file, DataCallback<GroupChatP> callback) {

        // id, content and content_type are always sent, with null values as the text null. file is
        // a file part and is added only when non-empty, and the request always goes through
        // postFile.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/send_msg");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + group_id));
        params.add(new NameValuePair("content", "" + content));
        params.add(new NameValuePair("content_type", "" + content_type));
        if (!TextUtils.isEmpty(file))
            params.add(new NameValuePair("file", file, true));
        HTTPCaller.Instance().postFile(GroupChatP.class, url, params, callback);
    }


    @Override
    public void fetchGroupChatByPairE(String group_id, String user_number, DataCallback<GroupChatP> callback) {

        // user_number is added when non-empty.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/detail");
        url += "?id=" + group_id;
        if (!TextUtils.isEmpty(user_number))
            url += "&user_number=" + user_number;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    @Override
    public void fetchGroupChatByName(String name, GroupChatP page, DataCallback<GroupChatP> callback) {

        // The keyword comes first in the query, then the page by the same capping rule as
        // fetchGroupChat.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/search");
        url += "?keyword=" + name;
        int current_page = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "&page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    @Override
    public void fetchGroupChatByNameL(String id, DataCallback<GroupChatP> callback) {

        // POSTs the group id to add_group_chat.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/add_group_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatB(GroupChatP page, DataCallback<GroupChatP> callback) {
        // Same capping rule as fetchGroupChat, on the wait_review path.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/wait_review");
        int current_page = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    /**
     * 退出群聊
     *
     * @param id
     * @param callback
     */
    @Override
    public void fetchGroupChatByNameM(String id, DataCallback<GroupChatP> callback) {

        // POSTs the group id as id.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/quit_group_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }


    @Override
    public void fetchGroupChatByNames(String id, String[] usersArray, DataCallback<GroupChatP> callback) {

        // Non-empty user arrays are joined with commas and no trailing comma, so ["4","9"] gives
        // 4,9. A null or empty array sends only id.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/host_invite");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        if (usersArray != null && usersArray.length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < usersArray.length; i++) {
                sb.append(usersArray[i]);
                if (i < usersArray.length - 1) {
                    sb.append(",");
                }
            }

            Logger.debug("XX", "群主邀请入群:" + sb.toString());
            params.add(new NameValuePair("user_ids", sb.toString()));
        }
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByPairF(String groupId, String user_id, DataCallback<GroupChatP> callback) {
        // The group id goes as id and the user as user_id. delete_manager and kick below send the
        // same pair.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/add_manager");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + groupId));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByPairG(String groupId, String user_id, DataCallback<GroupChatP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/group_chats/delete_manager");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + groupId));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByPairH(String groupId, String user_id, DataCallback<GroupChatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/group_chats/kick");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + groupId));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByNameN(String id, DataCallback<GroupChatP> callback) {
        // POSTs the group id to disband.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/disband");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatByPairI(String id, String isOpen, DataCallback<GroupChatP> callback) {
        // isOpen is sent as join_type.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/set_join_type");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("join_type", "" + isOpen));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatByNameO(String id, DataCallback<GroupChatP> callback) {

        // Group-wide chat off. fetchGroupChatByNameP below turns it on with the same field.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/close_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByNameP(String id, DataCallback<GroupChatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/group_chats/open_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatByPairJ(String id, String user_id, DataCallback<GroupChatP> callback) {

        // Per-user chat off within a group. fetchGroupChatByPairK turns it on with the same two
        // fields.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/close_user_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);

    }

    @Override
    public void fetchGroupChatByPairK(String id, String user_id, DataCallback<GroupChatP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/group_chats/open_user_chat");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }

    /**
     * 搜索群成员
     */
    @Override
    public void fetchGroupChatByPair(String id, String search, GroupChatP page, DataCallback<GroupChatP> callback) {


        // page must not be null here, because its users list is read without a null check.
        // Otherwise the capping rule is the same as for the other group lists, but it tests the
        // users list.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/search_users");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        url += "?id=" + id;
        if (!TextUtils.isEmpty(search)) {
            url += "&keyword=" + search;
        }
        int current_page = 1;
        if (page.getUsers() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "&page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    @Override
    public void fetchGroupChatByPairL(String id, String user_id, DataCallback<GroupChatP> callback) {

        // Both id and user_id are appended to a GET query.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/get_member_info");
        url += "?id=" + id;
        url += "&user_id=" + user_id;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    @Override
    public void fetchGroupChatByPairM(String id, String isAgree, DataCallback<GroupChatP> callback) {
        // isAgree is sent as user_id.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/review_join");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("user_id", "" + isAgree));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }


    @Override
    public void fetchGroupChatByPairB(String groupId, String name, GroupChatP page, DataCallback<GroupChatP> callback) {

        // Pages by the users list with the capping rule. keyword and id follow the page and are
        // added only when non-empty.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/friend_list");
        int current_page = 1;
        if (page != null && page.getUsers() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        if (!TextUtils.isEmpty(name))
            url += "&keyword=" + name;
        if (!TextUtils.isEmpty(groupId))
            url += "&id=" + groupId;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    @Override
    public void fetchGroupChatByCode(String id, int type, DataCallback<GroupChatP> callback) {
        // The type is sent as remind_type.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/set_remind_type");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("remind_type", "" + type));
        HTTPCaller.Instance().post(GroupChatP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatByNameQ(String id, DataCallback<GroupChatP> callback) {

        // GETs the group's manager list, with the id in the query.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/manager_list");
        url += "?id=" + id;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    @Override
    public void fetchGroupChatC(GroupChatP page, DataCallback<GroupChatP> callback) {

        // Same capping rule as fetchGroupChat, on the my_apply path.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/my_apply");
        int current_page = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);


    }

    @Override
    public void fetchGroupChatByNameB(String id, GroupChatP page, DataCallback<GroupChatP> callback) {

        // The id comes first in the query, and the page follows by the users-list capping rule.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/baned_user_list");
        url += "?id=" + id;
        int current_page = 1;
        if (page != null && page.getUsers() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "&page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    @Override
    public void fetchGroupChatD(GroupChatP page, DataCallback<GroupChatP> callback) {
        // Same capping rule as fetchGroupChat, on the recommend path.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/recommend");
        int current_page = 1;
        if (page != null && page.getGroup_chats() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);

    }

    @Override
    public void fetchCreateRules(DataCallback<CreateRuleP> callback) {
        // GETs the group creation rule, parsed as CreateRuleP.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/create_rule");
        HTTPCaller.Instance().get(CreateRuleP.class, url, callback);
    }

    @Override
    public void fetchGroupChats(DataCallback<GroupChatP> callback) {
        // GETs the remind types, parsed as GroupChatP.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/remind_types");
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }


    @Override
    public void submitGeneralWithCount(int id, String name, int room_id, DataCallback<GeneralResultP> callback) {
        // name goes as reason and room_id as user_id.
        String url = RuntimeData.getInstance().getURL("/api/group_chats/join_exce_report");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("reason", "" + name));
        params.add(new NameValuePair("user_id", "" + room_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGroupChatE(GroupChatP page, DataCallback<GroupChatP> callback) {
        // Greeting list, paged by the users-list capping rule.
        String url = RuntimeData.getInstance().getURL("/api/chats/greet_list");
        int current_page = 1;
        if (page != null && page.getUsers() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(GroupChatP.class, url, callback);
    }

    @Override
    public void fetchGroupChatPage(DataCallback<GroupChatP> callback) {
        // POSTs to truncate_greet with a null field list.
        String url = RuntimeData.getInstance().getURL("/api/chats/truncate_greet");
        HTTPCaller.Instance().post(GroupChatP.class, url, null, callback);
    }


    @Override
    public void fetchGeneralByNameR(String id, DataCallback<GeneralResultP> callback) {
        // The id goes as talent_order_history_id. fetchGeneralByNameS sends it to the refuse path.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/agree");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("talent_order_history_id", "" + id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, callback);
    }

    @Override
    public void fetchGeneralByNameS(String id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/call_histories/refuse");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("talent_order_history_id", "" + id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, callback);
    }


    @Override
    public void fetchGeneralByTripleE(int user_id, int id, int disturb, DataCallback<GeneralResultP> callback) {

        // user_id is always sent. shield and disturb are sent only when positive, so 0 leaves them
        // out.
        String url = RuntimeData.getInstance().getURL("/api/chats/friend_message");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        if (id > 0)
            params.add(new NameValuePair("shield", "" + id));
        if (disturb > 0)
            params.add(new NameValuePair("disturb", "" + disturb));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchCouple(String request, CoupleP currentPage, DataCallback<CoupleP> callback) {
        // Couple ranking, 20 per page, with request as list_type.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }

        String url = RuntimeData.getInstance().getURL("/api/users/couple_rank_list");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        url += "&list_type=" + request;
        HTTPCaller.Instance().get(CoupleP.class, url, callback);
    }

    @Override
    public void fetchMenuConfig(DataCallback<MenuConfigP> callback) {
        // Menu config, always with game_num=3.
        String url = RuntimeData.getInstance().getURL("/api/product_channels/menu_config");
        url += "?game_num=3";
        HTTPCaller.Instance().get(MenuConfigP.class, url, callback);

    }

    @Override
    public void fetchRecommendFriends(RecommendFriendsP currentPage, DataCallback<RecommendFriendsP> callback) {
        // Recommended friends, 10 per page, with the usual next-page rule.
        String url = RuntimeData.getInstance().getURL("/api/users/new_register_recommend");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 10);
        HTTPCaller.Instance().get(RecommendFriendsP.class, url, callback);
    }


    @Override
    public void fetchHotRoomsPage(int top, int toInt, HotRoomListP currentPage, DataCallback<HotRoomListP> callback) {
        // The page size comes from the caller as toInt, and top goes first in the query.
        String url = RuntimeData.getInstance().getURL("/api/rooms/hot_v2");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?top=%d&page=%d&per_page=%d", top, current_page, toInt);
        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);
    }

    @Override
    public void fetchHotRoomList(DataCallback<HotRoomListP> callback) {
        // Sends fixed values of 1 for star, recommend and hot_search_category.
        String url = RuntimeData.getInstance().getURL("/api/rooms/home");
        int top = 1;
        int hot = 1;
        int match = 1;
        url += String.format("?star=%d&recommend=%d&hot_search_category=%d", top, hot, match);
        HTTPCaller.Instance().get(HotRoomListP.class, url, callback);
    }

    @Override
    public void fetchSignBox(DataCallback<SignBoxP> callback) {
        // GET to is_sign_in_v2. fetchSignBoxList POSTs to sign_in_v2, and both parse SignBoxP.
        String url = RuntimeData.getInstance().getURL("/api/users/is_sign_in_v2");
        HTTPCaller.Instance().get(SignBoxP.class, url, callback);
    }

    @Override
    public void fetchSignBoxList(DataCallback<SignBoxP> callback) {

        String url = RuntimeData.getInstance().getURL("/api/users/sign_in_v2");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(SignBoxP.class, url, params, callback);

    }

    @Override
    public void registerUserC(RegisterB request, DataCallback<GeneralResultP> callback) {

        // Sends the four RegisterB fields to reset_password, in the same way registerUser does.
        String url = RuntimeData.getInstance().getURL("/api/users/reset_password");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("sms_token", request.getSms_token()));
        params.add(new NameValuePair("auth_code", request.getAuth_code()));
        params.add(new NameValuePair("mobile", request.getMobile()));
        params.add(new NameValuePair("password", request.getPassword()));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchThemeByCode(ThemeP theme, int id, DataCallback<ThemeP> callback) {

        // The store page is sent as a form field rather than a query, with the usual next-page
        // rule, next to room_id.
        String url = RuntimeData.getInstance().getURL("/api/room_themes/store");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        int page = 1;
        if (theme != null) {
            if (theme.getCurrent_page() < theme.getTotal_page()) {
                page = theme.getCurrent_page() + 1;
            }
        }
        params.add(new NameValuePair("room_id", "" + id));
        params.add(new NameValuePair("page", "" + page));
        HTTPCaller.Instance().post(ThemeP.class, url, params, callback);
    }

    @Override
    public void fetchThemeByRange(int theme_id, int id, final DataCallback<ThemeP> callback) {
        // id goes as room_id and theme_id as theme_id.
        String url = RuntimeData.getInstance().getURL("/api/room_themes/buy");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("room_id", "" + id));
        params.add(new NameValuePair("theme_id", "" + theme_id));
        HTTPCaller.Instance().post(ThemeP.class, url, params, callback);
    }

    @Override
    public void fetchCpHistories(CpHistoriesP page, DataCallback<CpHistoriesP> callback) {

        // Pages by the cp_histories list with the same capping rule as the group lists.
        String url = RuntimeData.getInstance().getURL("/api/cp_histories/my_cp_list");
        int current_page = 1;
        if (page != null && page.getCp_histories() != null && page.getCurrent_page() != 0) {
            current_page = page.getCurrent_page() + 1;
            if (current_page >= page.getTotal_page())
                current_page = page.getTotal_page();
        }
        url += "?page=" + current_page;
        HTTPCaller.Instance().get(CpHistoriesP.class, url, callback);

    }

    @Override
    public void fetchUserC(UserP currentPage, DataCallback<UserP> callback) {

        // Match candidates, 10 per page, with the usual next-page rule.
        String url = RuntimeData.getInstance().getURL("/api/cp_histories/match");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 10);
        HTTPCaller.Instance().get(UserP.class, url, callback);
    }

    /**
     * 喜欢,不喜欢 CP
     *
     * @param is_love
     * @param user_id
     * @param callback
     */
    @Override
    public void fetchMatchCp(boolean is_love, int user_id, DataCallback<MatchCpP> callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String url;
        if (is_love) {
            url = RuntimeData.getInstance().getURL("/api/cp_histories/like");
        } else {
            url = RuntimeData.getInstance().getURL("/api/cp_histories/dislike");
        }
        // user_id is sent only when positive. The like or dislike choice is carried by the path
        // alone.
        if (user_id > 0) {
            params.add(new NameValuePair("user_id", "" + user_id));
        }
        HTTPCaller.Instance().post(MatchCpP.class, url, params, callback);
    }


    @Override
    public void fetchGeneralByRangeI(int id, int type, DataCallback<GeneralResultP> callback) {
        // id goes as room_id and type as hide_room_seat.
        String url = RuntimeData.getInstance().getURL("api/rooms/hide_room_seat");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("room_id", String.valueOf(id)));
        params.add(new NameValuePair("hide_room_seat", String.valueOf(type)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    /**
     * 自动匹配游戏
     *
     * @param callback
     */
    @Override
    public void fetchMatchGames(DataCallback<MatchGameP> callback) {
        // POSTs an empty field list to the games match path.
        String url = RuntimeData.getInstance().getURL("/api/games/match");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(MatchGameP.class, url, params, callback);
    }

    /**
     * 点击游戏匹配后发请求
     *
     * @param id
     * @param game_id
     * @param callback
     */
    @Override
    public void fetchGeneralByNameD(String id, int game_id, DataCallback<GeneralResultP> callback) {
        // id and game_id, sent as scene_type. fetchGeneralByNameE sends the same pair to
        // match_exit.
        String url = RuntimeData.getInstance().getURL("/api/games/match_enter");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", id));
        params.add(new NameValuePair("scene_type", String.valueOf(game_id)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByNameE(String id, int game_id, DataCallback<GeneralResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/games/match_exit");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", id));
        params.add(new NameValuePair("scene_type", String.valueOf(game_id)));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGames(int per_page, GamesP currentPage, DataCallback<GamesP> callback) {
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/games");
        url += String.format("?page=%d&per_page=%d", current_page, per_page);
        HTTPCaller.Instance().get(GamesP.class, url, callback);
    }

    @Override
    public void fetchGameByPair(int game_id, String user_id, String message_id, DataCallback<GameP> callback) {
        // Sends game id, user_id and message_id. The refuse and cancel calls below send the same
        // three fields to their own paths.
        String url = RuntimeData.getInstance().getURL("/api/games/agree");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", String.valueOf(game_id)));
        params.add(new NameValuePair("user_id", user_id));
        params.add(new NameValuePair("message_id", message_id));
        HTTPCaller.Instance().post(GameP.class, url, params, callback);
    }

    @Override
    public void fetchGameByTriple(int game_id, String user_id, String message_id, DataCallback<GameP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/games/refuse");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", String.valueOf(game_id)));
        params.add(new NameValuePair("user_id", user_id));
        params.add(new NameValuePair("message_id", message_id));
        HTTPCaller.Instance().post(GameP.class, url, params, callback);
    }

    @Override
    public void fetchGameByQuad(int game_id, String user_id, String message_id, DataCallback<GameP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/games/cancel");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", String.valueOf(game_id)));
        params.add(new NameValuePair("user_id", user_id));
        params.add(new NameValuePair("message_id", message_id));
        HTTPCaller.Instance().post(GameP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByPairN(String game_id, String message_id, DataCallback<GeneralResultP> callback) {
        // game_id goes as user_id and message_id as message_ids.
        String url = RuntimeData.getInstance().getURL("/api/games/leave_chat");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("user_id", game_id));
        params.add(new NameValuePair("message_ids", message_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByPairO(String game_id, String message_id, DataCallback<GeneralResultP> callback) {
        // message_id goes as user_id.
        String url = RuntimeData.getInstance().getURL("/api/games/initiate");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", game_id));
        params.add(new NameValuePair("user_id", message_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByTriple(String game_id, String message_id, String address, DataCallback<GeneralResultP> callback) {
        // message_id goes as user_id and address as message_id.
        String url = RuntimeData.getInstance().getURL("/api/games/initiate_callback");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", game_id));
        params.add(new NameValuePair("user_id", message_id));
        params.add(new NameValuePair("message_id", address));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchTimbres(DataCallback<TimbreP> callback) {
        // GETs the voice tab list, parsed as TimbreP.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/voice_tab");
        HTTPCaller.Instance().get(TimbreP.class, url, callback);
    }


    @Override
    public void fetchOssResult(String uploadFilePath, String coverPath, String framePath, int doubleX, int doubleY, DataCallback<GeneralOSSResultP> callback) {
        // Uploads the video, cover and fragment image as file parts, with width and height as
        // text, through postFile.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/video_upload");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("file", uploadFilePath, true));
        params.add(new NameValuePair("cover_image", coverPath, true));
        params.add(new NameValuePair("fragment_image", framePath, true));
        params.add(new NameValuePair("width", String.valueOf(doubleX)));
        params.add(new NameValuePair("height", String.valueOf(doubleY)));
        HTTPCaller.Instance().postFile(GeneralOSSResultP.class, url, params, callback);
    }

    @Override
    public void fetchTalentList(DataCallback<TalentListP> callback) {
        // GETs the description list, parsed as TalentListP.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/description_list");
        HTTPCaller.Instance().get(TalentListP.class, url, callback);
    }


    @Override
    public void fetchGeneralByFive(String fileCallback, String number, String callId, String backPackId, String audio, int frameNum, DataCallback<GeneralResultP> callback) {
        // The first three string arguments go as file parts image0 to image2, and backPackId as
        // the file part named file. audio is sent as tab and frameNum as duration.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/voice_upload");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("image0", fileCallback, true));
        params.add(new NameValuePair("image1", number, true));
        params.add(new NameValuePair("image2", callId, true));
        params.add(new NameValuePair("file", backPackId, true));
        params.add(new NameValuePair("tab", audio));
        params.add(new NameValuePair("duration", String.valueOf(frameNum)));
        HTTPCaller.Instance().postFile(GeneralResultP.class, url, params, callback);

    }

    @Override
    public void fetchGeneralBySix(String fileCallback, String number, String callId, String backPackId, String obtainNum, String orderNum, int mobile, DataCallback<GeneralResultP> callback) {
        // backPackId is sent as text under prev_upload_urls. file is added only when obtainNum is
        // non-null, and duration only when mobile is nonzero.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/voice_upload");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("image0", fileCallback, true));
        params.add(new NameValuePair("image1", number, true));
        params.add(new NameValuePair("image2", callId, true));
        params.add(new NameValuePair("prev_upload_urls", backPackId));
        if (obtainNum != null) {
            params.add(new NameValuePair("file", obtainNum, true));
        }
        params.add(new NameValuePair("tab", orderNum));
        if (mobile != 0) {
            params.add(new NameValuePair("duration", String.valueOf(mobile)));
        }
        HTTPCaller.Instance().postFile(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchTalentSettings(DataCallback<TalentSettingP> callback) {
        // GET on the setting path. fetchTalentSetting POSTs to the same path.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/setting");
        HTTPCaller.Instance().get(TalentSettingP.class, url, callback);
    }

    @Override
    public void fetchTalentSetting(TalentSettingP setting, DataCallback<TalentSettingP> callback) {
        // Each setting field is added only when non-empty, so setting must not be null.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/setting");
        List<NameValuePair> params = new ArrayList<>();
        if (!TextUtils.isEmpty(setting.getDescription()))
            params.add(new NameValuePair("description", setting.getDescription()));
        if (!TextUtils.isEmpty(setting.getIs_accept_stranger()))
            params.add(new NameValuePair("is_accept_stranger", setting.getIs_accept_stranger()));
        if (!TextUtils.isEmpty(setting.getIs_accept_video()))
            params.add(new NameValuePair("is_accept_video", setting.getIs_accept_video()));
        if (!TextUtils.isEmpty(setting.getIs_accept_voice()))
            params.add(new NameValuePair("is_accept_voice", setting.getIs_accept_voice()));
        if (!TextUtils.isEmpty(setting.getVideo_start_time()))
            params.add(new NameValuePair("video_start_time", setting.getVideo_start_time()));
        if (!TextUtils.isEmpty(setting.getVideo_over_time()))
            params.add(new NameValuePair("video_over_time", setting.getVideo_over_time()));
        if (!TextUtils.isEmpty(setting.getVoice_start_time()))
            params.add(new NameValuePair("voice_start_time", setting.getVoice_start_time()));
        if (!TextUtils.isEmpty(setting.getVoice_over_time()))
            params.add(new NameValuePair("voice_over_time", setting.getVoice_over_time()));
        if (!TextUtils.isEmpty(setting.getVideo_duration()))
            params.add(new NameValuePair("video_duration", setting.getVideo_duration()));
        if (!TextUtils.isEmpty(setting.getVoice_duration()))
            params.add(new NameValuePair("voice_duration", setting.getVoice_duration()));
        if (!TextUtils.isEmpty(setting.getVideo_gift_ids()))
            params.add(new NameValuePair("video_gift_ids", setting.getVideo_gift_ids()));
        if (!TextUtils.isEmpty(setting.getVoice_gift_ids()))
            params.add(new NameValuePair("voice_gift_ids", setting.getVoice_gift_ids()));
        HTTPCaller.Instance().post(TalentSettingP.class, url, params, callback);

    }

    @Override
    public void fetchAccompanyTalent(AccompanyTalentP page, int type, DataCallback<AccompanyTalentP> callback) {
        // Talent square, 20 per page, with type in the query.
        int current_page = 1;
        if (page != null) {
            if (page.getCurrent_page() < page.getTotal_page()) {
                current_page = page.getCurrent_page() + 1;
            }
        }

        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/square");
        url += String.format("?page=%d&per_page=%d&type=%d", current_page, 20, type);
        HTTPCaller.Instance().get(AccompanyTalentP.class, url, callback);

    }

    @Override
    public void fetchAnchorDetail(String userId, DataCallback<AnchorDetailP> callback) {
        // The userId string is appended as user_id.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/anchor_detail");
        url += "?user_id=" + userId;
        HTTPCaller.Instance().get(AnchorDetailP.class, url, callback);
    }

    /**
     * 获取话题内容
     */
    @Override
    public void fetchTopicDetails(int mRoomId, DataCallback<TopicDetailsP> callback) {
        // GETs the topic of the room whose id is mRoomId, sent as id in the query.
        String url = RuntimeData.getInstance().getURL("/api/rooms/topic");
        url += "?id=" + mRoomId;
        HTTPCaller.Instance().get(TopicDetailsP.class, url, callback);
    }

    @Override
    public void fetchGeneralByTripleB(String user_id, String status, String id, DataCallback<GeneralResultP> callback) {

        // status goes as call_type and id as gift_id.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/invite");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("user_id", user_id));
        params.add(new NameValuePair("call_type", status));
        params.add(new NameValuePair("gift_id", id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    @Override
    public void fetchTalentVideoHistory(DataCallback<TalentVideoHistoryP> callback) {
        // Same video_upload path as fetchOssResult, read here with a GET.
        String url = RuntimeData.getInstance().getURL("/api/talent_auth_histories/video_upload");
        HTTPCaller.Instance().get(TalentVideoHistoryP.class, url, callback);
    }

    /**
     * 申请语音沟通
     */
    @Override
    public void fetchVoiceCall(int history_id, int type, int user_id, DataCallback<VoiceCallP> callback) {
        // call_type is always sent. history_id and user_id are sent only when positive.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/call");
        List<NameValuePair> pairs = new ArrayList<>();
        if (history_id > 0)
            pairs.add(new NameValuePair("talent_order_history_id", "" + history_id));
        pairs.add(new NameValuePair("call_type", "" + type));
        if (user_id > 0)
            pairs.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(VoiceCallP.class, url, pairs, callback);
    }

    @Override
    public void fetchVideoUserInfo(int id, DataCallback<VideoUserInfoP> callback) {
        // POSTs the history id as id to connect. hang_up below uses the same field.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/connect");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(VideoUserInfoP.class, url, pairs, callback);

    }

    @Override
    public void fetchVideoResult(int id, DataCallback<VideoResultP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/call_histories/hang_up");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(VideoResultP.class, url, pairs, callback);
    }


    @Override
    public void fetchGeneralByRangeJ(int id, int isSatisfied, DataCallback<GeneralResultP> callback) {

        // isSatisfied goes as is_satisfied.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/assess");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("id", "" + id));
        pairs.add(new NameValuePair("is_satisfied", "" + isSatisfied));
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, callback);

    }

    @Override
    public void fetchVideoResultByRange(int id, int giftId, DataCallback<VideoResultP> callback) {

        // giftId goes as gift_id, together with the history id.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/add_time");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("id", "" + id));
        pairs.add(new NameValuePair("gift_id", "" + giftId));
        HTTPCaller.Instance().post(VideoResultP.class, url, pairs, callback);


    }

    @Override
    public void fetchHotGeneral(int id, DataCallback<GeneralResultP> callback) {

        // POSTs the id to call_refuse.
        String url = RuntimeData.getInstance().getURL("/api/call_histories/call_refuse");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, callback);
    }

    /**
     * Fetch oss config.
     *
     * @param callback the callback
     */
    @Override
    public void fetchOssConfig(DataCallback<OssConfigP> callback) {

        // GETs the upload storage config, parsed as OssConfigP.
        String url = RuntimeData.getInstance().getURL("/api/product_channels/mobile_upload_file_oss_config");
        HTTPCaller.Instance().get(OssConfigP.class, url, callback);
    }

    @Override
    public void fetchOrnamentByTriple(int id, int user_id, int period, DataCallback<OrnamentInfoP> callback) {

        // user_id is sent when nonzero and period as renew when positive. The ornament id is
        // always sent.
        String url = RuntimeData.getInstance().getURL("/api/ornaments/buy");

        List<NameValuePair> params = new ArrayList<>();

        params.add(new NameValuePair("id", "" + id));
        if (user_id != 0) {
            params.add(new NameValuePair("user_id", "" + user_id));
        }
        if (period > 0) {
            params.add(new NameValuePair("renew", "" + period));
        }
        HTTPCaller.Instance().post(OrnamentInfoP.class, url, params, callback);


    }

    /**
     * Fetch ornament info.
     *
     * @param currentPage the current page
     * @param callback the callback
     */
    @Override
    public void fetchOrnamentInfoByItem(OrnamentInfoP currentPage, final DataCallback<OrnamentInfoP> callback) {
        // Ornaments, 30 per page, with the usual next-page rule.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/ornaments");
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(OrnamentInfoP.class, url, callback);
    }


    @Override
    public void fetchGiftInfoB(GiftInfoP currentPage, DataCallback<GiftInfoP> callback) {


        // Profile gift list, always with gift_type=2 and src=profile, 30 per page.
        String url = RuntimeData.getInstance().getURL("/api/gifts");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        url += "&gift_type=2";
        url += "&src=profile";
        HTTPCaller.Instance().get(GiftInfoP.class, url, callback);

    }


    @Override
    public void fetchOrnamentInfo(final DataCallback<OrnamentInfoP> callback) {

        // GET with no fields, parsed as OrnamentInfoP.
        String url = RuntimeData.getInstance().getURL("/api/ornaments/mine");
        HTTPCaller.Instance().get(OrnamentInfoP.class, url, callback);
    }


    /**
     * Takes the callback first and the previous page second, the reverse of most methods here. It
     * pages at 20 per page with the usual rule.
     */
    @Override
    public void updateGameHall(DataCallback<GameHallP> callback, GameHallP currentPage) {
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/games/hall");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(GameHallP.class, url, callback);
    }

    @Override
    public void fetchGameHall(int scene, GameHallP currentPage, DataCallback<GameHallP> callback) {
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/games/scenes");
        url += String.format("?page=%d&per_page=%d&scene_type=%d", current_page, 20, scene);
        HTTPCaller.Instance().get(GameHallP.class, url, callback);
    }


    @Override
    public void fetchGeneralByRangeL(int mId, int scene, DataCallback<GeneralResultP> callback) {
        // mId goes as user_ornament_id and scene as type.
        String url = RuntimeData.getInstance().getURL("/api/ornaments/wear");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("user_ornament_id", "" + mId));
        params.add(new NameValuePair("type", "" + scene));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    @Override
    public void fetchSettingInfo(DataCallback<UserDetailP> callback) {
        // GETs the setting info, parsed as UserDetailP.
        String url = RuntimeData.getInstance().getURL("/api/users/setting_info");
        HTTPCaller.Instance().get(UserDetailP.class, url, callback);
    }

    @Override
    public void fetchUserByNameAndProfile(UserP currentPage, String tab, final DataCallback<UserP> callback) {
        // Friends, 30 per page. tab is added as keyword when non-empty.
        String url = RuntimeData.getInstance().getURL("/api/friends");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        if (!TextUtils.isEmpty(tab)) {
            url += "&keyword=" + tab;
        }
        HTTPCaller.Instance().get(UserP.class, url, callback);
    }

    @Override
    public void fetchGameDetails(int game_id, int scene_type, DataCallback<GameDetailsP> callback) {
        // game_id goes as id, together with scene_type.
        String url = RuntimeData.getInstance().getURL("/api/games/detail");
        url += String.format("?id=%d&scene_type=%d", game_id, scene_type);
        HTTPCaller.Instance().get(GameDetailsP.class, url, callback);
    }


    @Override
    public void fetchGeneralList(final DataCallback<GeneralResultP> callback) {
        // POSTs an empty field list to random_match.
        String url = RuntimeData.getInstance().getURL("/api/games/random_match");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * 取消游戏匹配
     *
     * @param callback
     */
    @Override
    public void fetchGeneralAll(final DataCallback<GeneralResultP> callback) {
        // POSTs an empty field list to cancel_random_match.
        String url = RuntimeData.getInstance().getURL("/api/games/cancel_random_match");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchTreasureHistory(String request, TreasureHistoryP currentPage, DataCallback<TreasureHistoryP> callback) {
        // rank is the first query field, so page and per_page follow with &.
        String url = RuntimeData.getInstance().getURL("/api/treasure_box_draws/treasure_box_prize_histories");
        url += "?rank=" + request;
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("&page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(TreasureHistoryP.class, url, callback);
    }

    @Override
    public void fetchBarrages(DataCallback<BarragesP> callback) {
        // GET on barrages. fetchBarragesByName POSTs content to the same path.
        String url = RuntimeData.getInstance().getURL("/api/barrages");
        HTTPCaller.Instance().get(BarragesP.class, url, callback);
    }

    @Override
    public void fetchBarragesByName(String keyword, DataCallback<BarragesP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/barrages");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("content", keyword));
        HTTPCaller.Instance().post(BarragesP.class, url, params, callback);
    }

    /**
     * 信息验证
     *
     * @param id
     * @param callback
     */
    @Override
    public void fetchParticleResult(int id, DataCallback<ParticleResultP> callback) {

        // POSTs the id.
        String url = RuntimeData.getInstance().getURL("/api/rooms/launch_expression_valid");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", "" + id));
        HTTPCaller.Instance().post(ParticleResultP.class, url, params, callback);
    }


    @Override
    public void fetchParticleByRange(int user_id, int duration, DataCallback<ParticleResultP> callback) {
        // user_id goes as id and duration as user_id.
        String url = RuntimeData.getInstance().getURL("/api/rooms/launch_expression_set_user");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", "" + user_id));
        params.add(new NameValuePair("user_id", "" + duration));
        HTTPCaller.Instance().post(ParticleResultP.class, url, params, callback);
    }

    @Override
    public void fetchParticleByCode(int id, DataCallback<ParticleResultP> callback) {

        // The id goes as launch_expression_id.
        String url = RuntimeData.getInstance().getURL("/api/rooms/launch_expression_start");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("launch_expression_id", "" + id));
        HTTPCaller.Instance().post(ParticleResultP.class, url, params, callback);
    }


    @Override
    public void fetchParticleByRangeO(int room_id, int second_num, DataCallback<ParticleResultP> callback) {
        // room_id goes as launch_expression_id and second_num as spend_seconds.
        String url = RuntimeData.getInstance().getURL("/api/rooms/launch_expression_end");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("launch_expression_id", "" + room_id));
        params.add(new NameValuePair("spend_seconds", "" + second_num));
        HTTPCaller.Instance().post(ParticleResultP.class, url, params, callback);
    }

    @Override
    public void fetchBeforeEnterGame(int type_id, final DataCallback<BeforeEnterGameP> callback) {
        // type_id goes as id.
        String url = RuntimeData.getInstance().getURL("/api/games/enter");
        url += String.format("?id=%d", type_id);
        HTTPCaller.Instance().get(BeforeEnterGameP.class, url, callback);
    }


    /**
     * 统计内链点击
     */
    @Override
    public void fetchGeneralByIndex(int index, DataCallback<GeneralResultP> callback) {
        // The index goes as id.
        String url = RuntimeData.getInstance().getURL("/api/posters/click");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", "" + index));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);

    }

    /**
     * 通知打点
     *
     * @param index the index
     * @param callback the callback
     */
    @Override
    public void submitPushClick(String index, DataCallback<GeneralResultP> callback) {
        // The string index goes as id.
        String url = RuntimeData.getInstance().getURL("/api/push/click");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", "" + index));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralByPage(int room_id, DataCallback<GeneralResultP> callback) {
        // room_id goes as launch_expression_id.
        String url = RuntimeData.getInstance().getURL("/api/rooms/launch_expression_continue");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("launch_expression_id", "" + room_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * phone_num goes as user_id. The reply goes to a new DataCallback created here, so the caller
     * receives no callback.
     */
    @Override
    public void setRequestCode(int phone_num) {

        String url = RuntimeData.getInstance().getURL("/api/chats/del_greet");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("user_id", "" + phone_num));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, new DataCallback<GeneralResultP>());
    }

    @Override
    public void fetchRoomPlayReport(int room_id, String request, DataCallback<RoomPlayReportP> callback) {

        // request goes as play_code.
        String url = RuntimeData.getInstance().getURL("/api/rooms/play_report");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", "" + room_id));
        params.add(new NameValuePair("play_code", request));
        HTTPCaller.Instance().post(RoomPlayReportP.class, url, params, callback);
    }


    @Override
    public void fetchGiftRecords(int room_id, GiftRecordP currentPage, DataCallback<GiftRecordP> callback) {
        String url = RuntimeData.getInstance().getURL("/api/gift_orders/room_gift_list");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        // Formats with a fixed locale, so the numbers in the query do not depend on the device
        // locale.
        url += String.format(Locale.CHINA, "?room_id=%d&page=%d&per_page=%d", room_id, current_page, 20);
        HTTPCaller.Instance().get(GiftRecordP.class, url, callback);
    }

    @Override
    public void fetchGeneralByType(int id, DataCallback<GeneralResultP> callback) {

        // id is sent only when positive.
        String url = RuntimeData.getInstance().getURL("/api/rooms/assemble");
        List<NameValuePair> params = new ArrayList<>();
        if (id > 0) {
            params.add(new NameValuePair("id", String.valueOf(id)));
        }
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }


    @Override
    public void fetchFollowerC(FollowerP currentPage, DataCallback<FollowerP> callback) {

        // Same blacks path as fetchUserByProfile, parsed here as FollowerP.
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        url += String.format("?page=%d&per_page=%d", current_page, 30);
        HTTPCaller.Instance().get(FollowerP.class, url, callback);

    }

    @Override
    public void fetchBlackRemove(int user_id, DataCallback<GeneralResultP> callback) {
        // Same POST as fetchGeneralByKeyC, with user_id on the blacks path.
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", "" + user_id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchGeneralBySlot(int user_id, DataCallback<GeneralResultP> callback) {
        // DELETE on blacks, with user_id in the query.
        String url = RuntimeData.getInstance().getURL("/api/blacks");
        url += "?user_id=" + user_id;
        HTTPCaller.Instance().delete(GeneralResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);
    }

    @Override
    public void searchByInfo(SearchInfoP currentPage, DataCallback<SearchInfoP> callback) {
        // Visited history, 20 per page, with the usual next-page rule.
        int current_page = 1;
        if (currentPage != null) {
            if (currentPage.getCurrent_page() < currentPage.getTotal_page()) {
                current_page = currentPage.getCurrent_page() + 1;
            }
        }
        String url = RuntimeData.getInstance().getURL("/api/rooms/visited_history");
        url += String.format("?page=%d&per_page=%d", current_page, 20);
        HTTPCaller.Instance().get(SearchInfoP.class, url, callback);
    }

    @Override
    public void fetchGeneralByTab(int type, DataCallback<GeneralResultP> callback) {
        // id is sent only when nonzero.
        String url = RuntimeData.getInstance().getURL("/api/rooms/clear_visited_history");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (type != 0)
            params.add(new NameValuePair("id", "" + type));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * 签到箱列表
     */
    @Override
    public void fetchSignBoxAll(DataCallback<SignBoxP> callback) {
        // GET to is_sign_in_v3.
        String url = RuntimeData.getInstance().getURL("/api/users/is_sign_in_v3");
        HTTPCaller.Instance().get(SignBoxP.class, url, callback);
    }

    /**
     * 签到(简述)
     *
     * @param callback
     */
    @Override
    public void fetchSignSimpleInfo(DataCallback<SignSimpleInfoP> callback) {
        // POSTs an empty field list to sign_in_v3.
        String url = RuntimeData.getInstance().getURL("/api/users/sign_in_v3");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(SignSimpleInfoP.class, url, params, callback);
    }


    /**
     * 补签
     */
    @Override
    public void fetchSignSimpleByName(String date, DataCallback<SignSimpleInfoP> callback) {
        // The date string is passed through as given.
        String url = RuntimeData.getInstance().getURL("/api/users/supplement_sign_in");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("date", date));
        HTTPCaller.Instance().post(SignSimpleInfoP.class, url, params, callback);

    }

    /**
     * 签到周详情
     *
     * @param callback
     */
    @Override
    public void fetchSignDetails(DataCallback<SignDetailsInfoP> callback) {

        // POSTs an empty field list to sign_in_info_v3.
        String url = RuntimeData.getInstance().getURL("/api/users/sign_in_info_v3");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(SignDetailsInfoP.class, url, params, callback);
    }

    /**
     * 设置房间声音质量
     *
     * @param id
     * @param prior_high_sound_quality
     * @param callback
     */
    @Override
    public void fetchGeneralByRangeP(int id, int prior_high_sound_quality, DataCallback<GeneralResultP> callback) {
        // prior_high_sound_quality goes as sound_quality.
        String url = RuntimeData.getInstance().getURL("/api/rooms/set_sound_quality");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        params.add(new NameValuePair("sound_quality", "" + prior_high_sound_quality));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * 获取抽奖记录
     */
    @Override
    public void fetchDrawHistoriesAll(DataCallback<DrawV3HisoriesP> callback) {
        // GET with no fields.
        String url = RuntimeData.getInstance().getURL("/api/draw_v3_histories");
        HTTPCaller.Instance().get(DrawV3HisoriesP.class, url, callback);

    }

    /**
     * 抽奖
     */
    @Override
    public void fetchDrawHistories(int num, DataCallback<DrawV3HisoriesP> callback) {
        // num is the only field.
        String url = RuntimeData.getInstance().getURL("/api/draw_v3_histories/draw");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("num", "" + num));
        HTTPCaller.Instance().post(DrawV3HisoriesP.class, url, params, callback);
    }


    /**
     * 上传实名认证
     */
    @Override
    public void fetchIdCardsAuth(IdCardsAuthP idCardsAuthP, DataCallback<IdCardsAuthP> callback) {

        // Builds the identity-auth request. The fields depend on the auth type, and the live type
        // also carries a data blob.
        String url = RuntimeData.getInstance().getURL("/api/id_card_auths");
        List<NameValuePair> params = new ArrayList<>();
        if (idCardsAuthP != null) {
            // An empty auth type ends the method before any request is made, and the callback is
            // not called.
            if (TextUtils.isEmpty(idCardsAuthP.getAuth_type()))
                return;
            params.add(new NameValuePair("auth_type", idCardsAuthP.getAuth_type()));
            if (!TextUtils.isEmpty(idCardsAuthP.getId_name()))
                params.add(new NameValuePair("id_name", idCardsAuthP.getId_name()));
            if (!TextUtils.isEmpty(idCardsAuthP.getId_no()))
                params.add(new NameValuePair("id_no", idCardsAuthP.getId_no()));
            // use_ormosia uses -1 as unset, so 0 is sent.
            if (idCardsAuthP.getUse_ormosia() > -1)
                params.add(new NameValuePair("use_ormosia", String.valueOf(idCardsAuthP.getUse_ormosia())));
        }

        // use_diamond is always sent as 0.
        params.add(new NameValuePair("use_diamond", "0"));
        // For the live auth type, the meglive_data text is turned into bytes and passed to the
        // postFile overload under the name meglive_data. Any other type uses the plain multipart
        // postFile.
        if ("live".equals(idCardsAuthP.getAuth_type())) {
            byte[] buffer = idCardsAuthP.getMeglive_data().getBytes();
            HTTPCaller.Instance().postFile(IdCardsAuthP.class, url, params, "meglive_data", buffer, callback, true);
        } else {
            HTTPCaller.Instance().postFile(IdCardsAuthP.class, url, params, callback);

        }


    }

    /**
     * 查看所有标签
     */
    @Override
    public void fetchUserTagsAll(DataCallback<UserTagsP> callback) {

        // GETs all tags, parsed as UserTagsP.
        String url = RuntimeData.getInstance().getURL("/api/users/tags");
        HTTPCaller.Instance().get(UserTagsP.class, url, callback);
    }


    /**
     * 上传标签
     */
    @Override
    public void fetchUserTags(String tab, List<String> ids, DataCallback<UserTagsP> callback) {

        // ids must not be null. A non-empty list is joined with commas, so ["a","b","c"] gives
        // a,b,c, and an empty list sends only src.
        String url = RuntimeData.getInstance().getURL("/api/users/update_tags");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("src", "" + tab));
        if (ids.size() > 0) {
            StringBuffer buffer = new StringBuffer(ids.get(0));
            for (int i = 1; i < ids.size(); i++) {
                buffer.append("," + ids.get(i));
            }
            params.add(new NameValuePair("tags", buffer.toString()));
        }
        HTTPCaller.Instance().post(UserTagsP.class, url, params, callback);
    }


    @Override
    public void fetchUserTagsList(DataCallback<UserTagsP> callback) {

        // POSTs an empty field list to skip_update_tags.
        String url = RuntimeData.getInstance().getURL("/api/users/skip_update_tags");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(UserTagsP.class, url, params, callback);
    }


    @Override
    public void fetchFollowers(DataCallback<FollowersP> callback) {
        // POSTs an empty field list to skip_recommend_follower.
        String url = RuntimeData.getInstance().getURL("/api/followers/skip_recommend_follower");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HTTPCaller.Instance().post(FollowersP.class, url, params, callback);
    }

    /**
     * Follows several users at once: user_ids is a comma-separated id list, src the page that
     * sends it.
     */
    @Override
    public void fetchGeneralByPair(String user_ids, String src, DataCallback<GeneralResultP> callback) {
        // Same followers path as fetchGeneralByNameAndCode, with the whole id list under the
        // user_id key.
        String url = RuntimeData.getInstance().getURL("/api/followers");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("user_id", user_ids));
        params.add(new NameValuePair("src", src));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    @Override
    public void fetchFollowersByTags(String tab, List<String> ids, DataCallback<FollowersP> callback) {
        // ids must not be null. They are joined with commas into user_id, and an empty list sends
        // only src.
        String url = RuntimeData.getInstance().getURL("/api/followers");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("src", tab));
        if (ids.size() > 0) {
            StringBuffer buffer = new StringBuffer(ids.get(0));
            for (int i = 1; i < ids.size(); i++) {
                buffer.append("," + ids.get(i));
            }
            params.add(new NameValuePair("user_id", buffer.toString()));
        }
        HTTPCaller.Instance().post(FollowersP.class, url, params, callback);
    }

    @Override
    public void fetchIdCardsAuthAll(DataCallback<IdCardsAuthP> callback) {

        // GETs the identity-auth state, parsed as IdCardsAuthP.
        String url = RuntimeData.getInstance().getURL("/api/id_card_auths");
        HTTPCaller.Instance().get(IdCardsAuthP.class, url, callback);
    }

    /**
     * Fetch general by name x.
     *
     * @param id the id
     * @param callback the callback
     */
    @Override
    public void fetchGeneralByNameX(String id, final DataCallback<GeneralResultP> callback) {
        // POSTs the id to mini_room.
        String url = RuntimeData.getInstance().getURL("/api/rooms/mini_room");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("id", id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, params, callback);
    }

    /**
     * 获取主页是否有推荐的服务器地址
     *
     * @param callback
     */
    @Override
    public void fetchHomePing(final DataCallback<HomePingP> callback) {
        // Resolves the ping path with getExclusiveURL and reads a server URL stored under the
        // /home/ping preference key. If a stored URL is present and differs from the current
        // server, no request is made. Otherwise the ping is fetched through HomePingCallback.
        String url = RuntimeData.getInstance().getExclusiveURL("/home/ping");
        String serverUrl = PreferenceUtil.getInstance().getString("/home/ping");
        // A stored URL equal to the current server is treated as absent, so the ping request is
        // made instead of switching to the same server again.
        if (RuntimeData.getInstance().getCurrentServerUrl().equals(serverUrl))
            serverUrl = "";
        if (TextUtils.isEmpty(serverUrl)) {
            HomePingCallback cb1 = new HomePingCallback(this, callback);
            // Blocks the calling thread for 44 ms before the request is sent.
            SystemClock.sleep(44);
            HTTPCaller.Instance().get(HomePingP.class, url, cb1);
        } else {
            // initServerUrl runs before the callback, so anything the callback reads from
            // RuntimeData already reflects the new server. The callback then gets a locally built
            // HomePingP with error 0, on the calling thread.
            RuntimeData.getInstance().initServerUrl(serverUrl);
            HomePingP p = new HomePingP(serverUrl);
            p.setError(0);
            callback.dataCallback(p);
        }

    }

}
