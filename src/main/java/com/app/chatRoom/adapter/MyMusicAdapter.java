/*
 * Backs a swipeable list of the user's songs, read through a MusicPresenter. getView draws each
 * row in one of two modes. Type-1 songs show a download ring or a play icon, depending on their
 * download state. Other songs show play or pause, according to what the shared player is doing.
 * The adapter is the single click listener for each row's control, progress ring and delete
 * button. It tells them apart by view id, and reads the row position and song from view tags set
 * in getView. Playback actions go to the player, downloads go to a service started by intent, and
 * server-side deletes go through the presenter.
 */
package com.app.chatRoom.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.base2.BaseFragment2;
import com.app.chatRoom.presenter.MusicPresenter;
import com.app.chatRoom.views.CircleProgressBar;
import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.google.gson.Gson;
import com.io.agoralib.MusicPlayer;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MyMusicAdapter extends BaseAdapter implements View.OnClickListener {
    private MusicPresenter musicStore;
    private BaseFragment2 host;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only holds the song of the row bound most recently.
     */
    private Music currentMusic;

    public MyMusicAdapter(MusicPresenter musicStore, BaseFragment2 host) {
        inflater = LayoutInflater.from(host.getContext());
        this.musicStore = musicStore;
        this.host = host;
    }
    @Override
    public int getCount() {
        return musicStore.getLocalMusics().size();
    }
    @Override
    public Object getItem(int arg0) {
        return musicStore.getMusic(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    @Override
    public View getView(int arg0, View arg1, ViewGroup parent) {
        currentMusic = (Music) musicStore.getMusic(arg0);
        MusicItemViewHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_my_music_lib, parent, false);
            holder = new MusicItemViewHolder(arg1);
            arg1.setTag(holder);
        } else
            holder = (MusicItemViewHolder) arg1.getTag();

        // Recycled rows may still be swiped open, so the menu is closed before the row is rebound.
        holder.swipeLayout.quickClose();

        holder.nameView.setText(currentMusic.getName());
        // Shows file size and singer joined by a dash, e.g. "3.2MB-Singer".
        holder.infoView.setText(currentMusic.getFile_size() + "-" + currentMusic.getSinger_name());

        StringBuffer sb = new StringBuffer();
        sb.append(host.getString(R.string.string_music_uploader));
        // Falls back to a fixed placeholder when no uploader name is present.
        if (!TextUtils.isEmpty(currentMusic.getUser_name()))
            sb.append(currentMusic.getUser_name() );
        else
            sb.append("未知" );
        holder.authorView.setText(sb.toString());

        // Type 1 rows show the download ring, whose state is 0 for idle, 1 for paused and 2 for
        // downloading. The ring shows the percent stored in MusicDao for this id, or 0 if none is
        // stored. A completed download swaps the ring for the play icon.
        if (currentMusic.getType() == 1) {
            if (currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                holder.progressView.setState(0);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId()))
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                else
                    holder.progressView.setProgress(0);
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                holder.progressView.setState(1);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId()))
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                else
                    holder.progressView.setProgress(0);
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                holder.progressView.setState(2);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId()))
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                else
                    holder.progressView.setProgress(0);
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_COMPLETE) {
                holder.progressView.setVisibility(View.GONE);
                holder.controlView.setVisibility(View.VISIBLE);
                holder.controlView.setImageResource(R.drawable.icon_music_play);
            }
            holder.typeView.setVisibility(View.GONE);
        } else {
            // Type 1 rows never reach this branch, so only non-type-1 songs show the play/pause
            // control here.
            holder.progressView.setVisibility(View.GONE);
            holder.controlView.setVisibility(View.VISIBLE);

            // Pause is shown only when the player is playing and its current song has this row's
            // id; otherwise play is shown.
            if (MusicPlayer.getInstance().isPlaying())
                if (MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId())
                    holder.controlView.setImageResource(R.drawable.icon_music_pause);
                else
                    holder.controlView.setImageResource(R.drawable.icon_music_play);
            else
                holder.controlView.setImageResource(R.drawable.icon_music_play);

            // Type 2 is the value AddMusicClickListener assigns to songs it queues; such rows show
            // the type label.
            if (currentMusic.getType() == 2)
                holder.typeView.setVisibility(View.VISIBLE);
            else
                holder.typeView.setVisibility(View.GONE);
        }

        // Both views carry the row position, which onClick uses to look the song up again.
        holder.controlView.setTag(arg0);
        holder.progressView.setTag(arg0);
        holder.controlView.setOnClickListener(this);
        holder.progressView.setOnClickListener(this);

        holder.deleteView.setTag(currentMusic);
        // The delete view carries two tags: the song under the default tag and the position under
        // the txt_delete key.
        holder.deleteView.setTag(R.id.txt_delete, arg0);
        holder.deleteView.setOnClickListener(this);


        return arg1;
    }


    class MusicItemViewHolder {
        private TextView nameView;
        private TextView infoView;
        private TextView authorView;
        private ImageView controlView;
        private CircleProgressBar progressView;
        private TextView deleteView;
        private TextView coverView;
        private TextView typeView;
        private SwipeMenuLayout swipeLayout;

        public MusicItemViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.tv_music_name);
            this.infoView = (TextView) view.findViewById(R.id.tv_music_info);
            this.authorView = (TextView) view.findViewById(R.id.tv_music_author);
            this.controlView = (ImageView) view.findViewById(R.id.img_music_control);
            this.progressView = (CircleProgressBar) view.findViewById(R.id.cpb_download_status);
            this.deleteView = (TextView) view.findViewById(R.id.txt_delete);
            this.coverView = (TextView) view.findViewById(R.id.txt_cover);
            this.typeView = (TextView) view.findViewById(R.id.txt_type);
            this.swipeLayout= (SwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);

        }

    }

    /**
     * Routes clicks by view id: delete, play control or download ring.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_delete) {
                Music uMusic = (Music) v.getTag();
                if (uMusic != null) {
                    int arg0 = (int) v.getTag(R.id.txt_delete);
                    // Non-type-2 songs are deleted through the presenter, with a progress dialog
                    // left for it to handle. Type 2 songs are only removed from the local list and
                    // the player queue.
                    if (uMusic.getType() != 2) {
                        host.showProgressDialog("");
                        musicStore.deleteMusic(uMusic.getId(), arg0);
                    } else {
                        // Guards against a stale position left on the tag after the list shrank.
                        if (arg0 < musicStore.getLocalMusics().size()) {
                            musicStore.getLocalMusics().remove(arg0);
                            MusicPlayer.getInstance().removeMusic(uMusic);
                            notifyDataSetChanged();
                        }
                    }
                }
        } else if (id == R.id.img_music_control) {
                Music music = musicStore.getMusic((int) v.getTag());
                // Playback is allowed only while the player reports isLooping; otherwise a
                // no-permission toast appears.
                if (music != null)
                    if (!MusicPlayer.getInstance().isLooping())
                        Toast.makeText(host.getContext(), "您无权播放音乐", Toast.LENGTH_LONG).show();
                    else {
                        // Example: if song A is playing and A is tapped, it pauses. If song B is
                        // tapped instead, B starts and the presenter refreshes. When nothing is
                        // playing, tapping the player's current song toggles it; any other song
                        // starts fresh.
                        if (MusicPlayer.getInstance().isPlaying()) {
                            if (MusicPlayer.getInstance().getCurrentMusic().getId() == music.getId()) {
                                MusicPlayer.getInstance().pause();
                            } else {
                                MusicPlayer.getInstance().playMusic(music);
                                musicStore.refreshMusic();
                            }
                        } else {
                            // The current song may be null before anything has played, hence the
                            // check before comparing ids.
                            if (MusicPlayer.getInstance().getCurrentMusic() != null && MusicPlayer.getInstance().getCurrentMusic().getId() == music.getId())
                                MusicPlayer.getInstance().togglePlayPause();
                            else {
                                MusicPlayer.getInstance().playMusic(music);
                                musicStore.refreshMusic();
                            }
                        }
                        // Redraws every row so play and pause icons match the new player state.
                        notifyDataSetChanged();
                    }
        } else if (id == R.id.cpb_download_status) {
                Music dMusic = musicStore.getMusic((int) v.getTag());
                if (dMusic != null) {
                    Intent intent = new Intent(RuntimeData.getInstance().getCurrentActivity(),
                            RuntimeData.getInstance().getAppConfig().service);
                    // Each download state maps to one type code: idle 110, paused 112, downloading
                    // 111. A completed song gets no type extra.
                    if (dMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                        intent.putExtra("type", 110);
                    } else if (dMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                        intent.putExtra("type", 112);
                    } else if (dMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                        intent.putExtra("type", 111);
                    }
                    // The song travels to the service as a Gson JSON string under "music".
                    intent.putExtra("music", new Gson().toJson(dMusic));
                    RuntimeData.getInstance().getCurrentActivity().startService(intent);
                    notifyDataSetChanged();
                }
        }
    }


}
