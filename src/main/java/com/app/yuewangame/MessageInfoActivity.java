/*
 * Hosts MessageFragment, placed into the window's android.R.id.content container.
 */
package com.app.yuewangame;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.fragment.MessageFragment;
import com.kakazhibo.main.R;

public class MessageInfoActivity extends YWBaseActivity {
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_localmusic);
        // commitAllowingStateLoss commits even if the activity state has already been saved, where
        // a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MessageFragment()).commitAllowingStateLoss();
        super.onCreateContent(savedInstanceState);
    }
}
