/*
 * Lists sharing platforms as rows showing an icon, a name, a gold reward text and a status text.
 * Tapping the status text starts sharing through ShareClickListener, which reads shareHandler. The
 * item list is held by reference, refilled in place by updateItems and returned live by getItems.
 * Icons come from a resource array matched to items by index.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.SignInResultB;
import com.app.utils.CommonUtils;
import com.app.yuewangame.presenter.TaskPresenter;
import com.kakazhibo.main.R;

import java.util.List;

/**
 * 分享奖励的平台列表的适配器
 */
public class ShareRewardAdapter extends BaseAdapter {
    private Context context;
    private List<SignInResultB> items;
    /**
     * Indexed by row position, so it needs at least as many entries as items; otherwise
     * icons[position] throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons;
    /**
     * Package-private so ShareClickListener can call shareWork on it.
     */
    TaskPresenter shareHandler;


    public ShareRewardAdapter(Context context, List<SignInResultB> items, TaskPresenter shareHandler) {
        this.context = context;
        this.items = items;
        this.shareHandler = shareHandler;
        icons = CommonUtils.getResourceIds(R.array.arrays_icon_platform);

    }

    /**
     *更新平台列表条目
     *
     * @param socialItems the info of the social platform.
     */
    public void updateItems(List<SignInResultB> socialItems) {
        // The list is cleared and refilled in place rather than replaced, so callers holding the
        // list from getItems see the new entries.
        if (items.size() > 0) {
            items.clear();
        }

        items.addAll(socialItems);
        notifyDataSetChanged();
    }

    /**
     *返回列表
     *
     * @return the list
     */
    public List<SignInResultB> getItems() {
        return items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // Inflates against the parent without attaching, so the row gets the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_make_money, parent, false);
        }

        ImageView iconView = ViewHolder.get(convertView, R.id.icon_weixin);
        TextView shareNameText = ViewHolder.get(convertView, R.id.txt_share_platform);
        TextView goldText = ViewHolder.get(convertView, com.app.hx.R.id.txt_get_money);
        TextView statusText = ViewHolder.get(convertView, R.id.txt_share_status);

        iconView.setImageResource(icons[position]);
        shareNameText.setText(items.get(position).getName());
        // A work_gold of 20 shows "+ 20金币".
        goldText.setText("+ " + items.get(position).getWork_gold() + "金币");

        // A work_status of 1 hides the reward text; any other value shows it.
        if (items.get(position).getWork_status() == 1) {
            goldText.setVisibility(View.GONE);
        } else {
            goldText.setVisibility(View.VISIBLE);
        }

        // A new listener is created per bind so a recycled row shares to the platform of its
        // current position.
        statusText.setOnClickListener(new ShareClickListener(this, position));
        return convertView;
    }
}
