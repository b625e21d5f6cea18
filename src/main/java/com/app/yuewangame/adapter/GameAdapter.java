/*
 * Shows games as icon-and-name cells and reports a tapped cell's game to a GameSelectListener. A
 * game whose icon_url is empty has its cell hidden, while a visible cell loads the small icon URL.
 * getItem returns null and getItemId returns 0, so callers rely on the listener.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.chatRoom.manager.GameSelectListener;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.GamesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.kakazhibo.main.R;

import java.util.List;

public class GameAdapter extends BaseAdapter {
	private Context context;
	private List<GamesB> games;
	private ImageLoadPresenter imagePresenter;
	/**
	 * Package-private so GameItemClickListener can reach it.
	 */
	GameSelectListener listener;
	
	public GameAdapter(Context context, List<GamesB> games, GameSelectListener listener) {
		super();
		this.context = context;
		this.games = games;
		this.listener = listener;
		imagePresenter = new ImageLoadPresenter(0);
	}
	
	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view==null)
			view = LayoutInflater.from(context).inflate(R.layout.item_chat_game,null);
				
		CircleImageView img_avatar = ViewHolder.get(view, R.id.img_game);
		TextView tv_name = ViewHolder.get(view, R.id.tv_game_name);
		View v_back = ViewHolder.get(view, R.id.v_back);
		final GamesB game = games.get(position);
		String url;
		// Visibility is decided by getIcon_url, but the image loaded comes from getIcon_small_url.
		// For example, a game with both URLs shows the small one, and a game without icon_url is
		// hidden even if it has a small URL.
		if(TextUtils.isEmpty((url = game.getIcon_url()))){
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
			url = game.getIcon_small_url();
			imagePresenter.displayImage(url, img_avatar);
			img_avatar.setRadius(10, 10);
		}
		
		if (!TextUtils.isEmpty(url = game.getName())) {
			tv_name.setText(url);
		}
		
		view.setOnClickListener(new GameItemClickListener(this, game));
		return view;
	}
}
