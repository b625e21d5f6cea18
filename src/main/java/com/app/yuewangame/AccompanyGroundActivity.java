/*
 * Activity that shows a PlayFragment full screen: it sets a layout, replaces the root content view
 * with the fragment, and only then runs the base class's onCreateContent.
 */
package com.app.yuewangame;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.game.group.PlayFragment;
import com.kakazhibo.main.R;

/**
 * The play square (find page's play entry): hosts PlayFragment, the barrage wall and nearby-user strip.
 */
public class AccompanyGroundActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The fragment replaces android.R.id.content, so it takes the place of this layout.
        setContentView(R.layout.activity_localmusic);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PlayFragment())
                .commitAllowingStateLoss();
        super.onCreateContent(savedInstanceState);
    }
}
