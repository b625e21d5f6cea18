/*
 * Runs searches for a UserRoomsView, using the view's title as the search key. refreshSearch and
 * loadMoreSearch share one SearchResultCallback and pass paging state: null for the first page, or
 * the stored searchInfo after that. When searchInfo already sits on its last page, loadMoreSearch
 * posts to SearchHandler instead of sending a request. Other methods fetch banners, room types and
 * a hot list, each through its own callback class that reaches the package-visible view field.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.RoomListP;
import com.app.model.protocol.SearchInfoP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserRoomsView;

public class SearchPresenter extends BasePresenter {

    UserRoomsView view;
    private ApiController apiController;
    private boolean searching;

    private DataCallback<SearchInfoP> searchCallback = null;

    private DataCallback<LiveSimpleP> liveSimpleCallback = null;

    /**
     * Paging state for loadMoreSearch; null asks for the first page.
     */
    SearchInfoP searchInfo = null;

    /**
     * Zero means no expiry; any other value is an epoch-millisecond deadline that isSearchExpired
     * checks.
     */
    long expireTime = 0;

    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread that
     * constructs the presenter.
     */
    private Handler handler = new SearchHandler(this);

    public int searchIndex = -1;

    public SearchPresenter(UserRoomsView view) {
        super(view);
        this.view = view;
        apiController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void refreshSearch() {
        // The flag stays true until loadMoreSearch asks for a further page; isSearching exposes
        // it.
        searching = true;
        createSearchCallback();
        requestSearch(null);
    }

    private void createSearchCallback() {
        // Built once, so refreshes and load-more requests share the same callback.
        if (searchCallback == null) {
            searchCallback = new SearchResultCallback(this);
        }
    }

    private void applyRoomList(RoomListP p) {
    }

    private void requestSearch(SearchInfoP searchInfo) {
        view.startRequestData();
        // The key is read from view.getTitle() each time a request is sent, so every page uses the
        // title current at that moment.
        apiController.searchByFlag(view.getTitle(), true,
                searchInfo, searchCallback);
    }

    public void loadMoreSearch() {
        // Example: at page 1 of 3 the next page is requested with searchInfo; at page 3 of 3
        // message 0 is posted to the handler.
        if (searchInfo == null
                || searchInfo.getCurrent_page() < searchInfo.getTotal_page()) {
            searching = false;
            requestSearch(searchInfo);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    public void enterSearchRoom(int roomId, int position, String liveType,
                                String name) {
        UserForm ur = new UserForm();
        ur.room_id = roomId;
        // click_from keeps its default when the title is null.
        if (view != null && view.getTitle() != null) {
            ur.click_from = view.getTitle();
        }
        view.showUserForm(ur);
    }

    public void ignoreSearchRoom(int type, int position, String type_text,
                                 String name) {

    }

    public void requestSearchBanner(int tag) {
        apiController.fetchGeneralByCodeZ(tag,
                new GeneralErrorCallback(this));
    }

    public void requestSearchBanners() {
        apiController.fetchBanners(new SearchBannerCallback(this));
    }

    public void requestSearchRooms() {
        apiController.fetchRoomsTypeList(new RoomTypeCallback(this));
    }

    public boolean isSearching() {
        return searching;
    }

    public void showSearchError(String errorMsg) {
        view.requestDataFail(errorMsg);
    }

    public String getSearchKey() {
        return view.getTitle();
    }

    public boolean isSearchExpired() {
        // Example: an expireTime of 0 never expires; a deadline one second in the past returns
        // true, and a future deadline returns false.
        if (expireTime != 0 && expireTime < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Loading starts here. SearchUserDetailCallback handles the reply.
     */
    public void requestSearchHot() {
        view.startRequestData();
        apiController.fetchUserDetailAll(new SearchUserDetailCallback(this));

    }
}
