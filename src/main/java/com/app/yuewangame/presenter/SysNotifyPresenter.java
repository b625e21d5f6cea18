/*
 * Pages through system notices with ApiController. loadFirstPage fetches with null params, and
 * loadNextPage passes lastResult on as the paging input, always with the fixed second argument 1.
 * Replies go to SysNotifyCallback.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.api.ApiController;
import com.app.model.protocol.SysnotifyChatP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.SysNotifyView;

public class SysNotifyPresenter extends BasePresenter {
    SysNotifyView view;
    private Handler refreshHandler = new SysNotifyHandler(this);

    @Override
    public BaseView getBaseView() {
        return getView();
    }

    public SysNotifyView getView() {
        return view;
    }


    SysnotifyChatP lastResult;


    public SysNotifyPresenter(SysNotifyView parent) {
        super(parent);
        this.view = parent;
        dataManager = ApiController.getInstance();
    }


    private final ApiController dataManager;

    public void loadSysNotify(SysnotifyChatP params) {
        dataManager.fetchSysnotifyChat(params, 1, new SysNotifyCallback(SysNotifyPresenter.this));
    }

    public void loadFirstPage() {
        loadSysNotify(null);
    }

    /**
     * At page 5 of 5, no request is sent and the handler only ends loading. At page 4 of 5, or
     * while lastResult is null, the next fetch is sent.
     */
    public void loadNextPage() {
        if (lastResult != null && lastResult.getCurrent_page() >= lastResult.getTotal_page()) {
            refreshHandler.sendEmptyMessage(0);
        } else {
            loadSysNotify(lastResult);
        }
    }
}
