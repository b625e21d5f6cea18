/*
 * Loads the discover screen's menu configuration through the ApiService taken from ControllerHub2
 * and hands the reply to MenuCallback, which reports back to the FindView.
 */
package com.app.foundwidget;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.MenuConfigP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

/**
 * 发现
 */
public class FindPresenter extends BasePresenter2 {
    FindView view;

    private ApiService dataManager;

    private DataCallback<MenuConfigP> menuCallback;
    private DataCallback<UserP> userCallback = null;
    private DataCallback<GamesP> gamesCallback = null;

    public FindPresenter(FindView view) {
        this.view = view;
        dataManager = ControllerHub2.getChatManager();
    }

    public void loadData() {
        // A new MenuCallback is created on every load, so each pull-to-refresh request gets its
        // own callback.
        initCallbacks();
        dataManager.fetchMenuConfig(menuCallback);
    }

    private void initCallbacks() { //菜单配置
        menuCallback = new MenuCallback(this);
    }

    @Override
    public BaseView getView() {
        return this.view;
    }
}
