/*
 * Sends a named request with a numeric id through the chat manager that ControllerHub2 returns.
 * The reply goes to an ActionSubmitCallback, which reaches the PlaceholderView through this
 * presenter.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ControllerHub2;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.PlaceholderView;

public class ActionPresenter extends BasePresenter {

    /**
     * This is the same object passed to the base constructor, kept with its narrower type so that
     * callbacks can call methods specific to this view.
     */
    private PlaceholderView view;

    @Override
    public BaseView getBaseView() {
        return getView();
    }

    public PlaceholderView getView() {
        return view;
    }

    public ActionPresenter(PlaceholderView parent) {
        super(parent);
        this.view = parent;
    }

    public void submitRequest(String className, int id) {
        ControllerHub2.getChatManager().fetchGeneralByNameAndCodeB(className, id, new ActionSubmitCallback(this));
    }


}
