/*
 * Holds the user detail that ApiController had when this presenter was built, starts lookups of
 * other users by id, and checks whether a string is all digits.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.MessageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserDetailPresenter extends BasePresenter {

    MessageView view;
    ApiController userService;
    /**
     * Assigned only in the constructor, so getUserDetail keeps returning that first value even
     * after loadUserDetail.
     */
    private UserDetailP userDetail;

    public UserDetailPresenter(MessageView view) {
        super(view);
        this.view = view;
        userService = ApiController.getInstance();
        userDetail = userService.getUserDetail();
    }

    public UserDetailP getUserDetail() {
        return userDetail;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * The reply goes to UserLookupCallback, which reports to this presenter's view.
     */
    public void loadUserDetail(String id) {
        userService.fetchUserDetailByNameG(id, new UserLookupCallback(this));
    }

    /**
     * 判断字符串是否是纯数字
     *
     * @param str 字符串
     * @return true:是纯数字
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher match = pattern.matcher(str);
        // Only ASCII digits match, so "123" gives true and "", "12a" or "-1" give false; Java's $
        // also matches before one final line break, so "123\n" gives true.
        return match.find();
    }
}
