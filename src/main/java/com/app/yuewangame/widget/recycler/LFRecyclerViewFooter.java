/*
 * Footer row for the load-more list: a content area whose bottom margin grows as the user pulls
 * up, with a hint text and a progress view switched by state. LFRecyclerView drives the margin
 * through setContentBottomMargin and the visuals through setState, and it shows or hides a
 * separate state view through setStateVisible. That state view starts hidden.
 */
package com.app.yuewangame.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakazhibo.main.R;

/**
 * 下拉底部加载更多的Footer
 */
public class LFRecyclerViewFooter extends LinearLayout {

    /**
     * States for setState; any other value is handled like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    private View contentView;
    private TextView hintView;
    private View progressView;
    private Context context;
    private LoadView loadView;
    private RelativeLayout stateView;
    private int state;

    public LFRecyclerViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public LFRecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public int getState() {
        return state;
    }

    /**
     * Hides hint and progress first, then shows only what the state needs: ready shows the ready
     * hint, loading shows only the progress view, and anything else sets the normal hint text but
     * leaves the hint GONE.
     */
    public void setState(int state) {
        this.state = state;
        hintView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.lfrecyclerview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
            hintView.setText(R.string.lfrecyclerview_footer_hint_normal);
        }
    }

    public void setContentBottomMargin(int height) {
        // Negative heights are ignored, so the previous margin stays.
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getContentBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * normal status
     */
    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

    }

    /**
     * loading status
     */
    public void showProgress() {
        hintView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * hide footer when disable pull load more
     */
    public void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent and then given MATCH_PARENT width and WRAP_CONTENT height,
        // because inflating without a parent drops the root's layout attributes.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.lfrecyclerview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateView = (RelativeLayout) moreView.findViewById(R.id.lfrecyclerview_footer_state);
        // Starts hidden until setStateVisible shows it.
        stateView.setVisibility(View.GONE);
        contentView = moreView.findViewById(R.id.lfrecyclerview_footer_content);
        progressView = moreView.findViewById(R.id.lfrecyclerview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.lfrecyclerview_footer_hint_textview);
        loadView = (LoadView) moreView.findViewById(R.id.lfrecyclerview_footer_loadview);
    }

    public TextView getHintView() {
        return hintView;
    }

    public void setStateVisible(boolean footerVisible) {
        if (footerVisible) {
            stateView.setVisibility(VISIBLE);
        } else {
            stateView.setVisibility(GONE);
        }
    }
}
