/*
 * Dialog button listener that only cancels the dialog it was clicked on; the stored activity is
 * not used.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

class DialogCancelListener
  implements DialogInterface.OnClickListener
{
  final CreatPkActivity activity;
  
  DialogCancelListener(CreatPkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
