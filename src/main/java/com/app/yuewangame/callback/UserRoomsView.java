/*
 * User room list callbacks for a count, a UserForm, user details, banners and two room lists;
 * getTitle is the only method that returns a value, pulling a String out of the view.
 */
package com.app.yuewangame.callback;

import com.app.form.UserForm;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.RoomListB;
import com.app.result.PageView;

import java.util.List;

/**
 * 用户房间列表
 */
public interface UserRoomsView extends PageView {

    void showCount(int number);
    void showUserForm(UserForm form);
    void showUserDetail(UserDetailP result);
    void showRoomList(List<RoomListB> result);
    void showBanners(List<BannerB> result);
    void showMoreRooms(List<RoomListB> result);
    String getTitle();
}
