/*
 * Searches rooms by keyword, showing hot keywords and saved history as tappable tags, a grid of
 * recommended rooms and a pull-to-refresh list of results. When the arguments carry "name",
 * bindListeners fills the box, performs a search click and posts DelayedLoadTask to load keywords
 * 500 ms later; otherwise it loads the keywords right away. Keyword lists reach the view through
 * showHistory, which posts a message that KeywordHandler turns into tags. Each accepted search is
 * saved into a comma-joined history string in PreferenceUtil, kept to at most 10 entries, and
 * results come back through showSearchResult.
 */
package com.app.yuewangame.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.FamilyP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.utils.ImageUtils2;
import com.app.views.FlowLayout;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.adapter.RoomListAdapter3;
import com.app.yuewangame.adapter.RoomSearchAdapter;
import com.app.yuewangame.callback.SearchView;
import com.app.yuewangame.presenter.SearchPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.app.utils.CommonUtils;
public class RoomSearchFragment extends BaseFragment2 implements View.OnClickListener, SearchView {
    private View listLayout;
    private LinearLayout recommendLayout;
    private NoScrollGridView recommendGrid;
    private RoomListAdapter3 recommendAdapter;
    private GifImageView loadingGif;
    private RelativeLayout loadingLayout;
    private View defaultView;
    private FlowLayout historyFlowLayout;
    /**
     * Package-visible so that KeywordHandler can pass it to fillTags.
     */
    FlowLayout hotFlowLayout;
    private ImageView deleteHistoryButton;
    /**
     * The search box, search button and clear button are package-visible so that the tag click
     * listeners can set the text and trigger a search.
     */
    EditText searchEdit;
    TextView searchButton;
    ImageView clearButton;
    private PullToRefreshListView listView;
    /**
     * Package-visible so that RoomRefreshListener can call its refresh methods.
     */
    RoomSearchAdapter roomAdapter;
    /**
     * Preference key under which the history is stored as one comma-joined string.
     */
    private String historyKey = "history";
    private String historyText = "";
    /**
     * Most recent term first; saveHistory keeps this list and the stored string in step.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Term taken from the arguments; onClick clears it after its first use, so later taps read the
     * search box instead.
     */
    private String keyword = "";
    /**
     * Search type from the arguments; it is passed only with the search that the arguments start.
     */
    private String searchType = "";
    private RelativeLayout historyLayout;
    SearchPresenter2 presenter;
    private Handler handler = new KeywordHandler(this);
    private LinearLayout searchLayout;
    private RelativeLayout emptyLayout;
    private long lastClickTime = 0;
    /**
     * The term that saveHistory records; onClick sets it before each save.
     */
    private String currentKeyword = "";

    // lets the keyword handler reach the private fillTags
    static void addTags(RoomSearchFragment fragment, FlowLayout layout, List list) {
        fragment.fillTags(layout, list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findroom, container, false);
        // The arguments are optional. A bundle without "name" leaves keyword null, which
        // TextUtils.isEmpty treats as empty, so the keywords are loaded immediately.
        if (getArguments() != null) {
            keyword = getArguments().getString("name");
            searchType = getArguments().getString("search_type");
        }
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(),loadingGif);
        hotFlowLayout = (FlowLayout) findView(R.id.flow_layout_hotsearch);
        historyFlowLayout = (FlowLayout) findView(R.id.flow_layout_history);
        searchButton = (TextView) findView(R.id.txt_search);
        clearButton = (ImageView) findView(R.id.img_remove);
        searchEdit = (EditText) findView(R.id.edit_search_content);
        defaultView = findView(R.id.layout_defalut_view);

        deleteHistoryButton = (ImageView) findView(R.id.img_delete_history);
        historyLayout = (RelativeLayout) findView(R.id.rl_history);
        searchLayout = (LinearLayout) findView(R.id.ll_search);
        emptyLayout = (RelativeLayout) findView(R.id.rl_search_empty);
        recommendLayout = (LinearLayout) findView(R.id.ll_recommend);
        recommendGrid = (NoScrollGridView) findView(R.id.gv_search_recommend);
        // Both adapters receive the presenter field here, so it has to be set by createPresenter
        // before this point.
        recommendAdapter = new RoomListAdapter3(getActivity(),presenter);
        recommendGrid.setAdapter(recommendAdapter);

