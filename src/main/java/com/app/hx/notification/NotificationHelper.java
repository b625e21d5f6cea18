/*
 * Turns incoming chat messages into Android status bar notifications and plays a short vibration
 * or notification sound for them. notifyIfAllowed is the entry point: it filters out
 * do-not-disturb, shielded groups, blocked senders and messages the alert policy rejects. It then
 * calls buildAndPostNotification and vibrateOrRing with the same foreground flag. The instance
 * keeps an unread count, a set of senders, a static rotating notification id and a lazily created
 * ringtone that RingtoneStopper may stop from another thread. init must run first, because it sets
 * the context and system services the other methods use.
 */
package com.app.hx.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.hx.core.ChatManager;
import com.app.hx.chat.CommonUtils;
import com.app.model.FRuntimeData;
import com.app.model.protocol.UserP;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.utils.PrefsManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * new message notification helper
 *
 * this class is subject to be inherited and implement your own notification
 */
public class NotificationHelper {
	private static final String NOTIFY_TAG = "notify";

	/** The notification ID. */
	protected static final int FIRST_NOTIFICATION_ID = 1001;
	
	/**
	 * Upper bound of the rotating id range. After posting with 10050 the counter wraps back to
	 * 1001, so at most 9050 background notifications have distinct ids.
	 */
	protected static final int MAX_NOTIFICATION_ID = 10050;
	
    /** An array of sent message text. */
	protected static final String[] SENT_MESSAGE_TEXTS = new String[] {
			"sent a message", 
			"sent a picture", 
			"sent a voice",
			"sent location message",
			"sent a video",
			"sent a file",
			"%1 contacts sent %2 messages"
	};
	
    /** An array of sent message text. 中文版*/
	protected static final String[] SENT_MESSAGE_TEXTS_ZH = new String[] {
			"发来一条消息", 
			"发来一张图片", 
			"发来一段语音",
			"发来位置信息",
			"发来一个视频",
			"发来一个文件",
			"%1个联系人发来%2条消息"
	};
	/**
	 * provider to support different notification titles
	 */
	public interface NotificationProvider {
		String getTitle(EMMessage message);

		String getCountTitle(EMMessage message, int count, int fromUserNum);

		int getSmallIconRes(EMMessage message);

		String getSummary(EMMessage message);

		/**
		 * When a provider is set, this intent replaces the package launch intent as the
		 * notification's tap target.
		 */
		Intent getLaunchIntent(EMMessage message);
	}

	/** The notification ID for the summary notification. */
	protected static int SUMMARY_NOTIFICATION_ID = 365;
	/**
	 * Static, so every helper instance shares it. It is both the id of the next background
	 * notification and the request code of that notification's PendingIntent.
	 */
	protected static int nextNotificationId = FIRST_NOTIFICATION_ID;

	protected Context context;
	protected NotificationProvider provider;
	protected String packageName;
	
	/**
	 * Time in milliseconds of the last vibration or sound attempt; alerts arriving within one
	 * second of it are dropped.
	 */
	protected long lastRingTime;

    /** The notification manager. */
    protected NotificationManager notificationManager = null;

    /** unread message */
    protected HashSet<String> fromUsers = new HashSet<String>();

    /** unread message count. */
    protected int messageCount = 0;

    /**
     * init chooses these from the default locale: zh picks the Chinese texts, and any other
     * language picks the English ones.
     */
    protected String[] messageTexts;
	protected AudioManager audioManager;
	protected Vibrator vibrator;

	/**
	 * Created on the first sound and reused afterwards. It is package-private so RingtoneStopper
	 * can stop it.
	 */
	Ringtone ringtone = null;

	/**
	 * init
	 */
	public NotificationHelper init(Context context) {
		this.context = context;
		// Later calls depend on the services fetched here, and notificationManager stays null
		// until init runs.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		packageName = this.context.getApplicationInfo().packageName;
		String lang = Locale.getDefault().getLanguage();
		if(lang.equals("zh")){
			messageTexts = SENT_MESSAGE_TEXTS_ZH;
		}else{
			messageTexts = SENT_MESSAGE_TEXTS;
		}
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		return this;
	}
	
