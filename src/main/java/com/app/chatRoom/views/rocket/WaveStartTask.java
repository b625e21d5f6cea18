/*
 * Runnable that starts the rocket's wave animations; RocketView posts it when startWave runs off
 * the main thread.
 */
package com.app.chatRoom.views.rocket;

/**
 * 启动波纹任务
 */
class WaveStartTask implements Runnable {

  final RocketView rocketView;

  WaveStartTask(RocketView rocketView) {
    this.rocketView = rocketView;
  }

  @Override
  public void run() {
    rocketView.waveController.start();
  }
}
