package com.app.chatRoom.presenter;

import com.app.chatRoom.view.RManagerListView;
import com.app.controller.api.ApiController;
import com.app.result.BaseView;
import com.app.presenter.BasePresenter2;

/**
 * Each action shows loading before its request, and each callback ends loading on every path.
 */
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

    public void loadManagerList(int i) {
        this.view.startRequestData();
        this.dataManager.fetchRManagerByCode(i, new ManagerListCallback(this));
    }

    public void removeManager(int i, int i2) {
        this.view.startRequestData();
        this.dataManager.fetchGeneralByRangeE(i, i2, new RemoveManagerCallback(this));
    }

    public void addManager(int i, int i2, int i3) {
        this.view.startRequestData();
        this.dataManager.fetchRManagerPageB(i, i2, i3, new AddManagerCallback(this));
    }
}
