/*
 * Backs the lobby's RecyclerView with a list it owns. reloadGames copies the presenter's games
 * into it and appends an empty GamesB, which bindGame draws as the "more games" cell. Each bound
 * row gets a GameItemClickListener. That listener reads the package-private presenter and listener
 * fields to collect the selected tags and open the details screen.
 */
package com.app.yuewangame.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.ScreenUtils;
import com.app.model.protocol.bean.GamesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.game.presenter.GameListPresenter;
import com.app.yuewangame.game.view.GameHallSelectorView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class GamesRecyclerAdapter extends RecyclerView.Adapter<GamesRecyclerAdapter.GameHolder> {
    Context context;
    GameListPresenter presenter;
    /**
     * Starts empty and is filled only by reloadGames, so no rows appear until that is called.
     */
    private List<GamesB> games = new ArrayList<>();
    ImageLoadPresenter imageLoader;
    int screenWidth;
    /**
     * Package-private so GameItemClickListener can ask it for the selected tags.
     */
    GameHallSelectorView listener;

    public GamesRecyclerAdapter(Context context, GameListPresenter presenter, GameHallSelectorView listener) {
        this.context = context;
        this.presenter = presenter;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        imageLoader = new ImageLoadPresenter(
                R.mipmap.ic_launcher);
        this.listener = listener;
    }

    public GameHolder createGameHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the RecyclerView's layout
        // params and RecyclerView adds it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_game_lobby, parent, false);
        return new GameHolder(v);
    }

    public void bindGame(GameHolder holder, int position) {
        final GamesB game = games.get(position);
        // Id 0 shows only the "more" text; INVISIBLE keeps the game container's space so the cell
        // keeps its size.
        if (game.getId() == 0) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.INVISIBLE);
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        }
        // Uses the loader's no-cache variant. An empty URL or name leaves what a recycled row
        // showed before.
        if (!TextUtils.isEmpty(game.getIcon_small_url())) {
            imageLoader.displayImageNoCache(game.getIcon_small_url(), holder.icon, R.drawable.img_small_game_icon);
        }
        if (!TextUtils.isEmpty(game.getName())) {
            holder.nameText.setText(game.getName());
        }
        // The tag records the position at bind time only.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new GameItemClickListener(this, game));
        holder.countText.setText(game.getDesc());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void reloadGames() {
        // Clears and refills in place, then redraws everything. Example: 5 games from the
        // presenter give 6 items, the last being the "more" cell.
        games.clear();
        games.addAll(presenter.getGames());
        // Empty entry at the end shows the "more games" cell
        GamesB more = new GamesB();
        games.add(more);
        notifyDataSetChanged();
    }

    /**
     * Static holder that finds each child view once when a row is created.
     */
    static class GameHolder
            extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextView countText;

        TextView nameText;
        TextView moreText;
        LinearLayout container;

        GameHolder(View v) {
            super(v);
            icon = (CircleImageView) v.findViewById(R.id.iv_game);
            icon.setRadius(5, 5);
            nameText = (TextView) v.findViewById(R.id.txt_game_name);
            moreText = (TextView) v.findViewById(R.id.txt_more_game);
            container = (LinearLayout) v.findViewById(R.id.ll_game);
            countText = (TextView) v.findViewById(R.id.txt_game_count);
        }
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        bindGame(holder, position);
    }

    @Override
    public GamesRecyclerAdapter.GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }
}
