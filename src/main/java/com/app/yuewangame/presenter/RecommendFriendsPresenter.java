/*
 * Loads friend recommendations for a RecommendFriendsView and acts on them. refreshRecommend
 * clears the stored paging state recommendP and loadMoreRecommend keeps it; both send it to
 * fetchRecommendFriends with a RecommendListCallback that stores the next page. followRecommend,
 * saveRecommend and registerRecommend each send their request with their own callback class.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.api.ApiController;
import com.app.model.protocol.RecommendFriendsP;
import com.app.model.protocol.bean.RecommendFriendsB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.utils.CommonUtils;
import com.app.yuewangame.callback.RecommendFriendsView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendsPresenter extends BasePresenter {
    /**
     * Paging state shared with RecommendListCallback; null means the next request starts from the
     * beginning.
     */
    RecommendFriendsP recommendP;
    RecommendFriendsView view;
    private ApiService controller;

    public RecommendFriendsPresenter(RecommendFriendsView view) {
        super(view);
        this.view = view;
        controller = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Clearing recommendP first makes RecommendListCallback treat the reply as a fresh first page
     * and show it.
     */
    public void refreshRecommend() {
        if (!CommonUtils.isNull(recommendP)) {
            recommendP = null;
        }
        requestRecommend(true);
    }

    public void loadMoreRecommend() {
        requestRecommend(false);
    }

    public void registerRecommend() {
        controller.fetchFollowers(new RecommendAllCallback(this));
    }

    /**
     * Each friend id becomes its own string tag under "register_recommend"; an empty list sends an
     * empty tag list.
     */
    public void saveRecommend(List<RecommendFriendsB> list) {
        List<String> tags = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            tags.add(list.get(i).getId() + "");
        }
        controller.fetchFollowersByTags("register_recommend", tags,
                new RegisterRecommendCallback(this));
    }

    /**
     * isrefresh is stored in the callback and passed to view.showFriends together with the reply.
     */
    private void requestRecommend(boolean isrefresh) {
        view.startRequestData();
        controller.fetchRecommendFriends(recommendP,
                new RecommendListCallback(this, isrefresh));
    }

    public void followRecommend(String type, List<RecommendFriendsB> list) {
        view.startRequestData();
        // Ids are joined with commas and the trailing comma is removed; for example, ids 7 and 9
        // give "7,9" and an empty list gives "". The same string goes to the server and to
        // RecommendSaveCallback.
        StringBuilder sb = new StringBuilder();
        for (RecommendFriendsB item : list) {
            sb.append(item.getId()).append(",");
        }
        String ids = sb.toString();
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        controller.fetchGeneralByPair(ids, type,
                new RecommendSaveCallback(this, ids));
    }
}
