/*
 * Presenter that loads pages of rooms for a RoomListView. Type "new" pages through searchByFlag
 * and keeps searchData as its cursor; any other type pages through fetchHotRoomsByName with
 * hotRoomData. The callbacks store each successful page as the next cursor, and loadMore passes
 * that cursor back to the controller.
 */
package com.app.roomlist;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;
import com.app.utils.CommonUtils;

public class RoomListPresenter extends BasePresenter2 {
    RoomListView view;
    HotRoomListP hotRoomData;
    SearchInfoP searchData;
   private ApiService controller3;
    private DataCallback<HotRoomListP> hotRoomCallback;
    private DataCallback<SearchInfoP> searchCallback;
    private String type = "";
    /**
     * Bound to the looper of the thread that constructs the presenter, so that thread must have
     * one, such as the main thread.
     */
    private Handler handler = new HotRoomHandler(this);

    public RoomListPresenter(RoomListView view) {
        this.view = view;
        controller3 = ApiController.getInstance();
        initHotRoomCallback();
        initSearchCallback();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * type must not be null, since equals is called on it. Example: a cursor at page 3 of 3 posts
     * message 0 instead of a request. With no cursor yet, it requests from the start.
     */
    public void loadMore() {
        if (type.equals("new")) {
            if (!CommonUtils.isNull(searchData) && searchData.getCurrent_page() >= searchData.getTotal_page()) {
                handler.sendEmptyMessage(0);
            } else {
                controller3.searchByFlag(type, false, searchData, searchCallback);
            }
        } else {
            if (!CommonUtils.isNull(hotRoomData) && hotRoomData.getCurrent_page() >= hotRoomData.getTotal_page()) {
                handler.sendEmptyMessage(0);
            } else {
                controller3.fetchHotRoomsByName(type, hotRoomData, hotRoomCallback);
            }
        }
    }

    /**
     * A null cursor asks for the first page, and the callback then replaces the stored cursor.
     */
    public void refresh() {
        if (type.equals("new")) {
            controller3.searchByFlag(type, false, null, searchCallback);
        } else {
            controller3.fetchHotRoomsByName(type, null, hotRoomCallback);
        }
    }

    private void initHotRoomCallback() {
        hotRoomCallback = new HotRoomCallback(this);
    }

    private void initSearchCallback() {
        searchCallback = new SearchRoomCallback(this);
    }


}
