/*
 * Feeds ranked couples into a list view, one row per CoupleB, with paging driven through a
 * CoupleRankHeader. The base class calls onBeginRefresh and onEndRefresh, which ask the header for
 * the first page or the next one. Results reach the adapter through setData. getView fills each
 * row with the pursuer's rank, both partners' avatars and nicknames, their level and medal icons
 * and the couple value, and wires avatar taps to the profile listeners.
 */
package com.app.chatRoom.ranking;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.CoupleP;
import com.app.model.protocol.bean.CoupleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;

public class CoupleRankAdapter extends ListAdapterBase<CoupleB> {

    private Context context;
    private ImageLoadPresenter imageLoader;
    /**
     * Header presenter used here for data requests, and used by the click listeners to read the
     * current user.
     */
    CoupleRankHeader callback;

    public CoupleRankAdapter(Context context, CoupleRankHeader presenter, ListView listview) {
        super(listview);
        this.context = context;
        this.callback = presenter;
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    protected void onBeginRefresh() {
        // Passing true restarts from the first page, which also makes the header rebind its top
        // three.
        callback.requestData(true);
    }

    @Override
    protected void onEndRefresh() {
        // Passing false asks for the page after the last recorded one; the header skips the fetch
        // when no page is left.
        callback.requestData(false);
    }

    /**
     * Expects non-null data with a non-null user list. A non-empty list goes to setItems; an empty
     * one clears the rows and notifies the list so the old rows disappear.
     */
    public void setData(CoupleP data) {
        if (data.getUsers().size() > 0) {
            setItems(data.getUsers(), 200);
        } else {
            clearItems();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cp_rank_list, parent, false);
        }
        TextView rankText = ViewHolder.get(convertView, R.id.txt_cp_order);
        TextView valueText = ViewHolder.get(convertView, R.id.txt_cp_value);
        CircleImageView avatarLeft = ViewHolder.get(convertView, R.id.img_avater_left);
        CircleImageView avatarRight = ViewHolder.get(convertView, R.id.img_avater_right);
        TextView nicknameLeft = ViewHolder.get(convertView, R.id.txt_avater_left);
        TextView nicknameRight = ViewHolder.get(convertView, R.id.txt_avater_right);
        ImageView levelLeft = ViewHolder.get(convertView, R.id.icon_ranking_level_left);
        ImageView medalLeft = ViewHolder.get(convertView, R.id.icon_ranking_medal_left);
        ImageView levelRight = ViewHolder.get(convertView, R.id.icon_ranking_level_right);
        ImageView medalRight = ViewHolder.get(convertView, R.id.icon_ranking_medal_right);

        final CoupleB couple = getItemAt(position);
        // The rank shown comes from the pursuer: a rank of 4 gives NO.4.
        rankText.setText("NO." + couple.getPursuer().getRank());
        avatarLeft.setBorder(Color.parseColor("#FF84A4"), 2);
        avatarRight.setBorder(Color.parseColor("#FF84A4"), 2);
        if (!TextUtils.isEmpty(couple.getSponsor().getAvatar_small_url()))
            imageLoader.displayImage(couple.getSponsor().getAvatar_small_url(),
                    avatarLeft, R.drawable.avatar_default_round);
        if (!TextUtils.isEmpty(couple.getPursuer().getAvatar_small_url()))
            imageLoader.displayImage(couple.getPursuer().getAvatar_small_url(),
                    avatarRight, R.drawable.avatar_default_round);
        if (!TextUtils.isEmpty(couple.getSponsor().getNickname()))
            nicknameLeft.setText(couple.getSponsor().getNickname());
        if (!TextUtils.isEmpty(couple.getPursuer().getNickname()))
            nicknameRight.setText(couple.getPursuer().getNickname());
        if (!TextUtils.isEmpty(couple.getCouple_value_text()))
            valueText.setText(couple.getCouple_value_text());
        // Level and medal icons are hidden when their URL is empty, so a recycled row does not
        // keep the previous couple's icon. Level icons pass a default drawable to the loader;
        // medal icons pass none.
        if (!TextUtils.isEmpty(couple.getSponsor().getSegment_image_small_url())){
            levelLeft.setVisibility(View.VISIBLE);
            imageLoader.displayImage(couple.getSponsor().getSegment_image_small_url(), levelLeft, R.drawable.details_classless);
        }else{
            levelLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couple.getPursuer().getSegment_image_small_url())){
            levelRight.setVisibility(View.VISIBLE);
            imageLoader.displayImage(couple.getPursuer().getSegment_image_small_url(), levelRight, R.drawable.details_classless);
        }else{
            levelRight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couple.getSponsor().getMedal_image_url())){
            medalLeft.setVisibility(View.VISIBLE);
            imageLoader.displayImage(couple.getSponsor().getMedal_image_url(),medalLeft);
        }else{
            medalLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couple.getPursuer().getMedal_image_url())){
            medalRight.setVisibility(View.VISIBLE);
            imageLoader.displayImage(couple.getPursuer().getMedal_image_url(),medalRight);
        }else{
            medalRight.setVisibility(View.GONE);
        }

        // New listeners capture this row's couple and replace the ones left on a recycled row.
        avatarLeft.setOnClickListener(new SponsorClickListener(this, couple));
        avatarRight.setOnClickListener(new PursuerClickListener(this, couple));
        return convertView;
    }
}
