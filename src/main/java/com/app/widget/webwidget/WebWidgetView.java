/*
 * Callbacks WebWidget makes into its hosting screen: the form to load, title and full-screen
 * requests, load errors, back-key results through onWebViewStatus, image picking and page-finish
 * events.
 */
package com.app.widget.webwidget;

import android.content.Intent;

import com.app.controller.DataCallback;
import com.app.model.form.WebForm;
import com.app.result.BaseView;
import com.tencent.smtt.sdk.WebView;

/**
 * Web界面交互接口
 * 
 */
public interface WebWidgetView extends BaseView {

	/**
	 * getForm:获取Web控件表单
	 * @return WebForm		Web控件表单
	 */
	public WebForm getForm();
	
	/**
	 * hideProgress:隐藏进度条
	 * @return void
	 */	
	public void hideProgress();
	



	/**
	 * onFinish:没有可加载的地址时通知Activity
	 * @return void
	 */
	public void onFinish();


	/**
	 * onWebViewStatus:返回键处理
	 * @return boolean
	 */
	public boolean onWebViewStatus(int status);

	/**
	 * title:修正页面的title标签
	 * @return void
	 */
	public void title(String title);

	/**
	 * webError:网页加载发生错误
	 * @return void
	 */
	public void webError();
	
	/**
	 * webFullScreen:网页设置全屏
	 * @return void
	 */
	public void webFullScreen();

    void startActivityForResult(Intent intent, int requestCode);

    /**
     * The DataCallback receives the chosen image path, or null, and FileChooserCallback turns it
     * into the WebView's file-chooser answer.
     */
    void getPicture(DataCallback<String> dc);

    void onPageFinish(WebView view);
}
