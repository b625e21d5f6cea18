/*
 * Runnable that invalidates its WaveView so it redraws on the next pass.
 */
package com.app.chatRoom.views.rocket;

class WaveInvalidateTask implements Runnable {

  final WaveView waveView;

  WaveInvalidateTask(WaveView waveView) {
    this.waveView = waveView;
  }

  @Override
  public void run() {
    waveView.invalidate();
  }
}
