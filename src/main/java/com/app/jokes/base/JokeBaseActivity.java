/*
 * Base activity for the jokes screens that hands every activity result to the web widget handler
 * of the shared ControllerHub2 event dispatcher.
 */
package com.app.jokes.base;

import android.content.Intent;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;

public class JokeBaseActivity extends YWBaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		ControllerHub2.getEventDispatcher().onActivityResult_WebWidget(requestCode,resultCode,data);
	}
}
