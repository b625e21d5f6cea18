/*
 * Android service that shows a floating window while it runs: onCreate sets up the shared
 * FloatWindow with the application, each start command shows it using the avatar, room id and
 * aClass from the UserForm extra "data", and onDestroy hides it.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.app.form.UserForm;
import com.app.widget.FloatWindow;

/**
 * 后台浮动窗口服务
 */
public class FloatWindowService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化浮动窗口
        FloatWindow.getInstance().init(getApplication());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            UserForm us = (UserForm) intent.getSerializableExtra("data");
            FloatWindow.getInstance().show(us.avatar_url, us.room_id, us.aClass);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // 关闭浮动窗口
        FloatWindow.getInstance().hide();
    }

    /**
     * Start-only service; binding returns no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
