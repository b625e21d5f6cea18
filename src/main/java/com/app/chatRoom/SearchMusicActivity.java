/*
 * Music search screen that shows one of three sections at a time: the search history, the result
 * list or a no-results view. The search button and the searchKeyword callback each set the
 * presenter's keyword and call resetSearch. Results come back through showMusicList, which picks
 * the section, tags each song with type 1 and records the keyword in the history list held by
 * FRuntimeData. That history list is cleared or shortened here and read by the history adapter.
 * The activity is registered with UiRefresher from initViews until onDestroy, so refresh() redraws
 * the result rows, and a selected song is queued on MusicPlayer.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.MusicHistoryAdapter;
import com.app.chatRoom.adapter.MusicListAdapter;
import com.app.chatRoom.presenter.MusicSearchPresenter;
import com.app.chatRoom.view.MusicListView;
import com.app.chatroomwidget.R;
import com.app.listener.MusicListener;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.Music;
import com.app.presenter.BasePresenter2;
import com.app.utils.StringUtils;
import com.app.utils.UiRefresher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.io.agoralib.MusicPlaybackListener;
import com.io.agoralib.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicActivity extends YWBaseActivity implements View.OnClickListener, MusicListView, MusicListener,MusicPlaybackListener, UiRefresher.Refreshable{

	View noMusicView,historyView;//无歌曲搜索结果显示状态,搜索歌曲历史显示状态

	EditText searchEdit;//歌曲搜索
	private View containerView;
	private TextView searchButton,// 歌曲搜索按钮
					clearHistoryButton;//歌曲历史记录清理按钮

	ImageView clearSearchIcon;//歌曲搜索框文本清理按钮

	private MusicListAdapter searchResultAdapter;//歌曲搜索结果显示适配器
	private MusicHistoryAdapter historyAdapter;//歌曲搜索历史适配器
	private RecyclerView historyList;//歌曲历史记录列表

	PullToRefreshListView resultList;//歌曲搜索结果列表

	MusicSearchPresenter musicPresenter;
	private InputMethodManager inputMethodManager;//输入法管理器，隐藏键盘时使用

	/**
	 * The empty list the result adapter starts with; later results arrive through setMusics.
	 */
	private List<Music> musicList=new ArrayList<Music>();// 歌曲搜索结果数据集合

	private TextWatcher searchWatcher=new SearchMusicTextWatcher(this); //搜索框监听

	private PullToRefreshBase.OnRefreshListener2<ListView> resultRefreshListener = new SearchMusicRefreshListener(this);
	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		
		setContentView(R.layout.fragment_usermusic);
		// The presenter must exist before initViews, because both adapters are built with
		// musicPresenter.
		getPresenter();
		initViews();
		super.onCreateContent(savedInstanceState);
		
	}
	
	private void initViews(){
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Paired with unregister in onDestroy; while registered, refresh() is called through
		// UiRefresher.
		UiRefresher.register(this);

		containerView=findViewById(R.id.container);
		
		noMusicView=findViewById(R.id.view_no_music);
		clearSearchIcon=(ImageView)findViewById(R.id.img_search_cancle);
		searchEdit=(EditText)findViewById(R.id.edt_music_search);
		searchButton=(TextView)findViewById(R.id.tv_search);
		
		historyView=findViewById(R.id.view_search_history);
		clearHistoryButton=(TextView)findViewById(R.id.tv_clear_history);
		historyList=(RecyclerView)findViewById(R.id.recycle_history);
		historyList.setLayoutManager(new LinearLayoutManager(this));
		historyList.setHasFixedSize(false);
		historyList.setItemAnimator(new DefaultItemAnimator());
		
		resultList=(PullToRefreshListView)findViewById(R.id.prl_search_music);
		
		
		searchResultAdapter=new MusicListAdapter(musicList, musicPresenter, this);
		// Only a pull from the end of the list triggers the refresh listener.
		resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		resultList.setAdapter(searchResultAdapter);
		
		historyAdapter=new MusicHistoryAdapter(musicPresenter);
		historyList.setAdapter(historyAdapter);
		
		bindListeners();
	}
	
	private void bindListeners(){
		
		searchButton.setOnClickListener(this);
		clearSearchIcon.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		resultList.setOnRefreshListener(resultRefreshListener);
		findViewById(R.id.img_back).setOnClickListener(new SearchMusicBackClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
	
		int id=v.getId();
		//搜索歌曲
		if(id==R.id.tv_search){
			// Input made only of whitespace counts as empty, so a toast shows and the box is
			// cleared; otherwise the untrimmed text becomes the keyword.
			if(TextUtils.isEmpty(StringUtils.removeWhitespace(searchEdit.getText().toString()))){
				showToast(R.string.string_music_hint);
				searchEdit.setText("");
			}else{
				musicPresenter.setKeyword(searchEdit.getText().toString());
				musicPresenter.resetSearch();
			}
			
		//清除搜索框内容
		}else if(id==R.id.img_search_cancle){
			searchEdit.setText("");
		
		//清除搜索历史
		}else if(id==R.id.tv_clear_history){
			// Empties the shared history list and hides all three sections, so the screen is blank
			// until the next search.
			FRuntimeData.getInstance().getList_history().clear();
			noMusicView.setVisibility(View.GONE);
			historyView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
		}
		
	}
	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		//activity 用户点播显示时，判断本地是否有已点搜索历史记录，显示/隐藏记录
		if(FRuntimeData.getInstance().getList_history().size()>0){
			showSection(historyView);
			
		}else{
			historyView.setVisibility(View.GONE);
			noMusicView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
		}

	}
	/**
	 * 显示哪个模块
	 * @param v 要显示的模块：搜索历史、搜索结果或空页面
	 */
	void showSection(View v){
		
		// Hides the other two sections, then makes v visible; a view that is none of the three is
		// simply made visible.
		if(v==historyView){
			//查看搜索历史：不显示搜索无结果及搜索结果显示
			noMusicView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);

			//更新历史记录
			historyAdapter.notifyDataSetChanged();

		}else if(v==resultList){
			//显示搜索结果：不显示搜索无结果及搜索历史显示
			historyView.setVisibility(View.GONE);
			noMusicView.setVisibility(View.GONE);
		}else if(v==noMusicView){
			//显示搜索无结果：不显示搜索有结果及搜索历史显示
			historyView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
		}
		v.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected BasePresenter2 getPresenter() {
		if(musicPresenter==null){
			musicPresenter=new MusicSearchPresenter(this);
		}
		return musicPresenter;
	}
	
	/**
	 * 显示歌曲列表数据
	 */
	@Override
	public void showMusicList(List<Music> musicList) {
		resultList.onRefreshComplete();
		// A null or empty result shows the no-results view and adds nothing to the history.
		if(musicList==null||musicList.size()==0){
			showSection(noMusicView);
		}else{
			showSection(resultList);
			//标记歌曲信息来源类型
			for (Music music : musicList) {
				// Type 1 marks each song as coming from a search.
				music.setType(1);
			}
			searchResultAdapter.setMusics(musicList);
			// The keyword enters the history only when its search found music.
			FRuntimeData.getInstance().addSearchRecord(musicPresenter.getKeyword());
		}
	}
	@Override
	public void hideMusicList() {
		// Only redraws the result rows; the list itself stays visible.
		searchResultAdapter.notifyDataSetChanged();
	}
	/**
	 * The stored music changed (UiRefresher): the result rows are drawn again.
	 */
	@Override
	public void refresh() {
		hideMusicList();
	}
	@Override
	public void clearMusicList() {
		
	}

	
	@Override
	public void onMusicSelected(Music music) {
		
		// The selected song is queued on the shared player, and onMusicChanged redraws the rows
		// afterwards.
		MusicPlayer.getInstance().addMusic(music);
	}

	@Override
	public void onMusicChanged(Music music) {
		
		searchResultAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Of the playback callbacks, only onMusicStopped changes the UI here.
	 */
	@Override
	public void onPlayStarted() {}

	@Override
	public void onPlayPaused() {}

	@Override
	public void onPlayStopped() {}

	@Override
	public void onPositionUpdated(int position) {}

	@Override
	public void onMusicStopped() {
		hideMusicList();
	}

	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		// Ends the pull indicator after the base class has finished its own handling.
		resultList.onRefreshComplete();
	}
	@Override
	public void removeMusic(int position) {
		
		// position indexes the shared history list; removing the last entry hides every section,
		// otherwise the history adapter redraws.
		FRuntimeData.getInstance().getList_history().remove(position);
		if(FRuntimeData.getInstance().getList_history().size()==0){
			historyView.setVisibility(View.GONE);
			noMusicView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
		}else{
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void searchKeyword(String keyword) {
		// Puts keyword into the search box and runs a fresh search with it.
		searchEdit.setText(keyword);
		musicPresenter.setKeyword(keyword);
		musicPresenter.resetSearch();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UiRefresher.unregister(this);
	}
	
	private void hideKeyboard(){
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}
}
