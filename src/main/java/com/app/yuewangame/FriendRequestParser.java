/*
 * Parses a JSON payload for HomeActivity. For a friend action it posts the parsed message on the
 * default event bus, shows the message tip view and reloads common data through the presenter.
 */
package com.app.yuewangame;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.util.Logger;

import org.greenrobot.eventbus.EventBus;

class FriendRequestParser implements Runnable {
    final HomeActivity activity;
    final String json;

    FriendRequestParser(HomeActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            // 1. 解析好友请求
            if (TextUtils.isEmpty(json) || json.equals("recommend")) return;
            // An empty payload or the literal "recommend" returns before parsing.
            AgroaMsg msg = JSON.parseObject(json, AgroaMsg.class);
            if (msg == null) {
                return;
            }
            if (msg.action.equals("friend")) {
                // 发送通知
                EventBus.getDefault().post(msg);
                activity.messageTipView.setVisibility(View.VISIBLE);

                activity.homePresenter.loadCommons();
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught and logged here, so other runtime exceptions
            // reach the caller.
            Logger.error("XX", "处理新好友请求:" + e.getLocalizedMessage());
        }
    }
}
