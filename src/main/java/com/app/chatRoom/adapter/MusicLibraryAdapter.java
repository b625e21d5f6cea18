/*
 * List adapter for the hot music library. Its row count comes from the presenter's local music
 * list, and its rows come from presenter.getMusic. Rows of type 1 show a download progress ring;
 * other rows show a play/pause control that reflects the MusicPlayer singleton. Taps either drive
 * that player or start the app's configured service with a JSON copy of the track. Both tap paths
 * end by asking the presenter to refresh its empty state, unless playback is refused.
 */
package com.app.chatRoom.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.chatRoom.MusicLibraryActivity;
import com.app.chatRoom.music.HotMusicFragment;
import com.app.chatRoom.presenter.MusicPresenter2;
import com.app.chatRoom.views.CircleProgressBar;
import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.google.gson.Gson;
import com.io.agoralib.MusicPlayer;

/**
 * 音乐库列表适配器
 */
public class MusicLibraryAdapter extends BaseAdapter implements View.OnClickListener {
    private MusicPresenter2 presenter;
    private LayoutInflater inflater;
    /**
     * Shared scratch slot: it is overwritten by each getView and each click, so it holds the last
     * bound or clicked track, not a selection.
     */
    private Music currentMusic;
    private HotMusicFragment fragment;

    public MusicLibraryAdapter(MusicPresenter2 presenter, HotMusicFragment fragment) {
        inflater = LayoutInflater.from(fragment.getContext());
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // getMusic(i) must accept every index below this count, because getView and getItem rely
        // on it.
        return presenter.getLocalMusics().size();
    }

    @Override
    public Object getItem(int i) {
        return presenter.getMusic(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        currentMusic = presenter.getMusic(i);
        MusicViewHolder holder;
        // A holder is created once per inflated row and kept in the view tag. Recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_music_lib, viewGroup, false);
            holder = new MusicViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }

        holder.nameView.setText(currentMusic.getName());
        holder.infoView.setText(currentMusic.getFile_size() + "-" + currentMusic.getSinger_name());
        holder.authorView.setText(fragment.getString(R.string.string_music_uploader) + currentMusic.getUser_name());
        // For type 1 tracks, the idle, paused and in-progress states set ring states 0, 1 and 2.
        // The percent comes from MusicDao when one is recorded for the id, and is 0 otherwise. A
        // completed download shows the play icon instead.
        if (currentMusic.getType() == 1) {
            if (currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                holder.progressView.setState(0);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())) {
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                } else {
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                holder.progressView.setState(1);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())) {
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                } else {
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                holder.progressView.setState(2);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())) {
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                } else {
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_COMPLETE) {
                holder.progressView.setVisibility(View.GONE);
                holder.controlView.setVisibility(View.VISIBLE);
                holder.controlView.setImageResource(R.drawable.icon_music_play);
            }

        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.controlView.setVisibility(View.VISIBLE);
            // The pause icon appears only when the player is playing and its current track id
            // equals this row's id.
            if (MusicPlayer.getInstance().isPlaying()) {
                if (MusicPlayer.getInstance().getCurrentMusic() != null && MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                    holder.controlView.setImageResource(R.drawable.icon_music_pause);
                } else {
                    holder.controlView.setImageResource(R.drawable.icon_music_play);
                }
            } else {
                holder.controlView.setImageResource(R.drawable.icon_music_play);
            }
        }
        // Both views carry the row position, so onClick can look up the track.
        holder.controlView.setTag(i);
        holder.progressView.setTag(i);
        holder.controlView.setOnClickListener(this);
        holder.progressView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_music_control) {
            // When the player is not looping, a toast is shown and the method returns before
            // updateEmptyState.
            if (!MusicPlayer.getInstance().isLooping()) {
                Toast.makeText(fragment.getContext(), "您无权播放音乐", Toast.LENGTH_LONG).show();
                return;
            } else {
                currentMusic = presenter.getMusic((Integer) view.getTag());
                // Playing the same track pauses it, and playing a different track switches to the
                // new one. When paused, the same track toggles back to playing and a different one
                // starts. Every switch also refreshes the presenter.
                if (MusicPlayer.getInstance().isPlaying()) {
                    if (MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                        MusicPlayer.getInstance().pause();
                    } else {
                        MusicPlayer.getInstance().playMusic(currentMusic);
                        presenter.refreshMusic();
                    }
                } else {
                    if (MusicPlayer.getInstance().getCurrentMusic() != null && MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                        MusicPlayer.getInstance().togglePlayPause();
                    } else {
                        MusicPlayer.getInstance().playMusic(currentMusic);
                        presenter.refreshMusic();
                    }
                }
            }
        } else if (id == R.id.cpb_download_status) {
            // The service class comes from the app config. Idle, paused and in-progress states
            // send codes 110, 112 and 111. A completed track adds no type extra, but the service
            // is still started.
            currentMusic = presenter.getMusic((Integer) view.getTag());
            Intent intent = new Intent(RuntimeData.getInstance().getCurrentActivity(), RuntimeData.getInstance().getAppConfig().service);
            if (currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                intent.putExtra("type", 110);
                // The fragment's activity is cast, so this path requires the host to be a
                // MusicLibraryActivity.
                presenter.updateMusicLibrary(currentMusic.getId(), (MusicLibraryActivity) fragment.getActivity());

            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                intent.putExtra("type", 112);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                intent.putExtra("type", 111);
            }
            Gson gson = new Gson();
            // The whole track is sent to the service as Gson JSON under "music".
            intent.putExtra("music", gson.toJson(currentMusic));

            RuntimeData.getInstance().getCurrentActivity().startService(intent);

        }
        presenter.updateEmptyState();
    }


    /**
     * Caches the five row views, so rebinding a row avoids repeated findViewById lookups.
     */
    class MusicViewHolder {
        private TextView nameView;
        private TextView infoView;
        private TextView authorView;
        private ImageView controlView;
        private CircleProgressBar progressView;

        public MusicViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_music_name);
            infoView = (TextView) view.findViewById(R.id.tv_music_info);
            authorView = (TextView) view.findViewById(R.id.tv_music_author);
            controlView = (ImageView) view.findViewById(R.id.img_music_control);
            progressView = (CircleProgressBar) view.findViewById(R.id.cpb_download_status);
        }
    }

}
