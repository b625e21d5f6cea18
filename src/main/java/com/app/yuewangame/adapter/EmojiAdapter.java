/*
 * Shows emojis as image-and-name cells and reports a tapped cell's position and emoji to an
 * EmojiSelectListener. Cell contents come straight from the list given to the constructor. getItem
 * returns null and getItemId returns 0, so callers must use the listener or the list itself.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.EmojiB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
	private Context context;
	private List<EmojiB> emojis;
	private ImageLoadPresenter imagePresenter;
	/**
	 * Package-private so EmojiClickListener can call it.
	 */
	EmojiSelectListener listener;
	
	public EmojiAdapter(Context context, List<EmojiB> emojis, EmojiSelectListener listener) {
		super();
		this.context = context;
		this.emojis = emojis;
		this.listener = listener;
		imagePresenter = new ImageLoadPresenter(0);
	}
	
	@Override
	public int getCount() {
		return emojis.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view==null)
			view = LayoutInflater.from(context).inflate(R.layout.item_chat_emoji,null);
				
		ImageView img_avatar = ViewHolder.get(view, R.id.img_emoji_avatar);
		TextView tv_name = ViewHolder.get(view, R.id.txt_emoji_name);
		final EmojiB emoji = emojis.get(position);
		String url;
		// url is reused, first for the image URL and then for the name; an empty value leaves that
		// part of the cell untouched.
		if(!TextUtils.isEmpty((url = emoji.getImage_url()))){
			imagePresenter.displayImage(url, img_avatar);
		}
		if (!TextUtils.isEmpty(url = emoji.getName())) {
			tv_name.setText(url);
		}
		// Attached again on every bind so a recycled cell reports its current position and emoji.
		view.setOnClickListener(new EmojiClickListener(this, position, emoji));
		return view;
	}
}
