/*
 * Bottom-anchored dialog for typing a danmu message, showing the current user's avatar and an
 * optional hint. onCreate runs before onCreateDialog in the fragment lifecycle, and it has to,
 * because onCreateDialog uses the image loader that onCreate creates. The dialog and its views are
 * built once and then reused for as long as the dialog field is non-null. The listener classes in
 * this package read the package-private inputEdit, dialog and listener fields directly: send
 * passes the text to the DanmuSendListener and cancels the dialog, while close only clears the
 * input.
 */
package com.app.chatRoom.music;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.controller.api.ApiController;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;

public class DanmuDialogFragment extends DialogFragment {

    /**
     * Built lazily in onCreateDialog and kept afterwards, so later calls return the same dialog
     * instead of inflating the layout again.
     */
    Dialog dialog;
    private View contentView;
    EditText inputEdit;
    ImageView closeButton;
    Button sendButton;
    private CircleImageView headImage;
    private TextView hintView;
    /**
     * Stored so that a hint set before the views exist is applied when onCreateDialog builds them.
     */
    private String hint;
    private ImageLoadPresenter imageLoader;
    DanmuSendListener listener;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface DanmuSendListener{
        void onDanmuSend(String danmu);
    }

    public void setHint(String hint){
        this.hint = hint;
        // hintView stays null until onCreateDialog runs; in that case the stored hint is applied
        // there instead.
        if(hintView != null)
            hintView.setText(hint);
    }

    public void setListener(DanmuSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width at the bottom with no dimming and a transparent background.
        // ADJUST_RESIZE with ALWAYS_VISIBLE keeps the keyboard open and shrinks the window so the
        // input stays above it.
        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.dimAmount = 0f;
        mWindow.setAttributes(mLayoutParams);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        mWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog==null){
            dialog=new Dialog(getActivity(), R.style.myDialogTheme);
            // Touching outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(true);
            contentView= LayoutInflater.from(getActivity()).inflate(R.layout.popup_send_danmu,null);
            dialog.setContentView(contentView);
            inputEdit=(EditText)contentView.findViewById(R.id.et_send);
            inputEdit.setFocusable(true);
            closeButton=(ImageView)contentView.findViewById(R.id.img_close);
            sendButton=(Button)contentView.findViewById(R.id.tv_send_danmu);
            headImage = (CircleImageView) contentView.findViewById(R.id.img_head_send);
            hintView = (TextView) contentView.findViewById(R.id.tv_hint);
            // The avatar is only loaded when a URL is set; with no URL the head image keeps what
            // the layout gives it.
            if(!TextUtils.isEmpty(ApiController.getInstance().getUserDetail().getAvatar_url()))
                imageLoader.displayImageNoCache(ApiController.getInstance().getUserDetail().getAvatar_url(), headImage, R.drawable.avatar_default_round);
            if(!TextUtils.isEmpty(hint))
                hintView.setText(hint);
            initViews();
        }
        return dialog;
    }

    /**
     * Each listener holds this fragment and reads its fields at the moment the event fires.
     */
    private void initViews() {
        closeButton.setOnClickListener(new DanmuCancelClickListener(this));
        inputEdit.addTextChangedListener(new DanmuTextWatcher(this));
        inputEdit.setOnEditorActionListener(new DanmuEditorActionListener(this));
        sendButton.setOnClickListener(new DanmuSendClickListener(this));
    }
}
