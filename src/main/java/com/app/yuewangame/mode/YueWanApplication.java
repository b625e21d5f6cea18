/*
 * Application entry point that sets up shared singletons before any activity starts. onCreate runs
 * the base setup, then initAppConfig, then the DAO database, then ChatHelper with three chat
 * activity classes, and finally the music player when X86 is false. initAppConfig is public, so it
 * can be called again to rebuild the configuration and hand it to the controller once more.
 */
package com.app.yuewangame.mode;

import android.content.pm.PackageManager;

import com.app.chat.ChatHelper;
import com.app.controller.ControllerLocator;
import com.app.model.APIDefineConst;
import com.app.model.AppConfig;
import com.app.model.BaseAppContext;
import com.app.model.FRuntimeData;
import com.app.model.dao.DaoManager;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.GroupMainActivity;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.SplashActivity;
import com.app.yuewangame.SysnotifyActivity;
import com.app.yuewangame.service.YWService;
import com.io.agoralib.MusicPlayer;
import com.kakazhibo.main.R;

import java.util.HashMap;

/**
 * The app's Application: builds the AppConfig and starts the controller, the database, IM and
 * the room music player.
 */
public class YueWanApplication extends BaseAppContext {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the DAO and chat setup, so the controller already holds the config when
        // those start.
        initAppConfig();
        DaoManager.Instance().init(this);
        // The activity classes are passed under string keys, so each key must match the one
        // ChatHelper looks up; a misspelt key is not caught at compile time.
        HashMap<String, Object> chatConfig = new HashMap<>();
        chatConfig.put("chatActivityClass", ChatActivity.class);
        chatConfig.put("groupChatActivityClass", GroupMainActivity.class);
        chatConfig.put("adminChatActivityClass", SysnotifyActivity.class);
        ChatHelper.getInstance().init(this, chatConfig);
        if (!X86) {
            MusicPlayer.getInstance().initialize();
        }
    }

    /**
     * Builds the AppConfig and hands it with FRuntimeData to the controller (also after a
     * process restart, see SplashActivity.restrtAppConfig).
     */
    public void initAppConfig() {
        AppConfig config = new AppConfig(false, false);
        config.service = YWService.class;
        config.startActivity = SplashActivity.class;
        config.mainActivity = HomeActivity.class;
        config.shortcutClassName = SplashActivity.class.getName();
        config.xCode = "kakazhibo";
        config.channel = "official";
        config.api_version = APIDefineConst.API_VERSION;
        // This is 0 when the package lookup fails.
        config.version_code = getVersionCode();
        config.iconResourceId = R.mipmap.ic_launcher;
        config.notificationImg = R.mipmap.ic_launcher;
        config.notificationIcon = R.mipmap.ic_launcher;
        // beforeAppStart is called on the new router before the config is handed over, so the
        // router's setup is already done when initWithRuntime runs.
        config.appFunctionRouter = new YWFunctionRouter();
        config.appFunctionRouter.beforeAppStart();
        ControllerLocator.getController().initWithRuntime(this, config, FRuntimeData.getInstance());
    }

    /**
     * Reads versionCode from this app's own package info; NameNotFoundException gives 0 instead of
     * an exception.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
