/*
 * Shows LocalMusicFragment over the activity's whole content area (android.R.id.content).
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.music.LocalMusicFragment;
import com.app.chatroomwidget.R;

public class LocalMusicActivity extends YWBaseActivity {

    LocalMusicFragment musicFragment;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_localmusic);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        musicFragment = new LocalMusicFragment() ;
        // commitAllowingStateLoss will not throw if the state has already been saved.
        transaction.replace(android.R.id.content,musicFragment).commitAllowingStateLoss() ;
        super.onCreateContent(savedInstanceState);
    }
}
