/*
 * Handles a click on the floating widget's close button by asking the shared event dispatcher to
 * leave the room of the widget's bound user form.
 */
package com.app.yuewangame.widget.floatview;

import android.view.View;

import com.app.controller.ControllerHub2;

class FloatCloseListener implements View.OnClickListener {
    final FloatWidget widget;
    FloatCloseListener(FloatWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        if(widget.userForm != null){
            ControllerHub2.getEventDispatcher().exitRoom(widget.userForm.room_id);
        }
    }
}
