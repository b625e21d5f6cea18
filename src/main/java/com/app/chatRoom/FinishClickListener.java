/*
 * Click listener that finishes the held CreatPkActivity whenever any view it is attached to is
 * clicked.
 */
package com.app.chatRoom;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
  final CreatPkActivity activity;
  
  FinishClickListener(CreatPkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.finish();
  }
}
