/*
 * Handles phone login for a UserDetailView and the list of saved phone accounts kept by
 * UserNameDao. login sends the phone and password with a new PhoneLoginCallback, and loadCommoms
 * then fetches common data with a LoginResultCallback holding the user detail.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.dao.UserNameDao;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.UserPhoneB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserDetailView;

import java.util.ArrayList;
import java.util.List;

public class UserPhonePresenter extends BasePresenter {
   private DataCallback<UserDetailP> loginCallback = null;
   private List<UserPhoneB> userPhones;
   UserDetailView view;
   private ApiController api;

   public UserPhonePresenter(UserDetailView view) {
      super(view);
      this.view = view;
      this.userPhones = new ArrayList();
      this.api = ApiController.getInstance();
   }

   @Override
   public BaseView getView() {
      return this.view;
   }

   private void initLoginCallback() {
      this.loginCallback = new PhoneLoginCallback(this);
   }

   void loadCommoms(UserDetailP userDetailP) {
      this.api.fetchCommomsAll(new LoginResultCallback(this, userDetailP));
   }

   /**
    * Each login creates a fresh callback. On success, PhoneLoginCallback goes on to loadCommoms.
    */
   public void login(String phone, String password) {
      this.view.startRequestData();
      this.initLoginCallback();
      this.api.fetchUserDetailByPair(phone, password, this.loginCallback);
   }

   public List<UserPhoneB> getUserPhones() {
      // Reads the DAO on each call; if findAll returns null, the previously loaded list is
      // returned.
      if(UserNameDao.getInstance().findAll() != null) {
         this.userPhones = UserNameDao.getInstance().findAll();
      }

      return this.userPhones;
   }

   public void deleteUserPhone(int position) {
      // position indexes the list freshly read from the DAO and must be within its size;
      // afterwards the view is told to refresh through onRetry.
      UserNameDao.getInstance().delete((UserPhoneB)this.getUserPhones().get(position));
      this.view.onRetry();
   }

   public void selectUserPhone(int position) {
      // Passes only the selected entry's phone number to the view.
      this.view.onPhoneSelected(((UserPhoneB)this.getUserPhones().get(position)).getUser_phone());
   }
}
