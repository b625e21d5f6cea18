/*
 * Shows the discover screen: a title bar, fixed tiles for ranking, nearby rooms, companion play,
 * jokes and games, and a server-driven menu list. Once the activity exists the fragment asks
 * FindPresenter to load the menu configuration; MenuCallback then calls showMenuConfig with the
 * result and requestDataFinish to end the refresh and hide the loading GIF. Pulling down repeats
 * the load through PullRefreshListener. Tile clicks go to the event dispatcher, menu rows open
 * their URL through MenuItemClickListener, and GamesAdapter builds a games grid that ends in a
 * fixed more cell.
 */
package com.app.foundwidget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.ViewHolder;
import com.app.model.protocol.MenuConfigP;
import com.app.model.protocol.bean.GamesB;
import com.app.model.protocol.bean.MenuConfigB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.utils.ImageUtils2;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 发现
 */
public class FindFragment extends BaseFragment2 implements View.OnClickListener, FindView {

    /**
     * Assigned from the system location service on each checkLocationSettings call.
     */
    LocationManager locationManager;

    //菜单
    private ListView listView;
    /**
     * Package-visible so PullRefreshListener can trigger reloads; created on first use in
     * createPresenter.
     */
    FindPresenter presenter;
    private LinearLayout rankLayout;
    private LinearLayout nearbyLayout;
    private LinearLayout gameLayout;
    private LinearLayout playLayout;
    private com.handmark.pulltorefresh.library.PullToRefreshScrollView refreshLayout;
    private RelativeLayout loadingLayout;
    private pl.droidsonroids.gif.GifImageView loadingView;
    //热门游戏
    private NoScrollGridView gameGrid;
    /**
     * Request code for the system location settings screen opened by checkLocationSettings.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1315;

    /**
     * Request code sent with the fine-location permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 301;

    @Override
    protected BasePresenter2 createPresenter() {
        // Reuses an existing presenter, so repeated calls return the same instance the rest of the
        // fragment works with.
        if (presenter == null) {
            presenter = new FindPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Called before the init methods, which all look their views up with findView.
        setRootView(view);
        initTitle();
        initViews();
        // Must follow initViews, because it dereferences the layouts that initViews assigns.
        initListeners();
        return view;
    }

    private void initViews() {
        gameGrid = (NoScrollGridView) findView(R.id.gv_games);
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingView = (pl.droidsonroids.gif.GifImageView) findView(R.id.giftView_loading);
        // Starts the loading animation; requestDataFinish clears it later.
        ImageUtils2.showLoadingGif(getActivity(), loadingView);
        listView = (ListView) findView(R.id.lst_view_menu);
        rankLayout = (LinearLayout) findView(R.id.ll_find_rank);
        gameLayout = (LinearLayout) findView(R.id.ll_find_game);
        nearbyLayout = (LinearLayout) findView(R.id.ll_find_nearby);
        playLayout = (LinearLayout) findView(R.id.ll_find_play);
        refreshLayout = (PullToRefreshScrollView) findView(R.id.prl_view_find);
    }

    private void initListeners() {
        rankLayout.setOnClickListener(this);
        nearbyLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        gameLayout.setOnClickListener(this);
        findView(R.id.ll_find_jokes).setOnClickListener(this);
        // Pulling down reloads the data; pulling up does nothing.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }


    private void initTitle() {
        ((TextView) findView(R.id.txt_top_center)).setText("发现");
        ImageView backView = (ImageView) findView(R.id.iv_top_left);
        // The back-arrow icon here opens the navigation drawer instead of closing the screen.
        backView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_titlebar_back));
        backView.setOnClickListener(new DrawerClickListener(this));
    }

    /**
     * Image loader for the fragment; MenuAdapter creates its own instance instead of sharing this
     * one.
     */
    private ImageLoadPresenter helper = new ImageLoadPresenter(0);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after onCreateView has bound the views that the results update.
        presenter.loadData();
    }

    @Override
    public void showMenuConfig(MenuConfigP menuConfigP) {
        //菜单渲染
        List<MenuConfigB> menus = new ArrayList<>();
        // When the config has no menu list, or an empty one, the list view keeps its current
        // visibility.
        if (menuConfigP.getMenu_config() != null && menuConfigP.getMenu_config().size() > 0) {
            for (MenuConfigB item : menuConfigP.getMenu_config()) {
                if (item.isShow()) {
                    menus.add(item);
                }
            }

            // menus is created locally and never null, so only its size decides; each reload sets
            // a fresh adapter in place of the previous one.
            if (menus != null && menus.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                MenuAdapter menuAdapter = new MenuAdapter(this.getActivity(), menus, presenter);
                listView.setAdapter(menuAdapter);
            } else {
                listView.setVisibility(View.GONE);
            }
        }


        // Without a shield config the play tile keeps its current visibility; otherwise the talent
        // square flag shows or hides it.
        if (menuConfigP.getShield_config() != null) {
            if (menuConfigP.getShield_config().isShow_talent_square()) {
                playLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.GONE);
            }

        }


    }


    /**
     * Binds menu items to rows with an icon, title and description, reusing convertView when the
     * list offers one.
     */
    class MenuAdapter extends BaseAdapter {

        private Context context;
        private List<MenuConfigB> menus;
        private ImageLoadPresenter helper;
        FindPresenter presenter;

        public MenuAdapter(Context context, List<MenuConfigB> menus, FindPresenter presenter) {
            this.context = context;
            this.menus = menus;
            this.presenter = presenter;
            helper = new ImageLoadPresenter(0);
        }

        @Override
        public int getCount() {
            // Counts only the items passed in, which showMenuConfig has already filtered to shown
            // ones.
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are read directly from menus in getView, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_left_menu, parent, false);
            }

            // The three children are fetched for both new and recycled rows.
            ImageView menuIcon = ViewHolder.get(convertView, R.id.item_menu_icon);
            TextView menuTxt = ViewHolder.get(convertView, R.id.item_menu_txt);
            TextView txtContent = ViewHolder.get(convertView, R.id.txt_content);

            final MenuConfigB menu = menus.get(position);

            // Hidden items collapse their row to GONE instead of being skipped.
            if (menu.isShow()) {
                convertView.setVisibility(View.VISIBLE);

                // An empty title or icon leaves whatever a recycled row showed before, while an
                // empty description is reset to blank text.
                if (!TextUtils.isEmpty(menu.getTitle())) {
                    menuTxt.setText(menu.getTitle()); //菜单title
                }

                if (!TextUtils.isEmpty(menu.getIcon())) { //菜单图片
                    helper.displayImage(menu.getIcon(), menuIcon);
                }

                if (!TextUtils.isEmpty(menu.getDescription())) { //菜单描述
                    txtContent.setText(menu.getDescription());
                } else {
                    txtContent.setText("");
                }

                //事件
                if(!TextUtils.isEmpty(menu.getUrl())){
                    // The new listener captures this row's menu; rows without a URL get no
                    // listener set here.
                    convertView.setOnClickListener(new MenuItemClickListener(this, menu));
                }
            } else {
                convertView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    @Override
    public void requestDataFinish() {
        // Ends both the pull-to-refresh spinner and the first-load GIF.
        refreshLayout.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        // Clearing the drawable drops the animated GIF shown while loading.
        loadingView.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {

        // Each fixed tile id maps to one dispatcher destination; other ids are ignored.
        if (v.getId() == R.id.ll_find_rank) {
            ControllerHub2.getEventDispatcher().goRankList();
        } else if (v.getId() == R.id.ll_find_nearby) {
            ControllerHub2.getEventDispatcher().goRoomNearBy();
        } else if (v.getId() == R.id.ll_find_play) {
            ControllerHub2.getEventDispatcher().goAccompanyGround();
        } else if (v.getId() == R.id.ll_find_jokes) {
            ControllerHub2.getEventDispatcher().goJokesMain();
        } else if (v.getId() == R.id.ll_find_game) {
            ControllerHub2.getEventDispatcher().goGame();
        }
    }

    /**
     * Feeds a games grid with one cell per game plus a trailing more cell.
     */
    class GamesAdapter extends BaseAdapter {

        private List<GamesB> games;

        public GamesAdapter(List<GamesB> games) {
            this.games = games;
        }

        @Override
        public int getCount() {
            // The extra slot is the more cell: three games give a count of four, and an empty or
            // null list still gives one.
            return CommonUtils.isListEmpty(games) ? 1 : games.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Position games.size() is the more cell and has no game behind it.
            return getGame(position);
        }

        public GamesB getGame(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Only the last position, equal to games.size(), takes the more branch; with three
            // games, position 3 is the more cell.
            if (position != games.size()) {
                final GamesB game = getGame(position);
                GameViewHolder holder;
                // A recycled view without a holder tag, such as a former more cell, is not reused;
                // a fresh holder is inflated instead.
                if (CommonUtils.isNull(convertView) || convertView.getTag() == null) {
                    holder = new GameViewHolder();
                    convertView = holder.itemView;
                    convertView.setTag(holder);
                } else {
                    holder = (GameViewHolder) convertView.getTag();
                }

                // When the URL check fails nothing is loaded, and a recycled icon keeps its old
                // image.
                if (!CommonUtils.isNull(game.getIcon_small_url())) {//加载图片
                    Glide.with(getContext())
                                    .load(game.getIcon_small_url())
                                    .into(holder.icon);
                }
                holder.name.setText(game.getName());

                // The listener is replaced on each bind, so a recycled cell opens the game it now
                // shows.
                holder.itemView.setOnClickListener(new GameClickListener(this, game));

            } else {
                // The more cell always inflates a new holder and sets no tag, so it is never
                // reused for a game cell.
                GameViewHolder holder = new GameViewHolder();
                holder.name.setText("更多");
                holder.itemView.setOnClickListener(new MoreGameClickListener(this));
                holder.icon.setImageResource(R.drawable.img_small_game_more);
                convertView = holder.itemView;
            }

            return convertView;
        }

        class GameViewHolder {
            /**
             * Field initializers run before the constructor body, so itemView and icon already
             * exist when the constructor sets the radius and finds the name view.
             */
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_games, null);
            final CircleImageView icon = (CircleImageView) (itemView.findViewById(R.id.iv_game));
            final TextView name;

            public GameViewHolder() {
                icon.setRadius(10, 10);
                name = (TextView) itemView.findViewById(R.id.tv_game);
            }
        }
    }

    /**
     * Three outcomes: with GPS off, a toast is shown and the system location settings open; on API
     * 23 and above without fine-location permission, the permission is requested; otherwise a
     * location request is sent with a plain DataCallback.
     */
    public void checkLocationSettings() {
        locationManager = (LocationManager) getContext().getSystemService(getContext().LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //判断定位权限是否打开
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Requested through the activity, so the permission result is delivered to the
                    // activity with REQUEST_LOCATION_PERMISSION.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION_PERMISSION);
                } else {
                    ControllerHub2.getController().requestLocation(new DataCallback<double[]>());
                }
            } else {
                ControllerHub2.getController().requestLocation(new DataCallback<double[]>());
            }
        } else {
            // 返回开启GPS导航设置界面
            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Started from the fragment, so the result returns to this fragment with
            // REQUEST_LOCATION_SETTINGS.
            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
        }
    }

}
