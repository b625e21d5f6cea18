/*
 * Posted by DataLoadCallback, this resumes the dialog's win-record marquee once the delay has
 * passed.
 */
package com.app.chatRoom.egg;

class MarqueeDelayTask implements Runnable {
  final DataLoadCallback loadResponse;

  MarqueeDelayTask(DataLoadCallback loadResponse) {
    this.loadResponse = loadResponse;
  }

  @Override
  public void run() {
    loadResponse.dialog.winRecordView.resume();
  }
}
