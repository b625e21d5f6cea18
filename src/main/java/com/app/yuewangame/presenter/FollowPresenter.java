/*
 * Drives the follower screen. checkFollower sends the last stored page to fetchFollowerC, and
 * FollowCallback stores the reply back. sendAction runs a slot request whose reply ActionCallback
 * reports for the given user.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.FollowerP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.FollowerView;

public class FollowPresenter extends BasePresenter{

    FollowerView view;
    /**
     * Null until the first FollowCallback reply, so the first checkFollower call passes null.
     */
    FollowerP follower;
    ApiController dataManager;


    public void setFollower(FollowerP follower) {
        this.follower = follower;
    }

    public FollowerP getFollower() {
        return follower;
    }

    public FollowPresenter(FollowerView v) {
        super(v);
        view = v;
        dataManager = ApiController.getInstance();
    }


    @Override
    public BaseView getView() {
        return view;
    }

    public void checkFollower() {
        dataManager.fetchFollowerC(follower, new FollowCallback(this));
    }

    /**
     * Loading starts here and ActionCallback ends it. userId is only carried to the callback and
     * is not sent with the request.
     */
    public void sendAction(int slot, int userId) {
        view.startRequestData();
        dataManager.fetchGeneralBySlot(slot, new ActionCallback(this,userId));
    }
}
