/*
 * Shows gift-notification records in a RecyclerView, one row per GiftNotifyB with icon, name,
 * count and value, sender, receiver and a relative send time. The list given to the constructor is
 * kept by reference, so the caller and updateGifts work on the same list. updateGifts asks the
 * GiftRecordPresenter whether a refresh is under way. On a refresh it drops the old rows,
 * otherwise it appends another page, and either way it re-sorts the whole list by timer, largest
 * first, through GiftTimeComparator before redrawing. Row clicks report the sender's id through an
 * optional OnSenderClickListener.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.GiftRecordPresenter;
import com.app.chatroomwidget.R;
import com.app.presenter.ImageLoadPresenter;
import com.app.model.protocol.GiftRecordP;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {
    Context context;


    /**
     * 礼物列表
     */
    List<GiftNotifyB> gifts = new ArrayList<>();

    private GiftRecordPresenter presenter=null;

    private ImageLoadPresenter imageLoader;
    OnSenderClickListener senderClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGiftViewHolder((GiftViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent,viewType);
    }

    /**
     * Keeps the given list object itself, replacing the field's default empty list, so later
     * changes made by the caller or by updateGifts show up on both sides.
     */
    public GiftAdapter(Context c, List<GiftNotifyB> gifts, GiftRecordPresenter presenter){
        this.context=c;
        this.gifts=gifts;
        this.presenter=presenter;
        imageLoader=new ImageLoadPresenter(0);
    }

    /**
     * 更新礼物列表
     */
    public void updateGifts(GiftRecordP gift_order){
        // While the presenter reports a refresh, the existing rows are dropped so the new page
        // replaces them. Otherwise the new orders are appended after the current ones, as when
        // loading more.
        if(presenter.isRefreshing()&&gifts.size()>0){
            gifts.clear();
        }
        //将礼物数据添加到数组中
        gifts.addAll(gift_order.getGift_orders());

        //按时间对礼物进行排序
        sortGifts();
        // Sorting can move any row, so the whole data set is invalidated rather than only the
        // inserted range.
        notifyDataSetChanged();
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_room_gift, parent, false);
        return new GiftViewHolder(v);
    }

    public void bindGiftViewHolder(GiftViewHolder holder, int position) {
        GiftNotifyB gift = gifts.get(position);
        if(!TextUtils.isEmpty(gift.getImage_small_url())){
            imageLoader.displayImage(gift.getImage_small_url(),holder.giftIcon);
        }
        //设置礼物名称
        holder.giftName.setText(gift.getName());
        //设置礼物数量及价值
        if(gift.getGift_num()>0){
            // Builds the count label. For example, 3 gifts worth 50 paid in gold give "*3(50金币)"
            // and any other non-empty pay type gives the diamond suffix. An amount of 0 or less
            // gives "*3(天价)".
            StringBuffer sb = new StringBuffer();
            sb.append("*"+gift.getGift_num());
            if(gift.getAmount()>0){
                sb.append("(").append(""+gift.getAmount());
                if(!TextUtils.isEmpty(gift.getPay_type())){
                    if(gift.getPay_type().equals("gold"))
                        sb.append("金币)");
                    else{
                        sb.append("钻石)");
                    }
                }
            }else{
                sb.append("(天价)");
            }
            holder.giftNum.setText(sb.toString());
        }
        //设置发送者
        holder.senderName.setText(gift.getSender_nickname());
        //设置接收者
        holder.receiverName.setText(gift.getUser_nickname());
        //设置发送时间
        holder.sendTime.setText(CommonUtils.formatTimeAgo(gift.getCreated_at()));


        // The listener is checked at bind time, so rows bound before setSenderClickListener is
        // called get no click handler until they are bound again.
        if(senderClickListener!=null){
            holder.itemLayout.setOnClickListener(new GiftSenderClickListener(this,gift));
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }


    /**
     * Holds the row's child views, looked up once per inflated row so that binding only sets their
     * content.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        private TextView giftName;//礼物名称
        private TextView sendTime;//赠送时间
        private TextView senderName;//赠送用户
        private TextView receiverName;//接收用户
        private TextView giftNum;//礼物数量
        private ImageView giftIcon;//礼物图标
        private ImageView giftType;//礼物标识
        private View itemLayout;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftIcon=(ImageView)itemView.findViewById(R.id.icon_gift);
            giftName=(TextView)itemView.findViewById(R.id.txt_gift_name);
            sendTime=(TextView)itemView.findViewById(R.id.txt_send_time);
            senderName=(TextView)itemView.findViewById(R.id.txt_sender_name);
            receiverName=(TextView)itemView.findViewById(R.id.txt_receive_name);
            giftNum=(TextView)itemView.findViewById(R.id.txt_gift_num);
            itemLayout=itemView.findViewById(R.id.layout_view);
            giftType=(ImageView)itemView.findViewById(R.id.img_gift_type);
        }
    }

    public void setSenderClickListener(OnSenderClickListener listener){
        this.senderClickListener=listener;
    }

    public interface OnSenderClickListener{
        void onSenderClick(int userId);
    }

    /**
     * 根据timer对物品进行排序
     */
    private void sortGifts(){
        Collections.sort(gifts,new GiftTimeComparator(this));
    }
}
