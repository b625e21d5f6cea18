/*
 * Backs a menu list view with a list of MenuActionItemB entries that callers replace, append to or
 * remove from, each change followed by notifyDataSetChanged. The list passed to the constructor is
 * kept and mutated in place, so the caller sees every change. getView draws fixed entries
 * (menuType 0) with built-in titles and drawables chosen by their action string, and other entries
 * with their own title and icon URL. Each row gets an ActionMenuItemClickListener that calls back
 * into onItemClicked, which sends fixed entries with an action to RoomPresenter.sendSeatMenuAction
 * and everything else to handleMenuAction.
 */
package com.app.chatRoom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.MenuActionItemB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

/**
 * Description :  底部更多菜单 adapter
 */
public class ActionMenuAdapter extends BaseAdapter {

    private List<MenuActionItemB> menuItems;
    private RoomPresenter listener;
    private ImageLoadPresenter imageLoader;


    public ActionMenuAdapter(List<MenuActionItemB> list, RoomPresenter listener) {
        this.menuItems = list;
        this.listener = listener;
        // The default drawable is the placeholder for icons loaded from URLs in getView.
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    /**
     * Leaves exactly one entry, this item, whatever the list held before.
     */
    public void replaceWithItem(MenuActionItemB item) {
        menuItems.clear();
        menuItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Two items count as the same when their action strings are equal; an existing entry with a
     * null action never matches, and a new item with a null action matches nothing, so it is
     * appended on every call.
     */
    public void addItem(MenuActionItemB item) {
        boolean contains = false;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).action != null && menuItems.get(i).action.equals(item.action)) {
                contains = true;
            }
        }
        // An empty list always takes the item; a non-empty one takes it only when no entry with
        // the same action was found.
        if (menuItems.size() == 0) {
            menuItems.add(item);
            notifyDataSetChanged();
        } else {
            if (!contains) {
                menuItems.add(item);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes only the first entry whose action equals the argument's, and notifies only when
     * something was removed; no match leaves the list and view untouched.
     */
    public void removeItem(MenuActionItemB item) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).action != null && menuItems.get(i).action.equals(item.action)) {
                menuItems.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Copies into the list held since construction rather than keeping the new reference, so later
     * changes do not touch the argument list.
     */
    public void replaceItems(List<MenuActionItemB> list) {
        menuItems.clear();
        menuItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int i) {
        return menuItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids shift whenever entries are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MenuActionItemB item = (MenuActionItemB) getItem(position);
        // A view passed back for reuse keeps whatever title and icon it last showed until the
        // branches below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_action_menu, parent, false);
        }
        ImageView imageView = ViewHolder.get(convertView, R.id.img_menu_icon);
        TextView textView = ViewHolder.get(convertView, R.id.tv_menu_title);
        // A fixed entry whose action matches none of the known strings sets no title or icon, so a
        // reused row keeps its previous content.
        if (item.menuType == 0) {    //固定的菜单
            if (item.action.equals("action_theme")) {
                textView.setText("主题");
                imageView.setImageResource(R.drawable.icon_room_themes);
            } else if (item.action.equals("action_muisc")) {
                textView.setText("音乐");
                imageView.setImageResource(R.drawable.icon_room_music);
            } else if (item.action.equals("action_manager")) {
                textView.setText("管理员");
                imageView.setImageResource(R.drawable.icon_room_manager);
            } else if (item.action.equals("homeland")) {
                textView.setText("家园");
                imageView.setImageResource(R.drawable.icon_room_homeland);
            } else if (item.action.equals("audio_profile")) {
                // For the audio quality entry the select flag picks the label: selected shows the
                // turn-off text and icon, unselected the turn-on ones.
                if (item.select) {
                    textView.setText("关闭高音质");
                    imageView.setImageResource(R.drawable.icon_room_open_audioprofile);
                } else {
                    textView.setText("打开高音质");
                    imageView.setImageResource(R.drawable.icon_room_close_audioprofile);
                }
            }
        } else {    //其他菜单，使用自带的标题和图标
            // A null title or empty icon URL skips that update, again leaving a reused row's old
            // content.
            if (item.getTitle() != null) {
                textView.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getIcon())) {
                imageLoader.displayImage(item.getIcon(), imageView);
            }
        }

        // A new listener is made on every bind so it holds the item currently at this position.
        convertView.setOnClickListener(new ActionMenuItemClickListener(this, item));
        return convertView;
    }

    /**
     * A fixed entry with a null action falls through to handleMenuAction, the same path as
     * non-fixed entries.
     */
    final void onItemClicked(MenuActionItemB item) {
        if (item.menuType == 0 && item.action != null) {
            listener.sendSeatMenuAction(item);
        } else {
            listener.handleMenuAction(item);
        }

    }
}
