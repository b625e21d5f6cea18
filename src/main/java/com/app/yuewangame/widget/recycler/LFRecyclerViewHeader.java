/*
 * Pull-to-refresh header whose visible part is an inflated content block. That block's layout
 * height is the visible height and starts at 0, so the header begins collapsed. setState swaps the
 * hint text and spinner, and the time of the last state 3 is kept for prepareForPull to show.
 */
package com.app.yuewangame.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakazhibo.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的Header. Its visible height follows the drag; states: 0 normal, 1 ready, 2 refreshing,
 * 3 refreshed, 4 nothing new.
 */
public class LFRecyclerViewHeader extends LinearLayout {
    private final LinearLayout container;
    private final TextView hintView;
    private final TextView timeView;
    private final View progressView;
    /**
     * -1 matches no state, so the first setState call always updates the views.
     */
    private int state = -1;
    private long lastRefreshTime;

    public LFRecyclerViewHeader(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lfrecyclerview_header, null);
        // Height 0 keeps the header collapsed until setVisibleHeight is called.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Looked up only after addView, since these views live inside the inflated container.
        hintView = (TextView) findViewById(R.id.lfrecyclerview_header_hint_textview);
        timeView = (TextView) findViewById(R.id.lfrecyclerview_header_time);
        progressView = findViewById(R.id.lfrecyclerview_header_progressbar);
    }

    public void setState(int state) {
        // Repeating the current state returns early, so the text is not reset on every drag step.
        if (state == this.state) {
            return;
        }
        // INVISIBLE rather than GONE keeps the spinner's space, so the hint does not shift.
        progressView.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        switch (state) {
            case 1:
                hintView.setText(R.string.lfrecyclerview_header_hint_ready);
                break;
            case 2:
                hintView.setText(R.string.lfrecyclerview_header_hint_loading);
                break;
            case 3:
                // Recorded for prepareForPull to show.
                lastRefreshTime = System.currentTimeMillis();
                hintView.setText(R.string.lfrecyclerview_header_hint_success);
                break;
            case 4:
                hintView.setText(R.string.lfrecyclerview_header_hint_empty);
                break;
            // 0 and any unknown value show the normal hint.
            default:
                hintView.setText(R.string.lfrecyclerview_header_hint_normal);
                break;
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Shows the time of the last successful refresh before a new pull starts.
     */
    public void prepareForPull() {
        // Nothing is written before the first successful refresh, so the layout's own text stays.
        if (lastRefreshTime > 0) {
            timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)));
        }
    }

    public void setVisibleHeight(int height) {
        // A negative height, such as one from dragging back past the top, collapses the header to
        // 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the height last set, which is 0 before any drag.
        return container.getLayoutParams().height;
    }

    public TextView getHintView() {
        return hintView;
    }
}