	/**
	 * clear and cancel notifications
	 */
	public void clearNotifications(){
		resetCounters();
		cancelNotifications();
	}

    /**
     * reset all of the counters
     */
    void resetCounters() {
        messageCount = 0;
        fromUsers.clear();
    }
    
    /**
     * cancel all notifications
     */
    void cancelNotifications(){
    	if (notificationManager != null) {
	    	// Cancels each id from 1001 up to and including the current counter. After three
	    	// background posts the counter is 1004, so 1001 to 1004 are cancelled, the last being
	    	// an id not yet used.
	    	for(int i=FIRST_NOTIFICATION_ID;i<=nextNotificationId;i++)
	    		notificationManager.cancel(i);
    	}
    	nextNotificationId = FIRST_NOTIFICATION_ID;
    }

	/**
	 * notification for new message if conditions allowed
	 */
	public synchronized void notifyIfAllowed(EMMessage message){
		// The global do-not-disturb preference suppresses both the notification and the vibration
		// or sound.
		if (PreferenceUtil.getInstance().getBoolean("spmanager_message_free")) {
			Logger.debug("XX", "消息免打扰:" + message);
			return;
		}
		PrefsManager prefsManager = new PrefsManager();
		// Only messages without a group reminder value go further, so group reminders never notify
		// through this method.
		if(TextUtils.isEmpty(message.getStringAttribute(ChatExtraKeys.GROUP_REMINDER, ""))){
			// Shielded groups are matched against the message recipient, and blocked users below
			// are matched against the sender. A match on either returns without alerting.
			List<String> groups = prefsManager.loadStringList("shieldGroups");
			for(String group : groups){
				if (message.getTo().equals(group)) {
					Logger.debug("XX", "阿明:onMessageReceived:群聊" + group + "被屏蔽");
					return;
				}
			}
			List<String> userIds = prefsManager.loadList("disturb_users");
			for(String user : userIds){
				if (message.getFrom().equals(user)) {
					Logger.debug("XX", "阿明:onMessageReceived:用户" + user + "被屏蔽");
					return;
				}
			}
			// The foreground state is read once, so the notification and the alert decide with the
			// same value.
			if (!CommonUtils.isIgnoreNotification(message) && ChatManager.getInstance().getAlertPolicy().isNotifyAllowed(message)) {
				boolean isAppRunningForeground = EasyUtils.isAppRunningForeground(context);
				postNotification(message, isAppRunningForeground);
				vibrateOrRing(message, isAppRunningForeground);
			}
		}
	}

    /**
     * post batch notification
     */
    protected void postBatchNotification(List<EMMessage> messages, boolean isForeground) {
		// Counts each message only when the app is in the background. It then builds one
		// notification from the last message with counting off, so that message is not counted
		// twice. The list must not be empty.
		for (EMMessage message : messages) {
			if (isForeground) {
				continue;
			}
			messageCount++;
			fromUsers.add(message.getFrom());
		}
		buildAndPostNotification(messages.get(messages.size()-1), isForeground, false);
    }

    /**
     * post notification
     */
    protected void postNotification(EMMessage message, boolean isForeground) {
		buildAndPostNotification(message, isForeground, true);
    }

	/**
	 * Builds the one-to-one notification text. A shared text message becomes a share tag plus its
	 * title, a plain text message its body, and images and voice a fixed tag; any other type
	 * yields an empty string.
	 */
	private String getMessageSummary(EMMessage message) {
		String ticker = "";
		switch (message.getType()) {
			case TXT:
				EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
				String title = message.getStringAttribute(ChatExtraKeys.SHARE_CONTENT_TYPE, "");
				if (!TextUtils.isEmpty(title)) {
					ticker = "[分享]" + message.getStringAttribute(ChatExtraKeys.SHARE_CONTENT_TITLE, "");
					break;
				}
				ticker = messageBody.getMessage();
				// A received say-hi message carries the sender-side wording, so it is swapped for
				// the receiver-side phrase. A sent one keeps its text.
				if (message.getBooleanAttribute(ChatExtraKeys.CHAT_IS_SAY_HI_MES, false) && message.direct() == EMMessage.Direct.RECEIVE && ticker.equals("你向对方打招呼")) {
					ticker = "对方向你打招呼";
				}
				break;
			case IMAGE:
				ticker = "[图片]";
				break;
			case VOICE:
				ticker = "[语音]";
				break;
		}
		return ticker;
	}

