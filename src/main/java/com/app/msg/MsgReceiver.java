/*
 * Broadcast receiver for push intents: it reads an int action from the extras and forwards either
 * a pass-through payload to MsgRegistrar.receive or a client id to MsgRegistrar.onClientId.
 */
package com.app.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.app.util.Logger;

public class MsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(Logger.enabled) Log.v("XX","接受推送:onReceive");
		
		Bundle bundle = intent.getExtras();
		// Intents without extras are ignored.
		if (bundle != null) {
			// A missing action reads as 0 and falls to the default branch, which does nothing.
			int action 			= bundle.getInt("action");
			
			if(Logger.enabled) Log.i("XX","获取推送 action=" + action);
			
			switch (action) {
			//透传
			case 10001:
				byte[] payload 	= bundle.getByteArray("payload");
				if (payload != null) {
					
					if(Logger.enabled) Logger.debug("XX", "获取透传数据:" + new String(payload));
					MsgRegistrar.getInstance().receive(payload);
					
				} else {
					if(Logger.enabled) Logger.error("XX", "获取透传数据 payload==null" );
				}
				break;

			//cid
			case 10002:
				String cid= bundle.getString("clientid");
		    	// An empty client id is only logged.
		    	if(!TextUtils.isEmpty(cid)){
		    		if(Logger.enabled) Logger.debug("XX","收到cid:" + cid);
		    		MsgRegistrar.getInstance().onClientId(cid,"getui");
		    	}else{
		    		if(Logger.enabled) Logger.error("XX","收到cid为空!" );
		    	}
				break;
				
			default:
				break;
			}
		}
	}
}
