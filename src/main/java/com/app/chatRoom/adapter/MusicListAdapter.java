/*
 * Lists Music entries and lets each row either drive playback through the MusicPlayer singleton or
 * send a download request to a service through an Intent. getView prefers the copy stored in
 * MusicDao over the list entry, so download state and percent are read from there. Rows of type 1
 * show a circular progress control for the download states; all other types show a play or pause
 * icon. The adapter is the click listener for both controls in every row, tells them apart by view
 * id and finds the music through the position stored in the view's tag; after any click the whole
 * list is redrawn.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.MusicSearchPresenter;
import com.app.chatRoom.views.CircleProgressBar;
import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.google.gson.Gson;
import com.io.agoralib.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Music> musics;
    /**
     * Scratch reference shared by getView and onClick. Each call overwrites it with the music
     * being handled, so it holds no lasting selection.
     */
    private Music currentMusic;
    /**
     * Told the music id when a download is requested from the idle state.
     */
    private MusicSearchPresenter downloadController;

    public MusicListAdapter(List<Music> musics, MusicSearchPresenter downloadController) {
        this.musics = musics;
        this.downloadController = downloadController;
    }

    public MusicListAdapter(List<Music> musics, MusicSearchPresenter downloadController, Context context) {
        this.musics = musics;
        this.downloadController = downloadController;
        this.context = context;
        musics = new ArrayList<Music>();
    }

    /**
     * Replaces the backing list reference and redraws.
     */
    public void setMusics(List<Music> musics) {
        this.musics = musics;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int position) {
        return musics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // When the DAO holds a copy for this id, that copy replaces the list entry, so the state
        // and percent below are read from it.
        currentMusic = musics.get(position);
        if(MusicDao.getInstance().getMusic(currentMusic.getId()) != null) {
            currentMusic = MusicDao.getInstance().getMusic(currentMusic.getId());
        }
        MusicViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_music_lib, parent, false);
            holder = new MusicViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MusicViewHolder) view.getTag();
        }

        holder.nameView.setText(currentMusic.getName());
        holder.infoView.setText(currentMusic.getFile_size() + "-" + currentMusic.getSinger_name());
        holder.authorView.setText(context.getString(R.string.string_music_uploader) + currentMusic.getUser_name());
        // Type 1 rows show the download control. The idle, paused and in-progress states set the
        // progress view's state to 0, 1 and 2, with its percent taken from MusicDao, or 0 when no
        // percent is stored. A complete download shows the play icon instead.
        if(currentMusic.getType() == 1) {
            if(currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                holder.progressView.setState(0);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())){
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                }else{
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if(currentMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                holder.progressView.setState(1);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())){
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                }else{
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if(currentMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                holder.progressView.setState(2);
                if (MusicDao.getInstance().getMusicPercent().containsKey(currentMusic.getId())){
                    holder.progressView.setProgress(MusicDao.getInstance().getPercent(currentMusic.getId()));
                }else{
                    holder.progressView.setProgress(0);
                }
                holder.controlView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else if(currentMusic.getState() == Music.STATE_DOWNLOAD_COMPLETE) {
                holder.progressView.setVisibility(View.GONE);
                holder.controlView.setVisibility(View.VISIBLE);
                holder.controlView.setImageResource(R.drawable.icon_music_play);
            }
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.controlView.setVisibility(View.VISIBLE);
            // Shows the pause icon only when the player is playing this same music id; otherwise
            // it shows the play icon.
            if(MusicPlayer.getInstance().isPlaying()) {
                if(MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                    holder.controlView.setImageResource(R.drawable.icon_music_pause);
                } else {
                    holder.controlView.setImageResource(R.drawable.icon_music_play);
                }
            } else {
                holder.controlView.setImageResource(R.drawable.icon_music_play);
            }
        }

        // Tags hold the row position so onClick can find the Music. They are rewritten on every
        // bind because views are recycled.
        holder.controlView.setTag(position);
        holder.progressView.setTag(position);
        holder.controlView.setOnClickListener(this);
        holder.progressView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both controls share this listener, so the view id picks the branch.
        int i = v.getId();
        if (i == R.id.img_music_control) {
            currentMusic = musics.get((int)v.getTag());
            // While playing, the same id pauses and a different id goes to playMusic. When not
            // playing, togglePlayPause is used only if the player's current music has this id;
            // otherwise playMusic is called.
            if(MusicPlayer.getInstance().isPlaying()) {
                if(MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                    MusicPlayer.getInstance().pause();
                } else {
                    MusicPlayer.getInstance().playMusic(currentMusic);
                }
            } else {
                if(MusicPlayer.getInstance().getCurrentMusic() != null &&
                        MusicPlayer.getInstance().getCurrentMusic().getId() == currentMusic.getId()) {
                    MusicPlayer.getInstance().togglePlayPause();
                } else {
                    MusicPlayer.getInstance().playMusic(currentMusic);
                }
            }
        } else if (i == R.id.cpb_download_status) {
            currentMusic = musics.get((int)v.getTag());
            // Reloads from MusicDao as getView does, so the state checked below matches what the
            // row showed.
            if(MusicDao.getInstance().getMusic(currentMusic.getId()) != null) {
                currentMusic = MusicDao.getInstance().getMusic(currentMusic.getId());
            }
            // The Intent targets the service class from the app config and is started from the
            // current activity. The type extra depends on the download state, and the music is
            // attached as Gson JSON.
            Intent intent = new Intent(RuntimeData.getInstance().getCurrentActivity(),
                    RuntimeData.getInstance().getAppConfig().service);
            // Only the idle case also calls downloadController.selectMusic. Any other state, such
            // as complete, adds no type extra.
            if(currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                intent.putExtra("type", 110);
                downloadController.selectMusic(currentMusic.getId());
            } else if(currentMusic.getState() == Music.STATE_DOWNLOAD_PAUSE) {
                intent.putExtra("type", 112);
            } else if(currentMusic.getState() == Music.STATE_DOWNLOAD_PROGRESS) {
                intent.putExtra("type", 111);
            }
            intent.putExtra("music", new Gson().toJson(currentMusic));
            RuntimeData.getInstance().getCurrentActivity().startService(intent);
        }

        // Runs after either branch, and also for any other view id, so the row icons are rebuilt
        // from the new player or download state.
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views of a row, so each inflated view is searched only once.
     */
    class MusicViewHolder {
        private TextView nameView;
        private TextView infoView;
        private TextView authorView;
        private ImageView controlView;
        private CircleProgressBar progressView;

        public MusicViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_music_name);
            infoView = (TextView) v.findViewById(R.id.tv_music_info);
            authorView = (TextView) v.findViewById(R.id.tv_music_author);
            controlView = (ImageView) v.findViewById(R.id.img_music_control);
            progressView = (CircleProgressBar) v.findViewById(R.id.cpb_download_status);
        }
    }
}
