/*
 * Room-adapter callback that opens SearchModuleActivity. The tapped nickname and search type go
 * into a UserForm passed with the navigation.
 */
package com.app.yuewangame.fragment;

import com.app.form.UserForm;
import com.app.yuewangame.SearchModuleActivity;
import com.app.yuewangame.adapter.RecommendRoomAdapter;

//跳转搜索页
class SearchListener implements RecommendRoomAdapter.RoomClickCallback {
    @Override
    public void onRoomClick(String nickName, String search_type) {
        UserForm form = new UserForm();
        form.nickName = nickName;
        form.search_Type = search_type;
        // The form is handed to the next screen, which takes its search input from these two
        // fields.
        parent.navigateTo(SearchModuleActivity.class, form);
    }

    final HotFragment parent;

    SearchListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
