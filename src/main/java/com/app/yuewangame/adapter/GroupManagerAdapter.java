/*
 * Shows the users of a group in item_group_manager rows, each with a role badge and, in manage
 * mode, a delete icon. Rows read a private copy of the presenter's users, which only reloadData
 * refreshes. Each bind attaches one listener for removal and one for details, and both reach back
 * to the shared UserPickPresenter and groupId.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.presenter.UserPickPresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerAdapter extends BaseAdapter {
    UserPickPresenter controller;
    private Context context;
    private ImageLoadPresenter imageLoader;
    /**
     * Kept apart from the presenter's list; getCount and getView see changes only after
     * reloadData.
     */
    private List<UserSimpleB> users = new ArrayList<>();
    private boolean manageMode = false;
    /**
     * Read by GroupManagerRemoveListener as the group to remove a user from.
     */
    int groupId;

    public GroupManagerAdapter(Context context, UserPickPresenter controller, int groupId) {
        this.context = context;
        this.controller = controller;
        this.groupId = groupId;
        imageLoader = new ImageLoadPresenter(0);
    }

    /**
     * Clears first so that repeated calls replace the rows rather than append to them, then
     * notifies so visible rows rebind.
     */
    public void reloadData() {
        users.clear();
        users.addAll(controller.getUsers());
        this.notifyDataSetChanged();
    }

    /**
     * Only switches the delete icon's visibility; the notify call rebinds visible rows so the
     * change shows at once.
     */
    public void setManageMode(boolean isManage) {
        this.manageMode = isManage;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group_manager, viewGroup, false);
        }
        CircleImageView iconAvatar = (CircleImageView) ViewHolder.get(view, R.id.icon_avatar);
        TextView txtManagerName = (TextView) ViewHolder.get(view, R.id.txt_manager_name);
        TextView txtRole = (TextView) ViewHolder.get(view, R.id.txt_role);
        UserSimpleB user = users.get(i);
        ImageView imgDel = (ImageView) ViewHolder.get(view, R.id.img_manager_del);
        // An empty avatar URL sets the default drawable directly, so a recycled row does not keep
        // another user's picture.
        if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
            imageLoader.displayImage(user.getAvatar_small_url(), iconAvatar, com.app.hx.R.drawable.icon_hotroom_defalut);
        } else {
            iconAvatar.setImageResource(com.app.hx.R.drawable.icon_hotroom_defalut);
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            txtManagerName.setText(user.getNickname());
        } else {
            txtManagerName.setText("");
        }
        // Role 0 hides the badge, 5 shows 群主 on the owner background, and any other value shows
        // 管理员 on the member background. Every branch sets visibility because the row may be
        // recycled.
        if (user.getRole() == 0) {
            txtRole.setVisibility(View.GONE);
        } else if (user.getRole() == 5) {
            txtRole.setVisibility(View.VISIBLE);
            txtRole.setText("群主");
            txtRole.setBackground(context.getResources().getDrawable(R.drawable.shape_group_owner_bg));
        } else {
            txtRole.setVisibility(View.VISIBLE);
            txtRole.setBackground(context.getResources().getDrawable(R.drawable.shape_group_menber_bg));
            txtRole.setText("管理员");
        }
        if (manageMode) {
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.GONE);
        }
        // The remove listener is attached even when the icon is gone. A gone view receives no
        // taps, so removal works only in manage mode.
        imgDel.setOnClickListener(new GroupManagerRemoveListener(this, user));
        view.setOnClickListener(new GroupManagerDetailListener(this, user));
        return view;
    }
}
