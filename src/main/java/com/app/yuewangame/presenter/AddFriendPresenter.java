/*
 * Starts add-friend requests and, on success, tells the other side through AgoraHelper. addFriend
 * shows loading, calls fetchGeneralByPairC with the number as a string, and passes an
 * AddFriendCallback, which calls back into sendFriendMessage. isNumeric checks search input on its
 * own.
 */
package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.SubmitView;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//添加好友的控制器
public class AddFriendPresenter extends BasePresenter {
    ApiController api;
    SubmitView view;
    private Context context;
    public AddFriendPresenter(SubmitView view, Context context) {
        super(view);
        this.view = view;
        api = ApiController.getInstance();
        this.context = context;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void addFriend(int pageIndex,String targetId){
        view.startRequestData();
        api.fetchGeneralByPairC(String.valueOf(pageIndex),targetId, new AddFriendCallback(this,pageIndex));
    }

    //参数是查询的号码，此方法是使用正则表达式，用于判断搜查的字符串是否全为数字
    public boolean isNumeric(String str){
        // The pattern is anchored at both ends and needs at least one digit. So find() is true
        // only when every character is a digit: "123" gives true, while "12a" and "" give false.
        Pattern pattern = Pattern.compile("^\\d+$");
        Matcher isNum = pattern.matcher(str);
        return isNum.find();
    }
    void sendFriendMessage(String pageIndex,String targeId) {
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = "friend";
        // The message carries only the action name and the current user's id. It is serialized
        // with Gson and sent to the peer id given as the first argument.
        agroaMsg.user_id = api.getUserDetail().getId();
        AgoraHelper.getInstance().sendPeerMessage(pageIndex, new Gson().toJson(agroaMsg));
    }
}
