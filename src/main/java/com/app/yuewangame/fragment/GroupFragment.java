package com.app.yuewangame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.MessageChatForm;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.yuewangame.GroupApplyActivity;
import com.app.yuewangame.GroupMainActivity;
import com.app.yuewangame.callback.GroupResultView;
import com.app.yuewangame.presenter.GroupListPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  群聊页面
 */
public class GroupFragment extends BaseVisibleFragment implements View.OnClickListener,GroupResultView {

    /**
     * Package-visible because BannerClickListener and ListRefreshHandler call it directly.
     */
    GroupListPresenter2 presenter;
    private GroupChatAdapter adapter;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;


    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ListRefreshHandler(this);

    private TextView unreadBadge;
    private TextView groupNumText;
    private UnreadCountListener unreadListener;

    private CommomsResultP commomsResult = null;     /*通用的接口请求返回的数据*/
    /**
     * Holds the time, in ms, of the last refresh started by refreshIfStale or onVisible. Pull-down
     * refreshes do not update it.
     */
    private long lastRefresh = 0L;
    private View noGroupPrompt;

    private Banner banner = null;     /*banner */
    long lastBannerClick;     /*最后一次点击banner时间*/
    private View bannerView;
    /**
     * Package-visible so BannerImageLoader can share it.
     */
    ImageLoadPresenter imageLoader = new ImageLoadPresenter(-1);


    public void setUnreadCountListener(UnreadCountListener unreadCountListener) {
        this.unreadListener = unreadCountListener;
    }

    /**
     * Refreshes only when more than 8000 ms have passed. For example, with the last refresh at
     * t=0, a call at 8000 does nothing and a call at 8001 refreshes.
     */
    public void refreshIfStale() {
        if (System.currentTimeMillis() - lastRefresh > 8000) {
            presenter.refresh();
            lastRefresh = System.currentTimeMillis();
        }
    }


    /**
     * Events marked isClearMsg are ignored entirely, so they neither store commomsResult nor
     * change the badge. The badge is null until initViews has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CommomsResultP msg) {
        if (!msg.isClearMsg()) {
            this.commomsResult = msg;
            /*用来判断小红点的显示*/
            if (unreadBadge != null) {
                if (msg.getApply_add_group_chat_user_num() > 0) {
                    unreadBadge.setText("" + msg.getApply_add_group_chat_user_num());
                    unreadBadge.setVisibility(View.VISIBLE);
                } else {
                    unreadBadge.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * An empty banner list leaves any existing header in place. Otherwise the old header is
     * removed first, so repeated results never stack banners.
     */
    private void showBanners(List<BannerB> banners) {
        if (banners.size() > 0) {
            if (bannerView != null) {
                listView.removeHeaderView(bannerView);
                bannerView = null;
            }
            bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner_group, null);
            banner = (Banner) bannerView.findViewById(R.id.banner);
            setupBanner(banners);
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            listView.addHeaderView(bannerView);
        }
    }

    /**
     * urls, images and banners are built in the same order, so one click position indexes all
     * three in BannerClickListener.
     */
    private void setupBanner(List<BannerB> banners) {
        List<String> urls = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (BannerB bannerB : banners) {
            urls.add(bannerB.getUrl());
            images.add(bannerB.getImage_url());
        }
        if (banner != null) {
            if (images.size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setDelayTime(5000);
            //设置图片集合
            banner.setImages(images);
            //设置点击监听
            banner.setOnBannerListener(new BannerClickListener(this, banners, urls));
            //设置图片加载器
            banner.setImageLoader(new BannerImageLoader(this));
            banner.start();
        }
    }

    /**
     * removeAllStickyEvents clears sticky events on the default bus for every subscriber, not only
     * for this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑所有Sticky事件
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes only while the presenter is on its first page, so coming back after paging does
     * not discard loaded pages.
     */
    @Override
    protected void onVisible() {
        if (this.presenter.isFirstPage()) {
            this.presenter.refresh();
            lastRefresh = System.currentTimeMillis();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new GroupListPresenter2(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        setRootView(view);
        // The register call is guarded because EventBus throws on a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // commomsResult is set both by onEventBus and by showCommonResult. A bus event received
        // before this point also skips the config request.
        if (commomsResult == null) {
            presenter.loadConfig();    /*只请求一次*/
        }
    }

    private void initViews() {
        pullToRefreshList = (PullToRefreshListView) findView(R.id.pullToRefreshListView);
        listView = pullToRefreshList.getRefreshableView();
        unreadBadge = (TextView) findView(R.id.lable_has_friends);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_group_footer, null);
        // The footer is added before setAdapter. On older Android versions, addFooterView after
        // setAdapter is not allowed.
        listView.addFooterView(footerView);
        groupNumText = (TextView) footerView.findViewById(R.id.txt_groupNum);
        CommonUtils.cacheScreenSize(getActivity());
        adapter = new GroupChatAdapter(getActivity());
        listView.setAdapter(adapter);
        pullToRefreshList.setOnRefreshListener(refreshListener);
        findView(R.id.ll_look_newfriend).setOnClickListener(this);
        noGroupPrompt = findView(R.id.v_no_group_prompt);
    }

    /**
     * The adapter reads from the presenter, so only a notify is needed here. Banners are rebuilt
     * on every result whose banner list is non-null.
     */
    @Override
    public void showGroupResult(GroupChatP p) {
        List<GroupChatB> data = p.getGroup_chats();
        if (adapter != null && data != null) {
            adapter.notifyDataSetChanged();
        }
        // The total is written even when group_chats is null, in which case the footer text is
        // then hidden.
        groupNumText.setText("加入" + p.getTotal_entries() + "个群");
        if (p.getBanners() != null) {
            showBanners(p.getBanners());
        }
        if (data != null){
            groupNumText.setVisibility(View.VISIBLE);
            // Reports the unread count of the first group that has one, then returns. If no group
            // has unread messages, 0 is reported on the last element. An empty list reports
            // nothing.
            for (int i=0 ; i < data.size() ; i++){
                GroupChatB b = data.get(i);
                if (b.getUnread_num() > 0){
                    if (unreadListener != null){
                        unreadListener.onUnreadCount(b.getUnread_num());
                    }
                    return;
                }
                if (i >= data.size()-1){
                    if (unreadListener != null){
                        unreadListener.onUnreadCount(0);
                    }
                }
            }
        }else {
            groupNumText.setVisibility(View.GONE);
        }


    }

    /**
     * ll_look_newfriend is the only view using this listener, so no id check is needed.
     */
    @Override
    public void onClick(View view) {
        unreadBadge.setVisibility(View.GONE);
        navigateTo(GroupApplyActivity.class);
    }

    /**
     * Rows are read live from the presenter and not copied.
     */
    public class GroupChatAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private LayoutInflater inflater;

        public GroupChatAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(GroupFragment.this.getActivity());
        }


        @Override
        public int getCount() {
            return presenter.getGroups().size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getGroupAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GroupChatB mGroup = presenter.getGroupAt(position);
            ViewHolder2 holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2) convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = inflater.inflate(R.layout.item_contact_group, parent, false);
                convertView.setTag(null);
                holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.imgView_avatar);
                holder.unreadText = (TextView) convertView.findViewById(R.id.txt_unreadLabel);
                convertView.setTag(holder);
            }
            if (TextUtils.isEmpty(mGroup.getAvatar_file_small_url())) {
                holder.avatarView.setImageResource(R.mipmap.ic_launcher);
            } else {
                imageLoader.displayImage(mGroup.getAvatar_file_small_url(), holder.avatarView);
            }
            holder.nameText.setText("" + mGroup.getName());

