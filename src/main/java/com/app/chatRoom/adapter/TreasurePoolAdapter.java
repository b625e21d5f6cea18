/*
 * Fills a list or grid with treasure pool prizes from PrizesB, each row showing the prize image
 * and name. When no view is passed in, getView creates a TreasureHolder and stores it as the new
 * view's tag; a reused view gives its holder back through that tag. getItem returns the PrizesB at
 * a position and getItemId returns the position itself.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.PrizesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;

import java.util.List;

public class TreasurePoolAdapter extends BaseAdapter {

    private Context context;
    private ImageLoadPresenter imageLoader;

    private List<PrizesB> prizes;

    public TreasurePoolAdapter(Context context, List<PrizesB> beans) {
        this.context = context;
        this.prizes = beans;
        imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(prizes) ? 0 : prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrize(position);
    }

    public PrizesB getPrize(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreasureHolder holder;
        if (CommonUtils.isNull(convertView)) {
            holder = new TreasureHolder();
            convertView = holder.root;
            // The tag lets a reused row return its holder without another inflate or findViewById.
            convertView.setTag(holder);
        } else {
            holder = (TreasureHolder) convertView.getTag();
        }

        final PrizesB prize = getPrize(position);

        // The image is loaded only when the small image URL is non-empty, so a reused row keeps
        // its earlier image for a prize without one.
        if (!CommonUtils.isEmptyString(prize.getImage_small_url())) {
            imageLoader.displayImage(prize.getImage_small_url(), holder.prizeImage, R.drawable.img_game_default);
        }
        holder.rankDetails.setText(prize.getName());
        return convertView;
    }

    class TreasureHolder {
        /**
         * Field initializers run before the constructor body, so root is already inflated when the
         * lookups in the constructor use it.
         */
        final View root = LayoutInflater.from(context).inflate(R.layout.item_treasure_pool, null);
        final ImageView prizeImage;
        final TextView rankDetails;

        public TreasureHolder() {
            super();
            prizeImage = (ImageView) root.findViewById(R.id.iv_prize);
            rankDetails = (TextView) root.findViewById(R.id.tv_rank_details);
        }
    }
}
