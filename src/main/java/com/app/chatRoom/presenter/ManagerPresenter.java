/*
 * Sends list, remove and add requests for a room's managers through the shared ApiController. Each
 * call first marks the view as loading and then passes a new callback, which ends loading when the
 * reply arrives, so the calls share no callback state.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.RManagerListView;
import com.app.controller.api.ApiController;
import com.app.result.BaseView;
import com.app.presenter.BasePresenter2;

public class ManagerPresenter extends BasePresenter2 {
    ApiController dataManager;
    RManagerListView view;

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public ManagerPresenter(RManagerListView rManagerListView) {
        this.view = rManagerListView;
        this.dataManager = ApiController.getInstance();
    }

    public void loadManagerList(int roomId) {
        this.view.startRequestData();
        this.dataManager.fetchRManagerByCode(roomId, new ManagerListCallback(this));
    }

    public void removeManager(int roomId, int userId) {
        this.view.startRequestData();
        this.dataManager.fetchGeneralByRangeE(roomId, userId, new RemoveManagerCallback(this));
    }

    public void addManager(int roomId, int duration, int userId) {
        this.view.startRequestData();
        // The arguments go to the request in the order room, duration, user.
        this.dataManager.fetchRManagerPageB(roomId, duration, userId, new AddManagerCallback(this));
    }
}
