/*
 * Opens a full list of rooms of one search type. It reads a UserForm passed as the activity
 * parameter and hosts a CommonRoomFragment that is told the type and asked to show a title.
 */
package com.app.mainTab;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.app.activity.YWBaseActivity;
import com.app.form.UserForm;
import com.app.foundwidget.R;
import com.app.roomlist.CommonRoomFragment;

public class MoreHotRoomActivity extends YWBaseActivity {
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_morehotroom);
        super.onCreateContent(savedInstanceState);
        // Without a parameter, no fragment is added and only the layout is shown.
        if (getParam() != null) {
            UserForm userForm = (UserForm)getParam();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            CommonRoomFragment fragment = new CommonRoomFragment();
            Bundle bundle = new Bundle();
            // The fragment is expected to read these two keys, "type" and "needtitle", from its
            // arguments.
            bundle.putString("type",userForm.search_Type);
            bundle.putBoolean("needtitle",true);
            fragment.setArguments(bundle);
            // The fragment replaces everything in the window's content root, and
            // commitAllowingStateLoss lets the commit go through even after state is saved, though
            // such a commit is not kept across restore.
            transaction.replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
