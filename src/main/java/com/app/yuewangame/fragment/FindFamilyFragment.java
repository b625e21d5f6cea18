/*
 * Runs a family search screen with three parts: a tag cloud of families filled by showFamilies, a
 * history of earlier results kept in preferences, and a result list. Listener classes in the same
 * package handle text changes, the search button, clearing the input and deleting the history. A
 * result arrives in showSearchInfo, which swaps the default view for the list and records the
 * first family's uid at the front of the history. The history is saved as one comma-joined string
 * and capped at 10 entries. showEmpty shows the empty hint instead, and several SearchView
 * callbacks are left empty.
 */
package com.app.yuewangame.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;
import com.app.views.FlowLayout;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.callback.SearchView;
import com.app.yuewangame.presenter.SearchPresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.app.utils.CommonUtils;
/**
 * 搜索家族
 */

public class FindFamilyFragment extends BaseFragment2 implements SearchView {

    /**
     * Holds the family tags that showFamilies builds.
     */
    private FlowLayout familyFlow;
    private TextView searchButton;
    /**
     * Holds the history tags, newest first.
     */
    FlowLayout historyFlow;
    ImageView clearButton;
    EditText searchInput;
    View defaultView;
    private View listLayout;
    PullToRefreshListView familyList;
    private ImageView deleteHistory;
    SearchPresenter2 presenter;
    TextView emptyHint;

    private FamilyAdapter familyAdapter;
    /**
     * Preference key under which the history string is stored.
     */
    String historyKey = "history_family";
    /**
     * Holds the raw saved history string during onActivityCreated, and later the uid of the newest
     * search result.
     */
    private String lastUid = "";

