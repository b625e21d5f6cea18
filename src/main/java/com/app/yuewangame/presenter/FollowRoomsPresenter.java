/*
 * Presenter for a list of followed rooms and for the follow and unfollow actions on its items.
 * Refresh and load-more both call requestFollow, which passes the stored searchInfo to
 * ApiService.searchByFlag together with a FollowListCallback; that callback receives this
 * presenter and the refresh flag. Follow and unfollow first put the view in its loading state,
 * then send the room's user id, each with its own callback.
 */
package com.app.yuewangame.presenter;

import android.view.View;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.utils.CommonUtils;
import com.app.yuewangame.callback.RoomListView;

/**
 * Pages through followed rooms; searchInfo is the last accepted page, and null means the next
 * response counts as the first page.
 */
public class FollowRoomsPresenter extends BasePresenter {
    private DataCallback<LiveSimpleP> followCallback = null;
    /**
     * Package-private, so callbacks in this package can reach it.
     */
    SearchInfoP searchInfo;
    /**
     * Taken from ApiController.getInstance once, when the presenter is built.
     */
    private ApiService service = ApiController.getInstance();
    private RoomListView view;

    public FollowRoomsPresenter(RoomListView view) {
        super(view);
        this.view = view;
    }

    public RoomListView getListView() {
        return this.view;
    }

    @Override
    public BaseView getView() {
        return getListView();
    }

    public void refreshFollow() {
        // Dropping the stored page makes the next response be shown as a fresh list.
        if (!CommonUtils.isNull(this.searchInfo)) {
            this.searchInfo = null;
        }
        requestFollow(true);
    }

    /**
     * The stored searchInfo is sent unchanged; before any page has arrived it is null, the same
     * paging state a refresh sends.
     */
    public void loadMoreFollow() {
        requestFollow(false);
    }

    private void requestFollow(boolean isRefresh) {
        // searchInfo is passed as the paging state; isRefresh travels with the callback to the
        // view.
        this.service.searchByFlag("follow", true, this.searchInfo, new FollowListCallback(this, isRefresh));
    }

    public void followRoom(View clickedView, RoomListB room) {
        getListView().startRequestData();
        // Follow and unfollow both send the room's user id; the clicked view and room are kept so
        // only that item is redrawn.
        this.service.fetchGeneralByNameAndCode("search", room.getUser_id(), new FollowRoomCallback(this, clickedView, room));
    }

    public void unfollowRoom(View clickedView, RoomListB room) {
        getListView().startRequestData();
        this.service.submitGeneral(room.getUser_id(), new UnfollowRoomCallback(this, clickedView, room));
    }
}
