/*
 * Builds and posts two kinds of status-bar notifications from the application context: push
 * messages with a title, description and avatar, and download progress entries keyed by task id.
 * Push notifications take ids from a rolling counter and reuse a cached Notification per id. Their
 * avatar comes from a resource, a background download or the app icon, and they then reach
 * showNotification, which fills text, sound, vibration and lights and attaches a broadcast
 * PendingIntent. Download notifications are built once per task and refreshed on each
 * notifyDownload call.
 */
package com.app.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.app.baseProduct.R;
import com.app.controller.ControllerLocator;
import com.app.download.DownloadTask;
import com.app.form.NotifyForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public class NotificationHelper {
	final public int baseId = 10000;
	private NotifyForm notifyForm = null;

	private Context context;
	private NotificationManager notificationManager;
	/**
	 * Number of distinct push ids before the counter wraps; zero or less means no wrap.
	 */
	private int idLimit = 0;
	/**
	 * 一般用于下载
	 */
	private HashMap<Integer, Notification> downloadNotifications = null;
	/**
	 * 消息推送
	 */
	private HashMap<Integer, Notification> pushNotifications = null;

	private int smallIcon = -1;

	/**
	 * 通知栏头像资源id <br>
	 * -1时从网络加载头像
	 */
	private int avatarResId = -1;

	/**
	 * Last push id handed out; it starts at baseId, so the first id is 10001.
	 */
	private int lastId = baseId;

	@SuppressWarnings("deprecation")
	public NotificationHelper(Context context, int max, int smallIcon) {
		super();

		this.context = context.getApplicationContext();
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.idLimit = max;
		this.smallIcon = smallIcon;

		avatarResId = ControllerLocator.getController().getAppConfig().notificationImg;

		try {
			// Null when the lookup throws or returns nothing; showNotification then uses the
			// system vibrate default instead.
			vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
		} catch (Exception e) {
			vibrator = null;
		}
	}

	private int nextId() {
		if (pushNotifications == null) {
			pushNotifications = new HashMap<Integer, Notification>();
		}
		if (idLimit > 0) {
			// Wraps ids within baseId+1 to baseId+idLimit: with idLimit 3 the ids run 10001,
			// 10002, 10003, then 10001 again, replacing the oldest notification in the bar.
			if (lastId >= baseId + idLimit) {
				lastId = baseId;
			}
		}

		lastId++;
		Logger.error("push", "id" + lastId);
		return lastId;
	}

	public void handleNotifyItem(NotifiesItemB item, int id) {

	}

	/**
	 * 消息推送
	 * 
	 * @param layoutId
	 *            -1表示默认
	 */
	public void pushNotification(int layoutId, String title, String desc,
			String tickerText, String avatarUrl, boolean sound,
			boolean vibration, boolean light) {
		initNotificationMap();

		int id = nextId();
		// For a recycled id the cached Notification is reused as is, so layoutId applies only when
		// that id is first built, and defaults or sound set earlier stay set.
		Notification no = pushNotifications.get(id);
		if (no == null) {
			no = new Notification();
			no.icon = smallIcon;
			if (layoutId == -1) {
				no.contentView = new RemoteViews(context.getPackageName(),
						R.layout.push_notify);
			} else {
				no.contentView = new RemoteViews(context.getPackageName(),
						layoutId);
			}

			pushNotifications.put(id, no);
		}

		loadAvatarAndNotify(title, desc, tickerText, avatarUrl, id, no, sound,
				vibration, light);
	}

	public void loadAvatarAndNotify(String title, String desc,
			String tickerText, String avatarUrl, int id, Notification no,
			boolean sound, boolean vibration, boolean light) {
		// A configured resource (>= 0) wins over any URL. With -1 and an empty URL, the app icon
		// is used.
		if (avatarResId > -1) {
			no.contentView
					.setImageViewResource(R.id.img_push_notify_avatar,
							avatarResId);
			showNotification(title, desc, tickerText, id, no, sound, vibration,
					light);
		} else if (!TextUtils.isEmpty(avatarUrl)) {

			try {
				RuntimeData runtimeData = RuntimeData.getInstance();
				String url = runtimeData.getURL(avatarUrl);

				// Posting is deferred to AvatarLoadedCallback, which runs on the main thread after
				// the download; download errors reach it as a null bitmap rather than reaching the
				// catch below.
				new AvatarDownloadTask(url, new AvatarLoadedCallback(this, no,
						title, desc, tickerText, id, sound, vibration, light))
						.execute();
			} catch (Exception e) {
				// This catch covers failures while building or starting the task, such as during
				// URL resolution, and posts immediately with the app icon.
				if (Logger.enabled) {
					e.printStackTrace();
				}

				no.contentView
						.setImageViewResource(R.id.img_push_notify_avatar,
								ControllerLocator.getController().getAppConfig().iconResourceId);
				showNotification(title, desc, tickerText, id, no, sound,
						vibration, light);
			}
		} else {
			no.contentView
					.setImageViewResource(R.id.img_push_notify_avatar,
							ControllerLocator.getController().getAppConfig().iconResourceId);
			showNotification(title, desc, tickerText, id, no, sound, vibration,
					light);
		}
	}

	/**
	 * 显示消息推送
	 */
	void showNotification(String title, String desc, String ticker, int id,
			Notification no, boolean sound, boolean vibration, boolean light) {
		// Without both a title and a description nothing is posted, even after an avatar download
		// has completed.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
			return;
		}

		// Title and description are parsed as HTML, so markup in them is rendered and literal
		// angle brackets must be escaped.
		Spanned stitle = Html.fromHtml(title);
		Spanned sdesc = Html.fromHtml(desc);

		no.contentView.setTextViewText(R.id.txt_push_notify_title, stitle);
		no.contentView.setTextViewText(R.id.txt_push_notify_desc, sdesc);

		if (!TextUtils.isEmpty(ticker)) {
			no.tickerText = ticker;
		}

		// 音乐效果
		if (sound) {
			String urisound = "android.resource://"
					+ context.getPackageName() + "/" + R.raw.notify_sound;
			no.sound = Uri.parse(urisound);
		}

		// 震动
		if (vibration) {
			// The system vibrate default is added only when no Vibrator service was obtained;
			// otherwise the Vibrator plays vibratePattern.
			if (vibrator == null) {
				no.defaults |= Notification.DEFAULT_VIBRATE;
			} else {
				// Waits 100 ms and then vibrates for 300 ms, played once because the repeat index
				// is -1; this vibration runs immediately rather than as part of the notification.
				vibrator.vibrate(vibratePattern, -1);
			}
		}
		// 灯光
		if (light) {
			no.defaults |= Notification.DEFAULT_LIGHTS;
		}

		no.when = System.currentTimeMillis();

		// 启动广播
		String action = context.getPackageName() + ".action.notification";
		Intent intent = new Intent(action);
		if (notifyForm != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("param", notifyForm);
			intent.putExtras(bundle);
		}

		// Using the notification id as request code gives each id its own PendingIntent, and
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		no.contentIntent = pendingIntent;
		try {
			Logger.error("push", "id===" + id);
			notificationManager.notify(id, no);
		} catch (Exception e) {
			if (Logger.enabled) {
				e.printStackTrace();
			}
		}

	}

	public void cancelAll() {
		if (pushNotifications != null) {
			// Cancels each tracked push id, and then cancelAll also clears every other
			// notification from this app, including downloads, though the download cache keeps its
			// entries.
			Iterator<Integer> iterator = pushNotifications.keySet().iterator();
			while (iterator.hasNext()) {
				notificationManager.cancel(iterator.next());
			}

			pushNotifications.clear();
		}

		notificationManager.cancelAll();
	}

	private Vibrator vibrator = null;

	/** 震动频率 */
	long[] vibratePattern = { 100, 300 };

	/**
	 * Creates only the download map; nextId creates the push map.
	 */
	private void initNotificationMap() {
		if (downloadNotifications == null) {
			downloadNotifications = new HashMap<Integer, Notification>();
		}
	}

	public void notifyDownload(DownloadTask task) {
		initNotificationMap();

		// A cached Notification means this task was set up before, so only the update step runs.
		Notification no = downloadNotifications.get(task.getId());
		if (no == null) {
			no = new Notification();
			// -1 means the task has no icon resource, so the system download icon is used for both
			// the status icon and the layout image.
			if (task.getIconResId() == -1) {
				no.icon = android.R.drawable.stat_sys_download;
			} else {
				no.icon = task.getIconResId();
			}

			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					R.layout.notification_down);

			if (task.getIconResId() == -1) {
				contentView.setImageViewResource(R.id.img_icon,
						android.R.drawable.stat_sys_download);
			} else {
				contentView.setImageViewResource(R.id.img_icon, task.getIconResId());
			}
			if (TextUtils.isEmpty(task.getIconUrl())) {
			} else {
				// DownloadIconListener later applies the loaded bitmap to this RemoteViews, and it
				// appears when an update next posts the notification.
				ControllerLocator.getDefaultImageLoader().loadBitmapAsync(task.getIconUrl(),
						new DownloadIconListener(this, contentView));
			}
			String text = context.getString(R.string.notify_down) + task.getTitle();
			contentView.setTextViewText(R.id.txt_download_name, text);

			no.contentView = contentView;
			no.tickerText = text;

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// Tapping opens the downloaded file as an APK through a file URI built from the task's
			// path.
			intent.setDataAndType(Uri.parse("file://" + task.getFilePath()),
					"application/vnd.android.package-archive");

			no.contentIntent = PendingIntent.getActivity(context, task.getId(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			downloadNotifications.put(task.getId(), no);
		}

		updateDownloadNotification(task, no);

	}

	private void updateDownloadNotification(DownloadTask task, Notification no) {
		// Notifications without a content view are neither updated nor posted.
		if (no.contentView == null) {
		} else {
			// A failed task shows red failure text with blank time and speed, and its progress bar
			// is left where it was.
			if (task.getStatus() == DownloadTask.STATUS_FAILED) {
				String text = context.getString(R.string.notify_down_fail)
						+ task.getTitle();
				no.contentView.setTextViewText(R.id.txt_download_name, text);
				no.contentView.setTextColor(R.id.txt_download_name, 0xFFFF0000);

				no.contentView.setTextViewText(
						R.id.txt_update_notification_remaining_time, "");
				no.contentView.setTextViewText(
						R.id.txt_update_notification_speed, "");

			} else {

				if (task.getStatus() == DownloadTask.STATUS_SUCCESS) {
					String text = context
							.getString(R.string.notify_down_success)
							+ task.getTitle();
					no.contentView.setTextViewText(R.id.txt_download_name, text);

					no.contentView
							.setTextViewText(
									R.id.txt_update_notification_remaining_time,
									context.getString(R.string.notify_down_install));
					no.contentView.setTextViewText(
							R.id.txt_update_notification_speed, "");
				} else {
					// Remaining time is shown only when speed is positive: with total 10,000,000,
					// finished 4,000,000 and speed 200,000, (10,000,000 - 4,000,000) / 200,000 =
					// 30, which is passed to formatTime with the second and minute labels.
					if (task.getDownloadSpeed() > 0) {
						String text = ScreenUtils
								.formatTime((int) ((task.getDownloadTotalSize() - task.getDownloadFinishedSize()) / task.getDownloadSpeed()),
										context.getString(R.string.notify_time_second),
										context.getString(R.string.notify_time_minute));
						no.contentView
								.setTextViewText(
										R.id.txt_update_notification_remaining_time,
										text);

						String s2 = ScreenUtils.formatSpeed(task.getDownloadSpeed());

						no.contentView.setTextViewText(
								R.id.txt_update_notification_speed, s2);
					}
				}
				// Percent of the finished size, for example 4,000,000 * 100 / 10,000,000 = 40; a
				// successful task also runs this line.
				int percent = (int) ((task.getDownloadFinishedSize()) * 100 / task.getDownloadTotalSize());
				no.contentView.setProgressBar(R.id.pgb_update_notification, 100,
						percent, false);
			}
			notificationManager.notify(task.getId(), no);
		}
	}

	/**
	 * 移除下载通知
	 * 
	 * @param task
	 */
	public void cancelDownload(DownloadTask task) {

		// Dropping the cached entry makes the next notifyDownload for this task build a fresh
		// notification.
		notificationManager.cancel(task.getId());
		downloadNotifications.remove(task.getId());
	}

	/**
	 * Downloads one avatar from the URL given to the constructor; execute is called without
	 * arguments, so params carries nothing.
	 */
	class AvatarDownloadTask extends AsyncTask<String, Integer, Bitmap> {

		private String url;
		BitmapCallback listener;

		public AvatarDownloadTask(String url, BitmapCallback listener) {
			this.url = url;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return download(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			deliverResult(result);
		}

		protected Bitmap download(String... params) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(this.url);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				// Connecting and reading each time out after 5 seconds; any non-200 code or
				// exception yields null.
				conn.setReadTimeout(5000);
				conn.setConnectTimeout(5000);
				conn.connect();
				if (conn.getResponseCode() == 200) {
					// 网络请求成功
					Bitmap bitmap = BitmapFactory.decodeStream(conn
							.getInputStream());
					Log.i("", "网络请求成功");
					return bitmap;

				} else {
					// 网络请求失败
					Log.v("tag", "网络请求失败");
					return null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		protected void deliverResult(Bitmap result) {
			// Called on the main thread by onPostExecute, so the callback may update and post the
			// notification directly.
			this.listener.onBitmapLoaded(result);
		}
	}

	interface BitmapCallback {
		public void onBitmapLoaded(Bitmap bitmap);
	}
}
