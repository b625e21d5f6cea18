/*
 * Handler holding the MsgManager whose events sendEvent posts to it.
 */
package com.app.msg;

import android.os.Handler;

class MsgManagerHandler extends Handler {

	final MsgManager manager;
	
	MsgManagerHandler(MsgManager manager){
		
		this.manager = manager;
	}
}
