/*
 * Receives the Agora configuration reply for RegisterPresenter2. When the reply is present and
 * reports no error, it stores the reply's app id and signaling key in the shared AgoraHelper
 * singleton.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.AgoraConfigP;
import com.io.agoralib.AgoraHelper;

class AgoraConfigCallback extends DataCallback<AgoraConfigP> {
    final RegisterPresenter2 presenter;

    AgoraConfigCallback(RegisterPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(AgoraConfigP result) {
        onAgoraConfig(result);
    }

    public void onAgoraConfig(AgoraConfigP p) {
        // A null reply or an error reply is ignored without any view update, so AgoraHelper keeps
        // whatever values it held before.
        if (p != null) {
            if (p.isErrorNone()) {
                AgoraHelper
                        .getInstance()
                        .setAppId(p.getApp_id());
                AgoraHelper.getInstance().setSignalingKey(p.getSignaling_key());
            }
        }
    }

}
