/*
 * Shows a transparent, focusable popup whose content is wrapped in a CustomRelativeLayout that
 * draws a bubble with an arrow. setBubbleContent must run before any show or measuring call,
 * because those read the content view and the layout it creates. showWithArrow points the arrow
 * back at the anchor and places the window on the requested side, using the content's natural
 * measured size. Calling a show method while the popup is open dismisses it instead, so the same
 * call toggles it.
 */
package com.app.chatinputmenu.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

	private Context context;
	private CustomRelativeLayout contentLayout;
	
	public CustomPopupWindow(Context context) {
		this.context = context;
		init();
	}
	
	private void init() {
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setFocusable(true);

		setOutsideTouchable(false);
		
		// allow the window to extend beyond the screen bounds
		setClippingEnabled(false); 

		// A transparent background leaves only the bubble drawn by the content layout visible.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void setBubbleContent(View view) {
		// A new wrapper layout is created on every call, so the arrow state set by earlier shows
		// is not kept.
		contentLayout = new CustomRelativeLayout(context);	
		contentLayout.setBackgroundColor(Color.TRANSPARENT);	
		contentLayout.addView(view);		
		setContentView(contentLayout);
	}
	
	public void setSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}
	
	public void showAboveView(View anchor) {
		// The arrow margin is half the measured content width; for content 200 px wide that is
		// 100, which the layout keeps inside its clamp, so the arrow sits centred on the bottom
		// edge.
		showWithArrow(anchor, Gravity.TOP, getContentWidth()/2);
	}
	
	public void showAtGravity(View anchor, int gravity) {
		showWithArrow(anchor, gravity, getContentWidth()/2);
    }
	  
    // Shows the bubble on the given side of the anchor, or dismisses it if already showing
    public void showWithArrow(View anchor, int gravity, float arrowMar) {
    	// LEFT is the fallback arrow for any gravity other than the four handled, and for such a
    	// gravity the second switch shows nothing. The arrow side is opposite the popup's side,
    	// e.g. a popup left of the anchor gets its arrow on its right edge.
    	CustomRelativeLayout.ArrowDirection direction = CustomRelativeLayout.ArrowDirection.LEFT;

        if (!isShowing()) {
	        switch (gravity) {
	            case Gravity.LEFT:
	            	direction = CustomRelativeLayout.ArrowDirection.RIGHT;
	                break;
	            case Gravity.RIGHT:
	            	direction = CustomRelativeLayout.ArrowDirection.LEFT;
	                break;
	            case Gravity.BOTTOM:
	            	direction = CustomRelativeLayout.ArrowDirection.TOP;
	                break;
	            case Gravity.TOP:
	            	direction = CustomRelativeLayout.ArrowDirection.BOTTOM;
	                break;
	        }
	       
            contentLayout.setArrow(direction, arrowMar);

            int []location = new int[2];
            anchor.getLocationOnScreen(location);
            switch (gravity) {
                case Gravity.LEFT:
                    // The content width is subtracted so the popup's right edge meets the anchor's
                    // left edge. For an anchor at (300, 500), 80 px tall, with 120 px content,
                    // this gives (180, 460).
                    showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - getContentWidth(), location[1] - anchor.getHeight() / 2);
                    break;
                case Gravity.RIGHT:
                    showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1] - anchor.getHeight() / 2);
                    break;
                case Gravity.BOTTOM:
                	// Below the anchor the platform's drop-down placement is used instead of
                	// computed coordinates.
                	showAsDropDown(anchor);
                    break;
                case Gravity.TOP:
                    // Raising by the content height puts the popup's bottom edge at the anchor's
                    // top.
                    showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - getContentHeight());
                    break;
            }
        } else {
            dismiss();
        }
    }
	
    /**
     * <p>
     * Get the real height of popupWindow content before showing
     * </p>
     * */
    public int getContentHeight() {
    	// measure(0, 0) passes UNSPECIFIED specs, so the result is the content's natural size
    	// regardless of screen room.
    	getContentView().measure(0, 0);
    	
    	return getContentView().getMeasuredHeight();
    }
    
    public int getContentWidth() {
    	getContentView().measure(0, 0);
    	
    	return getContentView().getMeasuredWidth();
    }
}
