/*
 * Exercises the chat input bar inflated from the chat screen's layout, with a listener that
 * records each callback as a string in order. One test checks text sending and the send button's
 * enabled state; the other toggles voice mode on and off with a recorder touch in between.
 */
package com.app.chatinputmenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chat screen's input bar (inflated from the chat layout) and what it hands to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInputMenuTest {
    /**
     * Callbacks in the order they fired, each as a short tag, with the message or gift size
     * appended after a colon where there is one.
     */
    private final List<String> events = new ArrayList<>();
    private View root;
    private ChatInputMenu menu;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated without a parent, and the input bar is taken from it; the screen
        // itself is never started.
        root = LayoutInflater.from(activity).inflate(com.kakazhibo.main.R.layout.activity_chat, null);
        menu = (ChatInputMenu) root.findViewById(R.id.layout_face_moji);
        menu.setChatInputListener(new ChatInputMenu.OnChatInputListener() {
            public void onMessageSend(String message) {
                events.add("send:" + message);
            }

            public void onPhotoClick() {
                events.add("photo");
            }

            public void onAlbumClick() {
                events.add("album");
            }

            public void onCameraClick() {
                events.add("camera");
            }

            public void onVoiceClick() {
                events.add("voice");
            }

            public void onGiftSend(int size) {
                events.add("gift:" + size);
            }

            public boolean onInputTouch(View v, MotionEvent event) {
                events.add("record");
                // Returning true consumes the touch, which is what makes the recorder's
                // dispatchTouchEvent report true below.
                return true;
            }
        });
    }

    @Test
    public void typedTextIsSentOnceAndTheFieldEmpties() {
        EditText input = (EditText) menu.findViewById(R.id.edtTxt_face_moji_content);
        View send = menu.findViewById(R.id.tv_send);
        input.setText("hello");
        // Typing text enables the send button before it is pressed.
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("send:hello", events.get(0));
        // After sending, the field is empty and the send button is disabled again, so a second
        // press would send nothing.
        assertEquals("", input.getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void voiceModeShowsTheRecorderWhoseTouchesGoToTheScreen() {
        View recorderLayout = menu.findViewById(R.id.rl_recorder);
        menu.findViewById(R.id.imgBtn_setmode_chat).performClick();
        assertEquals(View.VISIBLE, recorderLayout.getVisibility());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(menu.findViewById(R.id.v_recorder).dispatchTouchEvent(down));
        menu.findViewById(R.id.imgBtn_setmode_chat).performClick();
        assertEquals(View.GONE, recorderLayout.getVisibility());
        // The record event falls between the two voice events because the touch came between the
        // presses.
        assertEquals("[voice, record, voice]", events.toString());
    }
}
