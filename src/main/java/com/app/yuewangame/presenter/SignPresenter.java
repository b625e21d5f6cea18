/*
 * Gives SignView three requests through the chat manager from ControllerHub2: the full sign
 * details, a short summary, and a purchase by name. Each request gets a new callback that holds
 * this presenter and writes its results to the package-visible view. Only loadSignDetails calls
 * startRequestData first.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.SignDetailsInfoP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.model.protocol.bean.SignDayInfoB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.SignView;

public class SignPresenter extends BasePresenter {

    private ApiService api;
    private DataCallback<SignDetailsInfoP> detailCallback;

    private DataCallback<SignSimpleInfoP> simpleCallback;

    SignView view;

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public SignPresenter(SignView parent) {
        super(parent);
        this.view = parent;
        this.api = ControllerHub2.getChatManager();
    }


    public void loadSignDetails() {
        view.startRequestData();
        api.fetchSignDetails(new SignDetailsCallback(this));
    }

    /**
     * The caller's callback hears true only on a successful purchase; errors go to the view or to
     * a top-up dialog instead.
     */
    public void purchaseSign(String name,final DataCallback<Boolean> iDataCallback) {
        api.fetchSignSimpleByName(name, new PurchaseSignCallback(this, iDataCallback));
    }

    public void loadSignSimple() {
        api.fetchSignSimpleInfo(new SignSimpleCallback(this));
    }


    public void showSignDay(SignDayInfoB signDayInfoB) {
        this.view.showSignDay(signDayInfoB);
    }
}
