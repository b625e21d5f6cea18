/*
 * Back-button handler that finishes the activity hosting the room list fragment.
 */
package com.app.roomlist;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
   final CommonRoomFragment fragment;

   FinishClickListener(CommonRoomFragment fragment){
        this.fragment = fragment;
   }

    @Override
    public void onClick(View view) {
          fragment.getActivity().finish();
    }
}
