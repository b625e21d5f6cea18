/*
 * Drives the task screen for a ShareView: sign-in result, sharing, gold requests, awards and sign
 * boxes. Each is sent through ApiController with its own callback, created on each call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.SignInResultP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.ShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaskPresenter extends BasePresenter {
   private DataCallback<SignInResultP> signInCallback;
   ShareView view;
   private ApiController api;
   int shareType;

   public TaskPresenter(ShareView view) {
      super(view);
      this.view = view;
      this.api = ApiController.getInstance();
   }

   @Override
   public BaseView getView() {
      return this.view;
   }

   public void loadSignIn() {
      // A new TaskSignInCallback replaces the field before each request.
      this.initSignInCallback();
      this.api.fetchSignInResultR(this.signInCallback);
   }

   private void initSignInCallback() {
      this.signInCallback = new TaskSignInCallback(this);
   }

   public void shareWork(SHARE_MEDIA media, int shareType) {
      // Stored on the presenter before the share request, where code in this package can read it.
      this.shareType = shareType;
      this.api.fetchShareDetails(0, "", "gold_works", 0, new ShareCallback(this, media));
   }

   public void sendGoldRequest(int first, int second, int third) {
      this.api.submitFormMap(first, second, third, null, new GoldRequestCallback(this));
   }

   public void loadAwards() {
      this.api.fetchSignInResult(new GoldCallback(this));
   }

   public void loadShareReward() {
      this.api.fetchSignBox(new TaskSignBoxCallback(this));
   }

   public void loadGoldTask() {
      // The only load here that starts the view's request indicator.
      this.view.startRequestData();
      this.api.fetchSignBoxList(new SignBoxResultCallback(this));
   }
}
