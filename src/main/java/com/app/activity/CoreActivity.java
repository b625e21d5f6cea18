/*
 * Base activity that runs one shared start-up and lifecycle flow for the app's screens. onCreate
 * calls its hooks in a fixed order: onBeforeCreate, the orientation lock, a reflective layout
 * lookup in onCreateContent, then onAfterCreate. Lifecycle, new-intent and key callbacks are
 * passed on to the registered CoreWidget set, and key and new-intent events then go to the
 * attached BaseFragment. appStart checks the runtime config, the unpacked template, network state
 * and activation through ControllerLocator, then ends in the startFinish hook or in a retry
 * dialog. The permission flow and the network-settings polling timer both lead back into appStart,
 * and a static isBack flag shared by every instance reports backgrounding to a configured service.
 */
package com.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.base2.ActivityProvider;
import com.app.base2.BaseFragment;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.core.R;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.protocol.GeneralResultP;
import com.app.presenter.BasePresenter2;
import com.app.result.ActivityResultListener;
import com.app.ui.DialogClickListener;
import com.app.ui.ToastManager;
import com.app.util.FileUtils;
import com.app.util.Logger;
import com.app.util.PathUtils;
import com.app.util.ScreenUtils;
import com.app.widget.CoreWidget;
import com.app.widget.NetCallback;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements NetCallback so the activity can pass itself to netUnable; its netCallback runs
 * appStart again once the network is usable.
 */
