/*
 * Play/stop button for a feed's voice clip. A click first tears down whatever plays at the
 * adapter's playingPosition: it stops audio and animation, cancels the countdown, clears that
 * feed's countdown fields and resets that row through holders. Clicking the playing row again only
 * stops it; otherwise this feed becomes the playing one and startCountDown begins playback.
 */
package com.app.jokes.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsB;
import com.app.service.AudioPlayManager;
import com.app.utils.CommonUtils;

class PlayAudioListener implements View.OnClickListener {
    final FeedsB feed;
    final AnimationDrawable animation;
    final FeedAdapter feedAdapter;
    final int position;
    final FeedAdapter.ViewHolder2 holder;

     PlayAudioListener(FeedAdapter feedAdapter, AnimationDrawable animationDrawable, FeedAdapter.ViewHolder2 holder, int position, FeedsB feed) {
        this.feedAdapter = feedAdapter;
        this.animation = animationDrawable;
        this.holder = holder;
        this.position = position;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        if (feedAdapter.playingPosition > -1) {
            if (AudioPlayManager.instance().isPlaying()) {
                AudioPlayManager.instance().stop();
            }
            if (animation != null && animation.isRunning())
                animation.stop();
            if (feedAdapter.countDownTimer != null) {
                feedAdapter.countDownTimer.cancel();
                feedAdapter.countDownTimer = null;
            }
            // Clearing these fields stops getView from resuming a countdown for that feed when its
            // row is bound again.
            if (feedAdapter.getItemAt(feedAdapter.playingPosition).isCountDown()) {
                feedAdapter.getItemAt(feedAdapter.playingPosition).setRemin_duration(0L);
                feedAdapter.getItemAt(feedAdapter.playingPosition).setCountDown(false);
            }
            // holders gives the previous row's views, which may belong to another row than this
            // holder; after the reset the map is emptied.
            if (feedAdapter.holders != null && feedAdapter.holders.containsKey(feedAdapter.playingPosition)) {

                FeedAdapter.ViewHolder2 viewHolder = feedAdapter.holders.get(feedAdapter.playingPosition);
                TextView txtAudioTimer = viewHolder.txtAudioTimer;
                ImageView iconPlayAudio = viewHolder.iconPlayAudio;
                ImageView imgVoiceBg = viewHolder.imgVoiceBg;

                txtAudioTimer.setText(CommonUtils.formatDuration(feedAdapter.getItemAt(feedAdapter.playingPosition).getDuration()) + "");
                iconPlayAudio.setSelected(false);
                AnimationDrawable animationDrawable = (AnimationDrawable) imgVoiceBg.getBackground();
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
                feedAdapter.holders.remove(feedAdapter.playingPosition);
                feedAdapter.holders.clear();
            }
            holder.iconPlayAudio.setSelected(false);
            holder.txtAudioTimer.setText(CommonUtils.formatDuration(feedAdapter.getItemAt(feedAdapter.playingPosition).getDuration()) + "");
            // A second click on the playing row only stops it; -1 means nothing is playing.
            if (feedAdapter.playingPosition == position) {
                feedAdapter.playingPosition = -1;
                return;
            }
        }
        // The end time is stored in epoch seconds and read back by getView to resume the
        // countdown; e.g. now 1000 s and a 15 s clip store 1015.
        long endTime = System.currentTimeMillis() / 1000 + feed.getDuration();
        feed.setRemin_duration(endTime);
        feed.setCountDown(true);
        feedAdapter.playingPosition = position;
        feedAdapter.holders.put(position, holder);
        // The duration goes from seconds to milliseconds. startCountDown proceeds only when
        // countDownTimer is null, which the teardown above ensures whenever something was playing.
        feedAdapter.startCountDown(feedAdapter.getItemAt(position).getVoice_file_url(), animation, holder.txtAudioTimer, holder.iconPlayAudio, feed.getDuration() * 1000);
    }
}
