/*
 * Drives the home screen. Each load method asks the ApiService from ControllerHub2 for one
 * resource and passes the reply to its own callback class, which writes to the UserProfileView.
 * The presenter also registers itself with the InstantMessageDispatcher when constructed and
 * passes each incoming message on to the view. Only loadSignInfo starts a loading state, which
 * SignInfoCallback ends; the other loads update the view without one.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.io.agoralib.InstantMessageDispatcher;
import com.io.agoralib.MessageListener;
import com.app.model.FRuntimeData;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GiftResourcesP;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserProfileView;

import java.util.List;

public class HomePresenter extends BasePresenter implements MessageListener {
    private DataCallback<CommomsResultP> configCallback;
    /**
     * Built once along with the presenter and reused by every loadGiftResources call.
     */
    private DataCallback<GiftResourcesP> giftResourceCallback = new GiftResourceCallback(this);
    private DataCallback<LiveSimpleP> roomCallback;
    ApiService service;
    private DataCallback<ThemeP> themeCallback;
    UserProfileView view;
    private DataCallback<UserDetailP> userCallback;

    public HomePresenter(UserProfileView view) {
        super(view);
        this.view = view;
        this.service = ControllerHub2.getChatManager();
        InstantMessageDispatcher.getInstance().setListener(this);
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    public void loadUserDetail() {
        initUserCallback();
        this.service.fetchUserDetailAll(this.userCallback);
    }

    private void initUserCallback() {
        // Created on the first user-detail load and reused after that, unlike the room, theme and
        // config callbacks, which are rebuilt on every call.
        if (this.userCallback == null) {
            this.userCallback = new HomeUserDetailCallback(this);
        }
    }

    void initRoomCallback() {
        this.roomCallback = new RoomCreateCallback(this);
    }

    public void loadRoom(String room_id) {
        initRoomCallback();
        this.service.fetchLiveSimple(room_id, this.roomCallback);
    }

    public void loadTheme() {
        initThemeCallback();
        this.service.fetchThemeAll(this.themeCallback);
    }

    private void initThemeCallback() {
        this.themeCallback = new ThemeCallback(this);
    }

    @Override
    public void onMessage(String userId, String s) {
        // Forwards the sender id and the text unchanged to the view.
        this.view.showKeyValue(userId, s);
    }

    public void loadConfig() {
        initConfigCallback();
        this.service.fetchCommomsAll(this.configCallback);
    }

    private void initConfigCallback() {
        this.configCallback = new MenuConfigCallback(this);
    }

    public void loadGiftResources() {
        this.service.fetchGiftResources(this.giftResourceCallback);
    }

    public void signIn() {
        this.service.fetchSignInResult(new SignInCallback(this));
    }

    public void loadNotices() {
        this.service.fetchLoginRegist(new LoginRegistCallback(this));
    }

    public void loadBanners() {
        this.service.fetchRoomsTypes(new RoomTypesCallback(this));
    }

    public void queryPair(List<String> params) {
        // params must hold at least two entries. The first two are sent as the pair, and any
        // others are ignored.
        this.service.fetchLiveSimpleByPair(params.get(0), params.get(1), new LiveEnterCallback(this));
    }

    public void loadCommons() {
        this.service.fetchCommomsAllS(new HomeConfigCallback(this));
    }

    public void loadSignBox() {
        this.service.fetchSignBoxAll(new SignBoxCallback(this));
    }

    public void loadSignInfo() {
        this.view.startRequestData();
        this.service.fetchSignSimpleInfo(new SignInfoCallback(this));
    }

    public void loadOssConfig() {
        this.service.fetchOssConfig(new OssConfigCallback(this));
    }

    public boolean hasNewItems() {
        // True when either the new-car flag or the new-ornament flag is set. For example, no new
        // car but a new ornament still gives true.
        return FRuntimeData.getInstance().isHas_new_car() || FRuntimeData.getInstance().isHas_new_ornament();
    }
}
