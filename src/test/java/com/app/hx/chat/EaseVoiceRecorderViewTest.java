/*
 * Checks the voice recorder's touch handling by sending it made-up motion events and logging which
 * listener callback fires. Every test goes through touch(). touch() passes the same plain view and
 * time label on every call. The listener writes each outcome into one shared list, so a test can
 * assert the whole sequence at once.
 */
package com.app.hx.chat;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Holding the chat screen's record button: a release sends the recording, a release above the button or a press
 * shorter than a second sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EaseVoiceRecorderViewTest {
    /**
     * Filled in the order the callbacks fire, so List.toString gives strings such as "[canceled,
     * failed]".
     */
    private final List<String> outcomes = new ArrayList<>();
    private EaseVoiceRecorderView recorder;
    private View button;
    private TextView time;
    /**
     * Set only by onRecordFinished, so it stays null in any test where no recording finishes.
     */
    private String path;

    private final EaseVoiceRecorderView.RecordListener listener = new EaseVoiceRecorderView.RecordListener() {
        public void onRecordFinished(String voiceFilePath, int voiceTimeLength) {
            path = voiceFilePath;
            outcomes.add("finished:" + voiceTimeLength);
        }

        public void onRecordCanceled() {
            outcomes.add("canceled");
        }

        public void onRecordFailed() {
            outcomes.add("failed");
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EMClient.getInstance().init(activity, new EMOptions());
        recorder = new EaseVoiceRecorderView(activity);
        button = new View(activity);
        time = new TextView(activity);
    }

    /**
     * Only the action and y change between calls. x is always 10 and both event times are 0, so
     * the length of a press cannot come from the events themselves.
     */
    private void touch(int action, float y) {
        recorder.onRecordTouch(button, time, button, MotionEvent.obtain(0, 0, action, 10, y, 0), listener);
    }

    @Test
    public void releaseOnTheButtonSendsTheRecordingWithItsLength() {
        touch(MotionEvent.ACTION_DOWN, 10);
        assertTrue(recorder.isRecording());
        // The press lasts 3200 ms and is reported as length 3, the whole seconds.
        SystemClock.sleep(3200);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals("[finished:3]", outcomes.toString());
        assertFalse(recorder.isRecording());
        assertTrue(path.endsWith(".amr"));
    }

    @Test
    public void releaseAboveTheButtonOrTooSoonSendsNothing() {
        touch(MotionEvent.ACTION_DOWN, 10);
        SystemClock.sleep(2000);
        // A y of -50 lies above the button's top edge, while y 10, used by every other event, lies
        // on it.
        touch(MotionEvent.ACTION_MOVE, -50);
        touch(MotionEvent.ACTION_UP, -50);
        touch(MotionEvent.ACTION_DOWN, 10);
        // 400 ms is under one second, so this release reports "failed" and no length.
        SystemClock.sleep(400);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals("[canceled, failed]", outcomes.toString());
        assertFalse(recorder.isRecording());
    }
}
