/*
 * Lists Music entries and picks, per row, which control to show: a play image, a sound animation
 * for the track now playing, or a circular download progress bar. getView compares each entry with
 * MusicPlayer's current track and with the record MusicDao holds for its id. It then attaches
 * play, download and sound listeners that call back into updatePlayButton, downloadMusic or
 * MusicPlayer.playAt. Downloads go through HTTPCaller and report progress to the row's own
 * progress bar.
 */
package com.app.yuewangame.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.chatRoom.views.CircleProgressBar;
import com.app.model.ViewHolder;
import com.app.model.dao.MusicDao;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.bean.Music;
import com.app.util.FileUtils;
import com.io.agoralib.MusicPlayer;
import com.kakazhibo.main.R;

import java.util.List;

public class MusicAdapter extends BaseAdapter {

    /**
     * Row positions index this list directly, and the same positions are passed to
     * MusicPlayer.playAt.
     */
    private List<Music> musicList;

    /**
     * Local store consulted for every row to find the downloaded copy of a track and its download
     * state.
     */
    private MusicDao musicDao;

    public MusicAdapter(List<Music> musics) {
        this.musicList = musics;
        musicDao = MusicDao.getInstance();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the row index, not the track.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Music music = (Music) getItem(position);
        final Music currentMusic = MusicPlayer.getInstance().getCurrentMusic();
        // Null when the track has no local record; this value, not currentMusic, is what the play
        // listener later receives.
        final Music local = musicDao.getMusic(music.getId());
        // Rows are recycled, so the views found below may still show a previous track's state
        // until their visibility is set again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_music_list, null);
        }
        final ImageView playImg = ViewHolder.get(convertView, R.id.img_play_pause);
        final CircleProgressBar progressBar = ViewHolder.get(convertView, R.id.cb_music_down);
        TextView musicName = ViewHolder.get(convertView, R.id.tv_music_name);
        TextView musicSinger = ViewHolder.get(convertView, R.id.tv_music_singger);
        TextView musicUser = ViewHolder.get(convertView, R.id.tv_music_user);
        musicName.setText(music.getName());
        musicSinger.setText(music.getSinger_name());
        musicUser.setText(music.getUser_name());
        ProgressBar pgbSoundAnim = ViewHolder.get(convertView, R.id.pgb_sound_anim);
        // Hidden by default; only a type-0 entry equal to the current track makes it visible.
        pgbSoundAnim.setVisibility(View.GONE);
        pgbSoundAnim.setOnClickListener(new MusicSoundClickListener(this, position));

        // Type-0 entries need no download: the row shows the animation for the playing track and
        // the play image otherwise. Other types follow the local record's download state.
        if (music.getType() == 0) {
            if (music.equals(currentMusic)) {
                pgbSoundAnim.setVisibility(View.VISIBLE);
                playImg.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                playImg.setVisibility(View.VISIBLE);
                pgbSoundAnim.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else {
            // 本地没有
            if (local == null) {
                // No local copy, so the play image shows the download icon.
                updatePlayButton(false, playImg, progressBar);
            } else if (local.getState() == Music.STATE_DOWNLOAD_IDLE) {
                // 可以下载
                    playImg.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
            } else if (local.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                    playImg.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
            } else if (local.getState() == Music.STATE_DOWNLOAD_COMPLETE) {
                // 下载完毕可以播放
                updatePlayButton(true, playImg, progressBar);
            }
        }
        progressBar.setOnClickListener(new MusicDownloadClickListener(this, music, playImg, progressBar));

        // The play listener is given the local record as its last argument, and it checks that
        // record for the download state.
        playImg.setOnClickListener(new MusicPlayClickListener(this, music, pgbSoundAnim, position, playImg, progressBar, local));
        return convertView;
    }

    /**
     * Shows the play image with the play icon when isLocalMusic is true and the download icon
     * otherwise, and always hides the progress bar.
     */
    final void updatePlayButton(boolean isLocalMusic, ImageView playImg, CircleProgressBar progressBar) {
        // 本地有
        if (isLocalMusic) {
            // 下载完毕可以播放
            playImg.setImageResource(R.drawable.icon_music_play);
        } else {
            // 进行下载
            playImg.setImageResource(R.drawable.icon_music_download);
        }
        playImg.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    final void downloadMusic(Music music, CircleProgressBar progressBar) {
        // The storage path comes from the current time in whole seconds, so two downloads started
        // within the same second pass the same argument to getStorageDir.
        String filePath = FileUtils.getStorageDir(System.currentTimeMillis() / 1000);
        HTTPCaller.Instance().downloadFile(music.getFile_url(), filePath, new DownloadProgressListener(this, progressBar));
    }

    class EmptyHolder {
    }
}
