/*
 * Base activity for screens with a title bar. It binds the title text, the left and right text
 * buttons, the image buttons and their wider tap areas by resource id, tints the title from the
 * runtime theme color, places custom toasts through ToastManager and opens the system wireless
 * settings. It also carries a network-unavailable flow: netUnable shows a non-cancelable dialog,
 * and its positive button stops the presenter and starts showToast(int, int). That method polls
 * the presenter every 1.2 seconds until local data appears or the limit is reached, then offers
 * the network settings. handler, runnable and timerCount hold the polling state; cancelTimer
 * resets it and onDestroy clears it.
 */
package com.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.ControllerLocator;
import com.app.core.R;
import com.app.presenter.BasePresenter2;
import com.app.model.RuntimeData;
import com.app.ui.DialogClickListener;
import com.app.ui.ToastManager;

@SuppressLint("Override")
public abstract class SimpleCoreActivity extends CoreActivity {
	/**
	 * Title-bar views are looked up by id on demand. Each stays null when the layout lacks that
	 * id, and the setters that check for null then do nothing.
	 */
	protected View viewTitle = null;
	protected TextView btnLeft = null;
	protected TextView btnRight = null;
	protected ImageView ivLeft = null;
	protected ImageView ivRight = null;
	protected View viewLeft = null;
	protected View viewRight = null;
	protected TextView txtTitle = null;
	Handler handler = null;
	/**
	 * Built on the first showToast(int, int) call and reused, so it keeps that call's message and
	 * attempt limit.
	 */
	private Runnable runnable = null;
	int timerCount = 0;
	
	@SuppressWarnings("ResourceType")
	protected void setTransparentStatusbar(){
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions leave the status bar
		// unchanged.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs before handler and runnable are cleared, because cancelTimer removes callbacks only
		// while both are non-null.
		cancelTimer();
		viewTitle = null;
		btnLeft = null;
		btnRight = null;
		viewLeft = null;
		viewRight = null;
		txtTitle = null;
		handler = null;
		runnable = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (null==ControllerLocator.getController()){
			return;
		}
	}
	
	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		
		// txtTitle is resolved only here. setTitle, setTitleTextSize and the title background
		// methods rely on it and do nothing when the layout lacks txt_top_center.
		View view = findViewById(R.id.txt_top_center);
		if (view != null) {
			txtTitle = (TextView) view;
		}
		
		// The color is applied only when the layout has layout_title and txt_top_center and the
		// theme color is non-empty. The string must parse with Color.parseColor, such as "#3366FF",
		// or an IllegalArgumentException is thrown.
		if(findViewById(R.id.layout_title)==null || txtTitle==null || RuntimeData.getInstance().getThemeConfig()==null || TextUtils.isEmpty(RuntimeData.getInstance().getThemeConfig().getTheme().getThemeColor()))
			return;
		
