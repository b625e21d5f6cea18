/*
 * Turns incoming push items into system notifications. addMessage hands each item to onNotication,
 * which builds a NotificationForm keyed by the item's created_at value. showNotify then loads the
 * optional icon bitmap asynchronously, and showPushNotify builds and posts the notification.
 * showPushNotify records the builder and the form in two SparseArrays under the same id. The two
 * remove methods cancel those ids and drop the matching entries, so both arrays and
 * notificationCount must be kept in step.
 */
package com.app.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.form.NotificationForm;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.util.Logger;

public class NotificationBarManager {
    /**
     * The channel ID is fixed, so registering the channel again on every post updates the one
     * channel rather than adding new ones.
     */
    public static final String channelID = "channel_1";
    /**
     * Static and overwritten by createNotificationChannel with an xCode suffix, so this initial
     * value only lasts until the first post on API 26 or later.
     */
    public static String channelName = "channel"; //渠道名字
    // 最大的显示条数
    private int maxShowCount = 0;
    private int notificationIcon = -1;
    private int notificationImg = -1;

    // 上下文
    private Context context;
    // 通知栏弹出的消息
    private SparseArray<Notification.Builder> pushNotifications = null;

    /**
     * Parallel to pushNotifications and keyed by the same notification id; entries are put in
     * showPushNotify and removed together in both remove methods.
     */
    private SparseArray<NotificationForm> notificationFormHashMap = null;

    private Resources resources;

    /**
     * 与震动相关
     */
    private Vibrator vibrator = null;
    /**
     * 新消息提示震动时间
     */
    long vibratorPattern[] = {100, 300};
    /**
     * 未读消息数量
     */
    private int notificationCount = 0;

    // 通知栏
    private NotificationManager notificationManager;

    private NotificationManagerCompat managerCompat;

    private SharedPreferences sharedPreferences;

