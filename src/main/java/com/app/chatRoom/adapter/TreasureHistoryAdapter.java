/*
 * Shows treasure box prize history rows, each with a small image, the prize name and its creation
 * time text. Rows are reused through a HistoryViewHolder kept in the view's tag, and addPrizes
 * appends entries and redraws.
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
import com.app.model.protocol.bean.TreasureBoxPrizeHistoriesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;

import java.util.List;

public class TreasureHistoryAdapter extends BaseAdapter {
    /**
     * Built with img_game_default, the same drawable passed as the placeholder when each row's
     * image loads.
     */
    private ImageLoadPresenter imageLoader;

    private Context context;
    private List<TreasureBoxPrizeHistoriesB> prizes;

    public TreasureHistoryAdapter(Context context, List<TreasureBoxPrizeHistoriesB> prizes) {
        this.context = context;
        this.prizes = prizes;
        imageLoader = new ImageLoadPresenter(R.drawable.img_game_default);
    }

    /**
     * Appends into the list given to the constructor, so a caller holding that list sees it grow
     * too. That list must not be null.
     */
    public void addPrizes(List<TreasureBoxPrizeHistoriesB> prizes) {
        this.prizes.addAll(prizes);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 rows when CommonUtils.isListEmpty reports the list as empty.
        return CommonUtils.isListEmpty(prizes) ? 0 : prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrizeAt(position);
    }

    public TreasureBoxPrizeHistoriesB getPrizeAt(int index) {
        return prizes.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;

        // A new holder inflates its own row, which carries the holder as its tag so later binds
        // reuse the looked-up views.
        if (CommonUtils.isNull(convertView)) {
            holder = new HistoryViewHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        final TreasureBoxPrizeHistoriesB prize = getPrizeAt(position);

        // The image is loaded only when the small image URL is not empty.
        if(!CommonUtils.isEmptyString(prize.getImage_small_url())){
            imageLoader.displayImage(prize.getImage_small_url(), holder.imageView, R.drawable.img_game_default);
        }
        holder.contentView.setText(prize.getName());
        holder.timeView.setText(prize.getCreated_at_text());

        return convertView;
    }

    /**
     * An inner class, so its field initialisers can use the adapter's context. The row is inflated
     * with no parent.
     */
    class HistoryViewHolder {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_treasure_history, null);
        final ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_img);
        final TextView contentView = (TextView) rootView.findViewById(R.id.tv_content);
        final TextView timeView = (TextView) rootView.findViewById(R.id.tv_time);
    }
}
