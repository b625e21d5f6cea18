package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.activity.CoreLaunchActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.config.ImagePickerConfig;
import com.app.imagePicker.view.CropImageView;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.yuewangame.callback.BasicLoadingView;
import com.app.yuewangame.mode.YueWanApplication;
import com.app.yuewangame.presenter.AppInitPresenter;
import com.io.agoralib.MusicPlayer;

public class SplashActivity extends CoreLaunchActivity implements BasicLoadingView {
    /**
     * Created lazily by getSplashPresenter, which getPresenter also goes through, so both share
     * one instance.
     */
    private AppInitPresenter presenter;


    @Override
    public BasePresenter2 getPresenter() {
        return getSplashPresenter();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        int pid = android.os.Process.myPid();
        Logger.debug("ljx", "SplashActivity  onCreate process name==" + ScreenUtils.getProcessName(getApplication().getApplicationContext(), pid));
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    protected void startFinish(boolean isError) {

        // When the splash is not the task root, the app is already running. The link is passed on
        // and the splash closes without loading commons.
        if (!isTaskRoot()) {
            handleShareIntent();
            finish();
            return;
        }
        getSplashPresenter().loadCommons();
    }

    /**
     * 展示主页面
     */
    @Override
    public void showLoading() {
        // A session id counts only if it is non-empty and contains 's' after its first character.
        // indexOf gives 0 for a leading 's' and -1 for none, and both fail the check.
        if (!TextUtils.isEmpty(RuntimeData.getInstance().getSid()) && RuntimeData.getInstance().getSid().indexOf('s') > 0) {
            // This branch does not call handleShareIntent, so jumpToHome finds a clientUrl only if
            // the intent already carries that extra.
            if (PreferenceUtil.getInstance().getBoolean("third_auth")) {
                jumpToHome();
            } else if (!PreferenceUtil.getInstance().getBoolean("perfect_customer")) {
                goTo(PerfectCustomerActivity.class);
                finish();
            } else {
                handleShareIntent();
                jumpToHome();
            }
        } else {
            goTo(ThirdAuthActivity.class);
            finish();
        }
    }

    public AppInitPresenter getSplashPresenter() {
        if (presenter == null) {
            presenter = new AppInitPresenter(this, this);
        }
        return presenter;
    }

    public void handleShareIntent() {
        Intent myIntent = getIntent();
        String urlScheme = null;
        String path = "";
        String roomid = "";
        String uid = "";
        // With no intent or no data URI, no "clientUrl" extra is set, and jumpToHome then opens
        // the plain home screen.
        if (null == myIntent) {
            return;
        }
        urlScheme = myIntent.getScheme();
        Uri uriStr = myIntent.getData();

        if (uriStr == null) {
            return;
        }

        path = uriStr.getHost();
        String url = myIntent.getDataString();
        roomid = uriStr.getQueryParameter("room_id");
        uid = uriStr.getQueryParameter("user_id");

        // The link, as the app's own app:// url, is kept under "clientUrl" for jumpToHome; a room
        // share opens that room. A running app (not the task root) is told the room at once.
        String clientUrl = url.replace(urlScheme + "://", "app://");
        if (!TextUtils.isEmpty(roomid)) {
            try {

                int intent = Integer.parseInt(roomid);
                clientUrl = "app://rooms/detail?id=" + intent;

                // Only a running app is notified at once. On a cold start, the extra is read later
                // by jumpToHome.
                if (!isTaskRoot()) {
                    ControllerHub2.getEventDispatcher().notifyClientUrl(clientUrl);
                }
            } catch (Exception e) {
                showToast("open App share errro");
            }

        }
        myIntent.putExtra("clientUrl", clientUrl);
    }

    @Override
    public void checkPermissions() {

        Logger.debug("ljx", "checkPermissions");
        // API 22 and below grant permissions at install time, so startup proceeds directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            appStart();
        } else {

            // Both storage write and phone-state permissions must already be granted before
            // startup continues without asking.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                appStart();
            } else {
                // Request code 200 identifies this request in the permission result callback.
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE
                        },
                        200);
            }

        }
    }


    private void jumpToHome() {
        String url = null;
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("clientUrl"))) {
            url = getIntent().getStringExtra("clientUrl");

            Logger.debug("ljx", "url..==" + url);
        }
        if (TextUtils.isEmpty(url)) {
            // FLAG_ACTIVITY_CLEAR_TASK makes the home screen the only activity left in the task.
            goTo(HomeActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            UserForm userForm = new UserForm();
            userForm.client_url = url;
            Uri uriStr = Uri.parse(url);
            // An "id" query that is not an integer string is ignored, since Integer.parseInt throws
            // on it.
            if (!TextUtils.isEmpty(uriStr.getQueryParameter("id"))) {
                try {
                    userForm.room_id = Integer.parseInt(uriStr.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    Logger.debug("ljx", "id not numeric==" + uriStr.getQueryParameter("id"));
                }
            }
            userForm.closeCurrentPage = true;
            if (url.equals("app://messages")) {
                Logger.debug("ljx", "message..==" + url);
                FRuntimeData.getInstance().setDefault_tab_index(2);
            }
            goTo(HomeActivity.class, userForm,Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    @Override
    public void requestDataFail(String error) {
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }


    private void configureImagePicker() {
        // Single-image mode with a rectangular crop and no camera entry, writing 1000 by 1000
        // output.
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(ImagePickerConfig.getInstance());
        picker.setShowCamera(false);
        picker.setMultiMode(false);
        picker.setCrop(true);
        picker.setSelectLimit(9);
        picker.setStyle(CropImageView.Style.RECTANGLE);
        picker.setFocusWidth(-1);
        picker.setFocusHeight(-2);
        picker.setOutputWidth(1000);
        picker.setOutputHeight(1000);
    }

    @Override
    public void registerSDK() {
        // Only the image picker is configured in this hook.
        configureImagePicker();
    }

    @Override
    public void restrtAppConfig() {
        int pid = android.os.Process.myPid();
        // Logs the current process name. The cast on the next line requires the Application to be
        // a YueWanApplication, or it throws ClassCastException.
        Logger.debug("ljx", "restrtAppConfig  process name==" + ScreenUtils.getProcessName(getApplicationContext(), pid));
        ((YueWanApplication) getApplication()).initAppConfig();
        // The app config is rebuilt first, then isInit is cleared right before initLazy is called.
        RuntimeData.getInstance().isInit=false;
        RuntimeData.getInstance().initLazy();
        // The music player is not initialized when BaseAppContext.X86 is set.
        if (!BaseAppContext.X86)
            MusicPlayer.getInstance().initialize();
    }
}
