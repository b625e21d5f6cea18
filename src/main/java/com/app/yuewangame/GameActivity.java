/*
 * Sets a layout, then puts a GameGroupFragment into the activity's content root through a
 * transaction committed with commitAllowingStateLoss, which does not throw if state was already
 * saved.
 */
package com.app.yuewangame;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.game.group.GameGroupFragment;
import com.kakazhibo.main.R;

public class GameActivity extends YWBaseActivity{

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_localmusic);
        this.getSupportFragmentManager().beginTransaction()//开启事务
                .replace(android.R.id.content, new GameGroupFragment())
                .commitAllowingStateLoss();//提交
        super.onCreateContent(savedInstanceState);

    }
}
