/*
 * Receives game WebSocket messages as a WebSocketMsgForm parcel and turns them into stored game
 * states. Agree, refuse and cancel messages set the game named by message_id to "3", "4" or "2"; a
 * leave-chat message with a comma-separated message_ids list marks each listed game "5", and
 * without that list it is only forwarded. Each change is inserted or updated through GameStatusDao
 * and then announced by handing an intent with action "action.game.websorcket.msg" and the
 * original form to the controller from ControllerHub2.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.model.WebSocketMsgForm;
import com.app.model.dao.GameStatusDao;
import com.app.model.protocol.bean.GameStatusB;

/**
 * 处理游戏相关的WebSocket消息，更新游戏状态并转发通知
 */

public class GameMsgService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 判断当前发过来的消息内容
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        WebSocketMsgForm form = bundle.getParcelable("parcel");
        // The value from the superclass is kept so the early exits return the same start mode as
        // the final return.
        int result = super.onStartCommand(intent, flags, startId);
        // Messages with no type, and types other than the four below, are ignored.
        if (form == null || form.type == null) {
            return result;
        }
        // 游戏状态：2表示取消，3表示同意，4表示拒绝，5表示对方已离开
        if (form.type.equals("game_agree")) {
            // Without an id there is no game to update, so the message is dropped and no
            // notification is sent.
            if (TextUtils.isEmpty(form.message_id)) {
                return result;
            }
            setChangeGameStatus(form, form.message_id, "3");
        } else if (form.type.equals("game_refuse")) {
            if (TextUtils.isEmpty(form.message_id)) {
                return result;
            }
            setChangeGameStatus(form, form.message_id, "4");
        } else if (form.type.equals("game_cancel")) {
            if (TextUtils.isEmpty(form.message_id)) {
                return result;
            }
            setChangeGameStatus(form, form.message_id, "2");
        } else if (form.type.equals("game_leave_chat")) {
            if (TextUtils.isEmpty(form.message_ids)) {
                // The incoming intent is reused: its action is rewritten and the form re-attached
                // before forwarding, so listeners still learn the other side left.
                intent.setAction("action.game.websorcket.msg");
                intent.putExtra("parcel", form);
                ControllerHub2.getController().handleIntentForm(intent, null);
            } else {
                setChangeGameStatus(form, form.message_ids);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void setChangeGameStatus(WebSocketMsgForm form, String gameId, String status) {
        GameStatusB gameStatusB_1 = new GameStatusB();
        gameStatusB_1.setGame_id(gameId);
        // Looks up the stored row by game id; if none exists, the new bean holding only id and
        // status is inserted, otherwise the stored row keeps its other fields and only its status
        // changes.
        GameStatusB gameStatusB_2 = GameStatusDao.getInstance().query(gameStatusB_1);

        if (GameStatusDao.getInstance().query(gameStatusB_1) == null) {
            gameStatusB_1.setGame_status(status);
            GameStatusDao.getInstance().insert(gameStatusB_1);
        } else {
            gameStatusB_2.setGame_status(status);
            GameStatusDao.getInstance().updata(gameStatusB_2);
        }
        // 发通知
        Intent intent_broad = new Intent();
        intent_broad.setAction("action.game.websorcket.msg");
        intent_broad.putExtra("parcel", form);
        ControllerHub2.getController().handleIntentForm(intent_broad, null);
    }

    /***
     * 同时退群的情况
     * 
     * @param form
     * @param gameIds
     */
    private void setChangeGameStatus(WebSocketMsgForm form, String gameIds) {
        // For "a,b" both games a and b get status "5", and one notification is sent after the
        // loop, not one per game.
        String[] gameArrays = gameIds.split(",");
        for (int i = 0; i < gameArrays.length; i++) {
            GameStatusB gameStatusB_1 = new GameStatusB();
            gameStatusB_1.setGame_id(gameArrays[i]);
            GameStatusB gameStatusB_2 = GameStatusDao.getInstance().query(gameStatusB_1);
            if (GameStatusDao.getInstance().query(gameStatusB_1) == null) {
                // 对方已离开
                gameStatusB_1.setGame_status("5");
                GameStatusDao.getInstance().insert(gameStatusB_1);
            } else {
                // 对方已离开
                gameStatusB_2.setGame_status("5");
                GameStatusDao.getInstance().updata(gameStatusB_2);
            }
        }
        // 发通知
        Intent intent_broad = new Intent();
        intent_broad.setAction("action.game.websorcket.msg");
        intent_broad.putExtra("parcel", form);
        ControllerHub2.getController().handleIntentForm(intent_broad, null);
    }
}
