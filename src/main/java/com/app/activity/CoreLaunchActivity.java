/*
 * Launch-screen base activity that, once its window is up, runs permission checks, SDK
 * registration and deep-link handling, and reacts to a missing network. netUnable shows a
 * non-cancelable dialog, and its positive button stops the presenter and starts showToast(int,
 * int). That method polls the presenter on a Handler every 1.2 seconds until local data appears or
 * the attempt limit is hit, then offers the system network settings. handler, runnable and
 * timerCount hold that polling state, and cancelTimer resets it.
 */
package com.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.app.controller.ControllerLocator;
import com.app.core.R;
import com.app.presenter.BasePresenter2;
import com.app.ui.DialogClickListener;

public abstract class CoreLaunchActivity extends CoreActivity {
	Handler handler = null;
	/**
	 * Built on the first showToast(int, int) call and reused afterwards, so it keeps that first
	 * call's message and attempt limit.
	 */
	private Runnable runnable = null;
	int timerCount = 0;
	
	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		
		// Posting to the decor view queues this work on the main thread after onAfterCreate
		// returns, and the three steps then run in this order.
		getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				checkPermissions();
				registerSDK();
				processAndroidScheme();
			}
		});
	}
	
	/**
	 * Empty hook run during the posted startup step, between the permission check and the
	 * deep-link handling.
	 */
	public void registerSDK() {
		
	}

	/**
	 * Rewrites a launch URI of the app's own scheme to an app:// URI and opens it as a Weex page.
	 */
	final void processAndroidScheme() {
		Intent intent = getIntent();
		String scheme = intent.getScheme();
		String data = intent.getDataString();
		
		// Both the scheme and the data string must be non-empty, so a launch without a data URI
		// does nothing here.
		if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(data) ){
			if(scheme.equals(ControllerLocator.getController().getAppConfig().xCode)){
				String schemePrefix = scheme + "://";
				String appPrefix = "app://";
				String weexUrl = data.replace(schemePrefix, appPrefix);
				ControllerLocator.getController().getEventHandler().openWeex(weexUrl);
			}
		}
	}
	
	
	public void netUnable() {
		BasePresenter2 presenter = getPresenter();
		// The dialog appears only when a presenter exists and has no local data; otherwise nothing
		// is shown.
		if(presenter!=null && !presenter.hasLocalData()){
			hideProgress();
			openNetSettingDialog(R.string.dialog_title_err_net,
					R.string.net_unable, R.string.btn_open_net,
					R.string.btn_open_net_cancel, CoreLaunchActivity.this, new DialogClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// openNetSettingDialog maps the positive button to 0, and the limit of
							// 10 allows ten polling runs, about 10.8 seconds, before the settings
							// prompt.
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
	
	final void openNetSettingDialog(int title,
			int msg, int resIdOk, int resIdCancel, Context c, final DialogClickListener listener) {
		// Returns without building a dialog while the activity is finishing.
		if (this.isFinishing()) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(msg);
		builder.setTitle(title);
		// The dialog is not cancelable, so it closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton(resIdOk,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							// Listeners receive 0 for the positive button and 1 for the negative
							// one, not Android's BUTTON_* constants. Only this positive call has
							// its exceptions caught and printed.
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

	/**
	 * Polls the network state every 1.2 seconds, showing the given message, until the
	 * network is available or the given number of attempts is reached.
	 */
	protected void showToast(final int resid, final int seconds) {
		// Removes any pending run and resets the count, so a repeat call restarts the poll instead
		// of running two chains.
		initTimer();
		if(runnable==null){
			runnable = new Runnable() {
				public void run() {
					BasePresenter2 presenter = getPresenter();
					// With no presenter, the run ends without reposting, so polling stops.
					if(presenter!=null){
						if(presenter.hasLocalData()){
							cancelTimer();
							showToast(R.string.net_unable_open_net_success);
							netCanUse();
						}else{
							timerCount ++ ;
							// With seconds 10, runs fire at 0, 1.2, … 10.8 s and raise timerCount
							// from 1 to 10. Runs 1 to 9 show resid and repost, and run 10 stops
							// polling and opens the settings prompt.
							if(timerCount >= seconds){
								cancelTimer();
								cancelToast();
								openNetSettingDialog(R.string.dialog_title_err_net,
										R.string.net_unable_prompt, R.string.net_unable_open_netsetting,
										R.string.btn_open_net_cancel, CoreLaunchActivity.this, new DialogClickListener() {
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
		handler.postDelayed(runnable, 0);
		
	}
	
	private void initTimer(){
		cancelTimer();
		if(handler==null){
			// A Handler built without a Looper argument binds to the calling thread's Looper, so
			// polling must start on a thread that has one, normally the main thread.
			handler = new Handler();
		}
	}
	
	final void cancelTimer() {
		if (handler != null&&runnable!=null) {
			handler.removeCallbacks(runnable);
		}
		timerCount = 0;
	}
	
	
	/**
	 * Empty hook called once polling finds local data.
	 */
	protected void netCanUse(){

	}
	
	public void netUnablePrompt() {
		hideProgress();
		showToast(R.string.net_unable_prompt);
	}
	
	public void startRequestData() {
		
	}
	
	public void requestDataFail(String errMessage) {
		hideProgress();
		// A null or empty message falls back to the generic request-failure string.
		if(TextUtils.isEmpty(errMessage)){
			showToast(R.string.error_request_fail);
		}else{
			showToast(errMessage);
		}
	}

}
