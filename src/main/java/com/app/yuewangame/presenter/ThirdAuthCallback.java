/*
 * Handles the user-detail reply to a third-party login made by ThirdAuthPresenter. On success it
 * updates the session id and passes the app id and signaling key to AgoraHelper. It then records
 * in preferences that third-party auth was used and which type, and picks a view action from the
 * reply. Error replies show their reason. Replies that the base check rejects are ignored after
 * the auth parameters are logged.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.utils.CommonUtils;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class ThirdAuthCallback extends DataCallback<UserDetailP> {
  final ThirdAuthPresenter presenter;
  final ThirdAuthB thirdAuth;
  final int authType;

  ThirdAuthCallback(ThirdAuthPresenter thirdauthpresenter, ThirdAuthB thirdauthb, int i1) {
    this.presenter = thirdauthpresenter;
    this.thirdAuth = thirdauthb;
    this.authType = i1;
  }

  @Override
  public void dataCallback(UserDetailP object) {
    handleThirdAuthResult(object);
  }

  /**
   * 第三方登陆处理
   */
  public void handleThirdAuthResult(UserDetailP object) {
    Logger.info("thirdauth", "ThirdAuthB:" + new Gson().toJson(thirdAuth));
    if(presenter.checkCallbackData(object, false))
    {
      if(object.isErrorNone()){
        presenter.getAppController().getEventHandler().updateSid(object.getSid(), null);
        AgoraHelper.getInstance().setAppId(object.app_id);
        AgoraHelper.getInstance().setSignalingKey(object.signaling_key);
        PreferenceUtil.getInstance().putBoolean("third_auth",true);
        PreferenceUtil.getInstance().putInt("third_auth_record",authType);
        // A reply that needs a tag update calls onRetry. Otherwise, an error URL containing
        // update_info hides loading, and any other URL shows loading and the reason.
        if(object.isNeed_update_tag())
          presenter.view.onRetry();
        else if(object.getError_url().contains("update_info")){
          presenter.view.hideLoading();
        } else {
          presenter.view.showLoading();
          presenter.view.requestDataFail(object.getError_reason());
        }
        CommonUtils.isNull(presenter);
      } else {
        presenter.view.requestDataFail(object.getError_reason());
      }
    }
  }
}
