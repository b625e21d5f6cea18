/*
 * Lists group members held by GroupMemberPresenter3 in item_stop_speak rows, each with a remove
 * text and a tap target for details. refreshData copies the presenter's current members into the
 * base adapter. getView binds every recycled row afresh and gives it listeners that carry the
 * row's user back to the presenter.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.presenter.GroupMemberPresenter3;
import com.kakazhibo.main.R;

/**
 * Paged list adapter for users listed by GroupMemberPresenter3. Pull and load-more are passed on to
 * the presenter.
 */
public class StopSpeakAdapter extends ListAdapterBase<UserSimpleB> {

    private Context context;
    private ImageLoadPresenter imageLoader;
    /**
     * Package-visible so that StopSpeakDetailListener and StopSpeakRemoveListener can reach the
     * presenter.
     */
    GroupMemberPresenter3 controller;

    public StopSpeakAdapter(Context context, GroupMemberPresenter3 controller, ListView listView) {
        super(listView);
        this.context = context;
        this.controller = controller;
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    protected void onBeginRefresh() {
        controller.refresh();
    }

    @Override
    protected void onEndRefresh() {
        controller.loadMore();
    }

    public void refreshData() {
        // Reads the presenter's members on every call, so it must run after that list changes. An
        // empty list clears and notifies instead of calling setItems.
        if (controller.getMembers().size() > 0) {
            setItems(controller.getMembers(), 200);
        } else {
            clearItems();
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stop_speak, viewGroup, false);
        }
        CircleImageView iconAvatar = (CircleImageView) ViewHolder.get(view, R.id.icon_avatar);
        TextView txtStopspeakName = (TextView) ViewHolder.get(view, R.id.txt_stopspeak_name);
        TextView txtStopspeakTime = (TextView) ViewHolder.get(view, R.id.txt_stopspeak_time);
        TextView txtStopDel = (TextView) ViewHolder.get(view, R.id.txt_stopspeak_del);
        UserSimpleB user = getItemAt(i);
        // Every bind sets the avatar and the name, falling back to the default drawable and empty
        // text, so a recycled row shows nothing of its last user.
        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(), iconAvatar, com.app.hx.R.drawable.icon_hotroom_defalut);
        } else {
            iconAvatar.setImageResource(com.app.hx.R.drawable.icon_hotroom_defalut);
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            txtStopspeakName.setText(user.getNickname());
        } else {
            txtStopspeakName.setText("");
        }
        // New listeners on each bind tie both the remove text and the whole row to the user now
        // shown.
        txtStopDel.setOnClickListener(new StopSpeakRemoveListener(this, user));
        view.setOnClickListener(new StopSpeakDetailListener(this, user));
        return view;
    }

}
