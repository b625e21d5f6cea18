/*
 * Pull-to-refresh list of music from MusicPresenter2, shown through MusicLibraryAdapter, with a
 * search bar that opens SearchMusicActivity. onCreateView passes musicPresenter to the adapter and
 * calls loadMusics on it, so createPresenter must already have run. Pulls go through
 * HotMusicRefreshListener, which reads musicPresenter directly, and requestDataFinish closes the
 * refresh indicator. The fragment stays registered with UiRefresher from onCreateView until
 * onDestroy. Its refresh callback asks the host activity, which must implement MusicView, to clear
 * its music.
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
import com.app.chatRoom.adapter.MusicLibraryAdapter;
import com.app.chatRoom.presenter.MusicPresenter2;
import com.app.chatRoom.view.MusicView;
import com.app.chatRoom.view.ToggleView;
import com.app.chatroomwidget.R;
import com.app.listener.MusicListener;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.utils.UiRefresher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.io.agoralib.MusicPlayer;

public class HotMusicFragment extends BaseFragment2
        implements View.OnClickListener, ToggleView, MusicListener, UiRefresher.MusicRefreshable {

    MusicPresenter2 musicPresenter;

    private LinearLayout searchLayout;
    private PullToRefreshListView listView;
    private ListView contentList;
    private MusicLibraryAdapter musicAdapter;
    private MusicView musicCallback;

    /**
     * Created when the fragment is constructed but attached only in onPostInit, once the list view
     * exists.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new HotMusicRefreshListener(
            this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hotmusic, container, false);
        setRootView(rootView);
        UiRefresher.register(this);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.layout_search);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptr_hot_music);
        // BOTH enables pull-down reload as well as pull-up loading of more items.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        contentList = listView.getRefreshableView();
        musicAdapter = new MusicLibraryAdapter(musicPresenter, this);
        contentList.setAdapter(musicAdapter);
        // The first load passes null, the same call that pull-down refresh makes.
        musicPresenter.loadMusics(null);
        return rootView;
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        listView.setOnRefreshListener(refreshListener);
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_search)
            navigateTo(SearchMusicActivity.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MusicView.
        musicCallback = (MusicView) activity;
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        listView.onRefreshComplete();
    }

    /**
     * The checked flag is not used; once the adapter exists, this just redraws the list from the
     * presenter's current data.
     */
    @Override
    public void setChecked(boolean checked) {
        if (musicAdapter != null) {
            musicPresenter.getLocalMusics();
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        musicCallback.clearMusic();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        if (musicPresenter == null) {
            musicPresenter = new MusicPresenter2(this);
        }
        return musicPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiRefresher.unregister(this);
    }

    /**
     * Finds the first local entry equal to item and marks it as not downloaded: it clears the
     * local path, sets type 1 and the idle download state, and copies item's remote URL. The list
     * is redrawn even when nothing matches.
     */
    public void updateMusic(Music item){
        for(int i = 0; i < musicPresenter.getLocalMusics().size(); i++){
            if(musicPresenter.getLocalMusics().get(i).equals(item)){
                musicPresenter.getLocalMusics().get(i).setFile_local_url(null);
                musicPresenter.getLocalMusics().get(i).setType(1);
                musicPresenter.getLocalMusics().get(i).setState(Music.STATE_DOWNLOAD_IDLE);
                musicPresenter.getLocalMusics().get(i).setFile_url(item.getFile_url());
                break;
            }
        }
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicStopped() {
        setChecked(false);
    }

    @Override
    public void onMusicSelected(Music music) {
        // Queues the music on the shared player; the list itself is not changed here.
        MusicPlayer.getInstance().addMusic(music);
    }
}