    /**
     * 构造函数
     *
     * @param maxShowCount 最大显示个数
     */
    public NotificationBarManager(Context context, int maxShowCount, int iconResId) {
        // Only the application context is kept, so the manager holds no reference to a short-lived
        // Activity.
        this.context = context.getApplicationContext();

        this.pushNotifications = new SparseArray<>();
        this.notificationFormHashMap = new SparseArray<>();

        this.resources = context.getResources();
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        managerCompat = NotificationManagerCompat.from(context);
        this.maxShowCount = maxShowCount;
        this.notificationIcon = iconResId;
        // Reads the app config through ControllerLocator, so the controller must already be
        // available when this manager is constructed.
        this.notificationImg = ControllerLocator.getController().getAppConfig().notificationImg;

        /**
         * 与震动相关
         */
        try {
            // If the lookup throws, vibrator stays null rather than failing construction.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
            vibrator = null;
        }

        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * 添加消息
     */
    public void addMessage(NotifiesItemB notice, boolean status) {

        onNotication(notice);

    }

    /**
     * 生成通知表单并展示
     */
    private void onNotication(NotifiesItemB notice) {
        // Counted before display starts, so the count rises even if the icon load or the post
        // later fails.
        notificationCount++;
        NotificationForm notificationForm = new NotificationForm();
        // This value becomes the notification id, the PendingIntent request code and the key in
        // both arrays; two items with the same created_at replace each other's notification and
        // entries.
        notificationForm.setId(notice.getCreated_at());
        notificationForm.setClient_url(notice.getClient_url());
        notificationForm.setPushId(notice.getId() + "");
        Logger.info("ansen", "过来了一条记录:" + notice.getId());
        showNotify(notice, notificationForm);
    }

    /**
     * 展示通知
     */
    public void showNotify(final NotifiesItemB notice, final NotificationForm notificationForm) {

        // Without an icon URL the notification is posted at once, with the app icon as the large
        // icon.
        if (TextUtils.isEmpty(notice.getIcon_url())) {
            showPushNotify(notice, null, notificationForm);
        } else {
            try {

                // The empty message runs the loader start on the main looper, whatever thread
                // called showNotify; the catch only covers failures while creating or sending to
                // the handler, not failures inside the image load.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        String url = RuntimeData.getInstance().getURL(notice.getIcon_url());
                        ControllerLocator.getDefaultImageLoader().loadBitmapAsync(url, new DataCallback<Bitmap>() {
                            @Override
                            public void dataCallback(Bitmap obj) {
                                // showPushNotify falls back to the app icon when this bitmap is
                                // null.
                                showPushNotify(notice, obj, notificationForm);
                            }
                        });
                    }
                }.sendEmptyMessage(0);
            } catch (Exception e) {
                if (Logger.enabled)
                    Logger.warn("XX", "下载图标然后显示:" + e.toString());
                showPushNotify(notice, null, notificationForm);
            }
        }

    }

    /**
     * 展示
     */
    final void showPushNotify(NotifiesItemB notices, Bitmap bitmap, NotificationForm notificationForm) {
        int id = notificationForm.getId();
        Notification.Builder builder = getNotification();
        // On API 26 and later the channel is created before each post, because the builder from
        // getNotification already names channelID and needs it to exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = createNotificationChannel();
            notificationManager.createNotificationChannel(mChannel);
        }

        // 消息跳转
        Intent notificationIntent = new Intent(context.getPackageName() + ".action.notification");
        // An explicit component sends the broadcast straight to the ".YWReceiver" class in this
        // app's own package.
        notificationIntent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".YWReceiver"));
        // Lets the broadcast reach the app even while it is in the stopped state.
        notificationIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES); // RECEIVER
        if (notificationForm != null) {
            Bundle bundle = new Bundle();
            // The receiver reads the whole form, including client_url and the push id, from the
            // "param" extra.
            bundle.putSerializable("param", notificationForm);
            notificationIntent.putExtras(bundle);
        }

        // 构建pendingIntent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                notificationIntent, 0);

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(notificationIcon);
        builder.setAutoCancel(true);
        builder.setContentTitle(notices.getTitle());
        builder.setContentText(notices.getBody());
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        else
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), notificationIcon));

        // 设置默认声音和震动
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setWhen(System.currentTimeMillis());

        // Stored under the id before posting, so the remove methods can later find and cancel it.
        pushNotifications.put(id, builder);
        notificationFormHashMap.put(id, notificationForm);
        Notification notification = builder.build();
        // Assigning rather than OR-ing replaces every flag build() set; the result is an ongoing
        // notification that is still removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(id, notification);

    }

    /**
     * 删除通知的id
     */
    public void removeOneNotification(int id) {
        Logger.info("ansen", "删除当前消息:" + id);
        // Cancels the system notification first, then drops both tracked entries; the count never
        // goes below zero.
        notificationManager.cancel(id);
        pushNotifications.remove(id);
        notificationFormHashMap.remove(id);
        if (notificationCount > 0)
            notificationCount--;
    }

    /**
     * Both branches do the same work whatever id is passed: cancel every tracked id, clear both
     * arrays, then reset the count.
     */
    public void removeNotification(int id) {

        if (this.pushNotifications != null) {
            if (id >= 0) {
                // The ids are read from the keys and cancelled before clear(), because after
                // clearing they can no longer be found.
                for (int i = 0; i < this.pushNotifications.size(); i++) {
                    int notificationID = pushNotifications.keyAt(i);
                    notificationManager.cancel(notificationID);
                }
                this.pushNotifications.clear();
                this.notificationFormHashMap.clear();
            } else {
                for (int i = 0; i < this.pushNotifications.size(); i++) {
                    int notificationID = pushNotifications.keyAt(i);
                    notificationManager.cancel(notificationID);
                }
                this.pushNotifications.clear();
                this.notificationFormHashMap.clear();
            }
        }

        notificationCount = 0;

    }


    /**
     * 创建通知渠道channel
     */
    @TargetApi(26)
    private NotificationChannel createNotificationChannel() {
        // Rebuilt on every call from the current app config, so a changed xCode renames the
        // existing channel.
        channelName = "channel_" + RuntimeData.getInstance().getAppConfig().xCode;
        return new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_LOW);
    }


    /**
     * 高版本兼容性适配
     */
    public Notification.Builder getNotification() {
        // The channel-aware constructor is only used on API 26 and later; older versions use the
        // plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context.getApplicationContext(), channelID);
        } else {
            return new Notification.Builder(context.getApplicationContext());
        }
    }

    /**
     * 展示一条通知测试
     */
    private void showtestNotify() {

        // Posts a fixed sample notification using the id and name fields declared below.
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context)
                    .setChannelId(id)
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(notificationIcon)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(notificationIcon)
                    .setOngoing(true)
                    .build();
        }

        // A fixed id means repeated calls replace a single notification instead of stacking them.
        notificationManager.notify(111123, notification);
    }


    /**
     * Channel ID and name used by showtestNotify and pushtest; the local id in showPushNotify
     * shadows this field.
     */
    String id = "my_channel_01";
    String name = "我是渠道名字";

    private void pushtest() {
        // Fetches the service again and replaces the field that the constructor set.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context)
                    .setChannelId(id)
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(notificationIcon)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("5 new messages")
                    .setContentText("hahaha")
                    .setSmallIcon(notificationIcon)
                    .setOngoing(true)
                    .build();
        }
        notificationManager.notify(111123, notification);

    }


}
