/*
 * Drives the friend list screen for decorations. updateUser sends the stored user and remark, and
 * UserUpdateCallback stores the reply back as user. loadUserGifts and loadUserOrnaments open a
 * request state and send gift or ornament requests to UserGiftCallback and UserOrnamentCallback.
 * Every callback reports to the FriendListView.
 */
package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.decorationmall.view.FriendListView;

public class UserDecorationPresenter extends BasePresenter {

    ApiController manager;
    /**
     * Set by setUser or by a successful UserUpdateCallback reply; updateUser sends whatever is
     * here, which is null if nothing has set it.
     */
    UserP       user;
    /**
     * Sent with user by updateUser and never changed by any callback.
     */
    String      remark;
    FriendListView view;

    public UserDecorationPresenter(FriendListView restView) {
        super(restView);
        this.view = restView;
        manager = ApiController.getInstance();
    }

    public void setUser(UserP option) {
        this.user = option;
    }

    public UserP getUser() {
        return user;
    }

    public void setRemark(String option) {
        this.remark = option;
    }

    public String getRemark() {
        return remark;
    }

    //获取用户详细信息
    public void updateUser() {
        // This request opens no request state, but UserUpdateCallback still calls
        // requestDataFinish.
        manager.fetchUserByNameAndProfile(user, remark, new UserUpdateCallback(this));
    }

    public void loadUserGifts(int type, int m, int page) {
        view.startRequestData();
        // type, m and page fill the first, third and fifth arguments, and the second and fourth
        // are fixed at 1 and null.
        manager.sendGiftBack(type, 1, m, null, page, new UserGiftCallback(this));
    }

    public void loadUserOrnaments(int type, int m, int page) {
        view.startRequestData();
        manager.fetchOrnamentByTriple(type, m, page, new UserOrnamentCallback(this));
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
