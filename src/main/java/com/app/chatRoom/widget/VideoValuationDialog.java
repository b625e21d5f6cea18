/*
 * Shows a centred dialog that can't be cancelled, 80% of screen width, summing up a call from a
 * VChatMessage: a user's avatar, name, age, sex, description, call duration and gift count, plus
 * rating and report actions. showRefund picks the layout. True shows receiver_info with like and
 * dislike buttons and a report/refund link; false shows sender_info with report only. The
 * constructor binds the data and shows the dialog at once. Back, like and dislike finish the
 * hosting Activity, which must be the context passed in.
 */
package com.app.chatRoom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.listener.IntListener;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.VChatMessage;
import com.app.model.protocol.bean.VideoUserInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;
import com.example.agoralib.R;

import com.app.utils.CommonUtils;
public class VideoValuationDialog implements View.OnClickListener {
    private Activity activity = null;
    private Dialog dialog = null;
    CircleImageView avatarImage;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    TextView nameText;
    TextView ageText;
    TextView descriptionText;
    TextView durationText;
    TextView giftNumText;
    TextView dislikeText;
    TextView likeText, talentTagText;
    ImageView backButton;
    private View talentBackground;
    TextView reportText;
    ImageView sexIcon;
    ImageView medalIcon;
    private IntListener listener;
    private boolean showRefund;
    private VChatMessage message;
    private View likeStatusView;

    public VideoValuationDialog(Context context, boolean showRefund, VChatMessage message, IntListener listener) {
        // The context is cast to Activity so that back and rating can finish it; a context that is
        // not an Activity throws ClassCastException here.
        activity = (Activity) context;
        this.listener = listener;
        this.showRefund = showRefund;
        this.message = message;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_video_valuation, null);
        reportText = (TextView) contentView.findViewById(R.id.txt_report);
        backButton = (ImageView) contentView.findViewById(R.id.img_back);
        nameText = (TextView) contentView.findViewById(R.id.txt_user_name);
        avatarImage = (CircleImageView) contentView.findViewById(R.id.img_user_avatar);
        medalIcon = (ImageView) contentView.findViewById(R.id.img_medal);
        sexIcon = (ImageView) contentView.findViewById(R.id.img_sex);
        ageText = (TextView) contentView.findViewById(R.id.img_age);
        descriptionText = (TextView) contentView.findViewById(R.id.txt_message);
        durationText = (TextView) contentView.findViewById(R.id.txt_chat_timer);
        giftNumText = (TextView) contentView.findViewById(R.id.txt_gift_nums);
        dislikeText = (TextView) contentView.findViewById(R.id.txt_dislike);
        likeText = (TextView) contentView.findViewById(R.id.txt_like);
        likeStatusView = contentView.findViewById(R.id.view_like_status);
        talentBackground = contentView.findViewById(R.id.layout_talent_bg);
        talentTagText = (TextView) contentView.findViewById(R.id.txt_talent_tag);
        bindData(showRefund, message);
        dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();

        // Size and gravity are applied after show(); e.g. a 1080 px wide screen gives an 864 px
        // dialog.
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * (0.8));
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * showFreeText is the constructor's showRefund flag. Only in that mode do like and dislike get
     * click handling, with tags 0 and 1 that onClick passes to the listener.
     */
    private void bindData(boolean showFreeText, VChatMessage message) {
        VideoUserInfoB user;
        if (showFreeText) {
            user = message.form.userInfo.receiver_info;
            reportText.setText("举报/退款");
            dislikeText.setTag(0);
            likeText.setTag(1);
            dislikeText.setOnClickListener(this);
            likeText.setOnClickListener(this);
            talentBackground.setVisibility(View.GONE);
        } else {
            user = message.form.userInfo.sender_info;
            likeStatusView.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            reportText.setText("举报");
        }
        // The report view's tag carries the mode, so onClick can choose between the call-history
        // refund complaint and the user complaint.
        reportText.setTag(showFreeText);
        reportText.setOnClickListener(this);
        if (!TextUtils.isEmpty(user.avatar_100x100_url))
            imageLoader.displayImage(user.avatar_100x100_url, avatarImage, R.drawable.avatar_default_round);
        if (!TextUtils.isEmpty(user.description))
            descriptionText.setText(user.description);
        // The message's own description, when present, overwrites the user's description set just
        // above.
        if (!TextUtils.isEmpty(message.form.userInfo.description))
            descriptionText.setText(message.form.userInfo.description + "");
        // A duration of zero or less leaves the layout's default timer text.
        if (message.form.duration > 0)
            durationText.setText(CommonUtils.formatDuration(message.form.duration));
        giftNumText.setText(message.form.gift_num + "个");
        nameText.setText(user.nickname + "");
        // An age of zero or less hides the age view instead of showing it.
        if (user.age > 0)
            ageText.setText(String.valueOf(user.age));
        else
            ageText.setVisibility(View.GONE);
        // Sex 0 shows the girl icon; every other value shows the boy icon.
        sexIcon.setImageResource(user.sex == 0 ? R.drawable.img_evaluation_girl : R.drawable.img_evaluation_boy);
        backButton.setOnClickListener(this);
    }

    /**
     * Looks up a drawable id by field name through reflection on R.drawable. An unknown name or
     * any reflection failure falls back to a fixed id and prints the stack trace.
     */
    public int resolveDrawableId(String name) {
        int resId;
        try {
            R.drawable d = new R.drawable();
            resId = R.drawable.class.getField(name).getInt(d);
        } catch (Exception e) {
            resId = 2130837515;
            e.printStackTrace();
        }
        return resId;

    }

    @Override
    public void onClick(View v) {
        // Back finishes the Activity without notifying the listener.
        if (v.getId() == R.id.img_back) {
            if (activity != null) {
                activity.finish();
            }
        } else if (v.getId() == R.id.txt_like || v.getId() == R.id.txt_dislike) {
            // The tag is 0 for dislike and 1 for like, as set in bindData.
            int tag = (int) v.getTag();
            // The listener is told only in refund mode and while the dialog still shows;
            // dismissing it stops a second report. The Activity finishes either way.
            if (showRefund && listener != null && dialog.isShowing()) {
                listener.onIndex(tag);
                dialog.dismiss();
            }
            if (activity != null) {
                activity.finish();
            }
        } else if (v.getId() == R.id.txt_report) {
            // In refund mode the report opens the call-history complaint for the session id;
            // otherwise it opens the user complaint page for the sender's id.
            boolean tag = (boolean) v.getTag();
            if (tag) {
                // 通话历史退款申诉
                ControllerHub2.getController().getEventHandler().openWeex("url://m/complaints/call_history?call_history_id=" + message.form.sessionId);
            } else {
                // 用户投诉
                ControllerHub2.getController().getEventHandler().openWebView("/m/complaints?user_id=" + message.form.userInfo.sender_info.id, true);
            }
        }
    }
}
