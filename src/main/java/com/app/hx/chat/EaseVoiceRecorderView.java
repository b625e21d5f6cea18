/*
 * Drives a MediaRecorder from the record button's touch events passed to onRecordTouch. It writes
 * mono AMR-NB audio to a new file in the voice directory. A non-null recorder is the only sign
 * that a recording is running. While one runs, timeUpdater reposts itself on the handler to
 * rewrite the time view once a second. Every way out goes through releaseRecorder, which cancels
 * the timer and nulls the recorder. The file survives only a clean stop of at least one second.
 */
package com.app.hx.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.io.File;

/**
 * Records a voice message while the record button is held; sliding up out of the button and
 * releasing cancels it.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private static final String TAG = "VoiceRecorder";

    /**
     * Hears how one press of the record button ended.
     */
    public interface RecordListener {
        void onRecordFinished(String voiceFilePath, int voiceTimeLength);

        void onRecordCanceled();

        void onRecordFailed();
    }

    /**
     * The no-argument Handler binds to the constructing thread's looper, so for a view timeUpdater
     * runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * The elapsedRealtime reading taken at start. It is the base for both the shown seconds and
     * the returned length.
     */
    private long startTime;
    private TextView timeView;
    /**
     * True while the finger is above the button; it switches the time text to the cancel hint.
     */
    private boolean cancelHint;

    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the recorder is gone, which backs up the
            // removeCallbacks call in releaseRecorder.
            if (recorder != null && timeView != null) {
                showTime();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public EaseVoiceRecorderView(Context context) {
        super(context);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Handles the record button's touch events: down starts, up finishes (or cancels above the
     * button), a cancelled gesture cancels.
     */
    public boolean onRecordTouch(View v, TextView timeView, View bgView, MotionEvent event, RecordListener listener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                // The time view is taken per press, so the one given on the down event is the one
                // updated until release.
                this.timeView = timeView;
                this.cancelHint = false;
                // If starting fails, the button is unpressed at once. The up event of the same
                // press then finds no recorder and reports onRecordFailed a second time.
                if (!startRecording()) {
                    v.setPressed(false);
                    listener.onRecordFailed();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge. This only changes
                // the hint; release decides again from the up event's own y.
                this.cancelHint = event.getY() < 0;
                showTime();
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // No recorder means the start failed, so there is nothing to finish.
                if (recorder == null) {
                    listener.onRecordFailed();
                } else if (event.getY() < 0) {
                    discardRecording();
                    listener.onRecordCanceled();
                } else {
                    int length = stopRecording();
                    // Zero means the recording was under one second or the stop failed, and
                    // stopRecording has already deleted the file. For example, a 2.7 s hold gives
                    // 2700 / 1000 = 2.
                    if (length > 0) {
                        listener.onRecordFinished(voiceFile.getAbsolutePath(), length);
                    } else {
                        listener.onRecordFailed();
                    }
                }
                return true;
            // Any other action, such as ACTION_CANCEL when a parent takes the gesture, discards
            // the recording and reports a cancel.
            default:
                v.setPressed(false);
                discardRecording();
                listener.onRecordCanceled();
                return false;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    private boolean startRecording() {
        // Drops any recorder left from an earlier press and deletes its file, so only one recorder
        // ever exists.
        discardRecording();
        File dir = PathUtil.getInstance().getVoicePath();
        if (dir == null) {
            return false;
        }
        // Joins the current user with the millisecond clock, so each press writes a fresh file.
        voiceFile = new File(dir, EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            // prepare must follow every setter and precede start. Any exception releases the
            // recorder, leaving it null, and the method returns false.
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            EMLog.e(TAG, "start recording failed: " + e);
            releaseRecorder();
            return false;
        }
        // The clock starts only after start succeeds, so setup time is not counted.
        startTime = SystemClock.elapsedRealtime();
        handler.post(timeUpdater);
        return true;
    }

    /**
     * Returns the length in whole seconds; a recording under one second counts as 0 and is
     * deleted.
     */
    private int stopRecording() {
        // Measured before stop and rounded down to whole seconds: 999 ms gives 0, and 1500 ms
        // gives 1.
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (Exception e) {
            EMLog.e(TAG, "stop recording failed: " + e);
            // A stop that throws is treated as a zero-length take, so the file is deleted below.
            length = 0;
        }
        releaseRecorder();
        if (length <= 0 && voiceFile != null) {
            voiceFile.delete();
        }
        return length;
    }

    private void discardRecording() {
        // Has no effect unless a recorder is live, so it may be called before any start or after a
        // release.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                EMLog.e(TAG, "discard recording: " + e);
            }
            releaseRecorder();
            if (voiceFile != null) {
                voiceFile.delete();
            }
        }
    }

    private void releaseRecorder() {
        // Cancels pending timer posts first, so no update reads a released recorder.
        handler.removeCallbacks(timeUpdater);
        if (recorder != null) {
            recorder.release();
        }
        // Null is the idle state read by isRecording, showTime, timeUpdater and onRecordTouch.
        recorder = null;
    }

    private void showTime() {
        if (timeView == null || recorder == null) {
            return;
        }
        // Whole seconds since start; for example, 3400 ms shows 3.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        timeView.setText(cancelHint ? "松开手指，取消发送" : seconds + "\"  手指上滑，取消发送");
    }
}
