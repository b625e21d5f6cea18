/*
 * Lists FollowerB entries with an avatar and nickname, and each row has a cancel control whose
 * taps reach an OnItemClickCallback with the row position. The adapter reads the caller's list
 * directly, so the caller's changes appear after notifyDataSetChanged. FollowerHolder inflates a
 * row and looks up its child views once per new row, and recycled rows reuse them.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.bean.FollowerB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;

import java.util.List;

/**
 * 粉丝列表适配器
 *
 */
public class FollowerListAdapter extends BaseAdapter {

    private Context context;
    private ImageLoadPresenter imageLoader;
    private List<FollowerB> followers;//数据

    public FollowerListAdapter(Context context, List<FollowerB> followers) {
        this.context = context;
        this.followers = followers;
        // The loader is built with 0, but every image call in getView passes avatar_default_round
        // as its own placeholder.
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public int getCount() {
        return followers.size();
    }

    @Override
    public Object getItem(int position) {
        return followers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FollowerHolder holder;
        // A new holder inflates item_defriend_list itself. The holder is stored as the view tag so
        // recycled rows skip inflation and view lookups.
        if (CommonUtils.isNull(convertView)){
            holder = new FollowerHolder();
            convertView = holder.root;
            convertView.setTag(holder);
        }else{
            holder = (FollowerHolder) convertView.getTag();
        }
        FollowerB follwer = followers.get(position);//数据源
        // An empty avatar URL sets the default image directly, and an empty nickname sets empty
        // text, so a recycled row does not keep the previous follower's avatar or name.
        if (!TextUtils.isEmpty(follwer.getAvatar_url())){
            imageLoader.displayImage(follwer.getAvatar_url(),holder.avatarView,R.drawable.avatar_default_round);
        }else{
            holder.avatarView.setImageResource(R.drawable.avatar_default_round);
        }
        if (!TextUtils.isEmpty(follwer.getNickname())){
            holder.nameView.setText(follwer.getNickname());
        }else{
            holder.nameView.setText("");
        }
        // A new listener is made on every bind so the position it holds matches the follower the
        // recycled row now shows.
        holder.cancelView.setOnClickListener(new FollowerItemClickListener(this,position));//事件处理
        return convertView;
    }

    /**
     * 列表项及控件
     */
    class FollowerHolder{
        View root;
        RelativeLayout contentLayout;
        ImageView avatarView;
        TextView nameView;
        TextView cancelView;

        public FollowerHolder(){
            root = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_defriend_list, null);
            contentLayout = (RelativeLayout)root.findViewById(com.kakazhibo.main.R.id.rl_content);
            avatarView = (ImageView)root.findViewById(R.id.img_head);
            nameView = (TextView)root.findViewById(R.id.tv_name);
            cancelView = (TextView)root.findViewById(com.kakazhibo.main.R.id.tv_cancle);
        }

    }

    //按钮监听
    OnItemClickCallback onItemClickListener;
    /**
     * Setting a callback is optional; without one, cancel taps do nothing. The package-private
     * field is read by FollowerItemClickListener.
     */
    public void setOnItemClickListener(OnItemClickCallback mOnItemClickListener){
        this.onItemClickListener = mOnItemClickListener;
    }
    /**
     * 点击回调
     */
    public interface OnItemClickCallback {
        void onClick(int position);
    }

}
