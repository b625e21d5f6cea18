/*
 * Shows a ContactFragment in the window's content container, and commitAllowingStateLoss lets the
 * transaction commit even after the activity state has been saved.
 */
package com.app.yuewangame;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.fragment.ContactFragment;
import com.kakazhibo.main.R;

public class ConversationActivity extends YWBaseActivity{

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_localmusic);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                new ContactFragment()).commitAllowingStateLoss();
        super.onCreateContent(savedInstanceState);
    }
}
