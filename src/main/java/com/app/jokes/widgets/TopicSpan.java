/*
 * A clickable span, drawn without an underline, that passes its MessageForm to a shared click
 * listener.
 */
package com.app.jokes.widgets;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.app.jokes.protocol.MessageForm;

/**
 * The "#topic#" part of a feed's text. A tap hands the topic form to the listener as the view's tag.
 */
public class TopicSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    private final MessageForm topic;

    public TopicSpan(View.OnClickListener listener, MessageForm topic) {
        this.listener = listener;
        this.topic = topic;
    }

    @Override
    public void onClick(View widget) {
        // Any earlier tag on the widget is overwritten, and the listener reads the form from this
        // tag.
        widget.setTag(topic);
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#3F8EF5"));
        // The base method is not called, so the default link colour and the underline of
        // ClickableSpan are both replaced.
        ds.setUnderlineText(false);
    }
}
