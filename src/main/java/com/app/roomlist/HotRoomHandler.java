/*
 * Message handler for the room list. A message with what 0, posted when the last page is already
 * loaded, shows a no-more-data failure; every message then ends loading.
 */
package com.app.roomlist;

import android.os.Handler;
import android.os.Message;

class HotRoomHandler extends Handler {
    final RoomListPresenter presenter;
    HotRoomHandler(RoomListPresenter presenter){
          this.presenter = presenter;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            presenter.getView().requestDataFail("没有更多数据了！");
        }
        presenter.getView().requestDataFinish();
    }
}
