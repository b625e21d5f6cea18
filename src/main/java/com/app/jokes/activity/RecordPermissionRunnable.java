/*
 * Stops the recorder activity's recording, then shows a failure dialog whose buttons are handled
 * by PermissionDialogClickListener.
 */
package com.app.jokes.activity;

class RecordPermissionRunnable implements Runnable {

    final RecorderActivity activity;

    RecordPermissionRunnable(RecorderActivity recorderActivity) {
        this.activity = recorderActivity;
    }

    @Override
    public void run() {
        activity.stopRecording();
        activity.showMessageDialog("录音失败", "请检查应用权限设置", "去检查", "取消", activity, new PermissionDialogClickListener(RecordPermissionRunnable.this));
    }


}
