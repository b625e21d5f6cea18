/*
 * Base screen that adds a sliding message banner over the content, a loading dialog, optional
 * system-bar tinting, cached title-bar left icon setup and a runtime camera permission check.
 * onCreate inflates the banner into the content root and binds its list to the shared
 * MessageManager, which supplies the rows and calls back onAdd and onRemove. onResume binds the
 * manager to whichever screen is in front again. showMessage queues an item and schedules removal
 * of the first queued item 4444 ms later. When logging is on and BaseAppContext.X86 is false,
 * lifecycle events are reported to LifecycleHelper.
 */
package com.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.message.MessageManager;
import com.app.core.R;
import com.app.result.FlowerView;
import com.app.model.BaseAppContext;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.utils.LifecycleHelper;
import com.app.utils.CommonUtils;
import com.app.util.Logger;

import java.util.regex.Pattern;

import spa.lyh.cn.statusbarlightmode.ImmersionConfiguration;
import spa.lyh.cn.statusbarlightmode.ImmersionMode;

/**
 * android 基类activity
 */
public class YWBaseActivity extends SimpleCoreActivity implements MessageManager.MessageListener, FlowerView {
    NotifiesItemB msgP;
    View layout_message;
    /**
     * Set by showMessage for titles containing its fixed marker text; each removal path clears it.
     */
    protected boolean isShowDown;
    private ListView listView_message;
    private AnimationDrawable animationDrawable;
    private ImageView imgView_arrow;
    private ImmersionMode immersionMode;
    private Dialog proDialog = null;
    private ImageView ivLeft = null;
    /**
     * Time in ms at the start of onCreate; the first onResume turns it into a launch duration and
     * then zeroes it.
     */
    private long timeTest = 0;
    //动画平移
    protected TranslateAnimation mHiddenAction = null;
    /**
     * Slides the banner from one own height above into place; mHiddenAction is the reverse. Both
     * last 500 ms.
     */
    protected TranslateAnimation mShowAction = null;
    /**
     * Posted by showMessage; drops the first queued message and clears isShowDown.
     */
    Runnable hideMessageRunnable = new Runnable() {
        @Override
        public void run() {
            MessageManager.getInstance().removeFirst();
            isShowDown = false;
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so delayed banner removals run
     * there.
     */
    protected Handler handler = new Handler();
    protected boolean request = true;

    @Override
    protected void onCreateContent(Bundle bundle) {
        // The title view is taken only if the layout has one, so layouts without a title bar still
        // work.
        View view = findViewById(R.id.txt_top_center);
        if (view != null) {
            this.txtTitle = (TextView) view;
        }
        // Built once and kept; the Y end of -1.0 relative to self moves the banner up by its full
        // height.
        if (mHiddenAction == null) {
            mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            mHiddenAction.setDuration(500);
        }

        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        if (Logger.enabled && !BaseAppContext.X86) {
            LifecycleHelper.getInstance(this).onActivityCreated(this);
        }

    }

    /**
     * Callable from any thread: the queue change and timer run on the UI thread, while isShowDown
     * is set on the caller's thread. Each call posts its own removal, so three quick calls lead to
     * three removals of the first queued item, about 4444 ms after each call.
     */
    public synchronized void showMessage(NotifiesItemB message) {
        this.msgP = message;
        final NotifiesItemB item = message;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layout_message != null)
                    layout_message.setVisibility(View.VISIBLE);
                MessageManager.getInstance().addMessage(item);
                handler.postDelayed(hideMessageRunnable, 4444);
            }
        });

        if (message.getTitle().contains("绑定公众号")) {
            isShowDown = true;
        }
    }

    @Override
    public void onAdd() {
        if (layout_message != null) {
            layout_message.startAnimation(mShowAction);
            layout_message.setVisibility(View.VISIBLE);
            layout_message.bringToFront();
        }

    }

    @Override
    public void onRemove() {
        // The slide-up starts even when messages remain; the banner is hidden only once the queue
        // is empty.
        if (layout_message != null) {
            layout_message.clearAnimation();
            layout_message.startAnimation(mHiddenAction);
        }
        if (!MessageManager.getInstance().hasMessages()) {
            if (layout_message != null)
                layout_message.setVisibility(View.GONE);
        }
    }

    /**
     * Called at the end of onCreate, after the banner is attached; empty here so subclasses can
     * fetch messages.
     */
    protected void getMessage() {
    }

    /**
     * Removes the first message only when its user id matches tag or when it has none; isShowDown
     * is cleared either way. Example: a first id of "a" with a tag of "b" leaves the queue
     * unchanged.
     */
    public void removeMessage(String tag) {
        String currentTag = MessageManager.getInstance().getFirstUserId();
        if (CommonUtils.isNull(currentTag)) {
            MessageManager.getInstance().removeFirst();
        } else {
            if (currentTag.equals(tag)) {
                MessageManager.getInstance().removeFirst();
            }
        }
        isShowDown = false;
    }

    public void removeMessage() {
        MessageManager.getInstance().removeFirst();
        isShowDown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so that the logged launch time includes the base class
        // setup.
        timeTest = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        if (isApplySystemBarTint()) {
            immersionMode = ImmersionMode.getInstance();
            immersionMode.execImmersionMode(this);
            dynamicChangedSystemBarColor(Color.WHITE);
        }
        MessageManager.getInstance().setActivity(this);
        ViewGroup decorView = getRootView();
        // Inflated with the content root only for layout params, then added as its last child.
        layout_message = LayoutInflater.from(this).inflate(com.app.baseProduct.R.layout.layout_message, decorView, false);
        listView_message = (ListView) layout_message.findViewById(com.app.baseProduct.R.id.listView_message);
        // The manager is both this list's adapter and the listener target, so onAdd and onRemove
        // arrive on this screen.
        listView_message.setAdapter(MessageManager.getInstance());
        MessageManager.getInstance().setListener(this);
        decorView.addView(layout_message);
        getMessage();
    }

    /**
     * 改变系统控件颜色
     */
    protected void dynamicChangedSystemBarColor(int color) {
        // A value of zero is ignored.
        if (color != 0) {
            // Needs immersionMode, which onCreate sets only when isApplySystemBarTint returns
            // true.
            ImmersionConfiguration configuration = new ImmersionConfiguration.Builder(YWBaseActivity.this).setIntColor(color).build();
            immersionMode.setTemporaryConfig(configuration);
            immersionMode.execImmersionMode(this);
        }
    }

    /**
     * 是否需要应用沉浸式，需要的话通过model里面的值进行控制
     */
    protected boolean isApplySystemBarTint() {
        return FRuntimeData.getInstance().isApplySystemBar();
    }

    @Override
    public void openFlower() {

    }

    // -------------------------------加载菊花-------------------------------
    @Override
    public void startRequestData() {

        startRequestData(true);
    }

    public void startRequestData(boolean canCancel) {
        // No dialog is shown once the screen is finishing.
        if (isFinishing()) return;
        hideProgress();
        // A fresh dialog is built whenever the field is null, and requestDataFinish always leaves
        // it null.
        if (proDialog == null) {
            proDialog = new Dialog(this, com.app.baseProduct.R.style.dialog);
            proDialog.setCancelable(true);
            proDialog.setContentView(com.app.baseProduct.R.layout.layout_loading_view);
        }
        proDialog.show();
    }

    @Override
    public void requestDataFinish() {
        // Dismiss is skipped on a finishing screen, and any exception is only printed when logging
        // is on. The field is cleared in every case so that the next start builds a new dialog.
        if (proDialog != null && proDialog.isShowing()) {
            try {
                if (!isFinishing()) {
                    proDialog.dismiss();
                    proDialog = null;
                }
            } catch (Exception e) {
                if (Logger.enabled) e.printStackTrace();
            }
        }
        proDialog = null;
    }

    public ViewGroup getRootView() {
        // The android.R.id.content frame inside the window's decor view; the message banner is
        // added here.
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void onAfterCreate(Bundle saveInstance) {
        super.onAfterCreate(saveInstance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (Logger.enabled && !BaseAppContext.X86) LifecycleHelper.getInstance(this).onActivityDestroyed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged once: for example, a screen created at 1000 ms and resumed at 1350 ms logs 350,
        // and the zeroed field skips later resumes.
        if (Logger.enabled && timeTest > 0) {
            timeTest = System.currentTimeMillis() - timeTest;
            Logger.debug("XX", this.getLocalClassName() + "启动速度:" + timeTest + "毫秒");
            timeTest = 0;
        }
        if (Logger.enabled && !BaseAppContext.X86) LifecycleHelper.getInstance(this).onActivityResumed(this);
        // The screen back on top shows the banner again, not a screen left since.
        MessageManager.getInstance().setActivity(this);
        MessageManager.getInstance().setListener(this);
    }

    /**
     * 设置标题左侧图片
     */
    @Override
    protected void setLeftPic(int resId, View.OnClickListener onClickListener) {
        // The left icon and its container are looked up once and cached; without iv_top_left in
        // the layout the method does nothing.
        if (ivLeft == null) {
            View view = findViewById(R.id.iv_top_left);
            if (view != null) {
                ivLeft = (ImageView) view;
                viewLeft = findViewById(R.id.view_top_left);
            }
        }
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(resId);
            // A null listener leaves the views' existing click handling in place.
            if (onClickListener != null) {
                ivLeft.setOnClickListener(onClickListener);
                viewLeft.setOnClickListener(onClickListener);
            }
        }
    }

    public boolean checkCameraPermission() {
        boolean isSystem = true;
        // Runtime permission checks apply only above API 22; older versions always return true.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //没有权限,我们需要申请权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
                isSystem = false;
            } else {
                isSystem = true;
            }

        }
        return isSystem;
    }



    /**
     * Checks the build fingerprint, display id, manufacturer and brand against fixed vendor
     * strings; only the display check ignores case.
     */
    private boolean isFlyme() {
        return Build.FINGERPRINT.contains("Flyme")
                || Pattern.compile("Flyme", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
                || Build.MANUFACTURER.contains("Meizu")
                || Build.BRAND.contains("MeiZu");
    }
}
