/*
 * Shows a ranking list of users in a pull-to-refresh list, with the top three entries drawn into a
 * fixed header above the rows. Loads start through ContributionAdapter's beginRefresh (pull-down
 * and first load) or endRefresh (pull-up), and each result comes back through showHiCoins. The
 * isRefreshing flag, set by ContributionRefreshListener, decides whether a result rebuilds the
 * header and the rows or goes to the adapter unchanged. The first load waits until
 * onActivityCreated has built the views and the fragment is visible, and needLoad makes it run
 * once. Tapping a header avatar opens DetailsActivity with the user id stored for that slot.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.adapter.ContributionAdapter;
import com.app.yuewangame.callback.HiCoinsView;
import com.app.yuewangame.presenter.ContributionPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献榜
 */

public class ContributionFragment extends BaseVisibleFragment implements View.OnClickListener, HiCoinsView {

    /**
     * Header divider: a non-empty refresh result shows it and an empty refresh result hides it.
     */
    View divider;
    /**
     * Created lazily in createPresenter. It is given to the adapter and also used for bindGender
     * and, in onClick, for the current user.
     */
    ContributionPresenter presenter;
    PullToRefreshListView listView;
    ContributionAdapter adapter;

    /**
     * Header views for slots 1 to 3. Slot n shows the entry at list position n-1, and only when
     * that entry's rank is n.
     */
    CircleImageView avatar1, avatar2, avatar3;

    TextView nickname1, nickname2, nickname3;
    TextView sex1, sex2, sex3;
    ImageView grade1, grade2, grade3, medal1, medal2, medal3;
    TextView hiCoins1, hiCoins2, hiCoins3;

    /**
     * Working copy of the latest result's users. showHiCoins clears it each time, and on a refresh
     * it is cut down to the rows after the top three before it goes to the adapter.
     */
    List<HiCoinsB> contributors;



    //数据加载相关条件
    ImageLoadPresenter imageLoader;
    /**
     * Passed to the adapter once, at construction. Assigning a new value to this field later does
     * not change the String the adapter already holds.
     */
    String period = "day";
    /**
     * Set in onActivityCreated so that the first lazyLoad call that finds the fragment visible
     * starts exactly one fetch.
     */
    boolean needLoad;
    /**
     * True after a pull-down and false after a pull-up. It starts as true so the first load is
     * handled as a refresh.
     */
    boolean isRefreshing = true;
    /**
     * Per-slot containers. Each refresh hides all three, and a slot is shown again only when its
     * rank matches.
     */
    LinearLayout rankLayout1, rankLayout2, rankLayout3;
    /**
     * Shown instead of the list when a refresh returns no users.
     */
    LinearLayout emptyLayout;


    /**
     * User ids behind the three header avatars, read by onClick. A slot whose rank never matched
     * is reset to 0 on each refresh.
     */
    int topUserId1, topUserId2, topUserId3;

