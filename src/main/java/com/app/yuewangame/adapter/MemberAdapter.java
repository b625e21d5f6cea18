/*
 * Shows group members in a RecyclerView, using one of two layouts chosen once by `mode`. `refresh`
 * copies the presenter's users into the adapter's own list and redraws, so the displayed list
 * changes only through that call. Mode 0 shows avatar and name. Any other mode adds a divider, a
 * role badge and a whole-row click. A tap on the avatar opens the member's details in every mode,
 * through MemberAvatarClickListener.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.presenter.GroupDetailPresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组成员适配器
 */
public class MemberAdapter extends
        RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
    Context context;
    GroupDetailPresenter dataSource;
    private List<UserSimpleB> members = new ArrayList<>();
    private OnMemberActionListener listener;
    private ImageLoadPresenter imageLoader;
    /**
     * Set only in the constructor. View lookup, layout choice and binding all branch on it, so a
     * holder's extra views exist only when it is non-zero.
     */
    private int mode = 0;//0:原布局，1:改行布局


    public MemberAdapter(Context context, GroupDetailPresenter dataSource, int mode) {
        this.context = context;
        this.dataSource = dataSource;
        this.mode = mode;
        imageLoader = new ImageLoadPresenter(0);
    }

    /**
     * Until this is first called the list is empty and no rows show. Clearing before adding stops
     * presenter users from being listed twice.
     */
    public void refresh() {
        members.clear();
        members.addAll(dataSource.getUsers());
        notifyDataSetChanged();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        bindMemberViewHolder(holder, position);
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (mode == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recy_menber, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_recy_list_menber, parent, false);
        }
        return new MemberViewHolder(view);
    }

    public void bindMemberViewHolder(MemberViewHolder holder, int position) {
        UserSimpleB user = members.get(position);

        // An empty avatar URL or nickname leaves the recycled holder's previous image or name in
        // place.
        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(), holder.avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            holder.nameText.setText(user.getNickname());
        }
        if (mode != 0) {
            // The first row hides its divider, so the line only separates rows.
            if (position == 0) {
                holder.groupLine.setVisibility(View.GONE);
            } else {
                holder.groupLine.setVisibility(View.VISIBLE);
            }
            // Role 0 shows no badge. Role 5 shows the owner text, owner background and crown icon.
            // Any other value shows the admin badge without the icon; for example, role 3 gives
            // admin text with the owner icon hidden.
            if (user.getRole() == 0) {
                holder.roleText.setVisibility(View.GONE);
                holder.ownerIcon.setVisibility(View.GONE);
            } else if (user.getRole() == 5) {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.ownerIcon.setVisibility(View.VISIBLE);
                holder.roleText.setText("群主");
                holder.roleText.setBackground(context.getResources().getDrawable(R.drawable.shape_group_owner_bg));
            } else {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.ownerIcon.setVisibility(View.GONE);
                holder.roleText.setBackground(context.getResources().getDrawable(R.drawable.shape_group_menber_bg));
                holder.roleText.setText("管理员");
            }

            // Registered only outside mode 0, because `memberLayout` is looked up only in the list
            // layout.
            holder.memberLayout.setOnClickListener(new MemberDetailsClickListener(this, user));
        }
        holder.avatar.setOnClickListener(new MemberAvatarClickListener(this, user));
    }

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView nameText;
        private View groupLine;
        private TextView roleText;
        private ImageView ownerIcon;
        private LinearLayout memberLayout;

        public MemberViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.icon_avatar);
            this.nameText = (TextView) view.findViewById(R.id.txt_user_name);
            // In mode 0 these four fields stay null, so bind code must check `mode` before
            // touching them.
            if (mode != 0) {
                this.groupLine = (View) view.findViewById(R.id.view_group_line);
                this.roleText = (TextView) view.findViewById(R.id.txt_role);
                this.ownerIcon = (ImageView) view.findViewById(R.id.icon_group_owner);
                this.memberLayout = (LinearLayout) view.findViewById(R.id.ll_group_menber);
            }

        }
    }


    public interface OnMemberActionListener {

    }

}