    /**
     * Time of the last search tap, used by FamilySearchClickListener to ignore taps within 1000 ms of
     * it.
     */
    long lastSearchTime = 0;
    /**
     * History entries with the newest at index 0, at most 10 after showSearchInfo.
     */
    List<String> historyNames = new ArrayList<>();
    /**
     * Uids of the named families, appended in the same order as their tags in familyFlow.
     */
    private List<Integer> familyUids = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_findfamily, container, false);
        setRootView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        familyFlow = (FlowLayout) findView(R.id.flow_layout_family);
        historyFlow = (FlowLayout) findView(R.id.flow_layout_history);
        searchButton = (TextView) findView(R.id.txt_search);
        clearButton = (ImageView) findView(R.id.img_remove);
        searchInput = (EditText) findView(R.id.edit_search_content);
        defaultView = findView(R.id.layout_defalut_view);
        listLayout = findView(R.id.layout_lst_view);
        familyList = (PullToRefreshListView) findView(R.id.lst_view_family);
        // DISABLED turns off pull gestures, so the list only shows what showSearchInfo gives it.
        familyList.setMode(PullToRefreshBase.Mode.DISABLED);
        familyAdapter = new FamilyAdapter((ListView) familyList.getRefreshableView());
        familyList.setAdapter(familyAdapter);
        deleteHistory = (ImageView) findView(R.id.img_delete_history);
        emptyHint = (TextView) findView(R.id.txt_ufo);

        lastUid = PreferenceUtil.getInstance().getString(historyKey);
        if (!TextUtils.isEmpty(lastUid)) {

            // The saved string ends with a comma, and split drops the trailing empty piece, so
            // "7,3," gives two entries.
            String[] historyNames1 = lastUid.split(",");

            historyNames.addAll(Arrays.asList(historyNames1));
            // Saved history tags are built with isRenew true, while tags rebuilt after a search
            // use false.
            addHistoryTags(true, historyFlow, historyNames);
            deleteHistory.setVisibility(View.VISIBLE);
        }
        bindListeners();
        // Families are loaded only after the listeners are bound.
        presenter.loadUnions();
    }

    private void bindListeners() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new FamilySearchClickListener(this));
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        deleteHistory.setOnClickListener(new ClearHistoryClickListener(this));
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (null == presenter) {
            presenter = new SearchPresenter2(this);
        }
        return presenter;
    }

    @Override
    public void showRoomList(List<RoomListB> roomListBs) {
    }

    @Override
    public void showHistory(String[] languages) {
    }

    @Override
    public void showEmpty() {
        // The default view is hidden and the list area is shown with only the empty hint visible.
        defaultView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        familyList.setVisibility(View.GONE);
        emptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(SearchInfoP p) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMoreRooms(List<RoomListB> entities) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showSearchInfo(SearchInfoP p) {

        defaultView.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        familyList.setVisibility(View.VISIBLE);
        if (emptyHint.getVisibility() == View.VISIBLE) {
            emptyHint.setVisibility(View.GONE);
        }
        // Requires p.getUnions() to hold at least one element. Only the first one's uid goes into
        // the history.
        lastUid = String.valueOf(((FamilyP) p.getUnions().get(0)).getUid());
        // A uid already in the history is skipped, so repeating a search does not reorder or
        // duplicate entries.
        if (!TextUtils.isEmpty(lastUid) && historyNames != null && historyNames.size() >= 0 && !historyNames.contains(lastUid)) {
            // Example: with 10 stored, the oldest entry at the end is dropped before the new uid
            // goes to index 0, leaving 10.
            if (historyNames.size() >= 10) {
                historyNames.remove(historyNames.size() - 1);
            }
            historyNames.add(0, lastUid);
            String defalutName = "";
            // Joined with a trailing comma, for example ["7","3"] becomes "7,3,". This matches the
            // split in onActivityCreated.
            for (String s : historyNames) {
                defalutName += s + ",";
            }
            if (!TextUtils.isEmpty(defalutName)) {
                PreferenceUtil.getInstance().putString(historyKey, defalutName);
                // The old tags are removed before the whole history is redrawn, so no tag appears
                // twice.
                historyFlow.removeAllViewsInLayout();
                addHistoryTags(false, historyFlow, historyNames);
                deleteHistory.setVisibility(View.VISIBLE);
            }
        }
        // The previous results are cleared before the new unions are shown.
        familyAdapter.clearItems();
        familyAdapter.refreshItems(p.getUnions());
        clearButton.setVisibility(View.VISIBLE);
        // The fragment calls requestDataFinish itself here to end the list's refresh state.
        requestDataFinish();
    }

    /**
     * Adds one clickable TextView per name to the given flow layout. Tag ids are list positions
     * and start at 0 on every call.
     */
    private void addHistoryTags(boolean isRenew, FlowLayout startlayout, List<String> names) {
        for (int i = 0, length = names.size(); i < length; i++) {
            Activity activity = getActivity();
            // Tags are skipped when the activity is gone or finishing, because the TextView and its
            // size need a live context.
            if (null != activity && !activity.isFinishing()) {
                final ViewGroup.MarginLayoutParams params;
                // The height is 25dp converted to pixels, while the margin and padding below are
                // raw pixel values.
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) CommonUtils.dpToPx(activity, 25));
                params.setMargins(0, 0, 30, 0);
                TextView t = new TextView(getContext());
                t.setPadding(40, 0, 40, 0);
                t.setTextColor(Color.parseColor("#FF6B6B6B"));
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                t.setText(names.get(i));
                t.setId(i);
                t.setGravity(Gravity.CENTER_VERTICAL);
                t.setLines(1);
                if (isRenew) {
                    t.setBackgroundResource(com.app.hx.R.drawable.shape_flow_layout_defalut);
                } else {
                    t.setBackgroundResource(com.app.hx.R.drawable.shape_flow_layout_defalut);
                }

                // Each tag's listener receives the flag, the list and the tag's index.
                t.setOnClickListener(new ListItemClickListener(this, isRenew, names, i));
                startlayout.addView(t, params);
            }
        }
    }

    @Override
    public void startRequestData() {
        // The progress dialog shown here is dismissed in onClear.
        showProgressDialog("", true);
    }


    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // The keyboard is hidden from the focused view's window only when the input method manager
        // reports itself active.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClear() {
        dismissProgressDialog();
    }

    @Override
    public void showFamilies(List<FamilyP> p) {
        List<String> familyNames = new ArrayList<>();
        for (int i = 0; i < p.size(); i++) {
            // Families with an empty name are skipped for both the uid list and the tags, so
            // positions in familyUids follow the tag order.
            if (!TextUtils.isEmpty(p.get(i).getName())) {
                familyUids.add(p.get(i).getUid());
                familyNames.add(p.get(i).getName());
            }
        }

        if (familyNames.size() > 0) {
            addHistoryTags(false, familyFlow, familyNames);
        }
    }


    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Also ends the list's refresh state after the base class handling.
        familyList.onRefreshComplete();
    }

    /**
     * List adapter for search results. Its refresh hooks do nothing, and items come only from
     * clearItems and refreshItems in showSearchInfo.
     */
    class FamilyAdapter extends ListAdapterBase<FamilyP> {
        private ImageLoadPresenter imageLoader = null;

        public FamilyAdapter(ListView listView) {
            super(listView);
            imageLoader = new ImageLoadPresenter(0);
        }

        @Override
        protected void onBeginRefresh() {

        }

        @Override
        protected void onEndRefresh() {

        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused, and a new one is inflated only when there is none.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_family, viewGroup, false);
            }
            CircleImageView headImg = ViewHolder.get(view, R.id.img_avatar);
            TextView name = ViewHolder.get(view, R.id.txt_user_name);
            TextView prestige = ViewHolder.get(view, R.id.txt_user_prestige);
            TextView nums = ViewHolder.get(view, R.id.icon_persol_nums);

            FamilyP bean = (FamilyP) getItemAt(i);
            if (!TextUtils.isEmpty(bean.getAvatar_small_url()))
                imageLoader.displayImage(bean.getAvatar_small_url(), headImg, com.app.hx.R.drawable.avatar_default_round);
            name.setText(bean.getName());
            // Fame value and member count are written as text, with the fame value after a fixed
            // prefix.
            prestige.setText("声望:" + bean.getFame_value());
            nums.setText("" + bean.getUser_num());

            // A new listener is attached each time the row is bound, so a tap always refers to the
            // family now shown in that row.
            view.setOnClickListener(new FamilyWeexClickListener(this, bean));
            return view;
        }
    }
}
