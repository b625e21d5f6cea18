/*
 * Backs the game hall's grid with the caller's list of games plus one trailing "more games" cell.
 * GameHallFragment creates it once with the first result and passes later results to updateGames,
 * which refills that same list. Each game cell gets a fresh GameClickListener. That listener reads
 * the package-private callback and presenter fields to collect the hall's tag names and open the
 * details screen.
 */
package com.app.yuewangame.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.GamesB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.yuewangame.game.presenter.GameHallPresenter;
import com.app.yuewangame.game.view.GameHallView;
import com.kakazhibo.main.R;

import java.util.List;

public class GamesAdapter extends BaseAdapter {
    private Context context;

    /**
     * Holds the caller's list itself, so updateGames changes the list the caller passed in.
     */
    private List<GamesB> games;
    /**
     * Package-private so GameClickListener can read the tag names and reach the app controller
     * through the presenter.
     */
    GameHallView callback;
    GameHallPresenter presenter;
    private ImageLoadPresenter imageLoader;

    public GamesAdapter(Context context, List<GamesB> data, GameHallView callback, GameHallPresenter pt) {
        this.context = context;
        this.games = data;
        this.callback = callback;
        this.presenter = pt;
        imageLoader = new ImageLoadPresenter(
                R.mipmap.ic_launcher);
    }
    /**
     * Refills the existing list in place rather than swapping references, then redraws. A null
     * list stays null and the grid still redraws, showing zero cells.
     */
    public void updateGames(List<GamesB> data) {
        if(games != null) {
            games.clear();
            games.addAll(data);
        }
        notifyDataSetChanged();
    }
    // One extra cell at the end holds the "more games" entry
    @Override
    public int getCount() {
        // Example: 6 games give 7 cells, positions 0–5 for games and 6 for "more". A null or empty
        // list gives 0, so the "more" cell is not shown either.
        return CommonUtils.isListEmpty(games) ? 0 : games.size() + 1;
    }

    @Override
    public GamesB getItem(int position) {
        // Valid only for positions 0 to size-1, because the extra last position has no game behind
        // it.
        return getGame(position);
    }

    public GamesB getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameViewHolder holder = null;
        // The last position always gets a newly inflated holder and ignores convertView. It shows
        // only the "more" text and gets no click listener.
        if (position == getCount() - 1) {
            holder = new GameViewHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
            holder.moreText.setVisibility(View.VISIBLE);
            holder.gameContainer.setVisibility(View.INVISIBLE);
        } else {
            // Every view here is built by GameViewHolder, so a recycled view's tag is always its
            // holder.
            if (CommonUtils.isNull(convertView)) {
                holder = new GameViewHolder();
                convertView = holder.rootView;
                convertView.setTag(holder);
            } else {
                holder = (GameViewHolder) convertView.getTag();
            }
            final GamesB game = getGame(position);
            // Visibility is set on every game cell because a recycled view may come from the
            // "more" cell or an id-0 game. INVISIBLE keeps the hidden views' space, so cell sizes
            // stay equal.
            if (game.getId() == 0) {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.INVISIBLE);
                holder.gameContainer.setVisibility(View.INVISIBLE);
            } else {
                holder.moreText.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
                holder.gameContainer.setVisibility(View.VISIBLE);
            }
            // An empty icon URL or name leaves whatever the view already shows.
            if (!TextUtils.isEmpty(game.getIcon_small_url())) {
                imageLoader.displayImage(game.getIcon_small_url(), holder.icon, R.drawable.img_small_game_icon);
            }
            if (!TextUtils.isEmpty(game.getName())) {
                holder.nameText.setText(game.getName());
            }
            // A new listener is bound on each call so a recycled view opens the game now at this
            // position.
            holder.rootView.setOnClickListener(new GameClickListener(this, game));
            holder.countText.setText(game.getDesc());
        }
        return convertView;
    }

    /**
     * Inflates item_game_fragment without a parent and finds each child once, so getView only
     * reads these fields.
     */
    private class GameViewHolder {
        final View rootView;
        final CircleImageView icon;
        final TextView countText;
        final TextView nameText, moreText;
        final LinearLayout gameContainer;
        final View contentView;

        public GameViewHolder() {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_game_fragment, null);
            icon = (CircleImageView) rootView.findViewById(R.id.iv_game);
            icon.setRadius(5, 5);
            countText = (TextView) rootView.findViewById(R.id.txt_game_count);
            contentView = rootView.findViewById(R.id.rl_content);
            nameText = (TextView) rootView.findViewById(R.id.txt_game_name);
            moreText = (TextView) rootView.findViewById(R.id.txt_more_game);
            gameContainer = (LinearLayout) rootView.findViewById(R.id.ll_game);
        }
    }

}
