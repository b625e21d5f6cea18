/*
 * Shows a web page in a camera-capable activity using the platform WebView and forwards shake,
 * audio-volume and navigation events to the page's JavaScript. onPageFinish stores the URL's
 * open_mobile_event query value in the shared FRuntimeData flag. While it is 1, device callbacks
 * become javascript: calls and back or close first calls appCloseWebView. After 500 ms, if the
 * page has not set isJsControl and the current room id is 0, a message to MyHander issues the
 * close redirect. Load errors swap the widget for an error view with a retry button.
 */
package com.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.app.baseProduct.R;
import com.app.controller.AudioVolumeController;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.listener.AudioVolumeListener;
import com.app.listener.ShakeListener;
import com.app.model.FRuntimeData;
import com.app.model.form.WebForm;
import com.app.widget.CoreWidget;
import com.app.widget.webwidgetoriginal.WebWidget;
import com.app.widget.webwidgetoriginal.WebWidgetCallback;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebActivityOriginal extends BaseCameraActivity implements ShakeListener.OnShakeListener,AudioVolumeListener,WebWidgetCallback {


	WebWidget webWidget = null;
	private View netErrorView = null;
	private ImageView img_back_full_screen;
	private Button btnRefresh = null;
	private ShakeListener shakeListener;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		// The layout must hold widget_web as the webwidgetoriginal WebWidget, since onCreateWidget
		// casts to it.
		this.setContentView(R.layout.activity_webold);

		netErrorView=this.findViewById(R.id.network_error);
		btnRefresh=(Button)this.findViewById(R.id.btn_network_error);
		img_back_full_screen=(ImageView)this.findViewById(R.id.img_web_back);
		this.findViewById(R.id.title_details);

		// Only constructed here; onResume and onPause control when the sensor is listened to.
		shakeListener = new ShakeListener(this);
		shakeListener.setOnShakeListener(this);

		super.onCreateContent(savedInstanceState);
	}
	@Override
	protected CoreWidget onCreateWidget() {
		webWidget =(WebWidget) findViewById(R.id.widget_web);
		webWidget.initWidget(this,"",true);
		return webWidget;
	}
	@Override
	protected void addViewAction() {
		btnRefresh.setOnClickListener(onClickListener);
		setLeftPic(R.drawable.icon_back_finish, onClickListener);
		setRightPic(R.drawable.icon_close, onClickListener);
		AudioVolumeController.getInstance().setListener(this);
		img_back_full_screen.setOnClickListener(onClickListener);
	}

	/**
	 * Routes the retry button, both back controls and the close control by view id; both back
	 * controls share backAction.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_network_error) {
				refresh();
			} else if (v.getId() == R.id.view_top_left) {
				backAction();
			}
			else if (v.getId() == R.id.view_top_right) {
				// With the flag at 1, the page is asked to close and given 500 ms to set
				// isJsControl; the redirect is sent only if it has not and room id is 0. Otherwise
				// the activity finishes at once.
				if(FRuntimeData.getInstance().getOpen_mobile_event()==1) {
					webWidget.loadUrl("javascript:appCloseWebView()");
					hander.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(!FRuntimeData.getInstance().isJsControl()){
								if(FRuntimeData.getInstance().getCurrentRoomId()==0) {
									hander.sendEmptyMessage(WebActionCloseForJS);
								}
							}
						}
					}, 500);
				}else{
					finish();
				}
			}else if (v.getId() == R.id.img_web_back) {
				backAction();
			}

		}
	};


	/**
	 * Reverses webError: hides the error view, shows the widget, then reloads.
	 */
	final void refresh() {
		netErrorView.setVisibility(View.GONE);
		webWidget.setVisibility(View.VISIBLE);
		webWidget.reload();
	}

	@Override
	public WebForm getForm() {
		return (WebForm) getParam();
	}
	@Override
	public void onFinish() {

		this.finish();
	}
	@Override
	public void webError() {
		netErrorView.setVisibility(View.VISIBLE);
		webWidget.setVisibility(View.GONE);
	}
	@Override
	public void title(String title) {
		this.setTitle(title);
	}
	/**
	 * Returns true for type 2, and for type 4 only when the flag is 1, after starting the delayed
	 * close check; any other type returns false.
	 */
	@Override
	public boolean onWebViewStatus(int type) {
		boolean is = false;
		if (type == 4) {
			if(FRuntimeData.getInstance().getOpen_mobile_event()==1){
				webWidget.loadUrl("javascript:appCloseWebView()");
				hander.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(!FRuntimeData.getInstance().isJsControl()){
							if(FRuntimeData.getInstance().getCurrentRoomId()==0) {
								hander.sendEmptyMessage(WebActionCloseForJS);
							}
						}
					}
				}, 500);
				is = true;
			}else{
				is = false;
			}
		}else if (type == 2) {
			is = true;
		}
		return is;
	}
	@Override
	public void getPicture(DataCallback<String> callback) {
		takePicture(callback, CropActivity.class, 0);
	}
	@Override
	public void onPageFinish(WebView webView) {

		if ( webView != null) {
			String url=webView.getUrl();
			if(url!=null){
				Uri uri=null;
				try {
					uri=Uri.parse(url);
				}catch (UnsupportedOperationException e)
				{

				}
				// Uri.getQueryParameter throws on opaque URIs such as "mailto:x", so only
				// hierarchical URIs are queried. Any other URI resets the flag.
				if(uri!=null&&uri.isHierarchical())
				{
					// Example: "?open_mobile_event=1" sets the flag to 1; "?open_mobile_event=x"
					// throws in parseInt and sets -1. A missing value, null URL or failed parse
					// also set -1, while a null webView changes nothing.
					String data = uri.getQueryParameter("open_mobile_event");
					if(!TextUtils.isEmpty(data)){
						try {
							int open_mobile_event = Integer.parseInt(data);
							FRuntimeData.getInstance().setOpen_mobile_event(open_mobile_event);
						}catch (Exception e){
							FRuntimeData.getInstance().setOpen_mobile_event(-1);
						}
					}else{
						FRuntimeData.getInstance().setOpen_mobile_event(-1);
					}
				}else{
					FRuntimeData.getInstance().setOpen_mobile_event(-1);
				}
			}else{
				FRuntimeData.getInstance().setOpen_mobile_event(-1);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		ControllerHub2.getEventDispatcher().onActivityResult_WebWidget(requestCode, resultCode,
				data);
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * The weak reference lets a pending delayed message outlive the activity without holding it;
	 * once collected, the message is ignored.
	 */
	static class MyHander extends Handler {
		private WeakReference<WebActivityOriginal> mActivity = null;
		public MyHander(WebActivityOriginal acitivity) {
			mActivity = new WeakReference<WebActivityOriginal>(acitivity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			WebActivityOriginal activity = mActivity.get();
			if (activity != null){
				switch (msg.what){
					case WebActionCloseForJS:
						ControllerHub2.getController().getEventHandler().webviewRedirect("app://close/web/game/local");
						break;
				}
			}
		}

	}

	/**
	 * The only message code MyHander handles.
	 */
	private static final int WebActionCloseForJS = 1;

	MyHander hander = new MyHander(this);


	@Override
	protected void onDestroy() {

		// onDestroy resets isJsControl on the singleton so the next page starts without JS
		// control, and detaches shared listeners before the widget is torn down.
		ControllerHub2.getEventDispatcher().unRegisterShare();
		if (shakeListener != null) {
			shakeListener.unregister();
		}
		AudioVolumeController.getInstance().clearListener();

		FRuntimeData.getInstance().setJsControl(false);
		webWidget.onDestroy();
		super.onDestroy();

	}


	@Override
	public void onShake() {
		if(FRuntimeData.getInstance().getOpen_mobile_event()==1&&webWidget!=null) {
			webWidget.loadUrl("javascript:shakePhoneCallback()");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shakeListener != null) {
			// Paired with the unregister in onPause, so shaking is sensed only while resumed.
			shakeListener.register();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shakeListener != null) {
			shakeListener.unregister();
		}

	}
	@Override
	public void onAudioVolumeIndication(List<Integer> listenerId) {

		if(FRuntimeData.getInstance().getOpen_mobile_event()==1&&webWidget!=null) {
			if (listenerId != null && listenerId.size() > 0) {
				// A list such as [3, 7] serializes to "[3,7]", so the page receives
				// javascript:listenerById([3,7]).
				String data = new Gson().toJson(listenerId);
				if (!TextUtils.isEmpty(data)) {
					webWidget.loadUrl("javascript:listenerById(" + data + ")");
				}
			}
		}


	}
	@Override
	public void webFullScreen() {
		//隐藏头部标题
		View title_details = this.findViewById(R.id.title_details);
		if (title_details != null) {
			title_details.setVisibility(View.GONE);
		}

		//显示返回
		img_back_full_screen.setVisibility(View.VISIBLE);
	}

	final void backAction(){

		// In-page history gets the back key first; the close logic runs only when the widget
		// returns false.
		if (!webWidget.onKeyDown(KeyEvent.KEYCODE_BACK, null)){
			//返回失败结束当前页面
			if (FRuntimeData.getInstance().getOpen_mobile_event()==1){
				webWidget.loadUrl("javascript:appCloseWebView()");
				hander.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(!FRuntimeData.getInstance().isJsControl()){
							if(FRuntimeData.getInstance().getCurrentRoomId()==0) {
								hander.sendEmptyMessage(WebActionCloseForJS);
							}
						}
					}
				}, 500);
			}else{
				finish();
			}

		}
	}

}
