/*
 * Binds a LoadingView to the base presenter and fetches the chat-manager ApiService when
 * constructed. doNothing does no work, so the class itself sends no requests.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.LoadingView;

public class NoopPresenter extends BasePresenter {

    private LoadingView view = null;
    private ApiService controller;

    public NoopPresenter(LoadingView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
    }

    public void doNothing() {

    }
}
