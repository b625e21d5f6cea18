/*
 * Loads and saves the settings screen: product channels, general settings, privacy settings and
 * four privacy toggles. Each toggle sends a UserDetailP with one field set through
 * fetchUserDetailByInfo, using its own callback that also receives the chosen value. Loading
 * channels leads on to loading privacy settings once the channel callback succeeds.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.chat.ChatHelper;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.ProductChannelView;

public class SettingsPresenter extends BasePresenter {
    ProductChannelView view;
    private ApiController dataManager;

    public SettingsPresenter(ProductChannelView view) {
        super(view);
        this.view = view;
        this.dataManager = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    /**
     * Calls no startRequestData, though ProductChannelsCallback still calls requestDataFinish.
     */
    public void loadChannels() {
        this.dataManager.fetchProductChannelsDetail(new ProductChannelsCallback(this));
    }

    public void loadSettings() {
        this.view.startRequestData();
        this.dataManager.fetchGeneralAllD(new SettingsCallback(this));
    }

    /**
     * Calls ChatHelper's logoutWithCallback with true; SettingsCallback runs this before it shows
     * a successful result.
     */
    final void connectIm() {
        ChatHelper.getInstance().logoutWithCallback(true, new LogoutCallback(this));
    }

    public void setHideDeviceModel(boolean checked) {
        UserDetailP params = new UserDetailP();
        // Booleans map to 2 when checked and 1 when not, so hiding the device model sends 2.
        params.setHide_device_model(checked ? 2 : 1);
        this.view.startRequestData();
        this.dataManager.fetchUserDetailByInfo(params, new RefreshUserDetailCallback(this, checked));
    }

    public void setAcceptGreet(boolean checked) {
        UserDetailP params = new UserDetailP();
        params.setIs_accept_greet(checked ? 2 : 1);
        this.view.startRequestData();
        this.dataManager.fetchUserDetailByInfo(params, new LoadUserDetailCallback(this, checked));
    }

    /**
     * Voice and video settings pass the caller's int unchanged instead of mapping a boolean.
     */
    public void setAcceptFriendVoice(int checked) {
        UserDetailP params = new UserDetailP();
        params.setIs_accept_friend_voice(checked);
        this.view.startRequestData();
        this.dataManager.fetchUserDetailByInfo(params, new PositionUserDetailCallback(this, checked));
    }

    public void setAcceptFriendVideo(int checked) {
        UserDetailP params = new UserDetailP();
        params.setIs_accept_friend_video(checked);
        this.view.startRequestData();
        this.dataManager.fetchUserDetailByInfo(params, new IndexUserDetailCallback(this, checked));
    }

    public void loadPrivacySettings() {
        this.view.startRequestData();
        this.dataManager.fetchSettingInfo(new PrivacySettingsCallback(this));
    }
}
