/*
 * Handles a tap on a card's music stick, either starting that user's clip or pausing and resuming
 * the current one.
 */
package com.app.yuewangame.matchCP;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.service.AudioPlayManager;

class MusicClickListener implements View.OnClickListener {
    final MatchCardAdapter adapter;
    final MatchCardAdapter.CardViewHolder holder;
    final UserSimpleB user;

    MusicClickListener(MatchCardAdapter matchCardAdapter, MatchCardAdapter.CardViewHolder cardViewHolder, UserSimpleB userInfo) {
        adapter=matchCardAdapter;
        holder=cardViewHolder;
        user=userInfo;
    }
    @Override
    public void onClick(View v) {
        //点击音乐按钮 播放音频
        if(adapter.isPlaying){
            if(AudioPlayManager.instance().isPaused()){
                AudioPlayManager.instance().resume();
                adapter.animator.resumeRotation();
            }else{
                AudioPlayManager.instance().pause();
                adapter.animator.pauseRotation();
            }

        }else{
            // A new animator is built for this card, but it only rotates once the player reports
            // onStartPlay to MatchCardPresenter.
            adapter.animator=adapter.new CardRotationAnimator(holder.barView,holder.musicStickView);
            AudioPlayManager.instance().playNewUrl(user.getVoice_file_url());
        }


    }
}
