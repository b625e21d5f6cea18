/*
 * When a cell is tapped, passes its sign-in day to the owning adapter's SignPresenter through
 * showSignDay.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.SignDayInfoB;

class SignClickListener implements View.OnClickListener {
    final SignAdapter owner;
    final SignDayInfoB day;

    SignClickListener(SignAdapter owner, SignDayInfoB day) {
        this.owner = owner;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        this.owner.presenter.showSignDay(this.day);
    }
}
