/*
 * Click listener that cancels the CreatPkActivity's seatDialog and ignores which view was clicked.
 */
package com.app.chatRoom;

import android.view.View;

class CancelClickListener
  implements View.OnClickListener
{
  final CreatPkActivity activity;
  
  CancelClickListener(CreatPkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.seatDialog.cancel();
  }
}
