/*
 * Presenter that requests a user's details for a course-wares list view through the ApiService
 * from ControllerHub2.getChatManager.
 */
package com.app.jokes.feed;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.jokes.view.CourseWaresListView;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

/**
 * getView and getCourseWaresListView both return the same list view.
 */
public class UserDetailPresenter extends BasePresenter2 {
	CourseWaresListView view=null;
	private ApiService controller4;
	
	@Override
	public BaseView getView() {
		return getCourseWaresListView();
	}
	public UserDetailPresenter(CourseWaresListView view){
		this.view=view;
		controller4=ControllerHub2.getChatManager();
	}

	public void loadUserDetail(UserDetailP bean) {
		// The view is put into its loading state before the request is sent; the callback receives
		// this presenter and the same bean.
		getCourseWaresListView().startRequestData();
		controller4.fetchUserDetailByInfo(bean, new FollowUserCallback(this,bean));
	}
	public CourseWaresListView getCourseWaresListView() {
		return view;
	}


}
