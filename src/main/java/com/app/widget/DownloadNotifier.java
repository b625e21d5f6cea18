/*
 * Shows and updates one notification per download task, whose tap action opens the downloaded file
 * as an Android package. showProgress builds a Notification.Builder for a task id only on first
 * use, caches it in downloadBuilders, and passes it to updateNotification. updateNotification sets
 * the text and progress from the task's status and posts the notification under the task id.
 * cancelDownload removes both the posted notification and the cached builder, so a later
 * showProgress for that id builds a new one. nextNotifyId and cancelAll use a separate id counter
 * and the activeBuilders map.
 */
package com.app.widget;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;

import com.app.controller.ControllerLocator;
import com.app.core.R;
import com.app.download.DownloadTask;
import com.app.util.Logger;
import com.app.util.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class DownloadNotifier {
    /**
     * createBuilder (API 26+) and createChannel both use this id, so builders post into the
     * channel this class registers.
     */
    public final static String CHANNEL_ID = "channel_1";
    public final static String CHANNEL_NAME = "channel_name_1";
    private Context context;
    private NotificationManager notificationManager;
    /**
     * When positive, idRange bounds the ids nextNotifyId returns. Zero or negative lets them grow
     * without wrapping.
     */
    private int idRange = 0;
    private int startId = -1;
    private int defaultIconRes = -1;
    public final int notifyIdBase = 10000;
    /**
     * nextNotifyId increments before it returns, so the first id handed out is notifyIdBase + 1,
     * which is 10001.
     */
    private int notifyId = 10000;
    // 下载任务使用的builder
    private HashMap<Integer, Notification.Builder> downloadBuilders = new HashMap<Integer, Notification.Builder>();
    private HashMap<Integer, Notification.Builder> activeBuilders = null;
    private Vibrator vibrator = null;
    long[] vibratePattern = {100, 300};

    public DownloadNotifier(Context context, int idRange, int startId) {
        // Keeping the application context instead of the caller's lets this object outlive an
        // Activity passed in.
        this.context = context.getApplicationContext();
        this.notificationManager =
                (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.idRange = idRange;
        this.startId = startId;
        defaultIconRes = ControllerLocator.getController().getAppConfig().notificationImg;
        // Any exception from the vibrator lookup leaves the field null instead of failing
        // construction.
        try {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
            vibrator = null;
        }
    }

    /**
     * Creates activeBuilders on first call. Example with idRange 5: the calls return 10001 through
     * 10005; on the next call notifyId is 10005, which is at least 10000 + 5, so it resets to
     * 10000 and returns 10001 again.
     */
    private int nextNotifyId() {
        if (activeBuilders == null) {
            activeBuilders = new HashMap<Integer, Notification.Builder>();
        }
        if (idRange > 0) {
            if (notifyId >= notifyIdBase + idRange) {
                notifyId = notifyIdBase;
            }
        }
        notifyId += 1;
        Logger.error("push", "id" + notifyId);
        return notifyId;
    }

    /**
     * Cancels each notification whose id is a key in activeBuilders, then empties the map. It does
     * nothing while the map is still null, that is, before the first nextNotifyId call.
     */
    public void cancelAll() {
        if (activeBuilders != null) {
            Iterator<Integer> integerIterable = activeBuilders.keySet().iterator();
            while (integerIterable.hasNext()) {
                notificationManager.cancel(integerIterable.next());
            }
            activeBuilders.clear();
        }
    }

    /**
     * downloadBuilders is set at declaration; this guard only recreates it if it has become null.
     */
    private void initDownloadBuilders() {
        if (downloadBuilders == null) {
            downloadBuilders = new HashMap<Integer, Notification.Builder>();
        }
    }

    /**
     * Only the first call for a task id sets the icon, title and tap intent. Later calls reuse the
     * cached builder, so a changed title or file path shows up only after cancelDownload drops it.
     */
    public void showProgress(final DownloadTask task) {
        initDownloadBuilders();
        Notification.Builder builder = downloadBuilders.get(task.getId());
        if (builder == null) {
            builder = createBuilder();
            // An icon id of -1 from the task selects the system download icon.
            if (task.getIconResId() == -1) {
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
            } else {
                builder.setSmallIcon(task.getIconResId());
            }
            // On API 26+ a notification must belong to a registered channel. Registering the same
            // channel id again does not create a second channel.
            if (Build.VERSION.SDK_INT >= 26) {
                final NotificationChannel mChannel = createChannel();
                notificationManager.createNotificationChannel(mChannel);
            }
            String title = context.getString(R.string.notify_down) + task.getTitle();
            if (Build.VERSION.SDK_INT >= 26) {
                final NotificationChannel mChannel = createChannel();
                notificationManager.createNotificationChannel(mChannel);
            }

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // This plain file URI is what pre-API-24 devices receive.
            Uri uri = Uri.parse("file://" + task.getFilePath());
            // From Android 7 a file:// URI may not leave the app; the file is shared through the app's provider.
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority, package name plus ".fileprovider", must match a FileProvider
                // declared for the app, or getUriForFile throws.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(task.getFilePath()));
                // The read grant lets the app that handles the intent open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The package-archive MIME type makes the system offer its installer for the file.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            PendingIntent contentIntent =
                    PendingIntent.getActivity(context, task.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            builder.setContentTitle(title);
            builder.setContentText("下载中请稍后");
            builder.setContentIntent(contentIntent);
            downloadBuilders.put(task.getId(), builder);
        }
        updateNotification(task, builder);
    }

    /**
     * Failed status changes only the text and posts. Success clears the bar with setProgress(0, 0,
     * false) and posts. Any other status shows remaining time and percent only when speed is above
     * 0; with speed 0 the builder is re-posted unchanged.
     */
    private void updateNotification(DownloadTask task, Notification.Builder builder) {
        if (null != builder) {
            // 如果下载错误，更新通知栏的文字
            if (task.getStatus() == DownloadTask.STATUS_FAILED) {
                String title = context.getString(R.string.notify_down_fail) + task.getTitle();
                builder.setContentText("下载失败");
                notificationManager.notify(task.getId(), builder.build());
            } else {
                if (task.getStatus() == DownloadTask.STATUS_SUCCESS) {
                    String title = context.getString(R.string.notify_down_success) + task.getTitle();
                    builder.setContentText("下载完成");
                    builder.setProgress(0, 0, false);
                } else {
                    // 显示通知栏进度条
                    if (task.getDownloadSpeed() > 0) {
                        // Example: total 10,000,000, finished 4,000,000, speed 500,000 gives
                        // remain = 6,000,000 / 500,000 = 12. That value goes to formatTime with
                        // the second and minute labels.
                        int remain = (int) ((task.getDownloadTotalSize() - task.getDownloadFinishedSize()) / task.getDownloadSpeed());
                        String time = ScreenUtils.formatTime(remain, context.getString(R.string.notify_time_second),
                                context.getString(R.string.notify_time_minute));
                        builder.setContentText(time);
                        // Multiplying by 100 before dividing keeps the integer percent from
                        // dropping to 0. Using the same numbers: 4,000,000 * 100 / 10,000,000 =
                        // 40.
                        final int progress = (int) (task.getDownloadFinishedSize() * 100 / task.getDownloadTotalSize());
                        Logger.debug("DownLoad", "finish" + task.getDownloadFinishedSize() + "..total=" + task.getDownloadTotalSize());
                        builder.setProgress(100, progress, false);
                        // The division rounds down, so remain hits 0 once less than one speed's
                        // worth is left. The bar then shows full with the completed text, before
                        // the status becomes STATUS_SUCCESS.
                        if (remain == 0) {
                            builder.setProgress(100, 100, false);
                            builder.setContentText("下载完成");
                        }
                    }
                }
                notificationManager.notify(task.getId(), builder.build());
            }
        }
    }

    /**
     * Also drops the cached builder, so the next showProgress for this id rebuilds the title and
     * intent.
     */
    public void cancelDownload(DownloadTask info) {
        notificationManager.cancel(info.getId());
        downloadBuilders.remove(info.getId());
    }

    /**
     * From API 26 the builder must be given a channel id; older versions use the single-argument
     * constructor.
     */
    public Notification.Builder createBuilder() {
        if (Build.VERSION.SDK_INT >= 26) {
            return new Notification.Builder(context.getApplicationContext(), CHANNEL_ID);
        } else {
            return new Notification.Builder(context.getApplicationContext());
        }
    }

    @TargetApi(26)
    private NotificationChannel createChannel() {
        // Once a channel exists, the system keeps its existing light, vibration and do-not-disturb
        // settings. Changes here only take effect for a channel that has not been registered yet.
        final NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.canBypassDnd();//可否绕过，免打扰模式
        mChannel.enableLights(true);//闪光
        mChannel.setLightColor(Color.RED);//指示灯颜色
        mChannel.canShowBadge();//桌面launcher消息角标
        mChannel.enableVibration(true);//是否允许震动
        mChannel.getAudioAttributes();//获取系统通知响铃声音设置
        mChannel.getGroup();//获取通知渠道组
        mChannel.setBypassDnd(true);//设置可绕过，免打扰模式
        mChannel.setVibrationPattern(new long[]{100, 100, 200});//设置震动频率
        mChannel.shouldShowLights();//是否会闪光
        return mChannel;
    }
}
