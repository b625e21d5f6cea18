/*
 * Confirm callback for a match-game card: builds a GamesB from the clicked card's GamesBean and
 * sends it as a game invitation through the chat presenter.
 */
package com.app.yuewangame;

import com.app.dialog.DialogHelper;
import com.app.model.protocol.bean.GamesB;
import com.app.utils.CommonUtils;

class MatchGameConfirmListener implements DialogHelper.ConfirmCallback{

	/**
	 * 父级MatchGameClickListener引用
	 */
	final MatchGameClickListener parent;

	MatchGameConfirmListener(MatchGameClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onConfirm(){
		// sendGame takes a GamesB, so the card's small icon, name, id and icon are copied into a
		// new one.
		GamesB data = new GamesB();
		data.setIcon_small_url(parent.gamesBean.getIcon_small_url());
		data.setName(parent.gamesBean.getName());
		data.setId(parent.gamesBean.getId());
		data.setIcon_url(parent.gamesBean.getIcon_url());
		if (!CommonUtils.isNull(data))
		{
			parent.activity.getChatPresenter()
					.sendGame(parent.activity.getActivity(), data);
		}
	}
}
