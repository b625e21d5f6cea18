/*
 * Adapts one emoji page so that each FaceItem gets one grid cell, reusing each cell's views
 * through a holder stored in its tag. getView draws one of three cell kinds: the delete icon, an
 * empty cell for items without text, or an emoji image with its text label.
 */
package com.app.chatinputmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    /**
     * Set once from the list size at construction; later changes to the list do not change
     * getCount.
     */
    private int itemCount = 0;
    private List<FaceItem> faces;
    private LayoutInflater inflater;

    public FaceAdapter(Context context, List<FaceItem> faces) {
        this.inflater = LayoutInflater.from(context);
        this.faces = faces;
        this.itemCount = faces.size();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        FaceItem item = faces.get(position);
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.faceemoji_item_face, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv_face);
            holder.label = (TextView) convertView.findViewById(R.id.item_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // Checked first, so the delete cell shows its icon whatever its text.
        if (item.getResId() == R.drawable.faceemoji_face_del_icon) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(item.getResId());
        } else if (TextUtils.isEmpty(item.getText())) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageDrawable(null);
        } else {
            // Tagging the item on the icon means the cell's image view carries its FaceItem.
            holder.icon.setTag(item);
            holder.icon.setImageResource(item.getResId());
            holder.label.setText(item.getText());
        }

        return convertView;
    }

    class ViewHolder2 {
        public ImageView icon;
        public TextView label;
    }

}
