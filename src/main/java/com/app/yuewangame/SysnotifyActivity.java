/*
 * System-notification screen: a pull-to-refresh list of notices plus a grid of menu buttons, both
 * filled from the same SysnotifyChatP result. The presenter, created lazily by ensurePresenter,
 * delivers that result to showSysNotify, which fills the list adapter, sets the title and rebuilds
 * the menu grid; requestDataFinish ends the refresh indicator. Menu items with sub-menus toggle an
 * arrow and open a SubMenuPopup, while items without them open their URL through the event
 * dispatcher.
 */
package com.app.yuewangame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.bean.MenusB;
import com.app.model.protocol.bean.SubMenusB;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.adapter.SysnotifyChatAdapter;
import com.app.yuewangame.callback.SysNotifyView;
import com.app.yuewangame.presenter.SysNotifyPresenter;
import com.app.yuewangame.widget.SubMenuPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.List;

public class SysnotifyActivity extends YWBaseActivity implements SysNotifyView {

    /**
     * Pull-to-refresh wrapper whose inner ListView, not the wrapper itself, is handed to the list
     * adapter.
     */
    private PullToRefreshListView menuListView;
    private SysnotifyChatAdapter listAdapter;
    /**
     * Package-private, and null until ensurePresenter first runs.
     */
    SysNotifyPresenter presenter;
    private GridView menuGrid;

    //右侧箭头
    private Drawable sliceDownDrawable;
    /**
     * Both arrow icons are loaded only when a result has menus and stay null until then; getView
     * draws sliceDownDrawable on an open item and sliceDrawable on a closed one.
     */
    private Drawable sliceDrawable;

    private TextView explainView;

    @Override
    protected BasePresenter2 getPresenter() {
        return this.ensurePresenter();
    }

    /**
     * Opens a popup listing the sub-menus, anchored to the tapped name view, and passes the
     * closed-state arrow along.
     */
    private void showSubMenus(TextView view, List<SubMenusB> subMenus) {
        SubMenuPopup popup = new SubMenuPopup(this, subMenus);
        popup.showAtTextView(view, sliceDrawable);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // setContentView comes before super.onCreateContent, so the layout is in place when the
        // base setup runs.
        setContentView(R.layout.activity_sysnotify);
        super.onCreateContent(savedInstanceState);

        setTitle("系统通知");
        setLeftPic(R.drawable.icon_back_black, new SysnotifyCloseListener(this));

        //menu菜单
        menuGrid = (GridView) findViewById(R.id.girdView_menu);

        explainView = (TextView) findViewById(R.id.tv_play_explain);
        explainView.setOnClickListener(new SysnotifyStrategyListener(this));

        //聊天列表
        menuListView = (PullToRefreshListView) findViewById(R.id.prl_notify_list);
        // BOTH enables pulling down and pulling up; the listener attached in addViewAction
        // receives either gesture.
        menuListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter receives the presenter field as it stands at this point, together with the
        // inner refreshable ListView.
        listAdapter = new SysnotifyChatAdapter(this, this, presenter, (ListView) menuListView.getRefreshableView());
        menuListView.setAdapter(listAdapter);
    }

    @Override
    protected void addViewAction() {
        // The refresh listener is attached in the base class's addViewAction hook rather than
        // during view creation.
        menuListView.setOnRefreshListener(new SysnotifyRefreshListener(this));
    }

