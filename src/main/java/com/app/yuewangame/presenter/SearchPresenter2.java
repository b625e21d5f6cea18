/*
 * Drives the search screen. It issues room, user, keyword, hot-room, union, family and tag
 * searches through ApiController and routes each reply to its own callback class, which updates
 * the SearchView. Room and user searches remember the keyword and filter so that refresh and
 * paging can repeat them. Both share lastResult, which their callbacks overwrite and which
 * supplies the current and total page used when loading more. When the last page is already
 * loaded, a message goes to SearchNoMoreHandler instead of a request.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.SearchInfoP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.SearchView;

public class SearchPresenter2 extends BasePresenter {
    /**
     * Last accepted page of results, written by RoomSearchCallback and UsersSearchCallback; it
     * starts as an empty SearchInfoP rather than null.
     */
    SearchInfoP lastResult;
    private ApiController dataManager;
    private DataCallback<SearchInfoP> keywordsCallback = null;
    private DataCallback<SearchInfoP> roomCallback = null;
    private DataCallback<SearchInfoP> usersCallback = null;
    private DataCallback<LiveSimpleP> enterCallback = null;
    /**
     * Keyword of the latest room or user search; refreshSearch, loadNextPage and the user paging
     * methods reuse it, and room searches also reuse filter.
     */
    private String keyword = "";
    private String filter = "";
    /**
     * True for a new or refreshed room search and false while loading further pages.
     */
    private boolean isSearching = false;
    /**
     * Same flag for user searches: true on refreshUsers, false on loadMoreUsers.
     */
    private boolean refreshing = false;
    /**
     * Receives message 0 when no further page exists, in place of another request.
     */
    private Handler noMoreHandler = new SearchNoMoreHandler(this);
    SearchView view;

    public SearchPresenter2(SearchView view) {
        super(view);
        this.view = view;
        this.dataManager = ApiController.getInstance();
        this.lastResult = new SearchInfoP();
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public boolean isSearching() {
        return this.isSearching;
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    public void loadKeywords() {
        createKeywordsCallback();
        this.dataManager.fetchSearchInfoZ(this.keywordsCallback);
    }

    private void createKeywordsCallback() {
        this.keywordsCallback = new KeywordsCallback(this);
    }

    public void loadHotRooms() {
        this.dataManager.fetchHotRoomsByName("search_recommend", null, new HotRoomsCallback(this));
    }

    /**
     * Starts a new room search and records its keyword and filter for later refresh and paging.
     */
    public void search(String keyword, String filter) {
        this.isSearching = true;
        this.keyword = keyword;
        this.filter = filter;
        this.view.startRequestData();
        createRoomsCallback();
        requestSearch(null, keyword, filter);
    }

    private void createRoomsCallback() {
        this.roomCallback = new RoomSearchCallback(this);
    }

    /**
     * A new RoomSearchCallback is made per request. Fresh searches pass null params, while
     * loadNextPage passes lastResult with its page fields.
     */
    private void requestSearch(SearchInfoP params, String keyword, String filter) {
        createRoomsCallback();
        this.dataManager.searchByInfoAndKeys(params, keyword, filter, this.roomCallback);
    }

    public void refreshSearch() {
        this.isSearching = true;
        requestSearch(null, this.keyword, this.filter);
    }

    public void loadNextPage() {
        this.isSearching = false;
        if (this.lastResult == null) {
            return;
        }
        // Example: on page 3 of 3 no request is made and the handler is told there is no more
        // data; on page 2 of 3 the next page is requested.
        if (this.lastResult.getCurrent_page() >= this.lastResult.getTotal_page()) {
            this.noMoreHandler.sendEmptyMessage(0);
        } else {
            requestSearch(this.lastResult, this.keyword, this.filter);
        }
    }

    private void createEnterCallback(int roomId) {
        this.enterCallback = new SearchEnterRoomCallback(this);
    }

    /**
     * Builds a UserForm from the room id, user id and password and broadcasts it through
     * ControllerHub2's event dispatcher.
     */
    public void enterRoom(int roomId, int userId, String password) {
        createEnterCallback(roomId);
        UserForm f = new UserForm();
        f.room_id = roomId;
        f.user_id = userId;
        f.passWord = password;
        ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(f);
    }

    public void showError(String content) {
        this.view.requestDataFail(content);
    }

    /**
     * Only searchUsers creates usersCallback, so it should run before refreshUsers or
     * loadMoreUsers, which reuse that callback.
     */
    public void searchUsers(String keyword) {
        this.keyword = keyword;
        this.view.startRequestData();
        createUsersCallback(keyword);
        requestUsers(null);
    }

    public void refreshUsers() {
        this.refreshing = true;
        requestUsers(null);
    }

    public void loadMoreUsers() {
        this.refreshing = false;
        // Unlike loadNextPage, a null lastResult does not stop here; it is passed on as null
        // paging, as refreshUsers does.
        if (this.lastResult != null && this.lastResult.getCurrent_page() >= this.lastResult.getTotal_page()) {
            this.noMoreHandler.sendEmptyMessage(0);
        } else {
            requestUsers(this.lastResult);
        }
    }

    void requestUsers(SearchInfoP paging) {
        this.dataManager.searchByName(this.keyword, paging, this.usersCallback);
    }

    private void createUsersCallback(String keyword) {
        this.usersCallback = new UsersSearchCallback(this);
    }

    public void joinRoom(int roomId, int userId, boolean hasPassword) {
        if (FRuntimeData.getInstance().getCurrentRoomId() == roomId) {
            enterRoom(roomId, userId, "");
        } else {
            enterRoom(roomId, userId, "");
        }
    }

    private void showPasswordDialog(int roomId, int userId) {
        // Whatever text is entered in the dialog goes to SearchPasswordDialogListener together with the
        // room and user ids.
        DialogManager.getInstance().showInputDialog(RuntimeData.getInstance().getCurrentActivity(), "房间已上锁", "密码", "请输入密码", 0, "取消", "进入房间", new SearchPasswordDialogListener(this, roomId, userId));
    }

    public void loadUnions() {
        this.dataManager.fetchSearchInfo(new UnionsCallback(this));
    }

    public void searchRooms(String keyword) {
        this.dataManager.fetchSearchByName(keyword, new SearchRefreshCallback(this));
    }

    public void searchByTag(String tag) {
        this.dataManager.fetchSearchByNameI(tag, new TagSearchCallback(this));
    }

    /**
     * searchRooms and searchFamilies call the same fetchSearchByName request and differ only in
     * their callback: SearchRefreshCallback shows the result, while FamilyOpenCallback opens the
     * first union.
     */
    public void searchFamilies(String keyword) {
        this.dataManager.fetchSearchByName(keyword, new FamilyOpenCallback(this));
    }

    /**
     * Starts the loading state before the request; ActionResultCallback ends or replaces it.
     */
    public void loadSearchPage(int pageId) {
        this.view.startRequestData();
        this.dataManager.fetchGeneralByNameAndCode("search", pageId, new ActionResultCallback(this));
    }
}
