/*
 * Android Handler for RoomListPresenter. Whenever a message arrives, it tells the view there are
 * no more rooms and ends its request.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that creates
 * it.
 */
class RoomListNoMoreHandler extends Handler {
   final RoomListPresenter presenter;

   RoomListNoMoreHandler(RoomListPresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * Any message, whatever its what value, shows the no-more text and ends the request.
    */
   @Override
   public void handleMessage(Message message) {
      this.presenter.view.requestDataFail("没有更多了!");
      this.presenter.view.requestDataFinish();
   }
}
