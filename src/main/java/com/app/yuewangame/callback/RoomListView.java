/*
 * Room list callbacks: one call delivers the main list, a hot list and a hasMore flag together,
 * and showRoomListError reports failures with a refresh value, a code and extra text.
 */
package com.app.yuewangame.callback;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;
import com.app.result.PageView;

import java.util.List;

/**
 * 房间列表
 */
public interface RoomListView extends PageView {
    /**
     * 绑定列表项
     */
    void showRoomItem(View view, RoomListB bean, boolean forAudio);

    void showRoomList(List<RoomListB> listB, List<RoomListB> hotList, boolean hasMore);

    void showRoomListError(int refresh, int code, String extra);

    void onRoomsEmpty();
}
