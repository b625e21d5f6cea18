/*
 * Base fragment that builds an optional presenter and any registered widgets, forwards lifecycle
 * callbacks, new intents and key events to them, and reports page start and end to Umeng analytics
 * under getPageName. onAttach stores the activity that navigation, dialogs and toasts use.
 * onCreate builds the presenter and onActivityCreated builds the widgets, so subclasses override
 * createPresenter and createWidget rather than those callbacks. It also wraps activity navigation
 * that carries a Serializable Form under the extra key "param", and it tracks a single progress
 * dialog at a time.
 */
package com.app.base2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.app.core.R;
import com.app.model.form.Form;
import com.app.presenter.BasePresenter2;
import com.app.ui.ToastManager;
import com.app.util.Logger;
import com.app.widget.CoreWidget;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseFragment extends Fragment {
    /**
     * Receives onPause, onResume and onDestroy before the widgets do, and is nulled once
     * destroyed.
     */
    private BasePresenter2 presenter = null;
    private ProgressDialog progressDialog = null;
    protected Activity activity = null;
    private CoreWidget widget = null;
    /**
     * Registered widgets, created lazily by registerWidget. Being a HashSet, forwarding order is
     * not registration order and equal widgets are kept only once.
     */
    private Set<CoreWidget> widgets = null;

    private ActivityProvider activityProvider=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWidgets(savedInstanceState);
    }

    /**
     * Key for the analytics start and end events. It is the runtime class name, so each subclass
     * reports under its own name unless it overrides this.
     */
    public String getPageName() {
        return getClass().getName();
    }

    /**
     * Runs from onCreate, before onActivityCreated has called createWidget. On that call widget is
     * still null, so the presenter is the one from createPresenter.
     */
    protected void initPresenter(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (widget != null) {
            presenter = widget.getPresenter();
        }

    }

    protected void initWidgets(Bundle savedInstanceState) {
        widget = createWidget();
        registerWidget(widget);
        if (widget != null) {
            // The widget starts from the hosting activity's intent, so getActivity must be
            // non-null at this point.
            widget.onCreate(getActivity().getIntent());
        }
        // Hook for subclasses, run after the widgets exist.
        onPostInit();
    }

    protected void onPostInit() {

    }


    protected abstract BasePresenter2 createPresenter();


    public void navigateTo(Class<? extends Activity> cls) {
        navigateTo(cls, null);
    }

    public void navigateTo(Class<? extends Activity> cls, Form param) {
        navigateTo(cls, param, -1);
    }
    /**
     * A flags value of -1 leaves the intent's flags unset; any other value replaces them through
     * setFlags. The activity from onAttach must be set, since setClass uses it.
     */
    public void navigateTo(Class<? extends Activity> cls, Form param,int flags) {
        Intent intent = new Intent();
        if (param != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", param);
            intent.putExtras(bundle);
        }
        if(flags>-1) {
            intent.setFlags(flags);
        }
        intent.setClass(activity, cls);
        startActivity(intent);
    }

    public void navigateForResult(Class<? extends Activity> cls, Form param, int requestCode) {
        Intent intent = new Intent();
        if (param != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", param);
            intent.putExtras(bundle);
        }
        intent.setClass(activity, cls);
        startActivityForResult(intent, requestCode);
    }

  public  <T> T getParam() {
        Intent i = activity.getIntent();
        return parseParam(i);
    }

   /**
    * Returns the "param" extra through an unchecked cast, so a wrong T fails with
    * ClassCastException only where the caller assigns the result. Returns null when there are no
    * extras or no such key.
    */
   public  <T> T parseParam(Intent i) {
        Bundle extras = i.getExtras();
        if (extras != null) {
            Object param = extras.getSerializable("param");
            if (param != null) {
                return (T) param;
            }
        }
        return null;
    }


    protected String getResString(int res) {
        return getString(res);
    }

    public void showProgressDialog(String message, int layout, boolean canCancel) {
        // Does nothing while the activity is finishing, so no dialog is attached to an activity
        // that is closing.
        if(!activity.isFinishing()) {
            // Closes any earlier dialog first, so progressDialog refers to the one most recently
            // shown.
            dismissProgressDialog();
            progressDialog = new ProgressDialog(activity,R.style.customProgreesDialog);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(canCancel);
            progressDialog.show();
            // A layout of -1 keeps the stock dialog. Any other value swaps the content after
            // show() for that layout on a transparent background, and puts the message into its
            // R.id.message TextView, which the layout must contain.
            if (layout != -1) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                progressDialog.setContentView(layout);
                if (!TextUtils.isEmpty(message)) {
                    TextView valueView = (TextView) progressDialog
                            .findViewById(R.id.message);
                    valueView.setText(message);
                    valueView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    protected void showProgressDialogRes(int msgRes) {
        showProgressDialog(getResString(msgRes));
    }

    protected void showProgressDialogRes(int msgRes, boolean canCancel) {
        showProgressDialog(getResString(msgRes), canCancel);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, -1, false);
    }

    public void showProgressDialog(String message, boolean isCancelable) {
        showProgressDialog(message, -1, isCancelable);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
                if (Logger.enabled) {
                    e.printStackTrace();
                }
            }
        }
        // The reference is cleared even when dismissal was skipped or threw, so a later call never
        // reuses an old dialog.
        progressDialog = null;
    }


    /**
     * Lets each widget stop its progress indicator; onDestroy calls this before destroying the
     * widgets.
     */
    public void releaseWidgets() {
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onCancelProgress();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending toast when the page pauses.
        cancelToast();
        if (presenter != null) {
            presenter.onPause();
        }
        // Pairs with the onPageStart calls in onResume and onHiddenChanged.
        MobclickAgent.onPageEnd(getPageName());
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onPause();
            }
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding a fragment without pausing it ends its analytics page, and showing it again
        // starts a new one.
        if(hidden) {
            MobclickAgent.onPageEnd(getPageName());
        }else {
            MobclickAgent.onPageStart(getPageName());
        }
    }
    @Override
    public boolean getUserVisibleHint(){
        return  super.getUserVisibleHint();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        MobclickAgent.onPageStart(getPageName());
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onResume();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            // Nulled so that later calls skip the destroyed presenter.
            presenter = null;
        }
        // Widgets first cancel their progress and then get onDestroy. The set itself is kept.
        releaseWidgets();
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onDestroy();
            }
        }
    }

    /**
     * Forwards a new intent to every registered widget.
     */
    public void dispatchIntent(Intent intent) {
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onStop();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (widgets != null) {
            Iterator<CoreWidget> iterator = widgets.iterator();
            while (iterator.hasNext()) {
                CoreWidget it = iterator.next();
                it.onStart();
            }
        }
    }

    public void showToast(int resId) {
        showToast(getResString(resId));
    }


    protected CoreWidget createWidget() {
        return null;
    }

    /**
     * Creates the set on the first call, even for a null widget. Null widgets and widgets already
     * present are ignored.
     */
    protected void registerWidget(CoreWidget widget) {
        if (widgets == null) {
            widgets = new HashSet<>();
        }
        if (widget != null && !widgets.contains(widget)) {
            widgets.add(widget);
        }
    }

    public void showToast(String message) {
        ToastManager.getInstance().showCentered(activity, message);
    }


    protected void cancelToast() {
        ToastManager.getInstance().cancel();
    }


    public void requestDataFinish() {
        dismissProgressDialog();
    }

    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    // every widget receives the event; the first one that handles it decides the result
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        // Example: three widgets answering false, true, false give a result of true, and the third
        // widget still sees the event. HashSet iteration order decides which widget counts as
        // first.
        boolean first = false;
        if (widgets != null) {
            for (CoreWidget widget : widgets) {
                if (first) {
                    widget.onKeyDown(keyCode, event);
                } else {
                    first = widget.onKeyDown(keyCode, event);
                }
            }
        }
        return first;
    }

    /**
     * Same rule as dispatchKeyDown, applied to key-up events.
     */
    public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        boolean first = false;
        if (widgets != null) {
            for (CoreWidget widget : widgets) {
                if (first) {
                    widget.onKeyUp(keyCode, event);
                } else {
                    first = widget.onKeyUp(keyCode, event);
                }
            }
        }
        return first;
    }
}
