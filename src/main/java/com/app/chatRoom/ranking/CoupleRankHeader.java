/*
 * Presenter for the couple ranking; it builds the top-three header view and loads ranking pages
 * for a RankingView host. createView must run before any response arrives, because handleData and
 * bindTopThree write into the views it looks up. requestData sends each request through
 * ApiController.fetchCouple with a fresh RankingDataCallback. The leading entries of a first-page
 * response fill the header's three slots and the rest go to the host's list. The refreshing flag
 * and pageData, the paging state of the last response, link requesting to handling, and header
 * avatar taps open user details.
 */
package com.app.chatRoom.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.widget.RedLinkSpan;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.controller.api.BaseWebController;
import com.app.form.UserForm;
import com.app.model.protocol.CoupleP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.CoupleB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.result.BaseView;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CoupleRankHeader extends BasePresenter2 implements View.OnClickListener {

    /**
     * Views for the three header slots. The suffix 1, 2 or 3 is the rank, Left is the sponsor and
     * Right is the pursuer, matching how bindTopThree fills them.
     */
    private CircleImageView avatarLeft1, avatarLeft2, avatarLeft3,
            avatarRight1, avatarRight2, avatarRight3;
    private TextView nicknameLeft1, nicknameLeft2, nicknameLeft3,
            nicknameRight1, nicknameRight2, nicknameRight3;
    private TextView valueText1, valueText2, valueText3;
    private View firstRankLayout, secondRankLayout, thirdRankLayout;
    private ImageView levelLeft1, levelLeft2, levelLeft3;
    private ImageView medalLeft1, medalLeft2, medalLeft3;
    private ImageView levelRight1, levelRight2, levelRight3;
    private ImageView medalRight1, medalRight2, medalRight3;

    private ImageLoadPresenter imageLoader;
    /**
     * Paging state of the last recorded response. Null means none is recorded, and then a
     * next-page request always fetches.
     */
    CoupleP pageData;
    /**
     * Entries bound into the header, rebuilt as a new list on every handleData call.
     */
    private List<CoupleB> topUsers;
    RankingView host;
    private ApiController dataController;
    /**
     * True from a first-page request until handleData has bound the header. Only while it is true
     * do leading entries go to the header instead of the host.
     */
    private boolean refreshing = false;

    /**
     * Container of the header content, made visible after each handled response.
     */
    View topView;

    /**
     * Receives message 1 in place of a network call when a next-page request finds no page left.
     */
    private Handler handler = new CoupleRankRefreshHandler(this);
    private Context context;

    public CoupleRankHeader(RankingView host) {
        this.host = host;
        dataController = ApiController.getInstance();
        imageLoader = new ImageLoadPresenter(0);
    }

    public BaseWebController getEventDispatcher() {
        return ControllerHub2.getEventDispatcher();
    }

    /**
     * The host is the view this presenter reports to.
     */
    @Override
    public BaseView getView() {
        return host;
    }


    /**
     * Used by onClick and the adapter's click listeners to tell whether a tapped user is the
     * signed-in one.
     */
    public UserDetailP getCurrentUser() {
        return dataController.getUserDetail();
    }


    /**
     * Attached to the link at the end of the rank hint.
     */
    private View.OnClickListener clickListener = new CoupleRankGuideClickListener(this);


    /**
     * Appends a fixed hint question to the current-rank text and makes only that question
     * tappable. Empty or null text leaves the host's view untouched.
     */
    private void showRankHint(String text) {
        TextView currentRankText = host.getCurrentRankView();
        if (!TextUtils.isEmpty(text)) {
            StringBuffer buffer = new StringBuffer(text);
            buffer.append(" 如何上榜?");
            SpannableString spanString = new SpannableString(buffer.toString());
            // The suffix is six characters, space included, so the span covers the last five: the
            // question without its leading space.
            spanString.setSpan(new RedLinkSpan(clickListener), buffer.length() - 5, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentRankText.setText(spanString);
            // The link movement method lets the text view pass taps on to the span.
            currentRankText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Fills header slots by list index: 0 goes to the first slot, 1 to the second, and any later
     * index to the third. Callers therefore pass at most three entries; with more, each later
     * entry would overwrite the third slot. Slots are only ever made visible here, never hidden,
     * and an empty list changes nothing.
     */
    private void bindTopThree(List<CoupleB> data) {
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                firstRankLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getSponsor().getAvatar_small_url(),
                            avatarLeft1);
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getPursuer().getAvatar_small_url(),
                            avatarRight1);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getNickname()))
                    nicknameLeft1.setText(data.get(i).getSponsor().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getNickname()))
                    nicknameRight1.setText(data.get(i).getPursuer().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getCouple_value_text())) {
                    valueText1.setVisibility(View.VISIBLE);
                    // The first slot prefixes the value with a fixed first-place label, and it
                    // hides the value text entirely when the value is empty.
                    valueText1.setText("第一名   " + data.get(i).getCouple_value_text());
                } else {
                    valueText1.setText("");
                    valueText1.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.get(i).getSponsor().getSegment_image_small_url())) {
                    levelLeft1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getSegment_image_small_url(),
                            levelLeft1, R.drawable.details_classless);
                } else {
                    levelLeft1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getSegment_image_small_url())) {
                    levelRight1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getSegment_image_small_url(),
                            levelRight1, R.drawable.details_classless);
                } else {
                    levelRight1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getMedal_image_url())) {
                    medalLeft1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getMedal_image_url(),
                            medalLeft1);
                } else {
                    medalLeft1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getMedal_image_url())) {
                    medalRight1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getMedal_image_url(),
                            medalRight1);
                } else {
                    medalRight1.setVisibility(View.GONE);
                }


                // User ids go into the avatar tags, and onClick reads them back as Integer.
                avatarLeft1.setTag(data.get(i).getSponsor().getId());
                avatarRight1.setTag(data.get(i).getPursuer().getId());
                avatarLeft1.setOnClickListener(this);
                avatarRight1.setOnClickListener(this);
                if (data.size() == 1)
                    break;
            } else if (i == 1) {
                secondRankLayout.setVisibility(View.VISIBLE);
                // Each lower slot sets its own border color on both avatars; the first slot sets
                // no border here.
                avatarLeft2.setBorder(Color.parseColor("#FFAC71"), 2);
                avatarRight2.setBorder(Color.parseColor("#FFAC71"), 2);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getSponsor().getAvatar_small_url(),
                            avatarLeft2);
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getPursuer().getAvatar_small_url(),
                            avatarRight2);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getNickname()))
                    nicknameLeft2.setText(data.get(i).getSponsor().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getNickname()))
                    nicknameRight2.setText(data.get(i).getPursuer().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getCouple_value_text()))
                    valueText2.setText(data.get(i).getCouple_value_text());

                if (!TextUtils.isEmpty(data.get(i).getSponsor().getSegment_image_small_url())) {
                    levelLeft2.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getSegment_image_small_url(),
                            levelLeft2, R.drawable.details_classless);
                } else {
                    levelLeft2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getSegment_image_small_url())) {
                    levelRight2.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getSegment_image_small_url(),
                            levelRight2, R.drawable.details_classless);
                } else {
                    levelRight2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getMedal_image_url())) {
                    medalLeft2.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getMedal_image_url(),
                            medalLeft2);
                } else {
                    medalLeft2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getMedal_image_url())) {
                    medalRight2.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getMedal_image_url(),
                            medalRight2);
                } else {
                    medalRight2.setVisibility(View.GONE);
                }

                avatarLeft2.setTag(data.get(i).getSponsor().getId());
                avatarRight2.setTag(data.get(i).getPursuer().getId());
                avatarLeft2.setOnClickListener(this);
                avatarRight2.setOnClickListener(this);
                if (data.size() == 2)
                    break;
            } else {
                thirdRankLayout.setVisibility(View.VISIBLE);
                avatarLeft3.setBorder(Color.parseColor("#849CFF"), 2);
                avatarRight3.setBorder(Color.parseColor("#849CFF"), 2);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getSponsor().getAvatar_small_url(),
                            avatarLeft3);
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getAvatar_url()))
                    imageLoader.displayImage(data.get(i).getPursuer().getAvatar_small_url(),
                            avatarRight3);
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getNickname()))
                    nicknameLeft3.setText(data.get(i).getSponsor().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getNickname()))
                    nicknameRight3.setText(data.get(i).getPursuer().getNickname());
                if (!TextUtils.isEmpty(data.get(i).getCouple_value_text()))
                    valueText3.setText(data.get(i).getCouple_value_text());

                if (!TextUtils.isEmpty(data.get(i).getSponsor().getSegment_image_small_url())) {
                    levelLeft3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getSegment_image_small_url(),
                            levelLeft3, R.drawable.details_classless);
                } else {
                    levelLeft3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getSegment_image_small_url())) {
                    levelRight3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getSegment_image_small_url(),
                            levelRight3, R.drawable.details_classless);
                } else {
                    levelRight3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getSponsor().getMedal_image_url())) {
                    medalLeft3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getSponsor().getMedal_image_url(),
                            medalLeft3);
                } else {
                    medalLeft3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(i).getPursuer().getMedal_image_url())) {
                    medalRight3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(data.get(i).getPursuer().getMedal_image_url(),
                            medalRight3);
                } else {
                    medalRight3.setVisibility(View.GONE);
                }

                avatarLeft3.setTag(data.get(i).getSponsor().getId());
                avatarRight3.setTag(data.get(i).getPursuer().getId());
                avatarLeft3.setOnClickListener(this);
                avatarRight3.setOnClickListener(this);
            }
        }
    }

    /**
     * Replaced on every request by createCallback, so each fetch gets its own callback object.
     */
    private DataCallback<CoupleP> requestCallback = null;

    /**
     * Starts a request for the host's current rank type. A first-page request passes no paging
     * state and sets refreshing so that its response refills the header; later requests pass
     * pageData.
     */
    public void requestData(final boolean isFirstPage) {
        // The host is told a request has started before any branch runs, including the branch that
        // fetches nothing.
        host.startRequestData();
        createCallback();
        if (isFirstPage) {
            refreshing = true;
            dataController.fetchCouple(host.getRankType(), null, requestCallback);
        } else {
            //已请求所有数据
            if (pageData != null && pageData.getCurrent_page() >= pageData.getTotal_page()) {
                // With current page 5 of 5, message 1 is sent and nothing is fetched; with page 4
                // of 5, the fetch below runs.
                handler.sendEmptyMessage(1);
            } else {
                dataController.fetchCouple(host.getRankType(), pageData, requestCallback);
            }
        }
    }

    private void createCallback() {
        requestCallback = new RankingDataCallback(this);
    }

    /**
     * With more than three users on a first page, the first three are moved into the header and
     * removed from the list. For example, 20 users become 3 in the header and 17 given to the
     * host. Later pages go to the host whole. With three or fewer users on a first page, all go to
     * the header and nothing goes to the host. removeAll uses equals, so any later entry equal to a top entry is
     * also dropped.
     */
    void handleData(CoupleP data) {
        // A new list on each call keeps earlier header entries out of this response's handling.
        topUsers = new ArrayList<>();
        if (data.getUsers().size() > 3) {
            if (refreshing) {
                topUsers.addAll(data.getUsers().subList(0, 3));
                // removeAll changes the response's own list, so the data passed to the host below
                // no longer holds the header entries.
                data.getUsers().removeAll(topUsers);
                bindTopThree(topUsers);
                refreshing = false;
            }
            // Reached for every response longer than three entries, first page or not; only a
            // first page loses its top entries.
            host.setRankingData(data);
        } else if (refreshing) {
            // A first page of three or fewer entries goes entirely to the header. An empty first
            // page binds nothing but still clears refreshing.
            topUsers.addAll(data.getUsers().subList(0, data.getUsers().size()));
            bindTopThree(topUsers);
            refreshing = false;
        } else {
            // A later page of three or fewer entries goes to the host unchanged.
            host.setRankingData(data);
        }
        // Runs for every response, so the hint is updated and the header shown even when no slot
        // was bound.
        showRankHint(data.getCurrent_rank_text());
        topView.setVisibility(View.VISIBLE);
    }


    /**
     * Inflates the header and looks up every view the binding code writes to, so it must be called
     * before any response is handled. The layout is inflated without a parent, and the caller
     * attaches the returned view.
     */
    public View createView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_cp_rank_top, null);

        avatarLeft1 = (CircleImageView) view.findViewById(R.id.img_avater_left_1);
        avatarLeft2 = (CircleImageView) view.findViewById(R.id.img_avater_left_2);
        avatarLeft3 = (CircleImageView) view.findViewById(R.id.img_avater_left_3);
        avatarRight1 = (CircleImageView) view.findViewById(R.id.img_avater_right_1);
        avatarRight2 = (CircleImageView) view.findViewById(R.id.img_avater_right_2);
        avatarRight3 = (CircleImageView) view.findViewById(R.id.img_avater_right_3);
        nicknameLeft1 = (TextView) view.findViewById(R.id.txt_avater_left_1);
        nicknameLeft2 = (TextView) view.findViewById(R.id.txt_avater_left_2);
        nicknameLeft3 = (TextView) view.findViewById(R.id.txt_avater_left_3);
        nicknameRight1 = (TextView) view.findViewById(R.id.txt_avater_right_1);
        nicknameRight2 = (TextView) view.findViewById(R.id.txt_avater_right_2);
        nicknameRight3 = (TextView) view.findViewById(R.id.txt_avater_right_3);
        valueText1 = (TextView) view.findViewById(R.id.txt_cp_value_1);
        valueText2 = (TextView) view.findViewById(R.id.txt_cp_value_2);
        valueText3 = (TextView) view.findViewById(R.id.txt_cp_value_3);


        levelLeft1 = (ImageView) view.findViewById(R.id.icon_ranking_level_left_1);
        levelLeft2 = (ImageView) view.findViewById(R.id.icon_ranking_level_left_2);
        levelLeft3 = (ImageView) view.findViewById(R.id.icon_ranking_level_left_3);
        medalLeft1 = (ImageView) view.findViewById(R.id.icon_ranking_medal_left_1);
        medalLeft2 = (ImageView) view.findViewById(R.id.icon_ranking_medal_left_2);
        medalLeft3 = (ImageView) view.findViewById(R.id.icon_ranking_medal_left_3);
        levelRight1 = (ImageView) view.findViewById(R.id.icon_ranking_level_right_1);
        levelRight2 = (ImageView) view.findViewById(R.id.icon_ranking_level_right_2);
        levelRight3 = (ImageView) view.findViewById(R.id.icon_ranking_level_right_3);
        medalRight1 = (ImageView) view.findViewById(R.id.icon_ranking_medal_right_1);
        medalRight2 = (ImageView) view.findViewById(R.id.icon_ranking_medal_right_2);
        medalRight3 = (ImageView) view.findViewById(R.id.icon_ranking_medal_right_3);

        firstRankLayout = view.findViewById(R.id.rl_cp_top_1);
        secondRankLayout = view.findViewById(R.id.ll_cp_top_2);
        thirdRankLayout = view.findViewById(R.id.ll_cp_top_3);
        topView = view.findViewById(R.id.view_top);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The tag is the user id stored by bindTopThree.
        int userId = (Integer) v.getTag();
        UserForm form = new UserForm();
        // user_id is set to the tapped id only when it differs from the signed-in user's id;
        // otherwise the form's user_id is left unset.
        if (userId != getCurrentUser().getId()) {
            form.user_id = userId;
        }
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
    }
}
