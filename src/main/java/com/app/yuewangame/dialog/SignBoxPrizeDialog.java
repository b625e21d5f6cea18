/*
 * Shows a reusable dialog listing the prizes of a sign-in box for a given day. The dialog and its
 * views are built lazily on the first showPrizes call and then kept. Later calls only retitle it,
 * swap in a fresh grid adapter and show it again. The close button cancels the dialog rather than
 * destroying it.
 */
package com.app.yuewangame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.SignInPrizeB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class SignBoxPrizeDialog {
    private Context context;
    /**
     * Package-visible so PrizeDialogCancelListener can cancel it; null until the first showPrizes
     * call.
     */
    Dialog dialog;

    private ImageLoadPresenter imageLoader;
    private GridView prizeGrid;
    private TextView dayTitle;
    private ImageView closeButton;

    public SignBoxPrizeDialog(Context context) {
        this.context=context;
    }

    private void createDialog(){
        dialog=new Dialog(context, com.app.hx.R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_sign_box_prize_info);

        prizeGrid= (GridView) dialog.findViewById(R.id.gridview_prize);
        dayTitle= (TextView) dialog.findViewById(R.id.tv_sign_day_title);
        closeButton= (ImageView) dialog.findViewById(R.id.img_close);
        imageLoader=new ImageLoadPresenter(R.drawable.img_details_gift_default);
        closeButton.setOnClickListener(new PrizeDialogCancelListener(this));
    }
    /**
     * Day 30 gets a fixed title; any other day, for example 7, gets the day number followed by the
     * box suffix, giving "7天宝箱".
     */
    public void showPrizes(List<SignInPrizeB> prizeList,int day){
        if(dialog==null){
            createDialog();
        }
        if(day==30){
            dayTitle.setText("满月宝箱");
        }else{
            dayTitle.setText(day+"天宝箱");
        }
        // A new adapter per call replaces the previous prize list entirely.
        prizeGrid.setAdapter(new PrizeAdapter(prizeList));
        dialog.show();
    }
    class PrizeAdapter extends BaseAdapter{
        private List<SignInPrizeB> prizes;
        private ImageLoadPresenter imageLoader;
        public PrizeAdapter(List<SignInPrizeB> prizes){
            this.prizes=prizes;
            // Each adapter has its own image loader, built with the default gift drawable.
            imageLoader=new ImageLoadPresenter(R.drawable.img_details_gift_default);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing rather than failing.
            return prizes==null?0:prizes.size();
        }

        @Override
        public Object getItem(int position) {
            return prizes==null?null:prizes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the grid offers no recycled view.
            if(convertView==null){
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_box_prize_info,parent,false);
            }
            ImageView prizeIcon= (ImageView) ViewHolder.get(convertView,R.id.img_prize);
            TextView prizeType=(TextView) ViewHolder.get(convertView,R.id.tv_prize_type);
            TextView prizeName=(TextView) ViewHolder.get(convertView,R.id.tv_prize_name);
            TextView prizeDes=(TextView) ViewHolder.get(convertView,R.id.tv_prize_des);
            SignInPrizeB prize=prizes.get(position);
            imageLoader.displayImage(prize.getImage_small_url(),prizeIcon);
            // Each text is set only when it is non-empty, so a reused row keeps the previous
            // prize's text for any empty field.
            if(!TextUtils.isEmpty(prize.getType())){
                prizeType.setText(prize.getType());
            }
            if(!TextUtils.isEmpty(prize.getName())){
                prizeName.setText(prize.getName());
            }
            if(!TextUtils.isEmpty(prize.getDescribe())){
                prizeDes.setText(prize.getDescribe());
            }

            return convertView;
        }
    }
}