	/**
	 * Group text is prefixed with the sender nickname: nickname Sam and body hi give "Sam:hi". A
	 * reminder is shown in brackets without a name, or as a placeholder tag when its body is
	 * empty.
	 */
	private String getGroupMessageSummary(EMMessage message) {
		String ticker = "";
		switch (message.getType()) {
			case TXT:
				EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
				if (!TextUtils.isEmpty(message.getStringAttribute(ChatExtraKeys.GROUP_REMINDER, ""))) {
					if (TextUtils.isEmpty(messageBody.getMessage())) {
						ticker = "[提示消息]";
					} else {
						ticker = "[" + messageBody.getMessage() + "]";
					}
				} else if (!TextUtils.isEmpty(message.getStringAttribute(ChatExtraKeys.SHARE_CONTENT_TYPE, ""))) {
					ticker = message.getStringAttribute(ChatExtraKeys.CHAT_FROM_NICK_NAME, "") + ":[分享]" + message.getStringAttribute(ChatExtraKeys.SHARE_CONTENT_TITLE, "");
				} else {
					ticker = message.getStringAttribute(ChatExtraKeys.CHAT_FROM_NICK_NAME, "") + ":" + messageBody.getMessage();
				}
				break;
			case IMAGE:
				ticker = message.getStringAttribute(ChatExtraKeys.CHAT_FROM_NICK_NAME, "")+":[图片]";
				break;
			case VOICE:
				ticker = message.getStringAttribute(ChatExtraKeys.CHAT_FROM_NICK_NAME, "")+":[语音]";
				break;
		}
		return ticker;
	}

    protected void buildAndPostNotification(EMMessage message, boolean isForeground, boolean countIncrement) {
		message.getFrom();
		String contentTitle = "";
		String contentText = "";

		// The group id defaults to -1 when absent, so only a positive id selects the group title
		// and summary. Otherwise the title is the other party's nickname.
		if (message.getIntAttribute(ChatExtraKeys.EXTRA_GROUP_CHAT_ID, -1) > 0) {
			contentTitle = message.getStringAttribute(ChatExtraKeys.EXTRA_GROUP_NAME, "群消息");
			contentText = getGroupMessageSummary(message);
		} else {
			contentTitle = message.direct() == EMMessage.Direct.RECEIVE ? message.getStringAttribute(ChatExtraKeys.CHAT_FROM_NICK_NAME, "") : message.getStringAttribute(ChatExtraKeys.CHAT_TO_NICK_NAME, "");
			contentText = getMessageSummary(message);
		}

		// Any exception while building or posting is logged and the notification is dropped. The
		// counters may already have been incremented by then.
		try {
			PackageManager pm = context.getPackageManager();
			String appname = (String) pm.getApplicationLabel(context.getApplicationInfo());
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(context.getApplicationInfo().icon) // Set the small icon
					.setWhen(System.currentTimeMillis()) // Set the time that the event occurred
					.setAutoCancel(true); // Dismiss the notification after it's selected

			Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(this.packageName);
			Intent customIntent = provider == null ? defaultIntent : provider.getLaunchIntent(message);
			// The request code is the current counter, so background notifications get distinct
			// PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of one that matches.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotificationId, customIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// Foreground messages and batch calls are not counted here; the batch path has already
			// counted its messages.
			if (countIncrement && !isForeground) {
				messageCount++;
				fromUsers.add(message.getFrom());
			}
			int fromUsersNum = fromUsers.size();

			if (provider != null) {
				int resId = provider.getSmallIconRes(message);
				if (resId != 0) {
					mBuilder.setSmallIcon( resId );
				}
			}

			// Admin messages take their title and content from their own attributes, overriding
			// the summaries above. They also post a UserP event on EventBus asking for the home
			// and message red dots.
			if(CommonUtils.isAdminMessage(message)){//系统消息
				contentTitle = message.getStringAttribute("title","");
				contentText = message.getStringAttribute("content","");
				Logger.debug("XX","阿明:系统消息:标题:"+ contentTitle);
				Logger.debug("XX", "阿明:系统消息:内容:" + contentText);

				//展示红点
				UserP userP = new UserP();
				userP.setShowHomeRedDot(true);
				userP.setShowMessageRedDot(true);
				EventBus.getDefault().post(userP);
			}

			mBuilder.setContentTitle(contentTitle);
			mBuilder.setTicker(Html.fromHtml(contentText));
			mBuilder.setContentText(Html.fromHtml(contentText));
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.build();

			// In the foreground the notification is posted and cancelled at once under the fixed
			// summary id, so nothing stays in the shade. In the background each post takes the
			// next id.
			if (isForeground) {
				notificationManager.notify(SUMMARY_NOTIFICATION_ID, notification);
				notificationManager.cancel(SUMMARY_NOTIFICATION_ID);
			} else {
				notificationManager.notify(nextNotificationId, notification);
				nextNotificationId++;
				if(nextNotificationId > MAX_NOTIFICATION_ID) {
					nextNotificationId = FIRST_NOTIFICATION_ID;
				}
			}
		} catch (Exception e) {
			Logger.error("XX", "通知栏消息:" + e.toString());
		}
    }

