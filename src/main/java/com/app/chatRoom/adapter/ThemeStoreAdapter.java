/*
 * Grid adapter for a theme store whose data and selection live in ThemePresenter. onBeginRefresh
 * reloads themes, onEndRefresh loads more, and refresh passes the presenter's list to updateItems.
 * Each cell compares its id with the presenter's selected id. A theme with id 0 is drawn as a
 * "more" cell without a price icon, and ThemeStoreClickListener ignores it; other cells change the
 * selected id on the presenter.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.ThemePresenter;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.ThemeB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.GridAdapterBase;

public class ThemeStoreAdapter extends GridAdapterBase<ThemeB> {
    private Context context;
    private ImageLoadPresenter imageLoader;
    ThemePresenter controller;

    public ThemeStoreAdapter(Context context, ThemePresenter controller, GridView view) {
        super(view);
        this.context = context;
        this.controller = controller;
        this.imageLoader = new ImageLoadPresenter(R.drawable.icon_hotroom_defalut);
    }

    @Override
    protected void onBeginRefresh() {
        controller.reloadThemes();
    }

    @Override
    protected void onEndRefresh() {
        controller.loadMoreThemes();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The theme comes from the adapter's items, while the id check below reads the presenter's
        // list at the same position. Both lists must therefore hold the same order, which refresh
        // provides by filling the items from the presenter's list.
        ThemeB theme = getItemAt(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_theme_store, parent, false);
        }
        CircleImageView iv_pic = (CircleImageView) ViewHolder.get(view, R.id.iv_theme_pic);
        ImageView tv_select = (ImageView) ViewHolder.get(view, R.id.iv_theme_select);
        ImageView tv_new = (ImageView) ViewHolder.get(view, R.id.iv_theme_new);
        TextView tv_name = (TextView) ViewHolder.get(view, R.id.txt_theme_name);
        ImageView iv_pay_type = (ImageView) ViewHolder.get(view, R.id.icon_pay_type);
        TextView tv_money = (TextView) ViewHolder.get(view, R.id.txt_theme_money);
        TextView tv_more = (TextView) ViewHolder.get(view, R.id.txt_theme_more);

        // The placeholder image and empty texts are set first because recycled cells still hold
        // the previous theme's content.
        iv_pic.setImageResource(R.mipmap.ic_launcher);
        iv_pic.setRadius(5, 5);
        tv_name.setText("");
        tv_money.setText("");
        // Id 0 marks the "more" cell: the more text is shown, the pay icon is hidden, and no
        // image, name or amount is filled in.
        if(controller.getThemes().get(position).getId() == 0){
            tv_more.setVisibility(View.VISIBLE);
            iv_pay_type.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.GONE);
            iv_pay_type.setVisibility(View.VISIBLE);
            // The image and name are replaced only when non-empty, so an empty value leaves the
            // placeholder or cleared text from above.
            if (!TextUtils.isEmpty(theme.getImage_url())) {
                imageLoader.displayImage(
                        theme.getImage_url(), iv_pic, R.drawable.icon_hotroom_defalut);
            }
            if (!TextUtils.isEmpty(theme.getName())) {
                tv_name.setText(theme.getName());
            }
            tv_money.setText(theme.getAmount() + "");
            if (!TextUtils.isEmpty(theme.getName())) {
                tv_name.setText(theme.getName());
            }

            if (!TextUtils.isEmpty(theme.getName())) {
                tv_name.setText(theme.getName());
            }
        }

        if(theme.isIs_new()){
            tv_new.setVisibility(View.VISIBLE);
        } else {
            tv_new.setVisibility(View.GONE);
        }

        // The check mark is visible only when this cell's id equals the presenter's selected id.
        if(controller.getSelectedThemeId() == theme.getId()){
            tv_select.setVisibility(View.VISIBLE);
        } else {
            tv_select.setVisibility(View.GONE);
        }

        // The position is passed so the click handler can look up the id in the presenter's list.
        view.setOnClickListener(new ThemeStoreClickListener(this, position, theme));
        return view;
    }

    public void refresh() {
        // With an empty presenter list, the items are cleared and the grid is redrawn; otherwise
        // the presenter's list goes to updateItems.
        if (controller.getThemes().size() > 0) {
            updateItems(controller.getThemes(), 200, 0);
        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }

}
