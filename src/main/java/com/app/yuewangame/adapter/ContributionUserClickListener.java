/*
 * Opens DetailsActivity through the presenter's app controller for the contributor whose avatar
 * was tapped. When that contributor's id equals the current user's id, user_id is left unset on
 * the form.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.HiCoinsB;
import com.app.yuewangame.DetailsActivity;

class ContributionUserClickListener implements View.OnClickListener {
	final ContributionAdapter adapter;
	final HiCoinsB coins;

	ContributionUserClickListener(ContributionAdapter adapter, HiCoinsB coins) {
		this.adapter = adapter;
		this.coins = coins;
	}

	@Override
	public void onClick(View v) {
		UserForm form = new UserForm();
		if(coins.getId()!=adapter.presenter.getCurrentUser().getId()){
			form.user_id = coins.getId();
		}
		adapter.presenter.getAppController().openActivity(
				DetailsActivity.class, form);

	}
}
