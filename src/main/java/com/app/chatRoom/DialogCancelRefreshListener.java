/*
 * Dialog button listener that cancels the dialog and then asks the presenter to start the PK again
 * with the activity's stored pkInitiateInfo.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class DialogCancelRefreshListener
  implements DialogInterface.OnClickListener
{
  final CreatPkActivity activity;
  
  DialogCancelRefreshListener(CreatPkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
    activity.presenter.initiatePk(activity.pkInitiateInfo);
  }
}
