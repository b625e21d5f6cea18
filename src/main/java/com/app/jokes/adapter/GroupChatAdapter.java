/*
 * Lists group chats as selectable share targets in a RecyclerView, with an avatar, a name and a
 * selected marker on each row. The list passed to the constructor is held and changed in place,
 * and getGroupChats returns that same list. setData adds only the groups that allow chatting, and
 * first clears the old ones when the ShareTargetPresenter reports that it is loading. A row tap
 * goes through GroupChatClickListener to the OnGroupChatSelectListener with the row's position,
 * while each row's selected look is read from its group's isSeletor flag.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.feed.ShareTargetPresenter;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.GroupChatViewHolder> {

    /**
     * Called on a row tap with the adapter position captured when the row was bound.
     */
    public interface OnGroupChatSelectListener {
        void onSelect(int position);
    }

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

    Context context;
    ShareTargetPresenter loginChecker;
    List<GroupChatB> groupChats;
    /**
     * Must be set through setOnSelectListener before any row is tapped, because the click listener
     * calls it without a null check.
     */
    public OnGroupChatSelectListener listener;

    public GroupChatAdapter(Context context, List<GroupChatB> groups, ShareTargetPresenter loginChecker) {
        this.context = context;
        this.groupChats = groups;
        this.loginChecker = loginChecker;
    }

    @Override
    public GroupChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_info, parent, false);
        return new GroupChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupChatViewHolder holder, final int position) {
        GroupChatB group = groupChats.get(position);
        if (group == null) {
            return;
        }

        // An empty avatar URL or name clears the image or text from the row's previous use.
        if (!TextUtils.isEmpty(group.getAvatar_file_small_url())) {
            imageLoader.displayImage(group.getAvatar_file_small_url(), holder.avatarView);
        } else {
            holder.avatarView.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(group.getName())) {
            holder.nameView.setText(group.getName());
        } else {
            holder.nameView.setText("");
        }
        // Selection is shown only through the ImageView's selected state.
        if (group.isSeletor()) {
            holder.selectView.setSelected(true);
        } else {
            holder.selectView.setSelected(false);
        }
        // The position is fixed at bind time, and the notifyDataSetChanged call in setData rebinds
        // the rows so their positions stay current.
        holder.itemView.setOnClickListener(new GroupChatClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return groupChats.size();
    }

    public class GroupChatViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectView;
        private CircleImageView avatarView;
        private TextView nameView;

        public GroupChatViewHolder(View itemView) {
            super(itemView);
            selectView = (ImageView) itemView.findViewById(R.id.img_seletor_share);
            avatarView = (CircleImageView) itemView.findViewById(R.id.img_share_avatar);
            nameView = (TextView) itemView.findViewById(R.id.txt_share_name);
        }
    }

    public void setData(List<GroupChatB> data) {
        // While the presenter reports loading, the old groups are cleared; otherwise data is
        // appended after what is already shown.
        if (loginChecker.isLoading() && null != groupChats && groupChats.size() > 0) {
            groupChats.clear();
        }

        // Groups that cannot be chatted in are not offered as share targets.
        List<GroupChatB> removeShareGroups = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isCan_chat()) {
                removeShareGroups.add(data.get(i));
            }
        }
        data.removeAll(removeShareGroups);
        
        groupChats.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnGroupChatSelectListener listener) {
        this.listener = listener;
    }

    public List<GroupChatB> getGroupChats() {
        return groupChats;
    }
}
