/*
 * Sends chat setting changes and remarks for a user through the chat manager service from
 * ControllerHub2. updateSetting and remark each build a fresh callback that holds what the view
 * needs afterwards: the type and requested state for a toggle, or the remark text. The results
 * come back through ToggleCallback and RemarkCallback, which read this presenter's view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.ToggleView;

public class ChatSettingsPresenter extends BasePresenter {

    ToggleView view = null;
    private ApiService api;

    public ChatSettingsPresenter(ToggleView view) {
        super(view);
        this.view = view;
        api = ControllerHub2.getChatManager();
    }

    public void init() {

    }

    public void updateSetting(int userId, int type, int flag, boolean state) {
        // ToggleCallback receives type and state but not flag; type decides which view method it
        // calls.
        api.fetchGeneralByTripleE(userId, type, flag, new ToggleCallback(this, type, state));
    }

    public void remark(int userId, String remark) {
        api.fetchGeneralByNameB(userId, remark, new RemarkCallback(this, remark));
    }

    private DataCallback<GeneralResultP> muteCallback = new MuteCallback(this);

    private DataCallback<GeneralResultP> unmuteCallback = new UnmuteCallback(this);

}