		// The color goes on the title text view, not on layout_title, which is only checked for
		// presence.
		txtTitle.setBackgroundColor(Color.parseColor(RuntimeData.getInstance().getThemeConfig().getTheme().getThemeColor()));
	}

	protected void loadLeftButton() {
		// The lookup happens only while btnLeft is null, whereas loadRightButton repeats its
		// lookup on every call.
		if (btnLeft == null) {
			View view = findViewById(R.id.btn_top_left);
			if (view != null) {
				btnLeft = (TextView) view;
                // viewLeft is the wider tap area. setLeftText and setLeftPic attach the same
                // listener to it without a null check, so a layout with btn_top_left or
                // iv_top_left must also contain view_top_left whenever a listener is passed.
                viewLeft = findViewById(R.id.view_top_left);
			}
		}
	}
	
	protected void loadRightButton() {
		View view = findViewById(R.id.btn_top_right);
		if (view != null) {
			btnRight = (TextView) view;
            viewRight = findViewById(R.id.view_top_right);
		}
	}
	
	protected void loadLeftImageView(){
		if(ivLeft==null){
			View view = findViewById(R.id.iv_top_left);
			if(view!=null){
				ivLeft = (ImageView)view;
                viewLeft = findViewById(R.id.view_top_left);
			}
		}
	}
	
	protected void loadRightImageView(){
		View view = findViewById(R.id.iv_top_right);
		if(view!=null){
			ivRight = (ImageView)view;
            viewRight = findViewById(R.id.view_top_right);
		}
	}
	
	protected void setTitleBackgroundColor(int color){
		// layout_title is looked up lazily and cached, and both title background setters share it.
		if(viewTitle == null){
			viewTitle = findViewById(R.id.layout_title);
		}
		if(viewTitle!=null){
			viewTitle.setBackgroundColor(color);
		}
	}
	
	protected void setTitleBackgroundResource(int id){
		if(viewTitle == null){
			viewTitle = findViewById(R.id.layout_title);
		}
		if(viewTitle!=null){
			viewTitle.setBackgroundResource(id);
		}
	}
	
	protected void setTitleTextSize(float size,boolean bold){
		if(txtTitle!=null){
			txtTitle.setTextSize(size);
			txtTitle.getPaint().setFakeBoldText(bold);
		}
	}

	@Override
	public void setTitle(int resId) {
		if (txtTitle != null) {
			txtTitle.setText(resId);
		}
	}

	public void setTitle(String title) {
		if (txtTitle != null) {
			txtTitle.setText(title);
		}
	}
	
	protected void showLeftClose(OnClickListener l) {
		setLeftPic(R.mipmap.close_icon_white, l);
	}

	protected void showLeftBack(OnClickListener l) {
		setLeftPic(R.mipmap.icon_title_back, l);
	}

	protected void setLeftPic(int resId, OnClickListener l) {
		loadLeftImageView();
		if (ivLeft != null) {
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setBackgroundResource(resId);
			// A null listener leaves any listener set earlier in place.
			if (l != null) {
				ivLeft.setOnClickListener(l);
                viewLeft.setOnClickListener(l);
			}
		}
	}

	protected void setLeftText(int resId) {
		setLeftText(getResString(resId));
	}

	protected void setLeftText(String text) {
		setLeftText(text, null);
	}

	protected void setLeftText(int resId, OnClickListener l) {
		setLeftText(getResString(resId), l);
	}
	
	protected void setLeftText(String text, OnClickListener l) {
		loadLeftButton();
		if (btnLeft != null) {
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setText(text);
			if (l != null) {
				btnLeft.setOnClickListener(l);
                viewLeft.setOnClickListener(l);
			}
		}
	}

	protected void setRightText(int resId) {
		setRightText(getResString(resId));
	}

	protected void setRightText(String text) {
		setRightText(text, null);
	}
	
	protected void setRightText(int resId, OnClickListener l) {
		setRightText(getResString(resId), l);
	}
	
	/**
	 * Requires btn_top_right in the layout, since btnRight is used without a null check. textSize
	 * is applied in dip.
	 */
	protected void setRightText(int resId, int colorResId, int textSize, OnClickListener l) {//设置文字颜色大小
		setRightText(getResString(resId), l);
		btnRight.setTextColor(getResources().getColor(colorResId));
		btnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		btnRight.getPaint().setFakeBoldText(false);
	}

	protected void setRightText(String text, OnClickListener l) {
		loadRightButton();
		if (btnRight != null) {
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setText(text);
			if (l != null) {
				btnRight.setOnClickListener(l);
                viewRight.setOnClickListener(l);
			}
		}
	}
	
	protected void setRightTextColor(int color,float textSize) {//设置文字颜色不加粗
		// btnRight must already be loaded by a setRightText call. setTextSize(float) treats the
		// size as scaled pixels.
		btnRight.setTextColor(color);
		btnRight.setTextSize(textSize);
		btnRight.getPaint().setFakeBoldText(false);
	}

	protected void showRightRefresh(OnClickListener l) {
		setRightPic(R.mipmap.refresh, l);
	}

	protected void setRightPic(int resId, OnClickListener l) {
		loadRightImageView();
		if (ivRight != null) {
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setBackgroundResource(resId);
			if (l != null) {
				ivRight.setOnClickListener(l);
                viewRight.setOnClickListener(l);
			}
		}
	}

	protected void hiddenRight() {
		// Only the text buttons are hidden here; image views set through setLeftPic or setRightPic
		// stay visible.
		if (btnRight != null) {
			btnRight.setVisibility(View.GONE);
		}
	}
	
	protected void hiddenLeft() {
		if (btnLeft != null) {
			btnLeft.setVisibility(View.GONE);
		}
	}
	
	public void setLeftBackgroudResourceId(int resId){
		if(btnLeft!=null){
			btnLeft.setBackgroundResource(resId);
		}
	}
	
	public Drawable getLeftBackgroudDrawable(){
		Drawable d = null;
		if(btnLeft!=null){
			d = btnLeft.getBackground();
		}
		return d;
	}
	
	public void setRightBackgroudResourceId(int resId){
		if(btnRight!=null){
			btnRight.setBackgroundResource(resId);
		}
	}
	
	public Drawable getRightBackgroudDrawable(){
		Drawable d = null;
		if(btnRight!=null){
			d = btnRight.getBackground();
		}
		return d;
	}
	
	public void setTitleBackgroudResourceId(int resId){
		if(txtTitle!=null){
			txtTitle.setBackgroundResource(resId);
		}
	}
	
	public Drawable getTitleBackgroudDrawable(){
		Drawable d = null;
		if(txtTitle!=null){
			d = txtTitle.getBackground();
		}
		return d;
	}
	
	@Override
	protected void openNetSetting() {
		Intent intent = null;
		// 先判断当前系统版本
		if (Build.VERSION.SDK_INT > 10) { // 3.0以上
			// From API 11 the public wireless settings action is used.
			intent = new Intent(
					android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		} else {
			// Below API 11 the settings app's wireless screen is opened by explicit component
			// name.
			intent = new Intent();
			ComponentName component = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(component);
			intent.setAction(Intent.ACTION_VIEW);
		}

		startActivity(intent);
	}
	
	@Override
	public void showToast(int msgId) {
		showToast(getResources().getString(msgId));
	}
	
	@Override
	public void showToast(String msg) {
		// The centered, bottom and top variants share the toast_msg layout and differ only in
		// gravity. The overloads without offsets pass -1 for both.
		showToast(msg, -1, -1);
	}

	protected void showToast(String text, int xOffSet, int yOffSet) {
		ToastManager.getInstance().showCustomLayout(this, text, R.layout.toast_msg,
				R.id.txt_toast_message, Gravity.CENTER, xOffSet, yOffSet);
	}

	protected void showToastBottom(String text) {
		showToastBottom(text, -1, -1);
	}

	protected void showToastBottom(String text, int xOffSet, int yOffSet) {
		ToastManager.getInstance().showCustomLayout(this, text, R.layout.toast_msg,
				R.id.txt_toast_message, Gravity.BOTTOM, xOffSet, yOffSet);
	}

	protected void showToastTop(String text) {
		showToastTop(text, -1, -1);
	}

	protected void showToastTop(String text, int xOffSet, int yOffSet) {
		ToastManager.getInstance().showCustomLayout(this, text, R.layout.toast_msg,
				R.id.txt_toast_message, Gravity.TOP, xOffSet, yOffSet);
	}
	
	final void cancelTimer() {
		if (handler != null&&runnable!=null) {
			handler.removeCallbacks(runnable);
		}
		timerCount = 0;
	}
	
	private void initTimer(){
		// Clears pending runs and the count before each new poll.
		cancelTimer();
		if(handler==null){
			handler = new Handler();
		}
	}
	
	protected void netCanUse(){

	}
	
	/**
	 * Polls the network state every 1.2 seconds, showing the given message, until the
	 * network is available or the given number of attempts is reached.
	 */
	protected void showToast(final int resid, final int seconds) {
		initTimer();
		// Created only once. Later calls reuse it, so resid and seconds always come from the first
		// call.
		if(runnable==null){
			runnable = new Runnable() {
				public void run() {
					BasePresenter2 presenter = getPresenter();
					// A null presenter ends the chain without reposting.
					if(presenter!=null){
						if(presenter.hasLocalData()){
							cancelTimer();
							showToast(R.string.net_unable_open_net_success);
							netCanUse();
						}else{
							timerCount ++ ;
							// With seconds 10, runs fire at 0, 1.2, … 10.8 s. The first nine show
							// resid and repost after 1200 ms, and the tenth stops polling and
							// opens the settings prompt.
							if(timerCount >= seconds){
								cancelTimer();
								cancelToast();
								openNetSettingDialog(R.string.dialog_title_err_net,
										R.string.net_unable_prompt, R.string.net_unable_open_netsetting,
										R.string.btn_open_net_cancel, SimpleCoreActivity.this, new DialogClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												if (which == 0) {
													openNetSetting();
												}
											}
										});
							}else{
								showToast(resid);
								handler.postDelayed(runnable, 1200);
							}
						}
					}
				}
			};
		}
		// A delay of 0 runs the first check on a later pass of the Handler's queue, not inline.
		handler.postDelayed(runnable, 0);
		
	}

	public void netUnable() {
		BasePresenter2 presenter = getPresenter();
		if(presenter!=null && !presenter.hasLocalData()){
			hideProgress();
			openNetSettingDialog(R.string.dialog_title_err_net,
					R.string.net_unable, R.string.btn_open_net,
					R.string.btn_open_net_cancel, SimpleCoreActivity.this, new DialogClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// openNetSettingDialog has already dismissed the dialog and maps the
							// positive button to 0. The limit of 10 allows ten polling runs.
							if (which == 0) {
								BasePresenter2 presenter = getPresenter();
								presenter.onStop();
								showToast(
										R.string.net_unable_opening_net,
										10);
							}
						}
					});
		}
		
	}
	
	public void netUnablePrompt() {
		hideProgress();
		showToast(R.string.net_unable_prompt);
	}
	
	public void startRequestData() {
		
	}
	
	final void openNetSettingDialog(int title,
			int msg, int resIdOk, int resIdCancel, Context c, final DialogClickListener listener) {
		// Skips the dialog for an activity that is finishing.
		if (this.isFinishing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(msg);
		builder.setTitle(title);
		// The dialog is not cancelable, so only its two buttons close it.
		builder.setCancelable(false);
		builder.setPositiveButton(resIdOk,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							// Listeners get 0 for positive and 1 for negative instead of Android's
							// button constants, and only this positive call is wrapped in
							// try/catch.
							listener.onClick(dialog, 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		builder.setNegativeButton(resIdCancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onClick(dialog, 1);
					}
				});
		Dialog dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.show();

	}

	public void requestDataFail(String errMessage) {
		hideProgress();
		// Null or empty text falls back to the generic request-failure message.
		if(TextUtils.isEmpty(errMessage)){
			showToast(R.string.error_request_fail);
		}else{
			showToast(errMessage);
		}
	}

	public TextView getBtnRight() {
		return btnRight;
	}

	public ImageView getIvRight() {
		return ivRight;
	}

	@Override
	protected BasePresenter2 getPresenter() {
		// Returns null unless a subclass overrides it. With null, netUnable shows nothing and
		// polling stops on its first run.
		return null;
	}

}
