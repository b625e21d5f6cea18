/*
 * Full-screen popup offering share, report and block actions for one feed, built once in the
 * constructor from the share layout. ShareClickListener handles the clicks and calls back into
 * shareFeed and blackUser, whose replies arrive in ShareCallback and BlackFeedCallback. Every
 * PageView call is forwarded to the activity that was current when the popup was built. Subclasses
 * supply onActionDone, which runs after a successful block.
 */
package com.app.jokes.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.SimpleCoreActivity;
import com.app.controller.api.ApiController;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.RuntimeData;
import com.app.result.PageView;
import com.app.util.Logger;
import com.example.funnyjokeprojects.R;

public abstract class ShareDialog extends PopupWindow implements PageView {
    /**
     * Context used to inflate the layout, and by BlackFeedCallback to show toasts.
     */
    Context context;
    /**
     * Starts null and must be set with setFeed before report, share or block is tapped, since
     * those read its id or user id.
     */
    FeedsB feed;
    private ApiController shareController;
    /**
     * Activity that was current at construction; it receives every PageView call and every
     * setWindowAlpha change.
     */
    private SimpleCoreActivity activity;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView wires the buttons.
     */
    private View.OnClickListener clickListener = new ShareClickListener(this);
    private TextView blackFeedView;

    public ShareDialog(Context context) {
        feed = null;
        this.context = context;
        initView();
    }

    public void setFeed(FeedsB feed) {
        this.feed = feed;
    }

    public FeedsB getFeed() {
        return feed;
    }

    /**
     * Passing true makes the block option INVISIBLE, so it keeps its layout space; false shows it.
     */
    public void setBlackFeedVisible(boolean hidden) {
        if (this.blackFeedView != null) {
            this.blackFeedView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void initView() {
        // The cast requires the current activity to be a SimpleCoreActivity.
        this.activity = (SimpleCoreActivity) RuntimeData.getInstance().getCurrentActivity();
        Logger.info("xxx", "当前Activity:" + this.activity);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_share, null);
        this.shareController = ApiController.getInstance();
        inflate.findViewById(R.id.tv_firend).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_wxcirle).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_wechat).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_qq).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_qzone).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_sina).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.tv_report).setOnClickListener(this.clickListener);
        inflate.findViewById(R.id.content_layout);
        inflate.findViewById(R.id.content_layout).setOnClickListener(new DismissClickListener(this));
        this.blackFeedView = (TextView) inflate.findViewById(R.id.tv_black_feed);
        this.blackFeedView.setOnClickListener(this.clickListener);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(inflate);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new DismissListener(this));
    }

    /**
     * An alpha of exactly 1.0 clears the dim-behind flag, while any other value, such as 0.5, adds
     * it. The alpha is then written to the activity window's attributes. Does nothing without an
     * activity.
     */
    public void setWindowAlpha(float alpha) {
        if (this.activity != null) {
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.alpha = alpha;
            if (alpha == 1.0f) {
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            this.activity.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void netUnable() {
        this.activity.netUnable();
    }

    @Override
    public void netUnablePrompt() {
        this.activity.netUnablePrompt();
    }

    @Override
    public void startRequestData() {
        this.activity.startRequestData();
    }

    @Override
    public void requestDataFinish() {
        this.activity.requestDataFinish();
    }

    @Override
    public void requestDataFail(String message) {
        this.activity.requestDataFail(message);
    }

    @Override
    public void showToast(String text) {
        this.activity.showToast(text);
    }

    @Override
    public void showToast(int resId) {
        this.activity.showToast(resId);
    }

    /**
     * Asks FeedService for share details of the current feed with kind "feed" and the given
     * shareType; ShareCallback receives them along with the chosen channel.
     */
    void shareFeed(int shareType, int channel) {
        FeedService.getInstance2().fetchShareDetails(0, this.feed.getId(), "feed", shareType, new ShareCallback(this, channel));
    }

    /**
     * Sends the feed author's user id through the shared ApiController; BlackFeedCallback handles
     * the reply.
     */
    void blackUser() {
        this.shareController.fetchGeneralByKeyC(this.feed.getUser_id(), new BlackFeedCallback(this));
    }

    /**
     * Hook that BlackFeedCallback runs after a successful block reply, after any toast.
     */
    protected abstract void onActionDone();
}
