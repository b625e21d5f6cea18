/*
 * Shows the prize won by signing in as a full-screen, transparent, undimmed DialogFragment. The
 * prize can be set before or after the dialog exists. setPrize stores it and fills the views only
 * once they are built, and onCreateDialog fills them from the stored prize. Closing is left to the
 * PrizeCloseCallback, which is reached through PrizeCloseListener.
 */
package com.app.yuewangame.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.SignInPrizeB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

/**
 * 签到抽中的奖品信息
 */
public class SignPrizeDialogFragment extends DialogFragment{

    /**
     * Cached so that a repeat onCreateDialog on the same fragment returns the same dialog instead
     * of building another.
     */
    private Dialog dialog;
    private ImageView signPrizeImg;
    private TextView signGift, giftTipText;
    private View closeView;
    private SignInPrizeB prize;
    /**
     * Package-visible for PrizeCloseListener; when it is null, tapping close does nothing.
     */
    PrizeCloseCallback closeCallback;

    private ImageLoadPresenter imageLoader;

    /**
     * 适应全屏的需要重写一下onStart代码，否则会有自适应屏幕，
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Zero dim leaves the content behind unshaded; together with the transparent background,
        // only the layout's own drawing shows.
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
        int color= ContextCompat.getColor(getActivity(),android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
    public SignPrizeDialogFragment() {
        imageLoader=new ImageLoadPresenter(R.drawable.img_details_gift_default);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(null==dialog){
            dialog=new Dialog(getActivity(), com.app.hx.R.style.myDialogTheme);
            dialog.setContentView(R.layout.dailog_sign_prize);
            signPrizeImg= (ImageView) dialog.findViewById(R.id.img_sign_gift);
            signGift= (TextView) dialog.findViewById(R.id.tv_sign_gift);
            giftTipText= (TextView) dialog.findViewById(R.id.tv_sign_tip);

            closeView =dialog.findViewById(R.id.img_close);
            closeView.setOnClickListener(new PrizeCloseListener(this));
        }
       // Covers a prize that was set before the views existed, when setPrize could only store it.
       if(null!=prize){
           imageLoader.displayImage(prize.getImage_small_url(),signPrizeImg);
           giftTipText.setText(prize.getTitle());
           signGift.setText(prize.getName());
       }
        return dialog;
    }

    public void setPrize(SignInPrizeB prize) {
        this.prize = prize;
        // signPrizeImg doubles as a check that onCreateDialog has already built the views; before
        // that, the stored prize is applied there instead.
        if(prize!=null&& signPrizeImg!=null){
            imageLoader.displayImage(prize.getImage_small_url(),signPrizeImg);
            giftTipText.setText(prize.getTitle());
            signGift.setText(prize.getName());
        }
    }

    public void setCloseCallback(PrizeCloseCallback callback){
        this.closeCallback=callback;
    }
    public interface PrizeCloseCallback{
        public void onClose();
    }
}
