/*
 * Presenter for a PK view that sends a PK initiation request through the chat manager's API. Each
 * call gets a new PkInitiateCallback that holds this presenter.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.PkView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.PkInitiateInfo;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class PkPresenter extends BasePresenter2 {

    PkView view;

    private ApiService pkController;

    public PkPresenter(PkView view) {
        this.view = view;
       
        pkController = ControllerHub2.getChatManager();
    }

    public void initiatePk(PkInitiateInfo info) {
        pkController.fetchPkActionByInitiate(info, new PkInitiateCallback(this));
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
