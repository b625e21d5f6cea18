/*
 * Presents a three-box dialog through its nested Builder, which calls the private constructor and
 * reaches the package-private views directly. Builder.show resets the boxes to the normal image
 * and shows the closed panel. A box tap goes through a box click listener, which reports the pick
 * and stores selectedBox. showGiftAnimation then swaps to the open panel, plays a scale animation
 * chosen by selectedBox and hands the SVGA gift to GiftManager. BoxAnimationListener reveals the
 * open title and second close button when the scale animation ends, and GiftSvgaCallback dismisses
 * the dialog when the SVGA playback finishes.
 */
package com.app.yuewangame.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.app.hx.R;
import com.app.utils.CommonUtils;
import com.app.util.Logger;
import com.app.widget.GiftManager;
import com.opensource.svgaplayer.SVGAImageView;

public class DialogTreasureBox extends Dialog implements View.OnClickListener{
    View box1;
    View box2;
    View box3;
    private View closeButton;

    /**
     * Set to 1, 2 or 3 by the box click listeners and read by showGiftAnimation to choose the
     * animation.
     */
    int selectedBox;
    private View closedPanel;
    private View openPanel;
    /**
     * Handed to OnBoxSelectListener with every box pick, and filled by setOpenPrompt.
     */
    TextView promptTextTwo;
    private TextView promptText;
    /**
     * show sets this invisible, and BoxAnimationListener makes it visible when the opening
     * animation ends.
     */
    View openTitle;
    private SVGAImageView giftView;
    View closeButtonTwo;

    private DialogTreasureBox(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(com.kakazhibo.main.R.layout.layout_dialog_treasure_box);
        // Must follow setContentView, because the findViewById lookups in initViews search that
        // content.
        initViews();
    }


    private void initViews(){
        box1 = findViewById(com.kakazhibo.main.R.id.v_box_1);
        box2 = findViewById(com.kakazhibo.main.R.id.v_box_2);
        box3 = findViewById(com.kakazhibo.main.R.id.v_box_3);
        closeButton = findViewById(com.kakazhibo.main.R.id.v_close);
        closedPanel = findViewById(com.kakazhibo.main.R.id.rl_dialog_box);
        giftView = (SVGAImageView)findViewById(com.kakazhibo.main.R.id.imgView_SVGA);

        closeButtonTwo = findViewById(com.kakazhibo.main.R.id.v_close2);
        closeButton.setOnClickListener(this);
        closeButtonTwo.setOnClickListener(this);

        // With a single loop, GiftSvgaCallback.onFinished fires after one playback and dismisses
        // the dialog.
        giftView.setLoops(1);
        GiftSvgaCallback callback = new GiftSvgaCallback(this);
        giftView.setCallback(callback);

        openPanel = findViewById(com.kakazhibo.main.R.id.rl_dialog_box_open);
        promptTextTwo = (TextView)findViewById(com.kakazhibo.main.R.id.tv_box_prompt2);
        promptText = (TextView)findViewById(com.kakazhibo.main.R.id.tv_box_prompt);
        openTitle = findViewById(com.kakazhibo.main.R.id.v_box_open_title);
    }

