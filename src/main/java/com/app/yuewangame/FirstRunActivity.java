/*
 * The first screen shown, with two buttons. Login opens LoginRegistActivity and register opens
 * MobileVerityActivity, both via goTo. The back key just finishes this activity.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.app.activity.YWBaseActivity;
import com.kakazhibo.main.R;

public class FirstRunActivity extends YWBaseActivity implements View.OnClickListener{
	Button regsterButton;
	Button loginButton;
 	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_run);
 		loginButton = (Button)findViewById(R.id.btn_first_login);
 		regsterButton = (Button)findViewById(R.id.btn_first_register);
 		loginButton.setOnClickListener(this);
 		regsterButton.setOnClickListener(this);
 	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
 		case R.id.btn_first_login:
 			goTo(LoginRegistActivity.class);
 			break;
 		case R.id.btn_first_register:
 			goTo(MobileVerityActivity.class);
 			break;
		default:
			break;
		}
 	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns false, meaning the event is not reported as
		// consumed. All other keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
 	}
}
