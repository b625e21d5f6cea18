/*
 * Shows a list of songs, each with cover art, name, singer and formatted duration. The constructor
 * prepares the cover loader, and each row is bound from the current song list. The add icon on
 * each row gets a listener that queues that row's song in the player. The row body gets a listener
 * that does nothing. setMusics swaps the whole list and redraws it.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.Music;
import com.app.utils.MusicCoverLoader;
import com.app.utils.TimeFormatter;

import java.util.List;

public class MusicRecyclerAdapter extends RecyclerView.Adapter {
    private List<Music> musics;
    Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {
        // The cast holds because every holder is created by createMusicHolder.
        bindMusic((MusicViewHolder) arg0, arg1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {

        return createMusicHolder(arg0, arg1);
    }

    public MusicRecyclerAdapter(List<Music> musics, Context context) {
        // The shared cover loader is initialised here, before any bind asks it for a bitmap.
        MusicCoverLoader.getInstance().init(context);
        this.musics = musics;
        this.context = context;
    }

    /**
     * Replaces the backing list by reference and redraws every row; the adapter keeps no copy.
     */
    public void setMusics(List<Music> musics) {
        this.musics = musics;
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views of one song row so binding skips repeated findViewById lookups.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        private ImageView albumView;
        private TextView nameView;
        private TextView singerView;
        private TextView durationView;
        private ImageView addView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            this.albumView = (ImageView) itemView.findViewById(R.id.img_album);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_music_name);
            this.singerView = (TextView) itemView.findViewById(R.id.tv_music_singger);
            this.durationView = (TextView) itemView.findViewById(R.id.tv_music_duration);
            this.addView = (ImageView) itemView.findViewById(R.id.img_add);
        }

    }

    /**
     * The second argument carries the view type passed by onCreateViewHolder; the layout inflated
     * is the same either way.
     */
    public MusicViewHolder createMusicHolder(ViewGroup parent, int position) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_music, parent, false);
        MusicViewHolder holder = new MusicViewHolder(convertView);
        return holder;
    }

    /**
     * Each bind creates new listeners, so a recycled row always acts on the song now at its
     * position.
     */
    public void bindMusic(final MusicViewHolder holder, final int position) {

        final Music music = musics.get(position);
        TimeFormatter.getAlbumArtUri(musics.get(position).getAlbumId());
        // The bitmap comes from the cover loader and is set as is, which may be null if the loader
        // finds none.
        Bitmap b = MusicCoverLoader.getInstance().getCover(music);
        holder.albumView.setImageBitmap(b);
        holder.durationView.setText(TimeFormatter.formatDuration(music.getDuration()));
        holder.nameView.setText(music.getName());
        holder.singerView.setText(music.getSinger_name());
        holder.itemView.setOnClickListener(new EmptyClickListener(this));
        holder.addView.setOnClickListener(new AddMusicClickListener(this, music));
    }

    @Override
    public int getItemCount() {
        // Reading the size of a null list here would throw, so a list must be set before the view
        // is attached.
        return musics.size();
    }
}
