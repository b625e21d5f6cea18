/*
 * Gives fragments a request-state view and lazy loading that runs once per view. Subclasses pass
 * their inflated root to setRootView; after that, findView and the title-bar helpers search it,
 * and before that they return null or do nothing. Request failures close the progress dialog, and
 * network prompts go to the host activity. setUserVisibleHint and onActivityCreated both drive
 * loading through lazyLoadOnce, and onDestroyView resets the flag so a recreated view loads again.
 */
package com.app.base2;

import android.text.TextUtils;
import android.view.View;

import com.app.result.BaseView;

/**
 * BaseFragment for screens that show request results (BaseView): the views are looked up in the
 * root view given to setRootView, a request shows the fragment's progress dialog, and the network
 * prompts come from the host activity when it is a BaseView.
 */
public abstract class BaseFragment2 extends BaseFragment implements BaseView {
    private View rootView = null;

    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findView(int id) {
        // Null until setRootView has run, or when the id is not in the root view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void startRequestData() {
        showProgressDialog("", true);
    }

    @Override
    public void requestDataFail(String message) {
        dismissProgressDialog();
        // A null or empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void netUnable() {
        dismissProgressDialog();
        // When the host is not a BaseView, only the dialog is closed.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).netUnable();
        }
    }

    @Override
    public void netUnablePrompt() {
        dismissProgressDialog();
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).netUnablePrompt();
        }
    }

    /** Set once lazyLoad has run for the page's views; cleared when they are destroyed. */
    private boolean lazyLoaded = false;

    /**
     * Runs once, when the page is first shown with its views created: from onActivityCreated when
     * the page is already visible, else from the first setUserVisibleHint(true) once the views exist.
     */
    protected void lazyLoad() {
    }

    private void lazyLoadOnce() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so the next view this fragment creates gets its own lazyLoad.
        lazyLoaded = false;
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every change, even before the views exist, unlike lazyLoad.
        onVisibilityChanged(isVisibleToUser);
        // With no view yet, loading waits for onActivityCreated.
        if (isVisibleToUser && getView() != null) {
            lazyLoadOnce();
        }
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoadOnce();
        }
    }

    public void setTitle(String title) {
        View titleView = findView(com.app.hx.R.id.txt_top_center);
        // Does nothing when the view is missing or is not a TextView.
        if (titleView instanceof android.widget.TextView) {
            ((android.widget.TextView) titleView).setText(title);
        }
    }

    public void setLeftButton(int resId, View.OnClickListener listener) {
        setTitleButton(com.app.hx.R.id.iv_top_left, resId, listener);
    }

    public void addRightButton(int resId, View.OnClickListener listener) {
        setTitleButton(com.app.hx.R.id.iv_top_right, resId, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        View button = findView(com.app.hx.R.id.btn_top_right);
        if (button instanceof android.widget.TextView) {
            button.setVisibility(View.VISIBLE);
            ((android.widget.TextView) button).setText(text);
            button.setOnClickListener(listener);
        }
    }

    private void setTitleButton(int id, int resId, View.OnClickListener listener) {
        View button = findView(id);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            // ImageView buttons take the resource as their image; other views take it as their
            // background.
            if (button instanceof android.widget.ImageView) {
                ((android.widget.ImageView) button).setImageResource(resId);
            } else {
                button.setBackgroundResource(resId);
            }
            button.setOnClickListener(listener);
        }
    }
}
