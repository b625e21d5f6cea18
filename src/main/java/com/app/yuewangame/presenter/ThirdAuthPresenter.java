/*
 * Sends a third-party login through ApiController. The reply goes to ThirdAuthCallback together
 * with the auth parameters, which it logs, and the showErrorType value, which it stores in
 * preferences as the auth type.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.StatusView;

public class ThirdAuthPresenter extends BasePresenter {

  StatusView view;
  private ApiService api;

  @Override
  public BaseView getBaseView() {
    return view;
  }

  public ThirdAuthPresenter(StatusView parent) {
    super(parent);
    this.view = parent;
    this.api = ApiController.getInstance();
  }

  public void thirdAuthLogin(ThirdAuthB param, int showErrorType) {
    api.fetchThirdAuthUser(param, new ThirdAuthCallback(ThirdAuthPresenter.this, param, showErrorType));
  }
}