    @Override
    public void onClick(View v) {
        // Both close buttons dismiss; any other view falls through and does nothing.
        switch (v.getId()){
            case com.kakazhibo.main.R.id.v_close:
                dismiss();
                break;
            case com.kakazhibo.main.R.id.v_close2:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 点击宝箱获取的监听器
     */
    public interface OnBoxSelectListener{
        /**
         * tv is promptTextTwo; boxNumber is 1, 2 or 3 for the tapped box.
         */
        void onBoxSelected(TextView tv, int boxNumber);
    }


    public static class Builder{
        DialogTreasureBox dialog;

        public Builder(Context context){
            dialog = new DialogTreasureBox(context);

        }

        /**
         * Wraps the listener in one click listener per box; until this is called, the boxes have
         * no click handlers from this code.
         */
        public Builder setOnBoxSelectListener(final OnBoxSelectListener listener){
            dialog.box1.setOnClickListener(new BoxOneClickListener(this,listener));
            dialog.box2.setOnClickListener(new BoxTwoClickListener(this,listener));
            dialog.box3.setOnClickListener(new BoxThreeClickListener(this,listener));

            return this;
        }

        /**
         * Relies on selectedBox having been set by a box tap, mapping box 1, 2 and 3 to its own
         * animation resource.
         */
        public Builder showGiftAnimation(){
            dialog.closedPanel.setVisibility(View.GONE);
            dialog.openPanel.setVisibility(View.VISIBLE);
            Animation animation = null;
            switch (dialog.selectedBox){
                case 1:
                    animation = AnimationUtils.loadAnimation(dialog.getContext(), com.kakazhibo.main.R.anim.anim_scale_left_bttom);
                    break;
                case 2:
                    animation = AnimationUtils.loadAnimation(dialog.getContext(), com.kakazhibo.main.R.anim.anim_scale_center);
                    break;
                case 3:
                    animation = AnimationUtils.loadAnimation(dialog.getContext(), com.kakazhibo.main.R.anim.anim_scale_right_bttom);
                    break;
            }
            // Passes baoxiang.svga from assets to GiftManager for giftView; the single loop set in
            // initViews makes its end dismiss the dialog.
            GiftManager.getIntance().showLocalGiftFromAssets(dialog.giftView,"baoxiang.svga",null,null,false);
            dialog.giftView.startAnimation(animation);
            // BoxAnimationListener reveals the open title and second close button once this
            // animation ends.
            animation.setAnimationListener(new BoxAnimationListener(this));
            return this;
        }



        /**
         * Shows the dialog first, then resets it: every box back to the normal image, closed panel
         * visible, open panel gone, and open title and second close button hidden until the next
         * opening animation ends.
         */
        public void show(){
            if(CommonUtils.isNull(dialog)){
                return;
            }
            dialog.show();
            dialog.box1.setBackgroundResource(com.kakazhibo.main.R.drawable.img_dialog_box_normal);
            dialog.box2.setBackgroundResource(com.kakazhibo.main.R.drawable.img_dialog_box_normal);
            dialog.box3.setBackgroundResource(com.kakazhibo.main.R.drawable.img_dialog_box_normal);

            dialog.closedPanel.setVisibility(View.VISIBLE);
            dialog.openPanel.setVisibility(View.GONE);
            dialog.openTitle.setVisibility(View.INVISIBLE);
            dialog.closeButtonTwo.setVisibility(View.INVISIBLE);
            Logger.info("XX","展示签到宝箱");
        }

        /**
         * Closes the dialog without showing it, for the already-checked-in case recorded in the
         * log below.
         */
        public void dismissIfSigned(){
            if(CommonUtils.isNull(dialog)){
                return;
            }
            dialog.dismiss();
            Logger.info("XX","已经签到,不展示签到宝箱");
        }

        /**
         * Reruns initViews if promptText is missing so the text can still be set; initViews also
         * registers the close buttons and SVGA callback again.
         */
        public Builder setPrompt(String prompt){
            if(CommonUtils.isNull(dialog.promptText)){
                dialog.initViews();
            }
            dialog.promptText.setText(prompt);
            return this;
        }

        public Builder setOpenPrompt(String prompt){
            if(CommonUtils.isNull(dialog.promptTextTwo)){
                dialog.initViews();
            }
            // A tap anywhere on the open panel dismisses the dialog through DialogCloseListener.
            dialog.openPanel.setOnClickListener(new DialogCloseListener(this));
            dialog.promptTextTwo.setText(prompt);
            return this;
        }

        /**
         * Returns the dialog without showing it; callers using this in place of show skip the
         * reset that show performs.
         */
        public Dialog create(){
            return dialog;
        }
    }

}
