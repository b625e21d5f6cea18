package com.app.controller.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.app.activity.CoreActivity;
import com.app.activity.WebActivity;
import com.app.alipay.PayManager2;
import com.app.base2.BaseFragment;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.callback.JsCallback;
import com.app.listener2.ItemSelectListener;
import com.app.model.APIDefineConst;
import com.app.model.FRuntimeData;
import com.app.model.RouterForm;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.form.Form;
import com.app.model.form.PayForm;
import com.app.model.form.WeexEventForm;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.ClientThemesP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.JsB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.msg.MsgManager;
import com.app.result.GiftBackListener;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.BaseLocationManager;
import com.app.utils.CommonUtils;
import com.app.wxpay.WxPayManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebController extends UpdateDialogObserver {

	/**
	 * Created on the first `vibrate` call and reused afterwards.
	 */
	private Vibrator mVibrator;
	private JsCallback mWeexCallback = null;
	/**
	 * Written only by `sendRouterBrodCast` and only with a positive count, so a later broadcast
	 * without unread messages leaves the last positive value in place.
	 */
	private int unReadNum = 0; //weex消息未读数
	/**
	 * Built on the first `getLocation` call; later requests reuse the same manager.
	 */
	private BaseLocationManager location = null;

	/**
	 * The API version is stamped onto the config only when a config exists, but the message
	 * manager is registered in either case.
	 */
	@Override
	public void beforeAppStart() {
		if (RuntimeData.getInstance().getAppConfig() != null) {
			RuntimeData.getInstance().getAppConfig().api_version = APIDefineConst.API_VERSION;
		}
		MsgManager.getInstance().register();
	}

	/**
	 * Passes the cid and its source from `RuntimeData` to the chat manager as a pair, with no null
	 * or empty checks here.
	 */
	@Override
	public void bindCidToServer() {
		String cid = RuntimeData.getInstance().getCid();
		String cidFrom = RuntimeData.getInstance().getCidFrom();
		ControllerHub2.getChatManager().setStringPair(cid, cidFrom);
	}


	/**
	 * Only the exact string compared below is intercepted; every other URL goes to the base
	 * implementation.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(String url) {
		boolean isOverride = false;
		if (url != null && url.equals("weixin://")) {
			isOverride = true;
			// 通过微信启动
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// `NEW_TASK` lets the launch work from a context that is not an Activity, such as the
			// one stored in `RuntimeData`.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(comp);
			try {
				RuntimeData.getInstance().getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(RuntimeData.getInstance().getContext(), "未检测到微信", Toast.LENGTH_SHORT).show();
			}
		}
		if (!isOverride) {
			return super.shouldOverrideUrlLoading(url);
		}
		return isOverride;
	}

	@Override
	public void share(ShareB b) {

	}

	@Override
	public void pushStats(String route, String stat_id, String title, DataCallback<GeneralResultP> callback) {
	}

	@Override
	public void getPayment(String biz_code, DataCallback<PaymentsP> callback) {
		ControllerHub2.getChatManager().fetchPayments(biz_code, callback);
	}

	@Override
	public boolean startAlipay(PayForm form) {
		return PayManager2.getInstance().pay(form);
	}

	@Override
	public boolean startWXPay(PayForm form) {
		return WxPayManager.getInstance().pay(form);
	}

	/**
	 * Reports balance payment as not started.
	 */
	@Override
	public boolean startBalancePay(PayForm form) {
		return false;
	}

	/**
	 * The base handling runs first; the JS function name is then routed as a URL, and the boolean
	 * from the router is dropped.
	 */
	@Override
	public void openAppFunction(String jsName, String paramsJson, JsCallback callback) {
		super.openAppFunction(jsName, paramsJson, callback);
		interceptAccordUrl(jsName);
	}



	@Override
	public void thirdLogin(ThirdLogin thirdLogin, String loginType, JsCallback callback) {
	}

	@Override
	public void openDb(String userId) {
		Logger.info("ansen", "context:" + getAppController().getAppContext() + " userId:" + userId);
	}

	@Override
	public void openJsByClickPush(String bizCode) {

	}

	@Override
	public void setLoginState(boolean status) {
		RuntimeData.getInstance().setLoginStatus(status);
	}

	@Override
	public void getThemeFromServer(DataCallback<ClientThemesP> callback) {

	}


	/**
	 * Answers under the same jsName with an empty JSON object, whatever key was asked for;
	 * `callback` must not be null.
	 */
	@Override
	public void getConfigByKey(String jsName, JsCallback callback) {
		com.alibaba.fastjson.JSONObject con = new com.alibaba.fastjson.JSONObject();
		Logger.error("cody", "" + con.toString());
		callback.onResult(jsName, con);
	}

	/**
	 * Requires a non-null app config, since channel and `xCode` are read from it without a check.
	 * Screen size is sent as width "x" height, e.g. "1080x1920". `isWifi` is always sent as the
	 * string "true".
	 */
	@Override
	public void checkUpdate(boolean isInit,DataCallback<UpdateP> callback) {
		Context context = RuntimeData.getInstance().getContext();
		List<com.app.model.net.NameValuePair> pairs = new ArrayList<com.app.model.net.NameValuePair>();
		pairs.add(new com.app.model.net.NameValuePair("versionCode", ScreenUtils.getVersionCode(context) + ""));
		pairs.add(new com.app.model.net.NameValuePair("versionName", ScreenUtils.getVersionName(context)));
		pairs.add(new com.app.model.net.NameValuePair("fr", RuntimeData.getInstance().getAppConfig().channel));
		pairs.add(new com.app.model.net.NameValuePair("platform", "android"));
		pairs.add(new com.app.model.net.NameValuePair("platform_version", android.os.Build.VERSION.RELEASE));
		pairs.add(new com.app.model.net.NameValuePair("code", RuntimeData.getInstance().getAppConfig().xCode));
		pairs.add(new com.app.model.net.NameValuePair("resolution", ScreenUtils.getScreenWidth(context) +"x"+ScreenUtils.getScreenHeight(context) ));
		pairs.add(new com.app.model.net.NameValuePair("ua", android.os.Build.MODEL));

		pairs.add(new com.app.model.net.NameValuePair("isWifi", "true"));
		String url = RuntimeData.getInstance().getURL("/api/soft_versions/upgrade");
		HTTPCaller.Instance().post(UpdateP.class, url, pairs, callback);
	}

	@Override
	public void openWeexActivity(Form form) {
	}

	@Override
	public void ACT(final DataCallback<GeneralResultP> callback) {
		ControllerHub2.getChatManager().fetchGeneralAllB(callback);
	}


	public void goHome() {

	}

	/**
	 * Receivers must listen through `LocalBroadcastManager` for this action, because the intent is
	 * not sent system-wide. uid and type are always included, url only when non-empty, and number
	 * only when positive. For msgNumber 3 the params hold uid, type and number 3, and `unReadNum`
	 * becomes 3.
	 */
	public void sendRouterBrodCast(RouterForm defaultForm) {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(getAppController().getAppContext());
		Intent intent = new Intent();
		intent.setAction("action.weex.global.event");
		WeexEventForm weexForm = new WeexEventForm();
		java.util.HashMap<String ,Object> paramsMapJS = new HashMap<>();
		weexForm.name =  "messageRouter";
		paramsMapJS.put("uid", defaultForm.getUid());
		paramsMapJS.put("type", defaultForm.getType());
		if (!TextUtils.isEmpty(defaultForm.getUrl())){
			paramsMapJS.put("url", defaultForm.getUrl());
		}
		//有未读消息
		if (defaultForm.getMsgNumber() > 0){
			unReadNum = defaultForm.getMsgNumber();
			paramsMapJS.put("number",defaultForm.getMsgNumber());
		}
		weexForm.params = paramsMapJS;
		intent.putExtra("param", weexForm);
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * Guard for `initThirdSDK`; `lock` below is the monitor used while reading it.
	 */
	private boolean hasInitThirdSDK = false;
	private String lock = "";

	/**
	 * The first call sets the flag; any later call returns at the check.
	 */
	@Override
	public void initThirdSDK() {
		synchronized (lock) {
			if (hasInitThirdSDK) {
				return;
			} else {
				hasInitThirdSDK = false;
			}
		}

		try {
			hasInitThirdSDK = true;
		} catch (Exception e) {
			Logger.error("XX", "registerComponent:" + e.toString());
		}
	}

	private String getSid() {
		return RuntimeData.getInstance().getSid();
	}

	@Override
	public boolean interceptAccordUrl(String url) {
		Uri uri = Uri.parse(url);
		// A missing id leaves roomId at 0; a non-numeric id is caught, its trace printed, and
		// roomId also stays 0.
		int roomId = 0;
		if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
			try {
				roomId = Integer.parseInt(uri.getQueryParameter("id"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Unlike id, a non-numeric user_id is not caught, so the `NumberFormatException` leaves
		// this method.
		int userId = 0;
		if (!TextUtils.isEmpty(uri.getQueryParameter("user_id"))) {
			userId = Integer.parseInt(uri.getQueryParameter("user_id"));
		}
		UserForm userForm = new UserForm();
		userForm.user_id = userId;
		userForm.room_id = roomId;
		if (url.startsWith("app://home")) {
			goHomePage();
		}
		//登录注册
		else if (url.startsWith("app://users/new")) {
			loginRegist();
		}
		//登出
		else if (url.startsWith("app://users/logout")) {
			loginOutAPP();
		}
		//回退
		else if (url.startsWith("app://back")) {
			// Finishes whichever activity `RuntimeData` reports as current, if there is one.
			Activity activity = RuntimeData.getInstance().getCurrentActivity();
			if (activity != null){
				activity.finish();
			}
		}
		//完善更新资料
		else if (url.startsWith("app://users/update_info")) {
			updateUserInfo();
		}
		//进入聊天房
		else if (url.startsWith("app://rooms/detail?id")) {
			sendEnterRoomBrodCast(userForm);
		}
		//访问他人主页
		else if (url.startsWith("app://users/other_detail?user_id")) {
			visitOtherUserDetails(userForm);
		}
		//访问自己主页
		else if (url.startsWith("app://users/detail")) {
			visitUserDetails();
		}
		//发私信
		else if (url.startsWith("app://messages/show?user_id")) {
			// Nickname and avatar are set only when present; toUserId becomes "0" when user_id is
			// absent.
			MessageChatForm chatForm = new MessageChatForm();
			if (!TextUtils.isEmpty( uri.getQueryParameter("nickname"))){
				chatForm.toNickName = uri.getQueryParameter("nickname");
			}
			if (!TextUtils.isEmpty( uri.getQueryParameter("avatar_url"))){
				chatForm.toUserAvatar = uri.getQueryParameter("avatar_url");
			}
			chatForm.toUserId = userId+"";
			goChatMessage(chatForm);
		}
		//分享
		else if (url.startsWith("app://share?")) {

			// Each share field is copied only when its parameter is non-empty, so the bean keeps
			// its own default otherwise; share_history_id must parse as an int or the exception
			// propagates.
			ShareDetailsP shareDetailsP = new ShareDetailsP();
			String title = uri.getQueryParameter("title");
			String description = uri.getQueryParameter("description");
			String imageUrl = uri.getQueryParameter("image_url");
			String shareUrl = uri.getQueryParameter("share_url");
			String sharePlatform  = uri.getQueryParameter("platform");
			String shareHistoryId  = uri.getQueryParameter("share_history_id");
			String type  = uri.getQueryParameter("type");
			String xcxId = uri.getQueryParameter("xcx_id");
			if (!TextUtils.isEmpty(title)){
				shareDetailsP.setTitle(title);
			}
			if (!TextUtils.isEmpty(description)){
				shareDetailsP.setDescription(description);
			}
			if (!TextUtils.isEmpty(imageUrl)){
				shareDetailsP.setImage_url(imageUrl);
			}
			if (!TextUtils.isEmpty(shareUrl)){
				shareDetailsP.setUrl(shareUrl);
			}
			if (!TextUtils.isEmpty(sharePlatform)){
				shareDetailsP.setShare_platform(sharePlatform);
			}
			if (!TextUtils.isEmpty(shareHistoryId)){
				shareDetailsP.setShare_history_id(Integer.parseInt(shareHistoryId));
			}
			if (!TextUtils.isEmpty(type)){
				shareDetailsP.setType(type);
			}
			if (!TextUtils.isEmpty(xcxId)){
				shareDetailsP.setXcx_id(xcxId);
			}
			shareAction(shareDetailsP);
		}
		//动态详情
		else if (url.startsWith("app://feeds/detail")) {
			// Without an id, the feed URL is matched but nothing is opened.
			if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
				goFeedDeatails(uri.getQueryParameter("id"));
			}
		}
		//系统消息
		else if (url.startsWith("app://system_messages")) {
			goSystemMessage();
		}
		//群详情
		else if (url.startsWith("app://group_chats/detail")) {
			if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
				goGroupDetails(uri.getQueryParameter("id"));
			}
		}
		//群聊
		else if (url.startsWith("app://group_chats/entrance?")) {
			MessageChatForm chatForm = new MessageChatForm();
			if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
				// The group id is passed together with two empty strings for the remaining
				// `gotoGroupMain` arguments.
				gotoGroupMain(uri.getQueryParameter("id"),"","");
			}
		}
		//话题
		else if (url.startsWith("app://feed_topics")) {
			// Both the topic id and the topic name must be present, or nothing happens.
			if (!TextUtils.isEmpty(uri.getQueryParameter("feed_topic_id")) && !TextUtils.isEmpty(uri.getQueryParameter("feed_topic_name"))){
				goTopicMain(uri.getQueryParameter("feed_topic_id"),uri.getQueryParameter("feed_topic_name"));
			}
		}
		//视频认证
		else if (url.startsWith("app://video_auth")) {
			goVideoCertifaction();
		}
		//语音认证
		else if (url.startsWith("app://voice_auth")) {
			goVoiceCertifaction();
		}
		//达人认证
		else if (url.startsWith("app://talent_auth_histories/setting")) {
			goTalentCertification();
		}
		//达人广场
		else if (url.startsWith("app://talent_auth_histories/square")) {
			goTalentSquare();
		}
		//匹配
		else if (url.startsWith("app://games/match")) {
			gotoGameMatch();
		}
		//签到
		else if (url.startsWith("app://users/sign_in")) {
			goSignPage();
		}

		// Callers cannot tell from this value whether any route matched.
		return true;
	}

	public void gotoChatRoom(CoreActivity activity, UserForm userForm) {

	}

	public void gotoChatRoom(BaseFragment activity, UserForm userForm) {

	}



	public void notifyClientUrl(String url) {
	}

	/**
	 * Forwards to the app controller's result-returning activity launch with the given request
	 * code.
	 */
	public void goTo(Class<? extends Activity> activityClass, Form form, int requestCode) {
		getAppController().openActivityWithResult(activityClass, form, false, requestCode);
	}

	/**
	 * When a seat is recorded, the seat object obtained from `FRuntimeData` has its user id set to
	 * 0 and is attached to a seat-modify message. The leave request is sent only for a positive
	 * room id; otherwise `callback` is never called.
	 */
	public void userLeaveRoom(DataCallback<Boolean> callback) {
		if (FRuntimeData.getInstance().getCurrentSeat() != null) {
			AgroaMsg agroaMsg = new AgroaMsg();
			agroaMsg.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
			LiveSeatB currentSeat = FRuntimeData.getInstance().getCurrentSeat();
			currentSeat.setUser_id(0);
			agroaMsg.seatInfo = currentSeat;
			RuntimeData.getInstance().getContext();
		}
		if (FRuntimeData.getInstance().getCurrentRoomId() > 0) {
			// `LeaveRoomCallback` receives both this controller and the caller's callback, so the
			// caller hears the result through it.
			ControllerHub2.getChatManager().fetchGeneralByKeyJ(FRuntimeData.getInstance().getCurrentRoomId(), new LeaveRoomCallback(this, callback));
		}
	}

	@Override
	public void getLocation(final DataCallback<double[]> callback) {
		if (location == null) {
			location = new BaseLocationManager(RuntimeData.getInstance().getContext());
		}
		location.requestLocation(callback);
	}

	public void userLeaveRoom(AgroaMsg introduceConnectSeatB, Context mContext) {
	}

	public void onActivityAfterCreate(ItemSelectListener itemSelectListener) {
	}

	public void onActivityDestory(ItemSelectListener itemSelectListener) {
	}

	public void goToUserDeatails(UserForm userForm) {
	}

	/**
	 * Hands a fixed action string and the filled UserForm to the main controller, which decides
	 * how to enter the room.
	 */
	public void sendEnterRoomBrodCast(UserForm userForm) {
		Intent intent = new Intent("enterchatroom from chatroom");
		ControllerHub2.getController().handleIntentForm(intent, userForm);
	}

	/**
	 * "Pictures" is appended straight onto the storage dir with no separator, and the directories
	 * are created on each call before the path is returned.
	 */
	public String getImagePath() {
		String savePath = FileUtils.getStorageDir(0L) + "Pictures";
		FileUtils.makeDirs(savePath);
		return savePath;
	}

	@JavascriptInterface
	public void saveImage(String paramsJson) {
		Logger.debug("XX", "JS调用saveImage:" + paramsJson);
		// `file_type` must be present in the JSON, since `equals` is called on it directly.
		final JsB jsB = com.alibaba.fastjson.JSON.parseObject(paramsJson, JsB.class);
		if (jsB != null) {
			// Names are built from the current millisecond, so two saves in the same millisecond
			// get the same path.
			final String imagePath = getImagePath() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
			if (jsB.getFile_type().equals("base64")) {
				// Data shorter than 22 characters is ignored; otherwise the first 22 characters
				// are skipped as a fixed-length header, and the rest is decoded into the file.
				if (jsB.getData() == null || jsB.getData().length() < 22) {
					return;
				}
				CommonUtils.saveBase64Image(jsB.getData().substring(22), imagePath);
				//通知图库更新
				RuntimeData.getInstance().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
			} else {
				// In any other file type, `data` is handed to the chat manager together with the
				// target path, and `SaveImageCallback` is given that same path.
				ControllerHub2.getChatManager().submitTripleWithHandler(jsB.getData(), imagePath, null, new SaveImageCallback(this, imagePath));
			}
			Logger.debug("XX", "JS调用saveImage:图片路径:" + imagePath);
		}
	}

	@JavascriptInterface
	public void saveMusic(String value) {
		Logger.debug("XX", "JS调用saveMusic:" + value);
		if (TextUtils.isEmpty(value)) {
			return;
		}
		// The file goes under the root dir with a millisecond-based name; `SaveMusicCallback` gets
		// the same path.
		final String musicPath = FileUtils.getRootDir() + File.separator + "music_" + System.currentTimeMillis() + ".mp3";
		ControllerHub2.getChatManager().submitTripleWithHandler(value, musicPath, null, new SaveMusicCallback(this, musicPath));
	}

	@JavascriptInterface
	public void saveImageBase64(String data) {
		Logger.debug("XX", "JS调用saveImageBase64:" + data);
		// Same 22-character rule as in `saveImage`, but no media-scan broadcast is sent after
		// saving.
		if (data == null || data.length() < 22) {
			return;
		}
		final String imagePath = getImagePath() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
		CommonUtils.saveBase64Image(data.substring(22), imagePath);
	}


	@JavascriptInterface
	public void vibrate() {
		if (mVibrator == null) {
			mVibrator = ( Vibrator ) (RuntimeData.getInstance().getContext()
					.getApplicationContext()
					.getSystemService( RuntimeData.getInstance().getContext()
							.VIBRATOR_SERVICE));
		}
		// Android reads the pattern as wait, on, off, on: 500 ms delay, 200 ms buzz, 500 ms pause,
		// 200 ms buzz, about 1.4 s in all; -1 means no repeat.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	@JavascriptInterface
	public void closeWebView(){
		Activity activity = RuntimeData.getInstance().getCurrentActivity();
		// Only a `WebActivity` is finished; any other current activity is left open.
		if(activity!=null&&activity instanceof WebActivity){
			Activity webview = activity;
			webview.finish();
		}
		// The game channel is left only when no room is recorded (room id 0), whether or not a
		// page was closed.
		if (FRuntimeData.getInstance().getCurrentRoomId() == 0){
			leaveGameChannel();
		}
	}

	/**
	 * 游戏禁麦接口
	 * @param  data 包含 state 的 JSON
	 */
	@JavascriptInterface
	public void mikeSwitchController(String data){

		// A missing or non-integer state raises `JSONException`, which is printed, and the mic
		// hook is not called.
		try {
			JSONObject json = new JSONObject(data);
			int state = json.getInt("state");
			controlgameMic(state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏扬声器开关接口
	 * @param  data 包含 state 的 JSON
	 */
	@JavascriptInterface
	public void hornSwitchController(String data){

		// On bad JSON the speaker hook is skipped and only the stack trace is printed.
		try {
			JSONObject json = new JSONObject(data);
			int state = json.getInt("state");
			controlgameSpeaker(state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入语音房
	 * @param data 包含 channel_key 与 channel_name 的 JSON
	 */
	@JavascriptInterface
	public void joinLiveChannel(String data){
		// Both keys must be present strings, or no join is attempted.
		try {
			JSONObject json = new JSONObject(data);
			String channel_key = json.getString("channel_key");
			String channel_name = json.getString("channel_name");
			jionGameChanel(channel_key,channel_name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 离开语音频道
	 */
	@JavascriptInterface
	public void leaveChannel(){
		System.out.print("leaveChannel:");
		leaveGameChannel();
	}

	@JavascriptInterface
	public void appCloseWebViewCall(String data){
		try {
			// The JS-control flag is set before parsing, so it stays set even when the JSON is
			// malformed. Empty or null data closes the web view directly instead.
			if (!TextUtils.isEmpty(data)){
				FRuntimeData.getInstance().setJsControl(true);
				JSONObject json = new JSONObject(data);
				json.getInt("state");
			}else{
				closeWebView();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 随机匹配
	 */
	@JavascriptInterface
	public void randomMatchGame(int channel_id,int is_bot){
		// The bridge arguments reach the subclass hook unchanged.
		matchAgain(channel_id,is_bot);
	}

	public void shareFeedInfo(Activity activity, int feed_id, ShareDetailsP shareBean) {
	}


	@Override
	public void webviewRedirect(String url) {
		super.webviewRedirect(url);
		// Only this exact URL closes the game page. `leaveChannel` runs first, and `closeWebView`
		// may call `leaveGameChannel` again when no room id is recorded.
		if (!TextUtils.isEmpty(url) && url.equals("app://close/web/game/local")){
			leaveChannel();
			closeWebView();
		}
	}

	public void controlgameSpeaker(int state) {

	}

	public void controlgameMic(int state) {

	}
	public void jionGameChanel(String channel_key, String channel_name) {
	}

	public void leaveGameChannel() {
	}

	public void bindMoble(UserForm userForm) {
	}

	public void goSearchMoudle() {
	}

	public void goDetails(UserForm userForm) {
	}

	public void goSignPage() {
	}

	public void exitRoom(int roomId) {
		// A bare `DataCallback` is passed, so the result of the exit request is not acted on here.
		ControllerHub2.getChatManager().fetchGeneralByKeyJ(roomId, new DataCallback<GeneralResultP>());
	}

	/**
	 * Subclass hooks from here on. `interceptAccordUrl` and the bridge methods call several of
	 * them directly, so they run on whatever thread delivers those calls.
	 */
	public abstract void chatUser(RouterForm defaultForm);

	public abstract void destoryGiftsPop();

	public abstract Class<? extends Activity> getSpecifiedClass();

	public abstract void goAccompanyGround();

	public abstract void goChatMessage(MessageChatForm messageTalkForm);

	public abstract void goFeedDeatails(String id);

	public abstract void goGame();

	public abstract void goGameDetails(Form form);

	public abstract void goGroupDetails(String id);

	public abstract void goHomePage();

	public abstract void goJokesMain();

	public abstract void goMakeMoney();

	public abstract void goRankList();

	public abstract void goRoomNearBy();

	public abstract void goSystemMessage();

	public abstract void goTalentCertification();

	public abstract void goTalentSquare();

	/**
	 * Called with the topic id and name, both already checked to be non-empty.
	 */
	protected abstract void goTopicMain(String uidString, String nametring);

	public abstract void goVideoCertifaction();

	public abstract void goVoiceCertifaction();

	public abstract void gotoGameMatch();

	/**
	 * Called by the group-entrance route with the group id and two empty strings.
	 */
	protected abstract void gotoGroupMain(String uidString, String nametring, String name);

	public abstract void gotoShareFriendOrGroup(ShareDetailsP shareDetailsP);

	public abstract boolean isInSilenceActivity();

	public abstract void login();

	public abstract void loginOutAPP();

	public abstract void loginRegist();

	/**
	 * Receives the `randomMatchGame` arguments unchanged.
	 */
	public abstract void matchAgain(int channel_id, int is_bot);

	public abstract void newFriend();

	public abstract void onActivityResult_WebWidget(int requestCode, int resultCode, Intent data);

	public abstract void onInviteReceived(String json, String title, int category, String size);

	public abstract void openDrawableLayout(Activity context);

	public abstract void playSoundEffect(String soundName);

	public abstract void sendSingleChatTipMessage(int type, int state);

	public abstract void shareAction(ShareDetailsP shareDetailsP);

	public abstract void shareEM_forFriendOrGroup(MessageChatForm form, ShareDetailsP bizShareBean);

	public abstract void showNotify();

	public abstract void thirdSDKlogOut();

	public abstract void unRegisterShare();

	public abstract void updataFloat(UserForm userForm);

	public abstract void updateUserInfo();

	public abstract void videoChatGiftsPop(Context activity, int roomId, int userId, GiftInfoP giftInfoP, GiftInfoP bagGiftInfoP, final GiftBackListener mGiftBackListener);

	public abstract void visitOtherUserDetails(UserForm userForm);

	public abstract void visitUserDetails();
}
