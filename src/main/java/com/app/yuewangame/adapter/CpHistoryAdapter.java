/*
 * Feeds the CP history list. Each CpHistoriesB row shows two avatars, two names, a room icon and a
 * time text, and the side matching the presenter's nickname is labelled "我". The onBeginRefresh
 * and onEndRefresh hooks ask CpHistoryPresenter to refresh or load more, and setHistories replaces
 * the items with a CpHistoriesP result. Avatar and room-icon clicks are handled here by reading
 * the row's record back from the view tag. A whole-row click goes to CpHistoryItemClickListener.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.hx.R;
import com.app.model.protocol.CpHistoriesP;
import com.app.model.protocol.bean.CpHistoriesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.callback.CpHistoryView;
import com.app.yuewangame.presenter.CpHistoryPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * CP养成记录的适配器
 */
public class CpHistoryAdapter extends ListAdapterBase<CpHistoriesB> implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-private so CpHistoryItemClickListener can read the current nickname through it.
     */
    CpHistoryPresenter userProvider;

    /**
     * Receives navigateTo calls that open DetailsActivity for a tapped avatar.
     */
    private CpHistoryView callback;

    private ImageLoadPresenter imageLoader;

    private final ListView listView;

    /**
     * Overwritten on each bind with the other party's id, or 0 when either nickname is empty, so
     * it holds the value from the last row bound.
     */
    private int currentUserId = 0;

    public CpHistoryAdapter(Context context, CpHistoryView callback, CpHistoryPresenter userProvider, ListView listView) {
        super(listView);
        this.context = context;
        this.callback = callback;
        this.userProvider = userProvider;
        this.listView = listView;
        this.imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CpHistoryViewHolder holder;

        if (convertView == null) {
            holder = new CpHistoryViewHolder();

            // Inflates against the parent without attaching, so the row gets the parent's layout
            // params.
            convertView = inflater.inflate(com.kakazhibo.main.R.layout.item_mycp_list, parent, false);

            holder.rightAvatar = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.iv_user_avatar_right);
            holder.leftAvatar = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.iv_user_avatar_left);
            holder.leftNameText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_my_cp_left);
            holder.rightNameText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_my_cp_right);
            holder.roomIcon = (ImageView) convertView.findViewById(com.kakazhibo.main.R.id.icon_my_cp_room);
            holder.dateText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_cp_date);

            convertView.setTag(holder);

        } else {
            holder = (CpHistoryViewHolder) convertView.getTag();
        }

        CpHistoriesB cpHistory = getItemAt(position);

        // Both nicknames must be non-empty. Otherwise neither names nor avatars are written, and a
        // recycled row keeps what it showed before.
        if (!TextUtils.isEmpty(cpHistory.getUser_nickname()) && !TextUtils.isEmpty(cpHistory.getOther_user_nickname())) {
            // Avatars load only when both URLs are non-empty. In both branches the record's user
            // goes on the left and the other user on the right.
            if (!TextUtils.isEmpty(cpHistory.getUser_avatar_url()) && !TextUtils.isEmpty(cpHistory.getOther_user_avatar_url())) {
                if (cpHistory.getUser_nickname().equals(userProvider.getNickname())) {
                    imageLoader.displayImage(cpHistory.getUser_avatar_url(), holder.leftAvatar, R.drawable.avatar_default_round);
                    imageLoader.displayImage(cpHistory.getOther_user_avatar_url(), holder.rightAvatar, R.drawable.avatar_default_round);
                } else {
                    imageLoader.displayImage(cpHistory.getUser_avatar_url(), holder.leftAvatar, R.drawable.avatar_default_round);
                    imageLoader.displayImage(cpHistory.getOther_user_avatar_url(), holder.rightAvatar, R.drawable.avatar_default_round);
                }
            }


            // The current user is matched by nickname. If the presenter's nickname equals
            // getUser_nickname, the left name becomes "我" and the right shows the other nickname;
            // otherwise the right becomes "我" and the left shows the record user's nickname.
            if (cpHistory.getUser_nickname().equals(userProvider.getNickname())) {
                holder.leftNameText.setText("我");
                holder.rightNameText.setText(cpHistory.getOther_user_nickname());
                currentUserId = cpHistory.getOther_user_id();
            } else {
                holder.rightNameText.setText("我");
                holder.leftNameText.setText(cpHistory.getUser_nickname());
                currentUserId = cpHistory.getUser_id();
            }
        } else {
            currentUserId = 0;
        }


        if (!TextUtils.isEmpty(cpHistory.getCp_time_text())) {
            holder.dateText.setText(cpHistory.getCp_time_text());
        }

        // Each clickable view carries the bound record in its tag, so onClick needs no position
        // and a recycled view always reports its current record.
        holder.rightAvatar.setTag(cpHistory);
        holder.rightAvatar.setOnClickListener(this);
        holder.leftAvatar.setTag(cpHistory);
        holder.leftAvatar.setOnClickListener(this);
        holder.roomIcon.setTag(cpHistory);
        holder.roomIcon.setOnClickListener(this);
        // A fresh row listener is created per bind with this row's record.
        convertView.setOnClickListener(new CpHistoryItemClickListener(this, cpHistory));
        return convertView;
    }

    private class CpHistoryViewHolder {
        private CircleImageView rightAvatar;
        private CircleImageView leftAvatar;
        private TextView leftNameText;
        private TextView rightNameText;
        private ImageView roomIcon;
        private TextView dateText;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Both avatars log the same Umeng event with src "cp列表" and open
        // DetailsActivity; the left avatar opens the record's user and the right avatar the other
        // user.
        int id = view.getId();
        if (id == com.kakazhibo.main.R.id.iv_user_avatar_left) {
            Map<String, String> map = new HashMap<>();
            map.put("src", "cp列表");
            MobclickAgent.onEvent(context, "10013", map);
            CpHistoriesB current = (CpHistoriesB) view.getTag();

            UserForm goForm = new UserForm();

            goForm.user_id = current.getUser_id();
            callback.navigateTo(DetailsActivity.class, goForm);

        } else if (id == com.kakazhibo.main.R.id.iv_user_avatar_right) {
            Map<String, String> map = new HashMap<>();
            map.put("src", "cp列表");
            MobclickAgent.onEvent(context, "10013", map);
            CpHistoriesB current = (CpHistoriesB) view.getTag();

            UserForm goForm = new UserForm();

            goForm.user_id = current.getOther_user_id();

            callback.navigateTo(DetailsActivity.class, goForm);

        } else if (id == com.kakazhibo.main.R.id.icon_my_cp_room) {
            // The room icon sends an enter-room broadcast carrying the record's room_id.
            CpHistoriesB current = (CpHistoriesB) view.getTag();
            UserForm enterRoomForm = new UserForm();
            enterRoomForm.room_id = current.getRoom_id();
            ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(enterRoomForm);

        }
    }

    /**
     * 加载最新的CP记录
     */
    @Override
    protected void onBeginRefresh() {
        userProvider.refreshCpHistories();
    }

    /**
     * 加载更多CP记录
     */
    @Override
    protected void onEndRefresh() {
        userProvider.loadMoreCpHistories();
    }

    /**
     * 设置CP养成记录
     *
     * @param data the data of the CPHistoryP.
     */
    public void setHistories(CpHistoriesP data) {

        // A non-empty list replaces the items through refreshItems. A null response, a null list
        // or an empty list clears the items and redraws explicitly.
        if (data != null && null != data.getCp_histories() && data.getCp_histories().size() > 0) {
            refreshItems(data.getCp_histories());
        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
