/*
 * Presenter for a manager detail view. It issues user-detail and gift requests through the
 * ApiController singleton and hands each reply to its own callback. Only requestUserDetail marks
 * the view as loading, and its callback ends that state.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.RManagerDetailView;
import com.app.controller.api.ApiController;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class ChatRoomPresenter extends BasePresenter2 {
    ApiController controller;
    RManagerDetailView view;

    public ChatRoomPresenter(RManagerDetailView view) {
        this.view = view;
        this.controller = ApiController.getInstance();

    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * The int is sent as its decimal text to the name-based lookup; for example, 42 becomes "42".
     */
    public void requestUserDetail(int nickname) {
        view.startRequestData();
        controller.fetchUserDetailByNameG(nickname+"", new UserDetailCallback(this));
    }



    /**
     * payType and index travel with GiftReceiverDetailCallback until the reply arrives.
     */
    public void requestGiftList(int payType, int index,int openId){
        controller.fetchUserDetailByNameG(openId+"", new GiftReceiverDetailCallback(this,payType,index));
    }
    /**
     * Gift id, count and target user go straight to fetchRManagerPage, and the reply goes to a new
     * RManagerCallback.
     */
    public void sendGift(int giftId, int count, int userId) {
        controller.fetchRManagerPage(giftId, count, userId, new RManagerCallback(this));
    }
}
