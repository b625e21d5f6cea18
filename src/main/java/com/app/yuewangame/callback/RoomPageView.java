/*
 * Receives a room list with a refresh flag, a load-finished signal, and errors carrying refresh,
 * page and message.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.bean.RoomListB;
import com.app.result.PageView;

import java.util.List;

/**
 * 房间列表通用页
 */
public interface RoomPageView extends PageView {
    void showRoomList(List<RoomListB> result, boolean refresh);
    void onLoadFinished();
    void showError(int refresh, int page, String message);
}