            // Only the visibility depends on the count. The text is set even when the count is
            // zero.
            if (mGroup.getUnread_num() > 0) {
                holder.unreadText.setVisibility(View.VISIBLE);
            } else {
                holder.unreadText.setVisibility(View.GONE);
            }
            holder.unreadText.setText("" + mGroup.getUnread_num());
            convertView.setTag(R.layout.item_contact_group, mGroup);
            convertView.setOnClickListener(this);
            return convertView;
        }

        /**
         * Passes the tapped group to presenter.deleteGroup. It also hides that row's unread label
         * locally.
         */
        @Override
        public void onClick(View v) {

            GroupChatB b = (GroupChatB) v.getTag(R.layout.item_contact_group);
            if (b != null) {
                presenter.deleteGroup(b);
            }
            TextView unreadBadge = (TextView) v.findViewById(R.id.txt_unreadLabel);
            if (unreadBadge != null) {
                unreadBadge.setVisibility(View.GONE);
            }
        }

        private class ViewHolder2 {
            private ImageView avatarView;
            private TextView nameText;
            private TextView unreadText;
        }

    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        pullToRefreshList.onRefreshComplete();
    }

    /**
     * Receives the first non-zero unread count from showGroupResult, or 0 when no group has unread
     * messages.
     */
    public interface UnreadCountListener {
        void onUnreadCount(int unreadCount);
    }

    /**
     * Uses the same badge rule as onEventBus, but without the isClearMsg check.
     */
    @Override
    public void showCommonResult(CommomsResultP commomsResultP) {
        this.commomsResult = commomsResultP;
        if (unreadBadge != null) {
            if (commomsResultP.getApply_add_group_chat_user_num() > 0) {
                unreadBadge.setText("" + commomsResultP.getApply_add_group_chat_user_num());
                unreadBadge.setVisibility(View.VISIBLE);
            } else {
                unreadBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The progress flag toggles the no-group prompt.
     */
    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            noGroupPrompt.setVisibility(View.VISIBLE);
        } else {
            noGroupPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGroupBean(GroupChatB groupChatB) {
        navigateTo(GroupMainActivity.class, new MessageChatForm(groupChatB));
    }
}
