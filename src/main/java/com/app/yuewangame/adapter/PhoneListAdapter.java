/*
 * Shows the phone numbers held by UserPhonePresenter. getCount, getItem and getView read
 * store.getUserPhones() on every call, so the adapter keeps no copy and shows the presenter's list
 * at the next redraw. Tapping a number calls the presenter's select method through
 * PhoneItemClickListener, and tapping the delete button calls its delete method through
 * PhoneDeleteClickListener.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.model.protocol.bean.UserPhoneB;
import com.app.yuewangame.presenter.UserPhonePresenter;
import com.kakazhibo.main.R;

/**
 * 历史手机号的Adapter
 */
public class PhoneListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private so the click listener classes can call select and delete on it.
     */
    UserPhonePresenter store;

    public PhoneListAdapter(Context context, UserPhonePresenter store) {
        this.store = store;
        this.context = context;
    }

    @Override
    public int getCount() {
        return store.getUserPhones().size();
    }

    @Override
    public Object getItem(int position) {
        return store.getUserPhones().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneViewHolder holder;
        if (null == convertView) {
            holder = new PhoneViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_login, null);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            // The delete button id comes from com.app.hx.R, while the other ids here come from
            // com.kakazhibo.main.R.
            holder.deleteButton = (Button) convertView.findViewById(com.app.hx.R.id.btn_del);
            convertView.setTag(holder);
        } else {
            holder = (PhoneViewHolder) convertView.getTag();
        }
        // Tags are reset on every bind so recycled views carry the current position. The delete
        // listener reads the position from this tag, while the item listener gets it through its
        // constructor.
        holder.phoneText.setTag(position);
        holder.deleteButton.setTag(position);
        // Elements are cast to UserPhoneB to read the number.
        holder.phoneText.setText(((UserPhoneB) store.getUserPhones().get(position)).getUser_phone());

        holder.phoneText.setOnClickListener(new PhoneItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new PhoneDeleteClickListener(this));

        return convertView;
    }

    public class PhoneViewHolder {
        TextView phoneText;
        Button deleteButton;
    }
}
