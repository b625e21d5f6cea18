/*
 * Finishes a phone login for UserPhonePresenter once the common-data request returns. It may cache
 * product menus, then chooses between hiding loading, showing the user details or showing loading,
 * based on the user detail captured at construction.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserDetailP;

class LoginResultCallback extends DataCallback {
   final UserDetailP userDetail;
   final UserPhonePresenter presenter;

   LoginResultCallback(UserPhonePresenter presenter, UserDetailP userDetailP) {
      this.presenter = presenter;
      this.userDetail = userDetailP;
   }

   @Override
   public void dataCallback(Object data) {
      CommomsResultP commomsResultP = (CommomsResultP)data;
      // Called first, so every response, a null one included, ends the request indicator.
      this.presenter.view.requestDataFinish();
      if(commomsResultP != null) {
         if(commomsResultP.isErrorNone()) {
            // Menus are cached only when the list is non-empty and none are cached yet, so the
            // first non-empty list is the one kept.
            if(commomsResultP.getProduct_menus() != null && commomsResultP.getProduct_menus().size() > 0 && FRuntimeData.getInstance().getProduct_menus() == null) {
               FRuntimeData.getInstance().setProduct_menus(commomsResultP.getProduct_menus());
            }

            // The user detail's update flag is checked before either error_url; a URL containing
            // update_info on either response shows loading instead of the details.
            if(this.userDetail.isNeed_update_tag()) {
               this.presenter.view.hideLoading();
            } else if(!commomsResultP.getError_url().contains("update_info") && !this.userDetail.getError_url().contains("update_info")) {
               this.presenter.view.showToast("登录成功");
               this.presenter.view.requestDataFinish();
               this.presenter.view.showUserDetail(this.userDetail);
            } else {
               this.presenter.view.showLoading();
            }
         } else {
            this.presenter.view.showToast(commomsResultP.getError_reason());
            this.presenter.view.requestDataFinish();
         }
      }

   }
}
