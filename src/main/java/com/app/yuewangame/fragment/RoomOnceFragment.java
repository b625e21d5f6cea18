/*
 * Shows one category of chat rooms, chosen by the "type" argument. The page is a scrolling list
 * whose headers hold the match images, up to three featured rooms, a no-network message and, once
 * banner data exists, a carousel. SearchPresenter does the loading and reports back through the
 * UserRoomsView callbacks (showRoomList, showMoreRooms, showBanners, requestDataFinish and the
 * rest). Those callbacks use views that only exist after onActivityCreated has run initViews.
 * Reloads come from lazyLoad, from the fragment becoming visible once the presenter's search has
 * expired, and from RoomOnceLoadingListener. Featured-room taps and the password dialog both enter
 * rooms through presenter.enterSearchRoom.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.ImageUtils2;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.MatchRoomActivity;
import com.app.yuewangame.adapter.RoomListAdapter2;
import com.app.yuewangame.callback.UserRoomsView;
import com.app.yuewangame.presenter.SearchPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

import com.app.utils.CommonUtils;
public class RoomOnceFragment extends BaseVisibleFragment implements UserRoomsView {
    SearchPresenter presenter = new SearchPresenter(this);
    private XRecyclerView roomList = null;
    private RoomListAdapter2 roomAdapter = null;
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    private Banner banner = null;
    private ImageView matchRoomImage;
    private ImageView matchRoomCpImage;
    /**
     * Category key. initViews compares it with "new" and "cp", showMoreRooms compares it with
     * "follow", and getTitle returns it.
     */
    private String roomType = "";
    private NoScrollGridView topRoomGrid;
    private View topRoomView;
    private TopRoomAdapter topRoomAdapter;
    /**
     * Backing list handed to RoomListAdapter2 when the adapter is built.
     */
    private List<RoomListB> allRooms = new ArrayList<RoomListB>();
    /**
     * Featured rooms read by TopRoomAdapter, which shows at most the first three.
     */
    private List<RoomListB> topRooms = new ArrayList<RoomListB>();
    private View netUnableLayout;
    private TextView messageText;
    /**
     * Replaced by showUserDetail. CpClickListener reads its voice-URL flag to pick the next
     * screen.
     */
    UserDetailP userDetail = new UserDetailP();
    private RelativeLayout loadingLayout;
    private GifImageView loadingView;

    @Override
    protected BasePresenter2 createPresenter() {
        // The field initializer normally sets presenter already, so this returns the same instance
        // the view callbacks use.
        if (presenter == null) {
            presenter = new SearchPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until initViews has created both the list and its adapter. After that,
        // refresh() starts the list's pull-to-refresh load.
        if (roomAdapter != null && roomList != null) {
            roomList.refresh();
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Reloads on becoming visible only when the presenter reports expired search data and the
        // list still exists; onDestroy nulls it.
        if (isVisibleToUser && presenter.isSearchExpired() && roomList != null) {
            roomList.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roomonce, container, false);
        // Without arguments roomType stays the empty string, so neither match image is shown.
        if (getArguments() != null) {
            roomType = getArguments().getString("type");
        }
        setRootView(view);
        return view;
    }

    @Override
    public String getTitle() {
        return roomType;
    }

    @Override
    public void showCount(int count) {
        UserForm userForm = new UserForm();
        // The count is carried to MatchRoomActivity in the user_id field of a UserForm.
        userForm.user_id = count;
        navigateTo(MatchRoomActivity.class, userForm);
    }

    @Override
    public void showRoomList(List<RoomListB> objs) {
        // Null or empty input hides the featured grid and its divider view but keeps the previous
        // topRooms contents.
        if (objs != null && objs.size() > 0) {
            topRoomGrid.setVisibility(View.VISIBLE);
            topRoomView.setVisibility(View.VISIBLE);
            topRooms.clear();
            topRooms.addAll(objs);
            topRoomAdapter.notifyDataSetChanged();
        } else {
            topRoomGrid.setVisibility(View.GONE);
            topRoomView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUserDetail(UserDetailP p) {
        userDetail = p;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are built here because initViews needs getActivity() for inflation and screen
        // size.
        initViews();
    }

    private void setupBanner() {
        // Adds the banner header only once, and only when cached banner data has at least one entry.
        if (banner == null && FRuntimeData.getInstance().getBannerP() != null && FRuntimeData.getInstance().getBannerP().getLatest_banners().size() > 0) {
            // Inflated without a parent and then added as a list header after the two headers from
            // initViews.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner, null);
            banner = (Banner) view.findViewById(R.id.banner);
            bindBanners(FRuntimeData.getInstance().getBannerP().getLatest_banners());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE);
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            roomList.addHeaderView(view);
        }
    }

    /**
     * 最新版本轮播图的展示
     *
     * @param latest_banners
     */
    private void bindBanners(List<BannerB> latest_banners) {
        List<String> banners = new ArrayList<String>();
        List<String> urls = new ArrayList<String>();
        // urls and banners are parallel lists: index i holds the link and the image of
        // latest_banners entry i, and the click listener relies on that pairing.
        for (BannerB bannerB : latest_banners) {
            urls.add(bannerB.getUrl());
            banners.add(bannerB.getImage_url());
        }
        // When the carousel has not been built, the lists are filled but nothing is shown.
        if (banner != null) {
            // Auto-play runs only with two or more images, so a single banner stays still. Slides
            // change every 5000 ms.
            if (banners.size() > 1)
                banner.isAutoPlay(true);
            else
                banner.isAutoPlay(false);
            banner.setDelayTime(5000);
            banner.setImages(banners);
            banner.setImageLoader(new RoomOnceBannerImageLoader(this));
            banner.setOnBannerListener(new RoomOnceBannerClickListener(this, latest_banners, urls));
            banner.start();
        }
    }

    /**
     * Time of the last banner tap, read by RoomOnceBannerClickListener to ignore taps less than 200 ms
     * apart.
     */
    long lastBannerClickTime;


    /**
     * Builds the loading GIF, the list, the header with match images and featured grid, and the
     * no-network header, then sets the list's layout manager, loading listener and adapter. The
     * presenter callbacks depend on these fields.
     */
    private void initViews() {

        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingView = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingView);

        roomList = (XRecyclerView) findView(R.id.prl_view_room);

        View roomOnceTop = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_once_top, null);
        matchRoomImage = (ImageView) roomOnceTop.findViewById(R.id.iv_match_room);
        matchRoomCpImage = (ImageView) roomOnceTop.findViewById(R.id.iv_match_room_cp);
        topRoomView = roomOnceTop.findViewById(R.id.view_room_once);
        topRoomGrid = (NoScrollGridView) roomOnceTop.findViewById(R.id.gv_room_once_top);
        topRoomAdapter = new TopRoomAdapter();
        topRoomGrid.setAdapter(topRoomAdapter);
        View netUnableView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_net_unable, null);
        netUnableLayout = netUnableView.findViewById(R.id.layout_net_unable);
        messageText = (TextView) netUnableView.findViewById(R.id.txt_message);
        // Match images are 95% of the screen wide and 70 dp high, with 8 dp side margins and a 5
        // dp top margin. On a 1080 px screen the width is 1026 px.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.95), (int) CommonUtils.dpToPx(getActivity(), 70));
        l.setMargins((int) CommonUtils.dpToPx(getActivity(), 8), (int) CommonUtils.dpToPx(getActivity(), 5), (int) CommonUtils.dpToPx(getActivity(), 8), 0);
        matchRoomImage.setLayoutParams(l);
        matchRoomCpImage.setLayoutParams(l);
        // Only "new" shows the room-match image and only "cp" shows the CP-match image; every
        // other type hides both.
        if (roomType.equals("new")) {
            matchRoomImage.setVisibility(View.VISIBLE);
            matchRoomImage.setOnClickListener(new SearchRoomsClickListener(this));
        } else {
            matchRoomImage.setVisibility(View.GONE);
        }
        if (roomType.equals("cp")) {
            matchRoomCpImage.setVisibility(View.VISIBLE);
            matchRoomCpImage.setOnClickListener(new CpClickListener(this));
        } else {
            matchRoomCpImage.setVisibility(View.GONE);
        }
        roomList.setFocusable(false);
        roomList.setFocusableInTouchMode(false);
        // The match and featured block comes first, then the no-network message. setupBanner may
        // add the carousel later.
        roomList.addHeaderView(roomOnceTop);
        roomList.addHeaderView(netUnableView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        roomList.setLayoutManager(llm);
        roomList.setLoadingMoreEnabled(true);
        setupRefreshListener();
        roomAdapter = new RoomListAdapter2(getContext(), presenter, allRooms);
        roomList.setAdapter(roomAdapter);
    }

    private void setupRefreshListener() {
        roomList.setLoadingListener(new RoomOnceLoadingListener(this));
    }

    /**
     * Requests only the banners. The room list reloads through the list's own refresh.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.requestSearchBanners();
        }
    }

    @Override
    public void showBanners(List<BannerB> bannerBS) {
        // banner为空时保存新数据
        if (FRuntimeData.getInstance().getBannerP() != null && FRuntimeData.getInstance().getBannerP().getLatest_banners().size() == 0) {
            FRuntimeData.getInstance().getBannerP().setLatest_banners(bannerBS);
        }
        // setupBanner builds the carousel from the cache, which may have just been filled, and
        // binds it. The next call rebinds with the incoming list, so that list is what ends up
        // shown. With no cached BannerP, setupBanner does nothing and bindBanners only fills its
        // local lists.
        setupBanner();
        bindBanners(bannerBS);
    }


    @Override
    public void showMoreRooms(List<RoomListB> obj) {
        if (obj != null && obj.size() > 0) {
            // Any rooms at all hide the no-network header and its message.
            netUnableLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            // Duplicates are filtered only while no search is running. Rooms whose ids are already
            // in the adapter are removed from the incoming list in place; for example, adapter ids
            // {1, 2} and incoming [2, 3] leave [3].
            if (!presenter.isSearching()) {
                List<RoomListB> similiarRooms = new ArrayList<RoomListB>();
                Set<Integer> roomIds = new HashSet<Integer>();
                if (roomAdapter.getRooms().size() > 0) {
                    for (RoomListB room : roomAdapter.getRooms()) {
                        roomIds.add(room.getId());
                    }
                }
                if (roomIds.size() > 0) {
                    for (RoomListB room : obj) {
                        if (roomIds.contains(room.getId())) {
                            similiarRooms.add(room);
                        }
                    }
                }
                if (similiarRooms.size() > 0) {
                    obj.removeAll(similiarRooms);
                }
            }
            roomAdapter.setRooms(obj);
        } else {
            // An empty or null result clears the adapter and shows a message in the no-network
            // header. The "follow" type gets its own text; every other type gets a create-room
            // prompt.
            List<RoomListB> list = new ArrayList<RoomListB>();
            roomAdapter.setRooms(list);
            netUnableLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            if (roomType.equals("follow")) {
                messageText.setText("还没有关注哦, 快去关注一个吧!");
            } else {
                messageText.setText("快来创建房间吧!");
            }
        }
        // Called on both paths so the refresh and load-more spinners stop.
        requestDataFinish();
    }

    @Override
    public void showUserForm(UserForm userForm) {

        // Records an analytics event with a source attribute before opening the chat room.
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "房间列表");

        MobclickAgent.onEvent(getActivity(), "10007", map);

        // The host activity must be a CoreActivity, or the cast throws ClassCastException.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), userForm);

    }

    @Override
    public void requestDataFinish() {
        // loadingLayout and loadingView are used without checks, so this relies on initViews
        // having run. Clearing the drawable drops the loading GIF once loading ends.
        dismissProgressDialog();
        if (roomList != null) {
            roomList.refreshComplete();
            roomList.loadMoreComplete();
        }
        loadingLayout.setVisibility(View.GONE);
        loadingView.setImageDrawable(null);
    }

    @Override
    public void requestDataFail(String message) {
        // Unlike requestDataFinish, this leaves the list's refresh and load-more states and the
        // GIF drawable as they are.
        dismissProgressDialog();
        showToast(message);
        loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void netUnablePrompt() {
        // Shows the no-network header, then ends loading the same way a finished request does.
        netUnableLayout.setVisibility(View.VISIBLE);
        requestDataFinish();
    }

    @Override
    public void onDestroyView() {

        // Clearing banner lets setupBanner build and attach a new carousel header for the next
        // view.
        banner = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this roomList is null, so lazyLoad and onVisibleChanged skip refreshing.
        if (roomList != null) {
            roomList.destroy();
            roomList = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Shows a password input dialog. PasswordDialogListener receives the typed text and forwards
     * it with these room details.
     */
    private void enterLockedRoom(final int userid, final int channel, final String channelName) {
        DialogManager.getInstance().showInputDialog(getActivity(), "房间已上锁", "密码", "请输入密码", 0, "取消", "进入房间", new PasswordDialogListener(this, userid, channel, channelName));

    }

    /**
     * Grid adapter over the fragment's topRooms list. It shows what showRoomList last stored once
     * notifyDataSetChanged is called.
     */
    public class TopRoomAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public TopRoomAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        /**
         * Lets RoomClickListener reach the fragment's presenter.
         */
        RoomOnceFragment getFragment() {
            return RoomOnceFragment.this;
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells: five rooms show three, and two rooms show two.
            return topRooms.size() > 3 ? 3 : topRooms.size();
        }

        @Override
        public Object getItem(int position) {
            return topRooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            // Reuses a recycled cell's holder when it has one. Otherwise it inflates a new cell
            // and caches its child views in a new holder stored as the tag.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2) convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = inflater.inflate(R.layout.item_room_once_top, parent, false);
                convertView.setTag(null);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id.icon_avatar);
                holder.nameText = (TextView) convertView.findViewById(R.id.txt_user_name);
                holder.lockIcon = (ImageView) convertView.findViewById(R.id.icon_room_lock);
                holder.redPacketIcon = (ImageView) convertView.findViewById(R.id.icon_room_redpacket);
                holder.countText = (TextView) convertView.findViewById(R.id.txt_count);
                convertView.setTag(holder);
            }
            holder.avatar.setRadius(5, 5);
            // The avatar is a third of the screen wide and a third of 95% of the screen high. On a
            // 1080 px screen that is 360 by 342 px.
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 3, (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.95) / 3);
            holder.avatar.setLayoutParams(l);
            final RoomListB item = topRooms.get(position);
            // An empty URL shows the default image. An empty name skips the update, so a recycled
            // cell keeps its earlier text.
            if (!TextUtils.isEmpty(item.getAvatar_small_url())) {
                imageLoader.displayImage(item.getAvatar_small_url(), holder.avatar, com.app.hx.R.drawable.icon_hotroom_defalut);
            } else {
                holder.avatar.setImageResource(com.app.hx.R.drawable.icon_hotroom_defalut);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.nameText.setText(item.getName());
            }

            if (item.isLock()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
            // The red-packet icon shows only when the value is exactly 1.
            if (item.getHas_red_packet() == 1) {
                holder.redPacketIcon.setVisibility(View.VISIBLE);
            } else {
                holder.redPacketIcon.setVisibility(View.GONE);
            }
            // Prefixing an empty string turns the int into text, so setText does not treat the
            // number as a string resource id.
            holder.countText.setText("" + item.getUser_num());
            // A new listener on every bind ties the tap to the room now shown at this position.
            holder.avatar.setOnClickListener(new RoomClickListener(this, item));
            return convertView;
        }

        /**
         * Child views of one grid cell, kept as the cell's tag to avoid repeated lookups.
         */
        private class ViewHolder2 {
            private CircleImageView avatar;
            private TextView nameText;
            private ImageView lockIcon;
            private ImageView redPacketIcon;
            private TextView countText;
        }
    }

}
