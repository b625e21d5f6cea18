/*
 * Drives the nearby-users screen of an AnchorView. refreshNearby and loadMoreNearby page through
 * users with one shared NearbyUsersCallback, which stores the last accepted page in userP. Other
 * methods fetch banners, a general result and anchor details, each with its own callback class
 * that reaches the view through the package-visible view field. When the stored page is already
 * the last one, loadMoreNearby posts to NearbyHandler instead of calling the server, so the
 * end-of-list notice goes through the message queue.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.activity.CoreActivity;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.AnchorView;

public class NearbyUserPresenter extends BasePresenter {

    /**
     * Package-visible so the callback classes in this package can report to the same view.
     */
    AnchorView view;

    private ApiController apiController;

    private boolean refreshing;

    private DataCallback<UserP> usersCallback = null;
    /**
     * Last page reply accepted by NearbyUsersCallback; it stays null until the first non-empty
     * page arrives, and while it is null loadMoreNearby asks for the first page.
     */
    UserP userP = null;

    private DataCallback<LiveSimpleP> liveSimpleCallback = null;

    // 加载更多中
    private boolean isLoadingMore = false;

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread that
     * constructs the presenter.
     */
    private Handler handler = new NearbyHandler(this);

    public NearbyUserPresenter(AnchorView view) {
        super(view);
        this.view = view;
        this.apiController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void refreshNearby() {
        view.startRequestData();
        // The flag stays true until loadMoreNearby asks for a further page; isRefreshing exposes
        // it.
        refreshing = true;
        // The callback is built once and then reused, so every paging request shares the same
        // instance.
        createUsersCallback();
        // Passing null sends no paging state, whereas loadMoreNearby passes the stored userP.
        requestUsers(null);
    }

    @Override
    public UserDetailP getCurrentUser() {
        return apiController.getUserDetail();
    }

    private void requestUsers(UserP userP) {
        view.startRequestData();
        apiController.fetchUserB(userP, usersCallback);
    }

    private void createUsersCallback() {
        if (usersCallback == null) {
            usersCallback = new NearbyUsersCallback(this);
        }
    }

    public void loadMoreNearby() {
        // Example: with userP at page 2 of 5, 2 < 5, so the request carries userP; at page 5 of 5
        // the handler path runs instead. A null userP always leads to a request.
        if (userP == null || userP.getCurrent_page() < userP.getTotal_page()) {
            refreshing = false;
            requestUsers(userP);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    public void enterRoom(int room, String live_type, int user) {
        // The form carries the target user id, live_type in the passWord field and click_from
        // "nearby", and the view receives it through showUserForm.
        UserForm ur = new UserForm();
        ur.user_id = user;
        ur.passWord = live_type;
        ur.click_from = "nearby";
        CoreActivity activity = (CoreActivity) RuntimeData.getInstance()
                .getCurrentActivity();
        view.showUserForm(ur);
    }

    public void requestBanner(int tag) {
        apiController.fetchGeneralByCodeZ(tag,
                new NearbyGeneralCallback(this));
    }

    public void requestNearbyBanners() {
        apiController.fetchBanners(new NearbyBannerCallback(this));
    }

    public void requestAnchor(String user_id) {
        // Loading starts here, and NearbyAnchorCallback ends it on every path.
        view.startRequestData();
        apiController.fetchAnchorDetail(user_id,
                new NearbyAnchorCallback(this));
    }

    public void showError(String errorMsg) {
        view.requestDataFail(errorMsg);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

}