    protected SysNotifyPresenter ensurePresenter() {
        // Builds the presenter on the first call only; every later call returns the same instance.
        if (presenter == null) {
            presenter = new SysNotifyPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The first load starts right after creation by asking the list adapter to begin a
        // refresh.
        loadData();
    }

    @Override
    public void requestDataFail(String error) {
        super.requestDataFail(error);
    }

    /**
     * Package-private entry points: loadData forwards to the adapter's beginRefresh, and loadMore
     * forwards to its endRefresh.
     */
    final void loadData() {
        listAdapter.beginRefresh();
    }

    final void loadMore() {
        listAdapter.endRefresh();
    }

    @Override
    public void showSysNotify(SysnotifyChatP result) {
        // Chats go to the adapter first; concatenating with "" turns a null nickname into the
        // title text "null" instead of throwing.
        listAdapter.showChats(result);
        setTitle(result.getNickname() + "");
        // The menus are rebuilt only for a non-empty list; a null or empty menu list leaves the
        // grid as it was.
        if (null != result.getMenus() && result.getMenus().size() > 0) {
            sliceDrawable = getResources().getDrawable(
                    R.drawable.activity_sysnotify_slice);
            sliceDownDrawable = getResources().getDrawable(
                    R.drawable.activity_sysnotify_slice_down);
            // One column per menu, so three menus lay out as a single row of three cells.
            menuGrid.setNumColumns(result.getMenus().size());
            // The adapter is built once and reused; later results only swap its list, and
            // notifyDataSetChanged redraws it in either case.
            if (menuAdapter == null) {
                menuAdapter = new MenuAdapter(this);
                menuAdapter.setMenus(result.getMenus());
                menuGrid.setAdapter(menuAdapter);
            } else {
                menuAdapter.setMenus(result.getMenus());
            }
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Stops the pull-to-refresh indicator when a request finishes.
        menuListView.onRefreshComplete();
    }

    /**
     * Stays null until the first result that has menus arrives.
     */
    private MenuAdapter menuAdapter = null;

    /**
     * Grid adapter for the top menus that also acts as the click listener for every cell, reading
     * each cell's menu back from a keyed view tag.
     */
    public class MenuAdapter extends BaseAdapter implements View.OnClickListener {
        private Context context;
        private List<MenusB> menus;
        private LayoutInflater inflater;

        public MenuAdapter(Context context) {
            this.context = context;
            // The inflater comes from the enclosing activity, not from the context argument.
            inflater = LayoutInflater.from(getActivity());
        }

        public List<MenusB> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusB> menus) {
            this.menus = menus;
        }

        @Override
        public int getCount() {
            // Requires setMenus to have run first; showSysNotify always calls it before attaching
            // the adapter to the grid.
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenusB menus = this.menus.get(position);

            MenuViewHolder vHolder;
            // A view is reused only when it carries a holder tag; a freshly inflated view has its
            // tag cleared and then set to the new holder.
            if (convertView == null || convertView.getTag() == null) {
                vHolder = new MenuViewHolder();
                convertView = inflater.inflate(R.layout.activity_sysnotify_item_menu, parent, false);
                convertView.setTag(null);
                vHolder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
                // The name view's own tag stores the open/closed flag, starting at false, which
                // means closed.
                vHolder.nameView.setTag(false);
                convertView.setTag(vHolder);
            } else {
                vHolder = (MenuViewHolder) convertView.getTag();
            }
            // Concatenating with "" shows a null name as "null".
            vHolder.nameView.setText(menus.getName() + "");


            // An arrow is drawn only for items with sub-menus, and the flag stored on the name
            // view picks which arrow is drawn.
            if (menus.getSub_menus() != null && menus.getSub_menus().size() > 0) {
                if ((Boolean) vHolder.nameView.getTag()) {
                    vHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, sliceDownDrawable, null);
                } else {
                    vHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, sliceDrawable, null);
                }
            } else {
                vHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The menu is stored under a key, a resource id, so it does not overwrite the holder
            // kept in the plain tag; onClick reads it back with the same key.
            convertView.setTag(R.layout.item_contact_group, menus);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Reads back the menu stored by getView; a view without one is ignored.
            MenusB data = (MenusB) v.getTag(R.layout.item_contact_group);
            if (null != data) {
                if (null != data.getSub_menus() && data.getSub_menus().size() > 0) {
                    TextView nameView = (TextView) v.findViewById(R.id.txt_name);
                    // Each tap flips the flag: opening shows the down arrow and the popup, while
                    // closing only restores the side arrow.
                    boolean isOpen = (Boolean) nameView.getTag();
                    isOpen = !isOpen;
                    nameView.setTag(isOpen);
                    if (isOpen) {
                        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, sliceDownDrawable, null);
                        showSubMenus(nameView, data.getSub_menus());
                    } else {
                        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, sliceDrawable, null);
                    }
                } else {
                    // Items without sub-menus open their URL as a Weex page through the global
                    // event dispatcher.
                    ControllerHub2.getEventDispatcher().
                            openWeex(data.getUrl());
                }
            }
        }

        private class MenuViewHolder {
            private TextView nameView;
        }
    }
}
