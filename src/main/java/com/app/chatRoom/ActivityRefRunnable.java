/*
 * Runnable that, when run, asks the held CpRoomActivity to show its disconnect dialog.
 */
package com.app.chatRoom;

class ActivityRefRunnable
  implements Runnable
{
  final CpRoomActivity activity;
  
  ActivityRefRunnable(CpRoomActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.showDisconnectDialog();
  }
}
