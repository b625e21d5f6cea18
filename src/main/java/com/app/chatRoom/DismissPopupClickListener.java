/*
 * Click listener that closes the popup window it was built with, so any view inside the popup can
 * act as a close button.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener
    implements android.view.View.OnClickListener
{
    final CpRoomActivity activity;
    final PopupWindow window;

    DismissPopupClickListener(CpRoomActivity activity, PopupWindow window)
    {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view)
    {
        window.dismiss();
    }
}
