/*
 * Loads and saves the user's detail through ApiController. Each call first puts mView into its
 * loading state, then hands a fresh UserDetailLoadCallback or UserDetailSaveCallback this
 * presenter so the callback can reach mView.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserDetailLoadView;

public class UserDetailPresenter2 extends BasePresenter {
	public UserDetailPresenter2(UserDetailLoadView view) {
		super(view);
		mView = view;
		dataManager = ApiController.getInstance();
	}
	
	UserDetailLoadView mView;
	private ApiController dataManager;
	
	public void saveUserDetail(UserDetailP userDetailP){
		mView.startRequestData();
		dataManager.fetchUserDetailByInfo(userDetailP, new UserDetailSaveCallback(this));
	}
	
	public void loadUserDetail(){
		mView.startRequestData();
		dataManager.fetchUserDetailAll(new UserDetailLoadCallback(this));
	}
 
	@Override
	public BaseView getBaseView() {
		return mView;
	}
}
