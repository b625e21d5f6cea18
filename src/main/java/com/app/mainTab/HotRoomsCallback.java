package com.app.mainTab;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.model.protocol.bean.RoomListB;

class HotRoomsCallback extends DataCallback {
    final HotRoomsPresenter presenter;

    HotRoomsCallback(HotRoomsPresenter hotRoomsPresenter) {
        this.presenter = hotRoomsPresenter;
    }

    @Override
    public void dataCallback(Object object) {
        handleHotResult((HotRoomListP) object);
    }

    public void handleHotResult(HotRoomListP result) {
        if (this.presenter.checkCallbackData(result, false) && result != null && result.isErrorNone()) {
            this.presenter.hotData = result;
            // An empty or missing list leaves the view untouched, but the result is still kept as
            // hotData.
            if (result.getHot_rooms() != null && result.getHot_rooms().size() > 0) {

                // 不足9个时用空房间补齐
                if(result.getHot_rooms().size()<9) {
                    // Nine matches the page size that loadHotRooms requests. For example, 4 rooms
                    // get 5 blank RoomListB appended in place, so hotData holds them too.
                    int i = 9 - result.getHot_rooms().size();
                    for(int j = 0;j<i;j++) {
                        RoomListB e = new RoomListB();
                        result.getHot_rooms().add(e);
                    }
                }
                this.presenter.view.showTopRooms(result.getHot_rooms());
            }
        }
        // Runs for every reply, failed or not, so the view's loading state always ends.
        this.presenter.view.requestDataFinish();
    }
}
