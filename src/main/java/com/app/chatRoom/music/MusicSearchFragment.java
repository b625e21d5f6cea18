/*
 * Pull-to-refresh list of the user's music from MusicPresenter, shown through MyMusicAdapter, with
 * a search bar that opens SearchMusicActivity. Each onResume shows a progress dialog and reloads
 * the list. The fragment is registered with UiRefresher only between onResume and onPause.
 * setToggleIndex removes an entry from both the list and the shared player and passes it to the
 * host activity, which must implement MusicView. Pulls go through MusicSearchRefreshListener,
 * which reads presenter directly.
 */
package com.app.chatRoom.music;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.base2.BaseFragment2;
import com.app.chatRoom.SearchMusicActivity;
import com.app.chatRoom.adapter.MyMusicAdapter;
import com.app.chatRoom.presenter.MusicPresenter;
import com.app.chatRoom.view.MusicView;
import com.app.chatRoom.view.SwitchStateView;
import com.app.chatroomwidget.R;
import com.app.listener.MusicListener;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.utils.UiRefresher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.io.agoralib.MusicPlayer;

public class MusicSearchFragment extends BaseFragment2
        implements View.OnClickListener, SwitchStateView, MusicListener, UiRefresher.Refreshable {

    MusicPresenter presenter;
    private LinearLayout searchLayout;
    private PullToRefreshListView listView;
    private ListView contentList;
    private MyMusicAdapter adapter;
    private MusicView callback;
    private View emptyImage;
    private View emptyText;

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new MusicSearchRefreshListener(
            this);

    public void refreshPlaylist() {
        presenter.reloadMusics();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the hot-music layout; setChecked null-checks the empty views looked up here.
        View rootView = inflater.inflate(R.layout.fragment_hotmusic, container, false);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.layout_search);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptr_hot_music);
        emptyImage = rootView.findViewById(R.id.imgView_empty);
        emptyText = rootView.findViewById(R.id.txt_empty);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        contentList = listView.getRefreshableView();
        // presenter must already exist here, because the adapter takes it at construction.
        adapter = new MyMusicAdapter(presenter, this);
        contentList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MusicView.
        callback = (MusicView) activity;
    }

    @Override
    public void refresh() {
        callback.clearMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from SearchMusicActivity.
        showProgressDialog("");
        refreshPlaylist();
        // Registration lasts only while the fragment is resumed, so refresh callbacks arrive only
        // between this call and onPause.
        UiRefresher.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UiRefresher.unregister(this);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        searchLayout.setOnClickListener(this);
        listView.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_search)
            navigateTo(SearchMusicActivity.class);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        listView.onRefreshComplete();
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws the list before the empty placeholder is updated.
        onMusicStopped();
        if (null != emptyText && null != emptyImage) {
            // A null presenter counts as non-empty and hides the placeholder; a size of 0 shows
            // it.
            if (null != presenter && presenter.getLocalMusics().size() <= 0) {
                emptyImage.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new MusicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setToggleIndex(int index) {
        // Only indexes below the list size are handled; for example, with 3 entries index 3 does
        // nothing, while index 1 removes the second entry.
        if (index < presenter.getLocalMusics().size()) {
            Music music = presenter.getLocalMusics().remove(index);
            // The entry is removed from the player queue as well as from the list, and is then
            // handed to the host activity.
            MusicPlayer.getInstance().removeMusic(music);
            adapter.notifyDataSetChanged();
            callback.showMusic(music);
        }
    }

    @Override
    public void onMusicStopped() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMusicSelected(Music music) {
        //nothing to do
    }
}
