/*
 * Binds a list of users to friend rows that show avatar, nickname and monologue, in one of two
 * modes chosen by selectedPosition. In select mode each row shows a tick icon, filled only for the
 * selected row, and tapping a row selects it through FriendSelectListener. In give mode (value -2)
 * the icon is hidden and each row shows a give button, whose clicks reach the ItemClickListener
 * through FriendItemClickListener. Rows are recycled through a ViewHolder2 kept in the view tag.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.kakazhibo.main.R;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private List<UserSimpleB> users;
    private Context context;
    private ImageLoadPresenter imageLoader;
    /**
     * 选中的位置：不小于0为选中，-1为没有选中，-2为赠送模式
     *
     */
    public int selectedPosition = -1;

    public FriendListAdapter(Context context, List<UserSimpleB> users) {
        this.context = context;
        this.users = users;
        imageLoader = new ImageLoadPresenter(0);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {

        return selectedPosition;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder2 holder = null;
        // A fresh holder inflates a new row; a recycled view gets its holder back from the tag.
        if (CommonUtils.isNull(view)) {
            holder = new ViewHolder2();
            view = holder.rootView;
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }
        // The click listeners created below capture this position, so a recycled row always
        // reports the index it is bound to now.
        final UserSimpleB bean = users.get(position);
        // Give mode swaps the selection icon for the give button on every row.
        if (selectedPosition == -2) {
            holder.imgSelect.setVisibility(View.GONE);
            holder.tvGive.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.VISIBLE);
            holder.tvGive.setVisibility(View.GONE);
            //刷新选中模式
            if (selectedPosition == position) {
                // Only the row equal to selectedPosition gets the filled icon; with -1, every row
                // shows the empty one.
                holder.imgSelect.setImageResource(R.drawable.icon_friend_list_select);
            } else {
                holder.imgSelect.setImageResource(R.drawable.icon_friend_list_no_select);
            }
        }
        //加载头像
        if (!TextUtils.isEmpty(bean.getAvatar_url())) {
            imageLoader.displayImage(bean.getAvatar_url(), holder.imgHead, com.app.hx.R.drawable.avatar_default_round);
        } else {
            // An empty avatar URL falls straight back to the default round avatar without using
            // the loader.
            holder.imgHead.setImageResource(com.app.hx.R.drawable.avatar_default_round);
        }
        //名称
        if (!TextUtils.isEmpty(bean.getNickname())) {
            holder.tvName.setText(bean.getNickname());
        } else {
            // Clearing the text stops a recycled row from keeping the previous user's name; the
            // monologue is handled the same way.
            holder.tvName.setText("");
        }
        //内容
        if (!TextUtils.isEmpty(bean.getMonologue())) {
            holder.tvContent.setText(bean.getMonologue());
        } else {
            holder.tvContent.setText("");
        }
        //点击事件
        holder.rlContent.setOnClickListener(new FriendSelectListener(this, position));
        //赠送按钮点击事件
        holder.tvGive.setOnClickListener(new FriendItemClickListener(this, position));
        return view;
    }

    class ViewHolder2 {
        View rootView;

        RelativeLayout rlContent;
        ImageView imgSelect;
        ImageView imgHead;
        TextView tvName;
        TextView tvContent;
        TextView tvGive;

        public ViewHolder2() {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_my_friend_list, null);
            rlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
            imgSelect = (ImageView) rootView.findViewById(R.id.img_select);
            imgHead = (ImageView) rootView.findViewById(com.app.hx.R.id.img_head);
            tvName = (TextView) rootView.findViewById(com.app.hx.R.id.tv_name);
            tvContent = (TextView) rootView.findViewById(com.app.hx.R.id.tv_content);
            tvGive = (TextView) rootView.findViewById(R.id.tv_give);
        }
    }

    /**
     * Receives give-button clicks. It may stay null, and FriendItemClickListener checks for that.
     */
    ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        public void onClick(int position);
    }


}
