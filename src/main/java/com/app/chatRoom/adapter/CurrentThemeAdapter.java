/*
 * Binds ThemeB objects to rows that show an icon and a name; the selected theme shows a fixed
 * label instead of its name, with its TextView in the selected state. Each row gets a
 * CurrentThemeClickListener, which changes the selection locally, reports it to the
 * OnSelectionListener and to the CurrentThemeSelectListener, and then redraws. The static
 * selectedPosition is shared by every instance and holds the index of the adapter that last took a
 * selection, or -1.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.chatRoom.manager.OnSelectionListener;
import com.app.image.RoundedCornersTransformation;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.ThemeB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

/**
 * 主题适配器
 */
public class CurrentThemeAdapter extends BaseAdapter {
    private Context context;
    List<ThemeB> themes;
    OnSelectionListener themeController;
    /**
     * Identifies this adapter, not a row. It is the value stored in selectedPosition and later
     * passed to onIndexDeselected.
     */
    int index;
    private ImageLoadPresenter imageLoader;
    public CurrentThemeSelectListener listener;
    /**
     * -1 means no adapter holds the selection.
     */
    public static int selectedPosition = -1;

    public CurrentThemeAdapter(Context context, List<ThemeB> themes,
                               int index, OnSelectionListener themeController) {
        this.context = context;
        this.themes = themes;
        this.index = index;
        this.themeController = themeController;
        imageLoader = new ImageLoadPresenter(0);
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    /**
     * Receives the index whose selection was replaced and the background image URL of a newly
     * selected theme. setListener must be called before any row is clicked.
     */
    public interface CurrentThemeSelectListener {
        void onIndexDeselected(int position);

        void onBackgroundChanged(String url);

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
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_room_themes, parent, false);
        }
        ImageView iv_pic = (ImageView) ViewHolder.get(view,
                R.id.img_emoji_avatar);
        TextView tv_name = (TextView) ViewHolder.get(view,
                R.id.txt_emoji_name);
        ThemeB tab = themes.get(position);
        // The icon is requested only when a URL is present; an empty or null URL leaves the view's
        // current image in place.
        if (!TextUtils.isEmpty(tab.getIcon_url())) {
            imageLoader.displayImageWithOptions(
                    tab.getIcon_url(), iv_pic, 8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        if (tab.isSeletor()) {
            tv_name.setText("当前主题");
            tv_name.setSelected(true);
        } else {
            tv_name.setText(tab.getName());
            tv_name.setSelected(false);
        }
       // A new listener is attached on each bind, so a recycled view always acts on the theme it
       // now shows.
       view.setOnClickListener(new CurrentThemeClickListener(this,tab));
        return view;
    }

    public void setListener(CurrentThemeSelectListener listener) {
        this.listener = listener;
    }

}
