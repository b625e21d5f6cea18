/*
 * View contract for a screen that displays a list of followers.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

public interface FollowerListView extends BaseView {
    void showFollowers(List<UserSimpleB> list);
}
