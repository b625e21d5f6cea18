/*
 * Base for views that hold a section of a page. initWidget runs the subclass hooks in a fixed
 * order, and inflateLayout inflates a layout into this view. The lifecycle methods are empty hooks
 * that run only when the host calls them.
 */
package com.app.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

/**
 * A view that carries part of a page: its presenter, its views and the page's lifecycle, which the
 * hosting activity or fragment hands on.
 */
public abstract class CoreWidget extends RelativeLayout {

    public CoreWidget(Context context) {
        super(context);
    }

    public CoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the presenter, binds the page, then builds the views, loads the data and adds the listeners.
     */
    public void initWidget(BaseView view) {
        // The result is not used here. The call comes first so that a presenter created in it
        // exists before setView and the later steps run.
        getPresenter();
        setView(view);
        initView();
        loadData();
        addListeners();
    }

    protected void inflateLayout(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public abstract BasePresenter2 getPresenter();

    public abstract void setView(BaseView view);

    protected abstract void initView();

    protected abstract void loadData();

    protected abstract void addListeners();

    public void onCreate(Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onCancelProgress() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the parent class leaves the key unhandled and skips
        // RelativeLayout's own key handling; subclasses override this to consume keys.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
