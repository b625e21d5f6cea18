package com.app.chatRoom;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener
    implements android.view.View.OnClickListener
{
    final CpRoomActivity activity;
    final PopupWindow window;

    DismissPopupClickListener(CpRoomActivity activity1, PopupWindow popupwindow)
    {
        activity = activity1;
        window = popupwindow;
    }

    @Override
    public void onClick(View view)
    {
        // Closes only the popup given at construction, whichever view was tapped.
        window.dismiss();
    }
}
