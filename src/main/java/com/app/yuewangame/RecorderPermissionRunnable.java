/*
 * When run, stops the current recording and shows a failure dialog asking the user to check app
 * permissions. The dialog's buttons are handled by RecorderPermissionDialogListener, which holds
 * this runnable.
 */
package com.app.yuewangame;

class RecorderPermissionRunnable implements Runnable {
    final RecorderVoiceActivity activity;

    RecorderPermissionRunnable(RecorderVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopRecording();
        activity.showMessageDialog("录音失败",
                "请检查应用权限设置",
                "去检查",
                "取消",
                activity,
                new RecorderPermissionDialogListener(this));
    }
}
