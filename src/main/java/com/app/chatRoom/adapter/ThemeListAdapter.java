/*
 * Binds ThemeB entries to theme rows in one of two modes fixed at construction: cpMode uses the cp
 * layout with CpThemeClickListener, otherwise the regular layout with ThemeItemClickListener. Both
 * row builders load the icon when a URL is present, and show a fixed label with a selected
 * TextView for the selected theme or the theme name otherwise. The click listeners and callbacks
 * use the package-private fields themes, themeController, index and themeService and the public
 * listener. They also update the static selectedPosition shared by every ThemeListAdapter
 * instance.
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

import com.app.chatRoom.manager.OnSelectionListener;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatroomwidget.R;
import com.app.image.RoundedCornersTransformation;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.ThemeB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

public class ThemeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The click handlers and callbacks set and clear selection flags directly on these objects.
     */
    List<ThemeB> themes;
    OnSelectionListener themeController;
    /**
     * Identifies this adapter rather than a row. Handlers store it in selectedPosition so a later
     * selection can report it through onIndexDeselected.
     */
    int index;
    private ImageLoadPresenter imageLoader;
    /**
     * Must be set through setListener before a selection result arrives, because the callbacks
     * call it without a null check.
     */
    public ThemeSelectListener listener;
    /**
     * -1 when no adapter holds a selection; otherwise the index of the adapter that last selected
     * a theme.
     */
    public static int selectedPosition = -1;
    RoomPresenter themeService;
    /**
     * Chosen once in the constructor and read on every bind, so all rows of one instance use the
     * same layout and listener type.
     */
    private boolean cpMode = false;

    public ThemeListAdapter(Context context, RoomPresenter themeService, List<ThemeB> themes,
                            int index, OnSelectionListener themeController, boolean isCpMode) {
        this.context = context;
        this.themes = themes;
        this.themeController = themeController;
        this.index = index;
        imageLoader = new ImageLoadPresenter(0);
        this.themeService = themeService;
        this.cpMode = isCpMode;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    public interface ThemeSelectListener {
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
        if (cpMode) {
            return buildCpThemeView(position,convertView,parent);
        } else {
            return buildThemeView(position, convertView, parent);
        }
    }

    private View buildThemeView(int position, View convertView, ViewGroup parent) {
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
        if (!TextUtils.isEmpty(tab.getIcon_url())) {
            imageLoader.displayImageWithOptions(
                    tab.getIcon_url(), iv_pic, 8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        // ThemeItemClickListener checks the name view's selected state to decide between turning
        // the theme off and requesting it.
        if (tab.isSeletor()) {
            tv_name.setText("关闭主题");
            tv_name.setSelected(true);
        } else {
            tv_name.setText(tab.getName());
            tv_name.setSelected(false);
        }

        // A listener is created on each bind with this row's name view and theme, so a recycled
        // view acts on what it now shows.
        view.setOnClickListener(new ThemeItemClickListener(this, tv_name, tab));

        return view;
    }

    private View buildCpThemeView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_room_cp_themes, parent, false);
        }
        ImageView iv_pic = (ImageView) ViewHolder.get(view,
                R.id.img_emoji_avatar);
        TextView tv_name = (TextView) ViewHolder.get(view,
                R.id.txt_emoji_name);
        ThemeB tab = themes.get(position);
        if (!TextUtils.isEmpty(tab.getIcon_url())) {
            imageLoader.displayImageWithOptions(
                    tab.getIcon_url(), iv_pic, 8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        // In cp mode the selected label differs, and clicks always go through the room presenter,
        // even for a theme that is already selected.
        if (tab.isSeletor()) {
            tv_name.setText("当前家园");
            tv_name.setSelected(true);
        } else {
            tv_name.setText(tab.getName());
            tv_name.setSelected(false);
        }
        view.setOnClickListener(new CpThemeClickListener(this,tab));
        return view;
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

}