	/**
	 * Checks run in this order: silent activity while in the foreground, floating window shown,
	 * ignored message, one-second throttle. After that, the ringer mode and the alert policy
	 * decide vibration and sound separately.
	 */
	public void vibrateOrRing(EMMessage message, boolean isForeground) {

		//聊天页面和房间里不会有震动声音
		if (isForeground && ControllerHub2.getEventDispatcher().isInSilenceActivity()){
			Logger.debug("XX","消息：在聊天页面和房间里不会有震动声音:"+ message);
			return;
		}
		//有悬浮框时当还是相当于在房间,所以产品要求不要震动和声音
		if (FRuntimeData.getInstance().isFloatHasShow()){
			Logger.debug("XX","消息：有悬浮框时当还是相当于在房间,所以产品要求不要震动和声音"+ message);
			return;
		}
		if (message != null && CommonUtils.isIgnoreNotification(message)) {
			return;
		}

		// For example, with two messages 400 ms apart, the second one is dropped without vibration
		// or sound.
		if (System.currentTimeMillis() - lastRingTime < 1000) {
			return;
		}

		try {
			// Stamped before the ringer mode check, so an attempt in silent mode also starts the
			// one-second window.
			lastRingTime = System.currentTimeMillis();
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				EMLog.e(NOTIFY_TAG, "in slient mode now");
			} else {
				ChatManager.MessageAlertPolicy alertPolicy = ChatManager.getInstance().getAlertPolicy();
				if (alertPolicy.isVibrateAllowed(message)) {
					// The pattern gives milliseconds in the order start delay, vibrate, pause,
					// vibrate: 0, then 180 on, 80 off and 120 on. A repeat index of -1 plays it
					// once.
					long[] pattern = new long[] { 0, 180, 80, 120 };
					vibrator.vibrate(pattern, -1);
				}
				if (alertPolicy.isSoundAllowed(message)) {
					// Looked up from the default notification sound. If none is found, the method
					// returns and tries again on the next alert.
					if(ringtone == null){
						Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
						ringtone = RingtoneManager.getRingtone(context, notificationSound);

						if(ringtone == null){
							EMLog.d(NOTIFY_TAG, "cant find ringtone at:" + notificationSound.getPath());
							return;
						}
					}
					if(!ringtone.isPlaying()){
						String vendor = Build.MANUFACTURER;
						ringtone.play();
						// on samsung devices, stop the ringtone after 3s if it is still playing
						if (vendor != null && vendor.toLowerCase().contains("samsung")) {
							Thread ctlThread = new RingtoneStopper(this);
							ctlThread.start();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * set message notification customial style
	 */
	public void setProvider(NotificationProvider provider) {
		this.provider = provider;
	}

}
