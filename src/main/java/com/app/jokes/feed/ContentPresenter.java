/*
 * Presenter that passes its course-wares view to BasePresenter and keeps that view and the
 * ApiService from ControllerHub2.getChatManager; it adds no methods.
 */
package com.app.jokes.feed;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.jokes.view.CourseWaresView;
import com.app.presenter.BasePresenter;

public class ContentPresenter extends BasePresenter {
	private CourseWaresView contentView=null;
    private ApiService controller;

	public ContentPresenter(CourseWaresView contentView){
		super(contentView);
		this.contentView=contentView;
		controller=ControllerHub2.getChatManager();
	}
	

}
