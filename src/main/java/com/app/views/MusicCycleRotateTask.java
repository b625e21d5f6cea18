/*
 * Rotates MusicCycleView's matrix about its center by a degree that grows each pass, redraws, then
 * at once posts rotateRunnable again so it keeps spinning.
 */
package com.app.views;

class MusicCycleRotateTask implements Runnable {
    final MusicCycleView view;
    MusicCycleRotateTask(MusicCycleView view) {
        this.view = view;
    }
    @Override
    public void run() {
        view.matrix.postRotate(view.degree++, view.size / 2, view.size / 2);
        view.invalidate();
        view.handler.post(view.rotateRunnable);
    }
}
