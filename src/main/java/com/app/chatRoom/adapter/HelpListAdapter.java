/*
 * Shows help strings as numbered rows, each with a 1-based rank beside its text. Row views are
 * reused through a HelpViewHolder kept in the view's tag.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.utils.CommonUtils;

import java.util.List;

public class HelpListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public HelpListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Returns 0 when CommonUtils.isListEmpty reports the list as empty, so such a list shows
        // no rows.
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTextAt(position);
    }

    public String getTextAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpViewHolder holder = null;

        // A new holder inflates its own layout; that layout becomes the row and carries the holder
        // as its tag for later reuse.
        if (CommonUtils.isNull(convertView)) {
            holder = new HelpViewHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }
        // Ranks are 1-based: position 0 shows 1, and position 4 shows 5.
        holder.rankView.setText(String.valueOf(position + 1));
        holder.detailsView.setText(getTextAt(position));

        return convertView;
    }

    /**
     * An inner class, so its field initialisers can use the adapter's context. The row is inflated
     * with no parent.
     */
    class HelpViewHolder {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.item_treasure_help, null);
        final TextView rankView = (TextView) rootView.findViewById(R.id.tv_rank);
        final TextView detailsView = (TextView) rootView.findViewById(R.id.tv_rank_details);
    }
}
