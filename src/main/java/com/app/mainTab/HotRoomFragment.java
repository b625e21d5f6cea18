/*
 * Builds the hot-rooms home tab: a pull-to-refresh list topped by three header views (search and
 * rank entries with a banner, a featured block of one top room plus two small grids, and a copy of
 * the hover bar), followed by the paged rooms of RoomAdapter. The presenter from createPresenter
 * is built with this fragment as its RoomListView. Through that interface, showTopRooms fills the
 * featured block, showRooms feeds the adapter and requestDataFinish stops the spinners. Header
 * views are rebuilt in each onViewCreated, so the grids and grid adapters cached by showTopRooms
 * are reset there too. The package's listener classes reach back into its package-private fields
 * and openRoom.
 */
package com.app.mainTab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.foundwidget.R;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HotRoomFragment extends BaseFragment2 implements RoomListView {
    XRecyclerView recyclerView;
    HotRoomsPresenter presenter;
    RoomAdapter adapter;
    private Context context;
    private Banner bannerView;
    private NoScrollGridView topGrid;
    private NoScrollGridView bottomGrid;
    private RoomGridAdapter topAdapter;
    private RoomGridAdapter bottomAdapter;

    ImageView backToTopButton;

    View hoverView;

    private View headerView = null;//第0个
    private View gridHeader = null;//第1个
    private View recommendHeader = null;//第二个

    long lastLoadTime = 0;
    /**
     * One loader serves both the featured top room and every grid cell.
     */
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    /**
     * Created once with the fragment and installed on each new list view in onViewCreated.
     */
    private XRecyclerView.LoadingListener refreshListener = new RoomListRefreshListener(this);

    @Override
    protected BasePresenter2 createPresenter() {
        // Built lazily and kept, so repeated calls return the same presenter.
        if (presenter == null) {
            presenter = new HotRoomsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context is used for inflation and the adapters; it is cleared in onDetach, so
        // code running after detach sees null.
        if(context != null){
            this.context = context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintab, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (XRecyclerView) findView(R.id.x_recyclerView);
        backToTopButton = (ImageView) findView(R.id.img_index_top);
        initTopButton();
        hoverView = findView(R.id.item_hover);// 悬浮

        // The same layout manager is handed to the scroll listener, which reads the first visible
        // position from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingMoreEnabled(true);

        // A fresh adapter for each created view, in hot mode, which hides the per-room timer.
        adapter = new RoomAdapter(context, RoomAdapter.TYPE_HOT);//底部列表


        // Headers are inflated afresh for each created view, so a recreated view gets new header
        // views. With a null parent, the root's XML layout params are dropped.
        headerView = null;
        gridHeader = null;
        recommendHeader = null;
        topGrid = null;
        bottomGrid = null;
        topAdapter = null;
        bottomAdapter = null;
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_search_banner, null);
            initBanner(headerView);
        }

        if (gridHeader == null) {
            gridHeader = LayoutInflater.from(context).inflate(R.layout.layout_maintab_hotroom, null);
            bindMoreButton(gridHeader);
        }


        if (recommendHeader == null) {
            recommendHeader = LayoutInflater.from(context).inflate(R.layout.item_hover, null);//重用悬浮的布局
            TextView tv = (TextView) recommendHeader.findViewById(R.id.txt_recommend);
            tv.setOnClickListener(new EmptyClickListener(this));
        }

        // Headers are added in this order, before the adapter is set, so the banner comes first,
        // then the featured grid, then the hover-bar copy.
        recyclerView.addHeaderView(headerView);
        recyclerView.addHeaderView(gridHeader);


        recyclerView.addHeaderView(recommendHeader);
        recyclerView.setAdapter(adapter);


        // The loading listener is installed before refresh so that the first load goes through it.
        recyclerView.setLoadingListener(refreshListener);

        // Shows or hides the back-to-top button and the hover bar as the list scrolls.
        recyclerView.addOnScrollListener(new HotRoomScrollListener(this, layoutManager));
        // Runs last, once the adapter, headers and listeners are all in place.
        recyclerView.refresh();
    }

    /**
     * 回到顶部监听事件
     */
    void initTopButton() {
        backToTopButton.setOnClickListener(new TopButtonClickListener(this));
    }


    /**
     * 更多
     */
    private void bindMoreButton(View view) {//找到需要点击更多的位置
        // The more-rooms link inside the featured header gets its click handler here.
        View moreView = view.findViewById(R.id.txt_more_hotroom);
        moreView.setOnClickListener(new MoreHotClickListener(this));
    }

    /**
     * 初始化Banner，增加点击事件
     * @param view
     */
    private void initBanner(View view) {
        View searchView = view.findViewById(R.id.ll_search);
        searchView.setOnClickListener(new SearchClickListener(this));
        View rankView = view.findViewById(R.id.ll_rank);
        rankView.setOnClickListener(new RankClickListener(this));
        bannerView = (Banner) view.findViewById(R.id.banner);
        // Banners come from the shared runtime data, so the carousel is set up only if they were
        // already loaded when the view was built; otherwise it stays unstarted.
        if (FRuntimeData.getInstance().getBannerP() != null && !CommonUtils.isListEmpty(FRuntimeData.getInstance().getBannerP().getHot_banners())) {
            showBanner(FRuntimeData.getInstance().getBannerP().getHot_banners());
            bannerView.setBannerStyle(1);
            bannerView.setIndicatorGravity(7);
        }
    }

    /**
     * 展示Banner广告数据
     *
     * @param banners
     */
    private void showBanner(List<BannerB> banners) {
        // Builds two lists in banner order, link URLs and small image URLs, so that position i in
        // each matches banners.get(i) for the click listener.
        List name = new ArrayList();
        List weexUrls = new ArrayList();
        for (BannerB banner : banners) {
            weexUrls.add(banner.getUrl());
            name.add(banner.getImage_small_url());
        }
        if (bannerView != null && weexUrls.size() > 0 && name.size() > 0) {
            // A single banner does not auto-play; two or more rotate.
            if (name.size() > 1) {
                bannerView.isAutoPlay(true);
            } else {
                bannerView.isAutoPlay(false);
            }
            // Each slide stays for 5000 ms before the next.
            bannerView.setDelayTime(5000);
            bannerView.setImages(name);//显示加载的图片
            bannerView.setImageLoader(new BannerImageLoader(this));//图片加载器
            bannerView.setOnBannerListener(new BannerClickListener(this, banners, weexUrls));
            // start is called last, after images, loader and click listener are all set.
            bannerView.start();
        }
    }

    @Override
    public void showRooms(List<RoomListB> rooms) {
        // Whether these rooms replace the list or are appended depends on the flag last set on the
        // adapter.
        adapter.addRooms(rooms);
    }

    /**
     * 热门房间
     *
     * @param rooms
     */
    @Override
    public void showTopRooms(List<RoomListB> rooms) {

        // The first room fills the large featured slot.
        showTopRoom(rooms.get(0));


        // subList takes the top grid from indices 2 to 5 and the bottom grid from indices 5 to 8,
        // so the list must hold at least nine rooms or subList throws.
        List<RoomListB> topGridRooms = rooms.subList(2, 6);
        List<RoomListB> bottomGridRooms = rooms.subList(5, 9);
        if (gridHeader != null) {
            // Views and adapters are looked up or created only on the first call after the headers
            // are rebuilt, then reused by later calls.
            if (topGrid == null) {
                topGrid = (NoScrollGridView) gridHeader.findViewById(R.id.gridview_top);
            }
            if (bottomGrid == null) {
                bottomGrid = (NoScrollGridView) gridHeader.findViewById(R.id.gridview_bottom);
            }
            if (topAdapter == null) {
                topAdapter = new RoomGridAdapter(context);
                topGrid.setAdapter(topAdapter);
            }
            // setRooms copies the sublist's elements, so the grid does not hold a view onto the
            // presenter's list.
            topAdapter.setRooms(topGridRooms);
            if (bottomAdapter == null) {
                bottomAdapter = new RoomGridAdapter(context);
                bottomGrid.setAdapter(bottomAdapter);
            }
            bottomAdapter.setRooms(bottomGridRooms);
        }

    }

    /**
     * 第一个房间
     *
     * @param room
     */
    void showTopRoom(RoomListB room) {
        if (gridHeader != null) {
            // These views come from the featured header, which must already be built by
            // onViewCreated.
            CircleImageView imageView = (CircleImageView) gridHeader.findViewById(R.id.img_avatar_1);//第一个房间的图片
            imageView.setRadius(5, 5);
            TextView nameView = (TextView) gridHeader.findViewById(R.id.txt_name_1);
            TextView numView = (TextView) gridHeader.findViewById(R.id.txt_nums_1);
            // With no avatar URL, no image is loaded and the view keeps what it had.
            if (!TextUtils.isEmpty(room.getAvatar_small_url())) {
                imageLoader.displayImage(room.getAvatar_small_url(), imageView, R.drawable.icon_hotroom_defalut);
            }
            nameView.setText(!TextUtils.isEmpty(room.getName()) ? room.getName() : "");
            // Concatenating with an empty string turns the numeric count into text, so setText
            // does not treat it as a resource id.
            numView.setText(room.getUser_num() + "");
            imageView.setOnClickListener(new TopRoomClickListener(this, room));
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Both spinners are stopped, since the same callback ends either a refresh or a load-more.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * 进房请求
     */
    void openRoom(RoomListB room) {
        // Unlike a list-item click, this form is tagged with click_from "hot".
        UserForm userForm = new UserForm();
        userForm.room_id = room.getId();
        userForm.user_id = room.getUser_id();
        userForm.click_from = "hot";

        // The hosting activity must be a CoreActivity or the cast throws.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), userForm);
    }

    /**
     * 热门房间格子的适配器
     */
    class RoomGridAdapter extends BaseAdapter {
        /**
         * Adapter for one of the two small grids of rooms in the featured header; setRooms swaps
         * its contents.
         */
        final HotRoomFragment fragment = HotRoomFragment.this;
        List<RoomListB> rooms = new ArrayList<>();
        Context context;

        public RoomGridAdapter(Context context) {
            this.context = context;
        }

        public void setRooms(List<RoomListB> newRooms) {
            // Existing rooms are cleared before the new ones are added, so each call replaces the
            // grid's contents.
            if (rooms.size() > 0) {
                rooms.clear();
            }
            rooms.addAll(newRooms);//清空再添加值
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; getView reads rooms directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * 把源布局加载成View对象
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An empty list returns convertView as given, though getCount is 0 then.
            if (rooms != null && rooms.size() > 0) {
                RoomListB room = rooms.get(position);//第i个位置的房间
                // A new cell is inflated on every call; convertView is not reused.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintab_room, parent, false);
                RoomItemHolder holder = new RoomItemHolder();
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_avatar_1);
                holder.numsView = (TextView) convertView.findViewById(R.id.txt_nums_1);
                holder.nameView = (TextView) convertView.findViewById(R.id.txt_name_1);
                holder.avatarView.setRadius(5, 5);
                holder.avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (!TextUtils.isEmpty(room.getAvatar_small_url())){
                    imageLoader.displayImage(room.getAvatar_small_url(), holder.avatarView, R.drawable.icon_hotroom_defalut);
                } else {
                    holder.avatarView.setImageResource(R.drawable.icon_hotroom_defalut);
                }
                holder.nameView.setText(!TextUtils.isEmpty(room.getName()) ? room.getName() : "");
                holder.numsView.setText(room.getUser_num() + "");

                // Each cell is a square whose side is 0.238 of the screen width, e.g. 1080 px
                // gives (int) 257.04 = 257 px.
                int height = (int) (ScreenUtils.getScreenWidth(HotRoomFragment.this.context) * 0.238);

                convertView.setLayoutParams(new AbsListView.LayoutParams(height, height));
                // Only rooms with a positive user id get a click handler.
                if (room.getUser_id() > 0) {
                    convertView.setOnClickListener(new RoomClickListener(this, room));
                }
            }
            return convertView;
        }

        /**
         * ViewHolder
         */
        class RoomItemHolder {
            CircleImageView avatarView;
            TextView numsView;
            TextView nameView;
        }
    }
}