    /**
     * Returns the existing presenter when there is one, so repeated calls keep a single instance
     * shared with the adapter.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        if (null == presenter) {
            presenter = new ContributionPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's XML layout_* attributes are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_contribution, null, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before bindListeners and lazyLoad, because both use listView and the
        // adapter that it creates.
        initViews();
        bindListeners();
        needLoad = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // If the fragment is not visible yet, needLoad stays true so a later lazyLoad call can
        // still fetch. Clearing it before fetching prevents a second fetch.
        if (needLoad && visible) {
            needLoad = false;
            fetchData();
        }
    }

    private void fetchData() {
        // Starts a refresh-style load without touching isRefreshing, so the result is handled
        // according to the flag's current value.
        adapter.beginRefresh();
    }

    private void bindListeners() {
        // The listener writes isRefreshing and calls the adapter directly, so it must be attached
        // after initViews has created the adapter.
        listView.setOnRefreshListener(new ContributionRefreshListener(this));

        avatar1.setOnClickListener(this);
        avatar2.setOnClickListener(this);
        avatar3.setOnClickListener(this);
    }

    private void initViews() {
        contributors = new ArrayList();

        // The header is inflated on its own and added to the inner ListView, so it scrolls
        // together with the rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cb_header, null);
        avatar1 = (CircleImageView) headerView.findViewById(R.id.img_cb_avater_1);
        avatar2 = (CircleImageView) headerView.findViewById(R.id.img_cb_avater_2);
        avatar3 = (CircleImageView) headerView.findViewById(R.id.img_cb_avater_3);

        nickname1 = (TextView) headerView.findViewById(R.id.txt_contribution_nickname_1);
        nickname2 = (TextView) headerView.findViewById(R.id.txt_contribution_nickname_2);
        nickname3 = (TextView) headerView.findViewById(R.id.txt_contribution_nickname_3);

        sex1 = (TextView) headerView.findViewById(R.id.txt_contribution_sex_1);
        sex2 = (TextView) headerView.findViewById(R.id.txt_contribution_sex_2);
        sex3 = (TextView) headerView.findViewById(R.id.txt_contribution_sex_3);

        grade1 = (ImageView) headerView.findViewById(R.id.img_contribution_grade_1);
        grade2 = (ImageView) headerView.findViewById(R.id.img_contribution_grade_2);
        grade3 = (ImageView) headerView.findViewById(R.id.img_contribution_grade_3);

        medal1 = (ImageView) headerView.findViewById(R.id.img_contribution_medal_1);
        medal2 = (ImageView) headerView.findViewById(R.id.img_contribution_medal_2);
        medal3 = (ImageView) headerView.findViewById(R.id.img_contribution_medal_3);

        hiCoins1 = (TextView) headerView.findViewById(R.id.txt_contribution_hb_1);
        hiCoins2 = (TextView) headerView.findViewById(R.id.txt_contribution_hb_2);
        hiCoins3 = (TextView) headerView.findViewById(R.id.txt_contribution_hb_3);

        divider = headerView.findViewById(R.id.view_henggang);
        rankLayout1 = (LinearLayout) headerView.findViewById(R.id.ll_num1);
        rankLayout2 = (LinearLayout) headerView.findViewById(R.id.ll_num2);
        rankLayout3 = (LinearLayout) headerView.findViewById(R.id.ll_num3);


        // Unlike the header views, these two are looked up in the fragment's root view.
        listView = (PullToRefreshListView) findView(R.id.listview_cb_content);
        emptyLayout = (LinearLayout) findView(R.id.ll_cb_null);

        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);

        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        // BOTH turns on pull-down and pull-up, and both are routed to ContributionRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ContributionAdapter(getActivity(), presenter, (ListView) listView.getRefreshableView(), period);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.setAdapter(adapter);
    }


    @Override
    public void showHiCoins(HiCoinsP data) {
        contributors.clear();
        // Requires data and data.getUsers() to be non-null. The list is cleared first so no users
        // from an earlier result remain.
        if(data.getUsers().size()>0) {
            contributors.addAll(data.getUsers());
        }
        // An empty refresh result hides the list and shows the empty layout, but leaves the header
        // views as they were.
        if (contributors.size() > 0) {
            // A refresh rebuilds the header and replaces the rows. A pull-up result skips the
            // header and goes straight to refreshItems in the else branch.
            if (isRefreshing) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
                // Hiding every slot before the loop means a slot from the previous refresh does
                // not stay on screen when its rank is missing this time.
                rankLayout1.setVisibility(View.GONE);
                rankLayout2.setVisibility(View.GONE);
                rankLayout3.setVisibility(View.GONE);
                topUserId1 = topUserId2 = topUserId3 = 0;
                // Only positions 0 to 2 are inspected. A slot is filled only when the rank equals
                // position plus one, so if the first entry is not rank 1, slot 1 stays hidden.
                for (int i = 0; i < contributors.size(); i++) {
                    if (i == 0) {
                        //前三名
                        if (contributors.get(i).getRank() == 1) {
                            topUserId1 = contributors.get(i).getId();
                            rankLayout1.setVisibility(View.VISIBLE);
                            // An empty avatar URL, nickname or coin text leaves the previous value
                            // in that header view. None of them are cleared here.
                            if (!TextUtils.isEmpty(contributors.get(i).getAvatar_url())) {
                                imageLoader.displayImage(contributors.get(i).getAvatar_url(), avatar1, R.drawable.img_default_photo);
                            }
                            if (!TextUtils.isEmpty(contributors.get(i).getNickname())) {
                                nickname1.setText(contributors.get(i).getNickname());
                            }
                            // Grade and medal icons are shown or hidden for each entry, unlike the
                            // text fields above.
                            if (!TextUtils.isEmpty(contributors.get(i).getSegment_image_small_url())) {
                                grade1.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getSegment_image_small_url(), grade1, R.drawable.details_classless);
                            } else
                                grade1.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contributors.get(i).getMedal_image_url())) {
                                medal1.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getMedal_image_url(), medal1);
                            } else
                                medal1.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contributors.get(i).getHi_coin()))
                                hiCoins1.setText(contributors.get(i).getHi_coin());
                            // bindGender fills sex1 from the entry's sex and age. How the text
                            // looks is decided in the presenter.
                            presenter.bindGender(sex1, contributors.get(i).getSex(), contributors.get(i).getAge());

                        }
                    } else if (i == 1) {
                        if (contributors.get(i).getRank() == 2) {
                            topUserId2 = contributors.get(i).getId();
                            rankLayout2.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(contributors.get(i).getAvatar_url())) {
                                imageLoader.displayImage(contributors.get(i).getAvatar_url(), avatar2, R.drawable.img_default_photo);
                            }
                            if (!TextUtils.isEmpty(contributors.get(i).getNickname()))
                                nickname2.setText(contributors.get(i).getNickname());
                            if (!TextUtils.isEmpty(contributors.get(i).getSegment_image_small_url())) {
                                grade2.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getSegment_image_small_url(), grade2, R.drawable.details_classless);
                            } else
                                grade2.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contributors.get(i).getMedal_image_url())) {
                                medal2.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getMedal_image_url(), medal2);
                            } else
                                medal2.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contributors.get(i).getHi_coin()))
                                hiCoins2.setText(contributors.get(i).getHi_coin());
                            presenter.bindGender(sex2, contributors.get(i).getSex(), contributors.get(i).getAge());
                        }
                    } else if (i == 2) {
                        if (contributors.get(i).getRank() == 3) {
                            topUserId3 = contributors.get(i).getId();
                            rankLayout3.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(contributors.get(i).getAvatar_url())) {
                                imageLoader.displayImage(contributors.get(i).getAvatar_url(), avatar3, R.drawable.img_default_photo);
                            }
                            if (!TextUtils.isEmpty(contributors.get(i).getNickname()))
                                nickname3.setText(contributors.get(i).getNickname());
                            if (!TextUtils.isEmpty(contributors.get(i).getHi_coin()))
                                hiCoins3.setText(contributors.get(i).getHi_coin());
                            if (!TextUtils.isEmpty(contributors.get(i).getSegment_image_small_url())) {
                                grade3.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getSegment_image_small_url(), grade3, R.drawable.details_classless);
                            } else
                                grade3.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contributors.get(i).getMedal_image_url())) {
                                medal3.setVisibility(View.VISIBLE);
                                imageLoader.displayImage(contributors.get(i).getMedal_image_url(), medal3);
                            } else
                                medal3.setVisibility(View.GONE);
                            presenter.bindGender(sex3, contributors.get(i).getSex(), contributors.get(i).getAge());
                        }
                        // The break at position 2 ends the loop, so entries after the third are
                        // never looked at for the header.
                        break;
                    }

                }

                //前三名已在头部展示，列表只显示其余
                if (contributors.size()>3) {
                    // Example: 10 users gives 3 in the header and 7 in the adapter. removeAll
                    // drops every element equal to one of the first three, not just the first
                    // three positions. With three or fewer users the adapter is left with no rows.
                    List<HiCoinsB> resetList = new ArrayList<>();
                    // A subList view becomes invalid once contributors is modified, so the first
                    // three are copied into their own list before removeAll runs.
                    resetList.addAll(contributors.subList(0, 3));
                    contributors.removeAll(resetList);
                    adapter.refreshItems(contributors);
                } else {
                    // clearItems is followed by an explicit notifyDataSetChanged so the old rows
                    // are redrawn away.
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                }

            }else{
                // Pull-up result: the header stays as it is and the whole batch goes to
                // refreshItems. How it combines with the existing rows is decided by the adapter.
                adapter.refreshItems(contributors);
            }
        }else if (isRefreshing) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        }
        // Runs on every branch, so the pull animation stops even when the result is empty.
        listView.onRefreshComplete();
    }


    @Override
    public void startRequestData() {
        super.startRequestData();
    }


    @Override
    public void requestDataFail(String error) {
        super.requestDataFail(error);
        // The toast is shown after the base class has handled the error. The pull indicator is
        // stopped in requestDataFinish.
        showToast(error);
    }


    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Stops the pull-to-refresh indicator when the request cycle ends, in addition to the call
        // in showHiCoins.
        listView.onRefreshComplete();
    }


    @Override
    public void onClick(View v) {
        UserForm form = new UserForm();
        switch (v.getId()) {
            case R.id.img_cb_avater_1:
                // When the tapped slot's id equals the current user's id, form.user_id keeps its
                // default value.
                if (presenter.getCurrentUser().getId() != topUserId1) {
                    form.user_id = topUserId1;
                }
                break;
            case R.id.img_cb_avater_2:
                if (presenter.getCurrentUser().getId() != topUserId2) {
                    form.user_id = topUserId2;
                }
                break;
            case R.id.img_cb_avater_3:
                if (presenter.getCurrentUser().getId() != topUserId3) {
                    form.user_id = topUserId3;
                }
                break;
            default:
                break;
        }
        // Navigation to DetailsActivity happens for every click, including ids that reach the
        // default branch.
        navigateTo(DetailsActivity.class, form);
    }
}
