/*
 * Opens the details screen for a nearby user when the row is tapped, after logging an analytics
 * event.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UserDetailsClickListener implements View.OnClickListener {
    final NearbyUserAdapter adapter;
    final UserSimpleB user;

    UserDetailsClickListener(NearbyUserAdapter adapter, UserSimpleB user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View arg0) {
        UserForm form = new UserForm();
        form.user_id = user.getId();
        // The src value marks the nearby list as the source of this visit in the analytics event.
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "附近的人列表");
        MobclickAgent.onEvent(adapter.context, "10013", map);
        // The screen is opened through the presenter's app controller, with a form holding only
        // the user id.
        adapter.presenter.getAppController().openActivity(DetailsActivity.class, form);

    }
}
