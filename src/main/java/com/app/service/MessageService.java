/*
 * Base for services whose work is done by a ServiceMain supplied by the subclass: onCreate gets it
 * from getServiceMain and initialises it with the application context, each non-null start intent
 * goes to its onStartCommand on the calling thread, and onDestroy lets it clean up before the
 * service itself.
 */
package com.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 消息中心服务基类<br/>
 * 
 * 子类重写getServiceMain()返回服务实现类，消息交由其处理<br/>
 */
public abstract class MessageService extends IntentService {

    public MessageService() {
        super("MessageService");
    }

    /** 服务实现类 */
    private ServiceMain main = null;

    /**
     * 获取服务实现类
     * 
     * @return
     */
    protected abstract ServiceMain getServiceMain();

    /*
     * 不处理，消息在onStartCommand中交由服务实现类处理
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    /**
     * Not calling the superclass skips IntentService's worker queue, so onHandleIntent never runs;
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            main.onStartCommand(intent);
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        main = getServiceMain();
        main.init(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        main.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
