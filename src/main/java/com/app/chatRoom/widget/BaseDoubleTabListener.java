/*
 * Turns raw touches into single-tap callbacks. onTouch records the touched view and feeds each
 * event to a gesture detector, whose listener forwards each confirmed single tap, with that view,
 * to handleSingleTap for subclasses to override.
 */
package com.app.chatRoom.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BaseDoubleTabListener implements View.OnTouchListener {
	private View touchedView;
	// 手势识别器
	private GestureDetector gestureDetector;
	
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e) {  
	        // Claiming the down event keeps the detector tracking the gesture; returning false
	        // here would stop later events and taps.
	        return true;  
	    }  
		
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{ 
			handleSingleTap(touchedView, e);
	        return super.onSingleTapUp(e);  
		}
	}
	public BaseDoubleTabListener(Context context) {
		// 创建手势识别器并设置监听器
		gestureDetector = new GestureDetector(context, new TapGestureListener());  
	}
	
	public void handleSingleTap(View v, MotionEvent e){
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 this.touchedView = v;
		return gestureDetector.onTouchEvent(event);
	}

	

}
