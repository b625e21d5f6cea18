/*
 * Lists music found on device storage in a RecyclerView, with a title bar that switches into a
 * search field and back, and a play bar bound to the player. loadLocalMusic requests storage
 * permission; LocalMusicPermissionCallback then starts LocalMusicLoadTask, which scans in the
 * background and fills the adapter. allMusic holds the last full scan, and SearchTextWatcher
 * filters against it. Cancelling search, or clearing the search text, rescans storage rather than
 * restoring the list from allMusic.
 */
package com.app.chatRoom.music;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.chatRoom.adapter.MusicRecyclerAdapter;
import com.app.chatRoom.medal.MusicPlayerBar;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicFragment extends BaseFragment2 implements View.OnClickListener {

    MusicRecyclerAdapter adapter;
    /**
     * Handed to the adapter at construction; each finished scan appends its results to this list.
     */
    List<Music> musicList = new ArrayList<>();
    /**
     * Replaced by each completed scan and used as the source for search filtering.
     */
    List<Music> allMusic = new ArrayList<>();
    private RecyclerView recyclerView;
    private InputMethodManager inputManager;
    private ImageView backButton;
    private ImageView searchButton;
    private EditText searchInput;
    private TextView titleView;
    private TextView cancelSearchView;
    private View loadingView;
    private MusicPlayerBar playBarPresenter;
    private View playBarView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_music, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_local_music);
        backButton = (ImageView) rootView.findViewById(R.id.img_title_back);
        searchButton = (ImageView) rootView.findViewById(R.id.img_search);
        titleView = (TextView) rootView.findViewById(R.id.tv_local_title);
        cancelSearchView = (TextView) rootView.findViewById(R.id.tv_search_cancle);
        searchInput = (EditText) rootView.findViewById(R.id.edt_search);
        playBarView = rootView.findViewById(R.id.view_music_play);
        // Wraps the included play-bar view; bindPlayer is called later, in onActivityCreated.
        playBarPresenter = new MusicPlayerBar(getContext(), playBarView);
        adapter = new MusicRecyclerAdapter(musicList, getContext());
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setRootView(rootView);
        return rootView;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan starts only after the views exist, because the load task writes into the
        // adapter.
        loadLocalMusic();
        playBarPresenter.bindPlayer();
        cancelSearchView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(searchWatcher);
    }

    /**
     * Field initializers run at construction, so the watcher exists before onActivityCreated
     * attaches it.
     */
    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    public void loadLocalMusic(){
        // Both storage permissions are requested; if they are denied, nothing is loaded and the
        // list keeps its current contents.
        PermissionRequest.with(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new LocalMusicPermissionCallback(this)).request();
    }

    public void hideLoading(){
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back finishes the whole host activity, not just this fragment.
        if (id == R.id.img_title_back) {
            getActivity().finish();
        } else if (id == R.id.img_search) {
            // Entering search mode: the title and search icon give way to the input field and a
            // cancel label.
            titleView.setVisibility(View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            cancelSearchView.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_search_cancle) {
            // Leaving search restores the title bar, rescans storage to show the full list and
            // closes the keyboard; the typed text is not cleared.
            titleView.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            cancelSearchView.setVisibility(View.GONE);
            loadLocalMusic();
            hideKeyboard();
        }
    }

    private void hideKeyboard(){
        // Flag 0 hides the keyboard however it was opened.
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
