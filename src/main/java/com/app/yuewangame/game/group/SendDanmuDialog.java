/*
 * Bottom-anchored dialog fragment where the user types a danmaku message and hands it to an
 * OnSendListener. onCreateDialog builds the Dialog once and wires the input, close and send views
 * to small helper listeners, which read this fragment's package-private input, dialog and listener
 * fields. Each time the fragment starts, onStart restyles the window: full width, no dim, a
 * transparent background and the keyboard shown. The hint can be set before or after the views
 * exist.
 */
package com.app.yuewangame.game.group;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.api.ApiController;
import com.app.hx.R;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

public class SendDanmuDialog extends DialogFragment {


    private String hint;
    private TextView hintView;

    /**
     * Stores the hint for onCreateDialog and updates the view at once if it already exists; before
     * the dialog is built the view is null, so only the field is kept.
     */
    public void setHint(String hint){
        this.hint = hint;
        if (hintView != null){
            hintView.setText(hint);
        }
    }

    /**
     * 发送监听
     */
    public interface OnSendListener{
        public void onSend(String content);
    }

    /**
     * Built once and cached; SendClickListener cancels it after a successful send.
     */
    Dialog dialog;
    private View contentView;
    EditText input;
    ImageView closeButton;

    /**
     * May stay null, in which case SendClickListener sends nothing.
     */
    OnSendListener listener;
    Button sendButton;
    private ImageLoadPresenter imageLoader;
    private CircleImageView avatarView;



    public void setOnSendListener(OnSendListener listener){
        this.listener = listener;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateDialog loads the avatar.
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is available here because onCreateDialog has already run.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        // Resize mode keeps the bottom-pinned input above the keyboard, and the always-visible
        // state opens the keyboard when the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        int color = ContextCompat.getColor(getActivity(),
                android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Later calls reuse the cached dialog, so views and listeners are wired once per fragment
        // instance.
        if (dialog == null){
            dialog = new Dialog(getActivity(),R.style.myDialogTheme);
            dialog.setCanceledOnTouchOutside(true);
            contentView = LayoutInflater.from(getActivity()).inflate(com.kakazhibo.main.R.layout.popup_send_danmu,null);
            dialog.setContentView(contentView);
            input = (EditText) contentView.findViewById(com.kakazhibo.main.R.id.et_send);
            input.setFocusable(true);

            closeButton = (ImageView) contentView.findViewById(com.kakazhibo.main.R.id.img_close);
            sendButton = (Button) contentView.findViewById(com.kakazhibo.main.R.id.tv_send_danmu);
            avatarView = (CircleImageView) contentView.findViewById(com.kakazhibo.main.R.id.img_head_send);
            hintView = (TextView) contentView.findViewById(com.kakazhibo.main.R.id.tv_hint);

            // Loads the avatar only when the current user has a non-empty avatar URL; otherwise
            // nothing is loaded.
            if (!TextUtils.isEmpty(ApiController.getInstance().getUserDetail().getAvatar_url())){
                imageLoader.displayImageNoCache(ApiController.getInstance().getUserDetail().getAvatar_url(),avatarView,R.drawable.avatar_default_round);
            }

            // Applies a hint that was set before the views existed.
            if (!TextUtils.isEmpty(hint)){
                hintView.setText(hint);
            }



            //关闭按钮
            closeButton.setOnClickListener(new ClearTextListener(this));
            //输入
            input.addTextChangedListener(new InputTextWatcher(this));
            //发送
            input.setOnEditorActionListener(new SendEditorActionListener(this));
            sendButton.setOnClickListener(new SendClickListener(this));

        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
