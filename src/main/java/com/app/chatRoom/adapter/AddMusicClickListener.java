/*
 * Adds a song to the playback queue when its add button is tapped. The song is marked type 2 and
 * stamped with the signed-in user's id and the current time. It is then handed to the shared
 * player, and a confirmation toast follows.
 */
package com.app.chatRoom.adapter;

import android.view.View;
import android.widget.Toast;

import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.Music;
import com.io.agoralib.MusicPlayer;

class AddMusicClickListener implements View.OnClickListener {
    final MusicRecyclerAdapter adapter;
    final Music music;

    AddMusicClickListener(MusicRecyclerAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View v) {
        music.setType(2);
        music.setUser_id( ControllerHub2.getChatManager().getUserDetail().getId());
        // Epoch seconds, not milliseconds: the millisecond clock is divided by 1000 before
        // narrowing to int.
        music.setDown_at((int) (System.currentTimeMillis() / 1000L));
        MusicPlayer.getInstance().addMusic(music);
        Toast.makeText(adapter.context, "歌曲添加完成", Toast.LENGTH_LONG).show();

    }

}