public abstract class CoreActivity extends AppCompatActivity implements ActivityProvider, NetCallback {
    /**
     * Request code of checkPermissions.
     */
    private final int PERMS_REQUEST_CODE = 200;
    /**
     * Holds the full class name once onCreate has run, and is used as the log tag; it stays empty
     * until then.
     */
    protected String TAG = "";
    /**
     * Starts as the lower-cased full class name in onCreate, and onCreateContent then rewrites it
     * to the layout resource name.
     */
    protected String XMLName = null;
    /**
     * Receives key and new-intent events only after the widgets have had them; it is set through
     * setFragment.
     */
    private BaseFragment fragment;
    /**
     * Receives onActivityResult after the external listener, and is destroyed and dropped in
     * onDestroy.
     */
    private BasePresenter2 presenter = null;
    /**
     * At most one progress dialog is held, because showProcess hides the previous one first;
     * onKeyUp treats a non-null value as an open dialog.
     */
    private ProgressDialog proDialog = null;
    /**
     * The widget returned by onCreateWidget; when it has a presenter, that presenter replaces the
     * activity's own.
     */
    private CoreWidget iWidget = null;
    /**
     * Created lazily by registerWidget and set back to null in onDestroy, so every loop over it
     * checks for null first.
     */
    private Set<CoreWidget> widgetSet = null;
    private ActivityResultListener activityResult = null;
    /**
     * Static, so it is shared by every activity instance; checkBack only recomputes it while it is
     * false.
     */
    public static boolean isBack = true;
    /**
     * Static package name, written by each onCreateContent from PackageManager and used to locate
     * the generated R$layout class.
     */
    public static String packageName;
    /**
     * Notified for both the storage/phone request code and every other request code in
     * onRequestPermissionsResult.
     */
    private onRequestPermissionsResult onRequestPermissionInterface = null;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Whenever the system restores saved state, this activity is handed to the controller's
        // finishActivity.
        ControllerLocator.getController().finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.TAG = getClass().getName();
        // The no-title feature must be requested before any content is added, so this runs before
        // super.onCreate and onCreateContent; calling it after setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        XMLName = getClass().getName().toLowerCase();
        // onBeforeCreate runs before super.onCreate, so the presenter is in place before the
        // framework restores its own state.
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setRequestedOrientation();
        // Content is set before onAfterCreate, so widgets created and started there already see
        // the inflated layout.
        onCreateContent(savedInstanceState);
        onAfterCreate(savedInstanceState);
    }

    /**
     * 设置页面的加载方向
     */
    protected void setRequestedOrientation() {
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 横屏
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT 竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onBeforeCreate(Bundle savedInstanceState) {
        // The subclass presenter is the default; onAfterCreate runs later and again prefers the
        // widget's presenter, so the widget's presenter wins whenever it is non-null.
        this.presenter = getPresenter();
        if (this.iWidget != null) {
            this.presenter = this.iWidget.getPresenter();
        }
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
        // The widget is registered before its onCreate runs, so it is already in widgetSet when
        // later lifecycle events are forwarded.
        this.iWidget = onCreateWidget();
        this.registerWidget(this.iWidget);
        if (this.iWidget != null) {
            if (this.iWidget.getPresenter() != null) {
                this.presenter = this.iWidget.getPresenter();
            }
            // The widget receives the launching intent; later intents reach it through
            // onNewIntent.
            this.iWidget.onCreate(getIntent());
        }
        // addViewAction runs last, after the widget exists and has been created.
        addViewAction();
    }

    public void appStart() {
        // A null config means in-memory runtime data is gone; restrtAppConfig must leave a
        // non-null config because appStart calls itself again straight away.
        if (RuntimeData.getInstance().getAppConfig() == null) {
            if (Logger.enabled) {
                showToast("进程重启导致内存数据无效");
            }
            restrtAppConfig();
            appStart();
        } else {
            // Template checks only apply in dynamic-tab zip mode: with no unpacked app.json the
            // theme version is reset to "0", and with the file present but not yet parsed start-up
            // is retried.
            if (RuntimeData.getInstance().getAppConfig().isDynamicTab()
                    && RuntimeData.getInstance().getAppConfig().isUseZip()) {
                if (!FileUtils.pathExists(PathUtils.getAppDir() + "/dist/app.json")) {
                    RuntimeData.getInstance().setThemeVersion("0");
                } else if (ScreenUtils.getAppJson() == null) {
                    showProgress(R.string.the_data_is_being_parsed);
                    // The template may still be unpacking: try again shortly instead of at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appStart();
                        }
                    }, 1000);
                    // Returning here stops the rest of the start-up until the delayed retry, so
                    // the network and activation checks run only once app.json has been parsed.
                    return;
                }
            }
            if (RuntimeData.getInstance().isNetUsable) {
                // An already-activated app goes straight to template loading with isAct true;
                // otherwise the server status check runs first.
                if (RuntimeData.getInstance().isAct()) {
                    getTemplate(true);
                } else {
                    ControllerLocator.getController().checkAppStatus(new DataCallback<GeneralResultP>() {
                        @Override
                        public void dataCallback(GeneralResultP result) {
                            // A null result is treated as a network failure, and a non-OK result
                            // shows the server's error reason; both dialogs offer retry (appStart
                            // again) or exit.
                            if (result != null) {
                                if (!result.isErrorNone()) {
                                    showMessagenetUnale(result.getError_reason());
                                } else {
                                    // The activation flag is set before getTemplate, so a later
                                    // appStart skips the status check; the session id and the
                                    // stable Android version from the response are passed to the
                                    // event handler first.
                                    RuntimeData.getInstance().setAct(true);
                                    ControllerLocator.getController().getEventHandler().updateSid(result.getSid(), null);
                                    ControllerLocator.getController().getEventHandler().judgingSoftwareVersion(result.getAndroid_stable_version());
                                    getTemplate(false);
                                }
                            } else {
                                showMessagenetUnale(getString(R.string.check_the_network_and_retry));
                            }
                        }
                    });
                }
            } else if (ControllerLocator.getController().getEventHandler().getWeexAdapter() == null) {
                netUnable(this);
            } else if (RuntimeData.getInstance().getAppConfig().isDynamicTab()
                    && RuntimeData.getInstance().getAppConfig().isUseZip()
                    && !FileUtils.pathExists(PathUtils.getAppDir() + "/dist/app.json")) {
                showMessagenetUnale(getString(R.string.check_the_network_and_retry));
            } else {
                // Offline but with usable local content, start-up finishes with the stored
                // activation state.
                startFinish(RuntimeData.getInstance().isAct());
            }
        }
    }

    /**
     * 网络异常提示，可重试或退出
     */
    final void showMessagenetUnale(String message) {
        // Buttons map to tags: 0 is the positive retry button and reruns appStart, 1 is the
        // negative button and finishes the activity.
        showMessageDialog(getString(R.string.txt_prompt), message, getString(R.string.txt_retry),
                getString(R.string.sign_out), this, new DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int tag) {
                        if (tag == 0) {
                            appStart();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * 加载模板后跳转
     */
    final void getTemplate(final boolean isAct) {
        // With no template adapter there is no theme to load, so start-up finishes at once.
        if (ControllerLocator.getController().getEventHandler().getWeexAdapter() == null) {
            startFinish(isAct);
        } else {
            // The controller reports loading changes through this callback; null or false hides
            // the start progress, true shows it.
            ControllerLocator.getController().setLoadingCallback(new DataCallback<Boolean>() {
                @Override
                public void dataCallback(Boolean isLoading) {
                    showStartProcess(isLoading != null && isLoading);
                }
            });
            // The theme result is ignored: startFinish runs with the same isAct whether or not
            // loading succeeded.
            ControllerLocator.getController().getEventHandler().getTheme(true, new DataCallback<Boolean>() {
                @Override
                public void dataCallback(Boolean result) {
                    startFinish(isAct);
                }
            });
        }
    }


    /**
     * Start跳转完成
     */
    protected void startFinish(boolean isLogined) {
    }

    /**
     * 开启加载提示
     *
     * @param isStart
     */
    protected void showStartProcess(boolean isStart) {
        // The loading dialog uses the iOS-style layout and can be cancelled with back (isBack
        // true).
        if (isStart) {
            this.showProcess(getString(R.string.txt_loading), R.layout.process_dialog_ios, true);
        } else {
            hideProgress();
        }
    }


    /**
     * 读取应用的错误信息
     *
     * @param errors
     */
    protected void error(String errors) {
        // Base handling of an error only removes any progress dialog; the error text is not shown
        // here.
        hideProgress();
    }

    /**
     * Hook for subclasses; returning null means no primary widget and no presenter override.
     */
    protected CoreWidget onCreateWidget() {
        return null;
    }


    /**
     * Null widgets are ignored, and the set keeps each widget once, so repeated registration does
     * not double lifecycle calls.
     */
    protected void registerWidget(CoreWidget widget) {
        if (this.widgetSet == null) {
            this.widgetSet = new HashSet<CoreWidget>();
        }
        if (widget != null && !this.widgetSet.contains(widget)) {
            this.widgetSet.add(widget);
        }
    }

    /**
     * Hook run at the end of onAfterCreate, after content and widget setup.
     */
    protected void addViewAction() {
    }

    /**
     * Hook read in onBeforeCreate; a widget's presenter overrides it.
     */
    protected BasePresenter2 getPresenter() {
        return null;
    }

    /**
     * Replaces the presenter that receives activity results and is destroyed in onDestroy.
     */
    public void setPresenter(BasePresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * The goTo overloads all end in the controller's startActivityWithForm; a request code of -1
     * is passed when no result is expected.
     */
    public void goTo(Class<? extends Activity> activity) {
        goTo(activity, null);
    }

    public void goTo(Class<? extends Activity> activity, int req) {
        goTo(activity, null, req);
    }

    public void goTo(Class<? extends Activity> activity, Form param) {
        goTo(activity, param, -1);
    }

    public void goTo(Class<? extends Activity> activity, Form param, int req) {
        ControllerLocator.getController().startActivityWithForm(this, activity, param, false, req);
    }

    /**
     * The form is stored under the "param" extra only when non-null, then the target starts with
     * the given request code so the result arrives in onActivityResult.
     */
    public void goToForResult(Class<? extends Activity> activity, Form param, int req) {
        Intent intent = new Intent();
        if (param != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", param);
            intent.putExtras(bundle);
        }
        intent.setClass(this, activity);
        startActivityForResult(intent, req);
    }

    public void goToForResult(Class<? extends Activity> activity, int req) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivityForResult(intent, req);
    }

    /**
     * A null or empty string is not attached, so the target finds no "param" extra in either case.
     */
    public void goToForResult(Class<? extends Activity> activity, String param, int req) {
        Intent intent = new Intent();
        if (param != null && !param.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", param);
            intent.putExtras(bundle);
        }
        intent.setClass(this, activity);
        startActivityForResult(intent, req);
    }

    /**
     * The return type is inferred at the call site and is unchecked; decoding of the intent extras
     * is left to the controller.
     */
    public <T> T getParam() {
        Intent intent = getIntent();
        return ControllerLocator.getController().readIntentValue(intent);
    }


    /**
     * The layout is found by name, e.g. com.app.activity.MainActivity lower-cases to
     * com.app.activity.mainactivity, keeps mainactivity, drops "activity" to get main, and loads
     * R.layout.activity_main; any lookup failure is only logged and no content view is set.
     */
    protected void onCreateContent(Bundle savedInstanceState) {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            packageName = info.packageName;
            // The R class is looked up in the installed package's name, so layouts must live in
            // that package's generated R.
            Class<?> clazz = Class.forName(packageName + ".R$layout");
            // replace drops every "activity" in the simple name, e.g. ActivityListActivity becomes
            // list and then activity_list.
            this.XMLName = "activity_" + XMLName.substring(this.XMLName.lastIndexOf(".") + 1).replace("activity", "");
            Logger.debug("XX", "XMLName:" + XMLName);
            Field field = clazz.getDeclaredField(XMLName);
            // getInt(null) reads the static resource id from the generated field.
            setContentView(field.getInt(null));
        } catch (Exception e) {
            Logger.error(this.TAG, "onCreateContent error : " + e.toString());
        }
    }

    protected String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Nothing is shown while the activity is finishing; otherwise any earlier dialog is hidden
     * first so only one reference is kept.
     */
    public void showProcess(String message, int xml, boolean isBack) {
        if (isFinishing()) {
            return;
        }
        hideProgress();
        proDialog = new ProgressDialog(this, R.style.customProgreesDialog);
        proDialog.setMessage(message);
        // Sets whether back cancels the dialog; this is the isBack parameter, not the static
        // isBack field.
        proDialog.setCancelable(isBack);
        proDialog.show();
        // A layout of -1 keeps the stock ProgressDialog look; any other layout replaces the
        // content after show(), because the dialog builds its own content on first show.
        if (xml != -1) {
            if (proDialog != null) {
                // A ColorDrawable with no colour is transparent, so only the custom layout is
                // visible.
                proDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                proDialog.setContentView(xml);
                if (!TextUtils.isEmpty(message)) {
                    // The message is copied into an R.id.message TextView only if the custom
                    // layout has one and the message is not empty.
                    TextView textView = (TextView) proDialog.findViewById(R.id.message);
                    if (textView != null) {
                        textView.setText(message);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The resource-id overloads resolve the string and delegate to the string versions.
     */
    protected void showProgress(int msg) {
        showProgress(getResString(msg));
    }

    protected void showProgress(int msg, boolean isBack) {
        showProgress(getResString(msg), isBack);
    }

    public void showProgress(String message) {
        // The single-argument form uses the custom progress layout and cannot be cancelled with
        // back.
        showProcess(message, R.layout.layout_custom_progress_dialog, false);
    }

    public void showProgress(String message, boolean isBack) {
        // The two-argument form keeps the stock look and lets the caller choose cancelability.
        showProcess(message, -1, isBack);
    }

    public void hideProgress() {
        // Dismissal is skipped once the activity is finishing, and exceptions from dismiss are
        // swallowed and printed only when logging is on.
        if (proDialog != null && proDialog.isShowing()) {
            try {
                if(!isFinishing()) {
                    proDialog.dismiss();
                    proDialog = null;
                }
            } catch (Exception e) {
                if (Logger.enabled) {
                    e.printStackTrace();
                }
            }
        }
        // The reference is always dropped, even when dismissal was skipped, so later checks treat
        // the dialog as gone.
        proDialog = null;
    }

    public void cancelProgress() {
        // Tells every registered widget that the user cancelled the progress dialog; called from
        // onKeyUp.
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onCancelProgress();
            }
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        // The external listener from setActivityResult is notified before the presenter, and both
        // receive the same codes and data.
        Logger.info("robin", "onActivityResult requestCode:" + req + " resultCode:" + res);
        super.onActivityResult(req, res, data);
        if (this.activityResult != null) this.activityResult.onActivityResult(req, res, data);
        if (this.presenter != null) {
            this.presenter.onActivityResult(req, res, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent runs first, so getIntent and getParam in widgets and the fragment read the new
        // intent.
        this.setIntent(intent);
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onNewIntent(intent);
            }
        }
        if (fragment != null) {
            fragment.dispatchIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The toast and progress dialog are cleared on pause so neither is left showing over the
        // next screen.
        cancelToast();
        hideProgress();
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RuntimeData records this as the current activity each time it comes to the foreground.
        RuntimeData.getInstance().setCurrentActivity(this);

        new Thread() {
            @Override
            public void run() {
            }
        }.start();
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onResume();
            }
        }

        // isCheckPermission is set only when the user is sent to app settings from the
        // permission-failure dialog, so permissions are rechecked once on return and the flag is
        // cleared first to avoid repeats.
        if (isCheckPermission) {
            isCheckPermission = false;
            checkPermissions();
        }
    }

    @Override
    public void finish() {
        // Hiding before super.finish matters: afterwards isFinishing() is true and hideProgress
        // would skip the dismiss.
        hideProgress();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The network polling timer is stopped so its runnable does not fire on a destroyed
        // activity.
        super.onDestroy();
        cancelTimer();
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        // Backgrounding is checked here as well as in onStop, so closing the last screen also
        // reports it.
        checkBack();
        hideProgress();
        // Widgets get onDestroy, then the set is emptied and nulled so later lifecycle calls do
        // nothing.
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onDestroy();
            }
            widgetSet.clear();
            widgetSet = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop rechecks whether the whole app has moved to the background.
        checkBack();
        hideProgress();
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onStop();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onRestart();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                widget.onStart();
            }
        }
    }

    /**
     * Every widget receives the key, even after one has consumed it; the result is true if any
     * widget returned true, and the order follows HashSet iteration.
     */
    protected boolean onKeyDownWidget(int keyCode, KeyEvent event) {
        boolean resulte = false;
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                if (resulte) {
                    widget.onKeyDown(keyCode, event);
                } else {
                    resulte = widget.onKeyDown(keyCode, event);
                }
            }
        }
        return resulte;
    }

    /**
     * Same rule as onKeyDownWidget for key-up: all widgets see the event and any true result marks
     * it consumed.
     */
    protected boolean onKeyUpWidget(int keyCode, KeyEvent event) {
        boolean resulte = false;
        if (widgetSet != null) {
            for (CoreWidget widget : widgetSet) {
                if (resulte) {
                    widget.onKeyUp(keyCode, event);
                } else {
                    resulte = widget.onKeyUp(keyCode, event);
                }
            }
        }
        return resulte;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch order is widgets, then the fragment, then the framework; the first consumer
        // stops the chain.
        boolean resulte = onKeyDownWidget(keyCode, event);
        if (!resulte && fragment != null) {
            resulte = fragment.dispatchKeyDown(keyCode, event);
        }
        if (!resulte) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean resulte = false;
        // While a progress dialog reference is held, any key-up closes it, tells widgets through
        // cancelProgress, and is consumed so widgets and the fragment never see it.
        if (proDialog != null) {
            hideProgress();
            cancelProgress();
            resulte = true;
        }
        if (!resulte) resulte = onKeyUpWidget(keyCode, event);
        if (!resulte && fragment != null) {
            resulte = fragment.dispatchKeyUp(keyCode, event);
        }
        if (!resulte) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Only a switch from foreground to background is reported: while isBack is false it is
     * recomputed, and a true result sends one service intent.
     */
    private void checkBack() {
        if (!isBack) {
            isBack = ScreenUtils.isAppInBackground(this);
            if (isBack) {
                sendBackIntentToService(true);
            }
        }
        if (Logger.enabled) {
            Logger.info("back", Boolean.toString(isBack));
        }
    }

    /**
     * Does nothing without an app config or a configured service class; otherwise the service gets
     * a "back" flag and type 1.
     */
    public void sendBackIntentToService(boolean b) {
        Intent intent = new Intent();
        if (RuntimeData.getInstance().getAppConfig() == null || RuntimeData.getInstance().getAppConfig().service == null) {
            return;
        }
        intent.setClass(this, RuntimeData.getInstance().getAppConfig().service);
        intent.putExtra("back", b);
        intent.putExtra("type", 1);
        startService(intent);
    }


    public void showToast(int resId) {
        showToast(getResString(resId));
    }

    /**
     * 显示toast提示
     * @param message
     */
    public void showToast(String message) {
        // Messages are shown centred through the shared ToastManager, so cancelToast cancels them
        // app-wide.
        ToastManager.getInstance().showCentered(this,
                message);
    }

    /**
     * 取消toast显示
     */
    protected void cancelToast() {
        ToastManager.getInstance().cancel();
    }

    /**
     * @return 返回ActivityResultListener
     */
    public ActivityResultListener getActivityResult() {
        // The listener read and replaced here receives every activity result before the presenter.
        return this.activityResult;
    }

    /**
     * @param activityResult :外部监听
     */
    public void setActivityResult(ActivityResultListener activityResult) {
        this.activityResult = activityResult;
    }

    /**
     * Data requests finishing only dismiss the progress dialog at this level.
     */
    public void requestDataFinish() {
        this.hideProgress();
    }

    /**
     * Gives the runtime class name, the same value as TAG after onCreate.
     */
    public String getActivityTAG() {
        return this.getClass().getName();
    }

    /**
     * 轮流检查当前设备中任一可用的网络设备。
     * 倘若都不可用，那么，就弹出一个对话框以提示用户打开网络设置
     *
     * @param callback
     */
    public void netUnable(final NetCallback callback) {
        // With a usable network the callback runs at once; otherwise the progress dialog is
        // removed and a non-cancellable dialog offers to open settings (tag 0) or to stop polling
        // (tag 1).
        if (RuntimeData.getInstance().isNetUsable) { // 有可用的网络
            if (callback != null) {
                callback.netCallback();
            }
        } else { // 没有可用的网络
            this.hideProgress();
            this.showMessageDialog(R.string.dialog_title_err_net,
                    R.string.net_unable,
                    R.string.btn_open_net, R.string.btn_open_net_cancel, this, new DialogClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int tag) {
                            if (tag == 0) {
                                openNetSetting();
                                // After the settings screen opens, polling starts and calls the
                                // callback once RuntimeData reports the network usable again.
                                showOpenNetToast(R.string.dialog_title_err_net, R.string.net_unable, callback);
                            } else {
                                cancelTimer();
                            }
                        }
                    });
        }
    }

    /**
     * Called when the network is back after netUnable, and restarts the whole start-up flow.
     */
    @Override
    public void netCallback() {
        appStart();
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    /**
     * The fragment is given this activity as its provider when set; passing null detaches it from
     * key and intent dispatch.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            fragment.setActivityProvider(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The handler is created once by initTimer and reused; the runnable is built once by
     * showOpenNetToast; timerCount counts the polls without network since the last reset.
     */
    Handler handler = null;
    private Runnable runnable = null;
    int timerCount = 0;

    /**
     * 停止定时器
     */
    private void cancelTimer() {
        // Removes any pending poll and resets the count; safe to call before the timer exists.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        timerCount = 0;
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        // Cancelling first means a new poll sequence never runs beside an older pending one.
        cancelTimer();
        if (handler == null) {
            handler = new Handler() {
            };
        }
    }

    /**
     * 定时检查网络，网络恢复后回调
     */
    protected void showOpenNetToast(final int titleResId, final int messageResId, final NetCallback callback) {
        // Polls at once and then every 2000 ms: each poll with no network shows the message toast
        // and bumps timerCount, and the first poll that finds the network stops the timer and
        // calls the callback.
        initTimer();
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (RuntimeData.getInstance().isNetUsable) {
                        cancelTimer();
                        if (callback != null) {
                            callback.netCallback();
                        }
                        return;
                    }
                    showToast(messageResId);
                    timerCount++;
                    handler.postDelayed(runnable, 2 * 1000);
                }
            };
        }
        // A zero delay makes the first check run on the next handler turn, not after two seconds.
        handler.postDelayed(runnable, 0);
    }

    /**
     * 打开网络设置界面
     */
    protected void openNetSetting() {
        Intent intent = null;
        // API levels above 10 use the public wireless settings action; older ones target the
        // settings component directly.
        if (Build.VERSION.SDK_INT > 10) { // 3.0以上打开无线设置界面
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_VIEW);
        }
        startActivity(intent);
    }

    /**
     * 更新配置文件
     */
    public void restrtAppConfig() {
    }

    /**
     * 接口回调
     */
    public interface onRequestPermissionsResult {
        /**
         * Receives the permission outcome: storageAccepted when every requested permission is
         * granted, storageRefuse when any is denied or the result array is empty.
         */
        public void storageAccepted();

        public void storageRefuse();
    }

    /**
     * Set when the user leaves for the app-details screen, and read and cleared in onResume.
     */
    boolean isCheckPermission = false;

    /**
     * 检查存储和电话权限，已全部授予时启动应用，否则申请权限
     */
    public void checkPermissions() {
        // Runtime permissions apply from API 23; when both storage write and phone state are
        // granted start-up proceeds, otherwise both are requested under code 200 and the result
        // arrives in onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                appStart();
                //已经拥有了全部权限
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        PERMS_REQUEST_CODE);
            }
        } else {
            appStart();
        }


    }

    public void checkSpecifiedPermissions() {
        // These permissions use request code 202, so their results go through the default branch
        // and never start appStart.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 202);
        }
    }


    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Hands a fragment's own request back to that fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 decides whether start-up continues; every other code only notifies the
        // listener.
        switch (requestCode) {
            case PERMS_REQUEST_CODE: {
                boolean mMessage = false;
                // All entries must be granted; one denial, or an empty result array, counts as
                // refusal.
                if (grantResults.length > 0) {
                    mMessage = true;
                    for (int index = 0; index < grantResults.length; index++) {
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            mMessage = false;
                            break;
                        }
                    }
                    if (mMessage) {
                        if (onRequestPermissionInterface != null) {
                            onRequestPermissionInterface.storageAccepted();
                        }
                        // The listener is told before appStart runs, so it can prepare before
                        // start-up continues.
                        appStart();
                    } else {
                        Logger.error("6.0获取权限失败!");
                        if (onRequestPermissionInterface != null) {
                            onRequestPermissionInterface.storageRefuse();
                        }
                    }
                } else {
                    if (onRequestPermissionInterface != null) {
                        onRequestPermissionInterface.storageRefuse();
                    }
                }
                // The warning lists each permission still denied, e.g. both denied gives the
                // no-access text, memory card, "and", telephone, the permission text, then the
                // go-to-settings text; with none denied only the go-to-settings text remains.
                if (!mMessage) {
                    String mWarning = "";
                    if (android.os.Build.VERSION.SDK_INT > 22) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            mWarning += getResString(R.string.memory_card);
                        }

                        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                            if (!TextUtils.isEmpty(mWarning)) {
                                mWarning += getResString(R.string.txt_and);
                            }
                            mWarning += getResString(R.string.txt_telephone);
                        }
                    }
                    if (!TextUtils.isEmpty(mWarning)) {
                        mWarning = getResString(R.string.no_accesso_your_authority) + mWarning + getResString(R.string.permission);
                    }
                    mWarning += getResString(R.string.please_go_to_the_application);
                    // The empty negative label leaves only the positive button, and the dialog
                    // cannot be cancelled.
                    showMessageDialog(getString(R.string.failure_to_apply_for_permission), mWarning, getString(R.string.go_open), "", this, new DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int tag) {
                            if (tag == 0) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // The flag is set before leaving so onResume rechecks permissions
                                // when the user comes back from app settings.
                                isCheckPermission = true;
                                startActivity(intent);
                            }
                        }
                    });
                }
                return;
            }
            default: {
                // isGranted ends true only if every entry is granted; the first denial stops the
                // loop with false, and an empty array is treated as refused.
                if (grantResults.length > 0) {
                    boolean isGranted = false;
                    for (int index = 0; index < grantResults.length; index++) {
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            isGranted = false;
                            break;
                        } else {
                            isGranted = true;
                        }
                    }

                    if (isGranted) {
                        if (onRequestPermissionInterface != null) {
                            onRequestPermissionInterface.storageAccepted();
                        }
                    } else {
                        Logger.error("6.0获取权限失败!");
                        if (onRequestPermissionInterface != null) {
                            onRequestPermissionInterface.storageRefuse();
                        }
                    }
                } else {
                    if (onRequestPermissionInterface != null) {
                        onRequestPermissionInterface.storageRefuse();
                    }
                }
            }
        }
    }

    /**
     * 设置权限申请结果回调
     */
    public void setOnRequestPermissionInterface(onRequestPermissionsResult onRequestPermissionInterface) {
        // A single listener is kept; setting a new one replaces the old, and null silences the
        // permission notices.
        this.onRequestPermissionInterface = onRequestPermissionInterface;
    }

    /**
     * Builds a dialog that cannot be cancelled and shows nothing while finishing; each button is
     * added only when its label is non-empty, and clicks reach the listener as tag 0 for positive
     * and 1 for negative.
     */
    public void showMessageDialog(String title, String message, final String positiveButton, final String nagativeButtos, Context context, final DialogClickListener listener) {
        if(!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(title);
            builder.setCancelable(false);
            if (!TextUtils.isEmpty(positiveButton)) {
                builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Before the listener runs, the private mShowing field of the dialog's
                        // superclass is set to true by reflection; if that fails the error is
                        // printed and the listener still runs.
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        listener.onClick(dialog, 0);
                    }
                });
            }
            if (!TextUtils.isEmpty(nagativeButtos)) {
                builder.setNegativeButton(nagativeButtos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        listener.onClick(dialog, 1);
                    }
                });
            }
            // From API 17 the dialog is shown here and both button texts are coloured black; older
            // levels create and show it through runOnUiThread.
            if (Build.VERSION.SDK_INT >= 17) {
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        builder.create().show();
                    }
                });
            }
        }
    }

    private void showMessageDialog(int msgTitleId, int msgId, int positiveButtonTextId,
                                           int negativeButtontextId, Context context, final DialogClickListener listener){
        // An id of -1 or below becomes an empty label, which showMessageDialog treats as no
        // button.
        this.showMessageDialog(context.getString(msgTitleId),
                context.getString(msgId),
                (positiveButtonTextId > -1) ? context.getString(positiveButtonTextId) : "",
                (negativeButtontextId > -1) ? context.getString(negativeButtontextId) : "", context, listener);
    }
}