        listLayout = findView(R.id.layout_lst_view);
        listView = (PullToRefreshListView) findView(R.id.lst_view_room);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        roomAdapter = new RoomSearchAdapter(getActivity(), presenter, listView.getRefreshableView());
        listView.setAdapter(roomAdapter);
        // The stored history is restored. For example, "b,a," splits into ["b","a"], because split
        // drops trailing empty strings.
        historyText = PreferenceUtil.getInstance().getString(historyKey);
        if (!TextUtils.isEmpty(historyText)) {
            historyFlowLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            String[] values = historyText.split(",");
            historyList.addAll(Arrays.asList(values));
            // History tags are built by fillTags as well, so a tap on one goes through
            // HotTagClickListener and the search button.
            fillTags(historyFlowLayout, historyList);
            deleteHistoryButton.setVisibility(View.VISIBLE);
        }
        bindListeners();
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        deleteHistoryButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        listView.setOnRefreshListener(new RoomRefreshListener(RoomSearchFragment.this));
        // An argument keyword starts the search at once; the keyword load is then delayed by 500
        // ms and runs after the search request has been sent.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            // performClick goes through onClick, which sees the non-empty keyword field and
            // searches with searchType.
            searchButton.performClick();
            handler.postDelayed(new DelayedLoadTask(RoomSearchFragment.this),500);
        } else {
            presenter.loadKeywords();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter2(this);
        }
        return presenter;
    }

    /**
     * 显示关键词
     * @param lst
     */
    @Override
    public void showHistory(String[] lst) {
        // The list is handed to the handler instead of building the tags here, so that
        // KeywordHandler creates the tag views.
        List<String> keywordList = java.util.Arrays.asList(lst);
        Message message = new Message();
        message.what = 0;
        message.obj = keywordList;
        handler.sendMessage(message);
    }

    private void addHistoryView(String labelName) {
        int width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
        // Each tag is 25 dp high, while the margins and padding are given in raw pixels.
        int height = (int) CommonUtils.dpToPx(getActivity(), 25);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
        params.setMargins(0, 0, 30, 0);
        final TextView view = new TextView(getActivity());
        view.setPadding(40, 0, 40, 0);
        view.setTextColor(Color.parseColor("#FF6B6B6B"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setText(labelName);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLines(1);
        view.setBackgroundResource(com.app.hx.R.drawable.seletor_flow_layout);
        // Builds a single history tag whose tap goes through HistoryTagClickListener and searches
        // directly with an empty type.
        view.setOnClickListener(new HistoryTagClickListener(RoomSearchFragment.this, view));
        historyFlowLayout.addView(view, params);
    }

    private void fillTags(FlowLayout layout, List<String> hotKeywords) {
        for (int i = 0; i < hotKeywords.size(); i++) {
            // Stops adding tags once the fragment has no activity or the activity is finishing,
            // because each tag needs a context and dp conversion.
            if (getActivity() == null || getActivity().isFinishing())
                break;
            int width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
            int height = (int) CommonUtils.dpToPx(getActivity(), 25);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
            params.setMargins(0, 0, 30, 0);
            TextView view = new TextView(getContext());
            view.setPadding(40, 0, 40, 0);
            view.setTextColor(Color.parseColor("#FF6B6B6B"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setText(hotKeywords.get(i));
            // The view id is the position in the list, so ids run from 0 to size-1 in each layout.
            view.setId(i);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setLines(1);
            view.setBackgroundResource(com.app.hx.R.drawable.shape_flow_layout_defalut);
            // A tap copies this tag's text into the box and then clicks the search button.
            view.setOnClickListener(new HotTagClickListener(RoomSearchFragment.this, view));
            layout.addView(view, params);
        }
    }

    @Override
    public void showSearchResult(SearchInfoP p) {
        listLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        // The result list is shown and the default view hidden before the adapter receives the
        // rooms.
        roomAdapter.updateRooms(p.getRooms());
        listView.onRefreshComplete();
        requestDataFinish();
    }

    @Override
    public void showSearchInfo(SearchInfoP p) {

    }

    @Override
    public void showFamilies(List<FamilyP> families) {

    }

    @Override
    public void requestDataFinish() {
        // The loading GIF layout is hidden after the first request ends, and its drawable is
        // dropped.
        loadingLayout.setVisibility(View.GONE);
        listView.onRefreshComplete();
        loadingGif.setImageDrawable(null);
    }

    @Override
    public void startRequestData() {
        showProgressDialog("", true);
    }

    @Override
    public void onClear() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        listLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Here hideLoading switches to the empty-result layout by hiding the search area.
        searchLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRoomList(List<RoomListB> rooms) {
        if (rooms != null && rooms.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // The recommendation block appears only when at least one room is given; a null or
            // empty list hides it.
            recommendAdapter.setRooms(rooms);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Here showLoading tells the recommendation adapter to mark its selected room as followed.
        recommendAdapter.markSelectedFollowed();
    }

    @Override
    public void showMoreRooms(List<RoomListB> rooms) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyword = "";
        // Removes any pending DelayedLoadTask and keyword messages, so that they do not run
        // against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    private void saveHistory() {
        // A term that is already in the list is skipped entirely, so the history holds no
        // duplicates and keeps its order.
        if (!historyList.contains(currentKeyword)) {
            // At 10 entries the oldest one, at the end, is removed before the new term goes in
            // front, so the list never grows beyond 10.
            if (historyList.size() >= 10) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, currentKeyword);
            String valueKey = "";
            for (String value : historyList) {
                // The string is joined with a trailing comma, for example ["b","a"] becomes
                // "b,a,". The split on restore drops the trailing comma again.
                valueKey += value + ",";
            }
            if (!TextUtils.isEmpty(valueKey)) {
                PreferenceUtil.getInstance().putString(historyKey, valueKey);
                // The history tags are rebuilt from the list so that the new term appears first.
                historyFlowLayout.removeAllViewsInLayout();
                fillTags(historyFlowLayout, historyList);
                deleteHistoryButton.setVisibility(View.VISIBLE);
                historyFlowLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_search) {
            long temp = System.currentTimeMillis();
            //已防止一个用户重复快速点击
            if (temp - lastClickTime > 1000) {
                // Search started from the arguments: the history records the argument term, the
                // presenter is called with an empty keyword and the argument searchType, and
                // keyword is then cleared.
                if (!TextUtils.isEmpty(keyword)) {
                    currentKeyword = keyword;
                    saveHistory();
                    presenter.search("",searchType);
                    keyword = "";
                } else {
                    //搜索关键字
                    String keyWord = searchEdit.getText().toString().trim();
                    // After the trim, all remaining spaces are removed, so input made only of
                    // spaces becomes empty and shows the toast.
                    keyWord = keyWord.replaceAll(" ", "");
                    if (!TextUtils.isEmpty(keyWord)) {
                        currentKeyword = keyWord;
                        hideKeyboard();
                        saveHistory();
                        // A search typed into the box always passes an empty search type.
                        presenter.search(keyWord,"");
                    } else {
                        showToast("亲,输入的内容不能为空哟.");
                    }
                }
            }
            lastClickTime = System.currentTimeMillis();
        } else if (v.getId() == R.id.img_remove) {
            // Clearing returns to the default view: the text and result rows are removed, and the
            // search area replaces the empty-result layout.
            clearButton.setVisibility(View.GONE);
            searchEdit.setText("");
            roomAdapter.clearItems();
            defaultView.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img_delete_history) {
            // Deleting the history hides the history block, clears the list and writes "" to the
            // preference, so nothing is restored on the next start.
            historyLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
            historyFlowLayout.removeAllViewsInLayout();
            historyList.clear();
            PreferenceUtil.getInstance().putString(historyKey, "");
            // The success text "删除成功!" is shown through requestDataFail, which passes it to the
            // base class because it is not empty.
            requestDataFail("删除成功!");
        }
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        // Package-visible so that the tag click listeners can hide the keyboard before they
        // search.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void requestDataFail(String error) {
        // An empty error message skips the base class's handling, but the pull indicator is still
        // stopped in every case.
        if (!TextUtils.isEmpty(error)) {
            super.requestDataFail(error);
        }
        listView.onRefreshComplete();
    }
}
