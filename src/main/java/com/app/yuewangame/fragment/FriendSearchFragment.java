/*
 * Searches users by keyword and lists them in a pull-to-refresh list whose rows show an avatar,
 * the name with its uid, a monologue and an in-room icon. A tap on the search button is debounced,
 * spaces are stripped from the keyword, the adapter is cleared and presenter.searchUsers is
 * called. Pull gestures go through FriendRefreshListener into SearchAdapter, which calls
 * refreshUsers or loadMoreUsers on the presenter. Results arrive in showMoreRooms, which makes the
 * list visible, replaces the rows only during a refresh, and ends the pull indicator. Several
 * SearchView callbacks have empty bodies on this screen.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.ViewHolder;
import com.app.model.protocol.FamilyP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.callback.SearchView;
import com.app.yuewangame.presenter.SearchPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.List;

/**
 * 描述: 好友搜索
 */
public class FriendSearchFragment extends BaseFragment2 implements View.OnClickListener, SearchView {
    private EditText searchEdit;
    private TextView searchButton;
    /**
     * Package-visible so that helper classes in this package can reach it.
     */
    ImageView clearButton;
    private PullToRefreshListView roomList;
    private TextView emptyView;
    /**
     * Package-visible so that RoomEnterListener can reach it through SearchAdapter.getFragment to
     * join a room.
     */
    SearchPresenter2 presenter;
    /**
     * Package-visible so that FriendRefreshListener can call its refresh hooks.
     */
    SearchAdapter searchAdapter;
    /**
     * Time of the last search-button tap in milliseconds, used by onClick to drop taps that come
     * within one second.
     */
    private long lastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findfriend, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        searchButton = (TextView) findView(R.id.txt_search);
        clearButton = (ImageView) findView(R.id.img_remove);
        emptyView = (TextView) findView(R.id.txt_ufo);
        searchEdit = (EditText) findView(R.id.edit_search_content);
        roomList = (PullToRefreshListView) findView(R.id.lst_view_room);
        roomList.setMode(PullToRefreshBase.Mode.BOTH);
        // The list stays hidden until showMoreRooms receives the first results.
        roomList.setVisibility(View.GONE);
        searchAdapter = new SearchAdapter(roomList.getRefreshableView());
        roomList.setAdapter(searchAdapter);
    }

    private void initListener() {
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box holds text, so it disappears as
                // soon as the text is erased.
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        roomList.setOnRefreshListener(new FriendRefreshListener(FriendSearchFragment.this));
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Creates the presenter once; SearchAdapter's hooks and onClick all use this same field.
        if (presenter == null) {
            presenter = new SearchPresenter2(this);
        }
        return presenter;
    }


    @Override
    public void onClear() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        // An empty result hides the list and shows the empty-state text instead.
        roomList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRoomList(List<RoomListB> rooms) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMoreRooms(List<RoomListB> rooms) {
        // The list was hidden by initView or showEmpty, so it is shown again and the empty text is
        // hidden.
        roomList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Only a refresh drops the existing rows before refreshItems receives the new list. On a
        // load-more, the earlier rows stay in the adapter.
        if (presenter.isRefreshing()) {
            searchAdapter.clearItems();
        }
        searchAdapter.refreshItems(rooms);
        // Ends the pull indicator and runs the base class's finish handling once the rows are in
        // place.
        requestDataFinish();
    }

    @Override
    public void showHistory(String[] keywords) {

    }

    @Override
    public void showSearchResult(SearchInfoP p) {

    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        roomList.onRefreshComplete();
    }

    @Override
    public void showSearchInfo(SearchInfoP p) {

    }

    @Override
    public void showFamilies(List<FamilyP> families) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_search) {
            // Example: taps at 1000 ms and 1800 ms differ by 800, which is not above 1000, so the
            // second tap is ignored. Because lastClickTime is updated even for an ignored tap, a
            // tap is accepted only if it comes more than one second after the previous tap.
            long temp = System.currentTimeMillis();
            //已防止一个用户重复快速点击
            if (temp - lastClickTime > 1000) {
                //搜索关键字
                String keyWord = searchEdit.getText().toString().trim();
                // After the trim, every remaining space is removed, so " ab c " becomes "abc".
                // Input made only of spaces therefore ends up empty and leads to the toast.
                keyWord = keyWord.replaceAll(" ", "");
                if (!TextUtils.isEmpty(keyWord)) {
                    hideKeyboard();
                    // The old rows are cleared before the request so that results from an earlier
                    // search do not show while the new search runs.
                    searchAdapter.clearItems();
                    presenter.searchUsers(keyWord);
                } else {
                    showToast("亲,输入的内容不能为空哟.");
                }
            }
            // The timestamp is always updated, which is why fast repeated taps keep pushing back
            // the next accepted tap.
            lastClickTime = System.currentTimeMillis();
        } else if (v.getId() == R.id.img_remove) {
            // Clearing the text also triggers the text watcher, which hides the clear button as
            // well.
            searchEdit.setText("");
            clearButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /*隐藏键盘*/
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active, using the window token of
        // the currently focused view.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void startRequestData() {
        // The progress dialog is opened at the start of a request and dismissed in onClear.
        showProgressDialog("", true);
    }

    /**
     * Inner adapter, so that its refresh hooks and getView can use the fragment's presenter. Rows
     * are RoomListB entries and stand for users in the search results.
     */
    class SearchAdapter extends ListAdapterBase<RoomListB> {
        private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

        public SearchAdapter(ListView listView) {
            super(listView);
        }

        // lets the item click listeners reach the enclosing fragment
        FriendSearchFragment getFragment() {
            return FriendSearchFragment.this;
        }

        @Override
        protected void onBeginRefresh() {
            presenter.refreshUsers();
        }

        @Override
        protected void onEndRefresh() {
            presenter.loadMoreUsers();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row layout is inflated only when no recycled view is passed in; the child views
            // are then looked up through ViewHolder.get.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.item_search_friend, parent, false);
            }
            CircleImageView avatarImage = (CircleImageView) ViewHolder.get(convertView, R.id.img_avatar);
            TextView nameText = (TextView) ViewHolder.get(convertView, R.id.txt_user_name);
            TextView monologueText = (TextView) ViewHolder.get(convertView, R.id.txt_user_monologue);
            ImageView inRoomImage = (ImageView) ViewHolder.get(convertView, R.id.icon_house);

            RoomListB room = getItemAt(position);
            // An empty avatar URL shows the default round avatar directly. Otherwise the same
            // drawable is passed to the loader together with the URL.
            if (!TextUtils.isEmpty(room.getAvatar_small_url())) {
                imageLoader.displayImage(room.getAvatar_small_url(), avatarImage, com.app.hx.R.drawable.avatar_default_round);
            } else {
                avatarImage.setImageResource(com.app.hx.R.drawable.avatar_default_round);
            }
            // The name is built as HTML. The nickname is HTML-encoded so that markup inside a name
            // shows as text, and a positive uid is added in a lighter colour. For example,
            // nickname "Ann" with uid 123 becomes "Ann(123)".
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(room.getNickname())) {
                sb.append("<font color='#4D4D4D'>").append(TextUtils.htmlEncode(room.getNickname())).append("</font>");
            }
            if (room.getUid() > 0) {
                sb.append("<font color='#6C6C6C'>").append("(" + room.getUid() + ")").append("</font>");
            }
            nameText.setText(Html.fromHtml(sb.toString()));
            // An empty monologue is set explicitly as "" so that a recycled row does not keep the
            // previous user's text.
            monologueText.setText(!TextUtils.isEmpty(room.getMonologue()) ? room.getMonologue() : "");
            // The icon and its listener are set or cleared on every bind because rows are
            // recycled. Otherwise a reused row could keep a join listener for another user's room.
            if (room.getCurrent_room_id() > 0) {
                inRoomImage.setVisibility(View.VISIBLE);
                inRoomImage.setOnClickListener(new RoomEnterListener(this, room));
            } else {
                inRoomImage.setVisibility(View.GONE);
                inRoomImage.setOnClickListener(null);
            }
            // A tap on the avatar opens the detail page of that row's user.
            avatarImage.setOnClickListener(new UserDetailListener(this, room));
            return convertView;
        }
    }
}
