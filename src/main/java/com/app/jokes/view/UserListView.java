/*
 * View contract for a screen that displays a list of users.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

public interface UserListView extends BaseView {

    void showUsers(List<UserSimpleB> list);
}
