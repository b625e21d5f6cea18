package com.app.chatRoom;

class ActivityRefRunnable
  implements Runnable
{
  final CpRoomActivity.ConnectivityReceiver holder;
  
  ActivityRefRunnable(CpRoomActivity.ConnectivityReceiver holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void run()
  {
    // Shows the disconnect dialog through the receiver's outer activity.
    holder.this$0.showDisconnectDialog();
  }
}
