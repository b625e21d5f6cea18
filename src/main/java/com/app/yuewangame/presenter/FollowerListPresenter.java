/*
 * Pages through followers. refresh requests with a null cursor; loadMore sends the last stored
 * page unless it is the final one; FollowerListCallback stores each reply in follower. When no
 * page remains, NoMoreHandler posts the no-more message instead of sending a request. joinRoom
 * makes no request and only packs the room details into a UserForm for the view.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.LiveSimpleP;
import com.app.controller.DataCallback;
import com.app.result.BaseView;
import com.app.yuewangame.callback.FollowerListView;

public class FollowerListPresenter extends FollowerPresenter {

    FollowerListView view;
    FollowerP follower;
    private DataCallback<LiveSimpleP> liveCallback;
    private ApiController dataManager;
    /**
     * sendEmptyMessage queues the message, so the view hears of it after loadMore returns, on the
     * Looper of the thread that built this presenter.
     */
    private Handler noMoreHandler = new NoMoreHandler(this);

    public FollowerListPresenter(FollowerListView view) {
        super(view);
        this.view = view;
        dataManager = ApiController.getInstance();
    }


    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void loadFollowers(FollowerP follower) {
        dataManager.fetchFollowerB(follower, new FollowerListCallback(this));
    }

    @Override
    public void refresh() {
        loadFollowers(null);
    }

    @Override
    public void loadMore() {
        // current_page 3 of total_page 3 stops here, while 2 of 3 requests the next page. A null
        // follower, before any reply, also sends a request.
        if (follower!=null&&follower.getCurrent_page() >= follower.getTotal_page()) {
            noMoreHandler.sendEmptyMessage(0);
        } else {
            loadFollowers(follower);
        }
    }


    @Override
    public void joinRoom(int room_id, int user_id, String pass_word, String type) {
        UserForm type1 = new UserForm();
        type1.room_id = room_id;
        type1.user_id = user_id;
        type1.passWord = pass_word;
        // Only the room id, user id and password are set on the form.
        view.showUserForm(type1);
    }

}
