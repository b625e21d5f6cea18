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
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void startRequestData() {
        showProgressDialog("", true);
    }

    @Override
    public void requestDataFail(String message) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void netUnable() {
        dismissProgressDialog();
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
}
