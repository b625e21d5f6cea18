/*
 * Binds a BlankView to the base presenter and keeps the ApiController singleton. It starts no
 * requests of its own and only returns the view from getView.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.BlankView;

public class ContactPresenter extends BasePresenter {
    private ApiController api;

    private BlankView view;

    public ContactPresenter(BlankView view) {
        super(view);
        this.view = view;
        api = ApiController.getInstance();
    }



    @Override
    public BaseView getView() {
        return view;
    }

}
