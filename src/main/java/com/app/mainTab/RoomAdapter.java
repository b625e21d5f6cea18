/*
 * Recycler adapter for the paged room list. Each row shows the name, avatar, online count, first
 * tag, red-packet and lock marks, and, in "new" mode, a time-ago label. Rooms arrive through
 * addRooms, which either replaces or appends depending on the flag set by setRefreshing or
 * setClearBeforeAdd. A tap on a row goes to RoomItemClickListener. Tag colours and backgrounds
 * cycle by row position, so neighbouring rows look different.
 */
package com.app.mainTab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.foundwidget.R;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.views.FlowLayout;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter {
    public static final String TYPE_HOT = "hot";
    public static final String TYPE_NEW = "new";
    private Context context;
    /**
     * Starts false, so until a caller sets it, every addRooms appends.
     */
    private boolean clearBeforeAdd = false;
    private List<RoomListB> rooms = new ArrayList<>();
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    private String type;

    /**
     * Text colours for tags, loaded from a resource array in the constructor. They pair with
     * tagBackgrounds by row position, but each array wraps at its own length.
     */
    private int[] tagColors = null;

    private int[] tagBackgrounds = {
            R.drawable.shape_game_1,
            R.drawable.shape_game_2,
            R.drawable.shape_game_3,
            R.drawable.shape_game_4,
            R.drawable.shape_game_5
    };

    public RoomAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        // Needs a context with resources at construction; the colour array is read only once.
        tagColors = context.getResources().getIntArray(R.array.arrays_color_game);
    }

    /**
     * True for a refresh, whose rooms replace the list; false for the next page, appended.
     */
    public void setRefreshing(boolean refreshing) {
        this.clearBeforeAdd = refreshing;
    }

    /**
     * 加载更多数据
     * @param newRooms
     */
    public void addRooms(List<RoomListB> newRooms) {
        // Clears only when the flag is set, so a refresh with an empty result also empties the
        // list.
        if (clearBeforeAdd && rooms.size() > 0) {
            rooms.clear();
        }
        rooms.addAll(newRooms);
        notifyDataSetChanged();
    }

    /**
     * 是否需要先清除已有数据
     * @param clear
     */
    public void setClearBeforeAdd(boolean clear) {
        // Sets the same flag as setRefreshing.
        clearBeforeAdd = clear;
    }

    /**
     * Rows are inflated without attaching to the parent, so the recycler adds them itself.
     */
    public RoomViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    public void bindHolder(RoomViewHolder holder, int position) {
        // The size check guards against binding while the list is empty.
        if (rooms != null && rooms.size() > 0) {
            RoomListB room = rooms.get(position);

            if (!TextUtils.isEmpty(room.getName())) {
                holder.nameView.setText(room.getName());
            } else {
                holder.nameView.setText("");
            }
            if (!TextUtils.isEmpty(room.getAvatar_100x100_url())) {
                holder.avatarView.setRadius(5, 5);
                imageLoader.displayImage(room.getAvatar_100x100_url(), holder.avatarView);
            }
            // A count of 0 or less leaves the online text untouched.
            if (room.getUser_num() > 0) {
                holder.numsView.setText(room.getUser_num() + "人在线");
            }

            // Rooms with no tags hide the whole tag area; GONE frees its space.
            if (room.getRoom_tag_names() != null && room.getRoom_tag_names().length > 0) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                addTags(holder.tagLayout, room.getRoom_tag_names(), position);
            } else {
                holder.tagLayout.setVisibility(View.GONE);
            }

            if (room.getHas_red_packet() > 0) {
                holder.redPackView.setVisibility(View.VISIBLE);
            } else {
                holder.redPackView.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the lock's space, so rows line up whether locked or not.
            if (room.isLock()) {
                holder.lockView.setVisibility(View.VISIBLE);
            } else {
                holder.lockView.setVisibility(View.INVISIBLE);
            }

            // A type other than hot or new leaves the timer's visibility as the layout set it.
            if (type.equals(TYPE_HOT)) {
                holder.timerView.setVisibility(View.GONE);
            } else if (type.equals(TYPE_NEW)) {
                holder.timerView.setVisibility(View.VISIBLE);
                holder.timerView.setText(CommonUtils.formatTimeAgo(room.getLast_at()));
            }

            // A new listener is made on each bind, so it always holds the room now at this
            // position.
            holder.itemView.setOnClickListener(new RoomItemClickListener(this, room));
        }
    }

    /**
     * Old tag views are removed first, since a recycled layout may still hold the previous row's
     * tag.
     */
    private void addTags(FlowLayout layout, String[] tags, int pos) {
        layout.removeAllViews();
        ViewGroup.MarginLayoutParams rootParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                CommonUtils.dpToPx(context, 18));
        // Padding and margin are raw pixels, while the height is 18 dp converted to pixels.
        rootParams.setMargins(0, 0, 10, 0);
        TextView textView = new TextView(context);
        textView.setPadding(15, 0, 15, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Only the first tag name is shown, however many the room has.
        textView.setText(tags[0]);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        // Row 7 takes background 7 % 5 = 2 (shape_game_3), and colour 7 modulo the length of the
        // colour array.
        textView.setTextColor(tagColors[pos % tagColors.length]);
        textView.setBackgroundResource(tagBackgrounds[pos % tagBackgrounds.length]);
        layout.addView(textView, rootParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RoomViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Caches the row's child views by id once at creation so binding does not search the row
     * again.
     */
    class RoomViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView numsView;
        private FlowLayout tagLayout;
        private View lockView;
        private ImageView redPackView;
        private TextView timerView;

        public RoomViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.civ_avatar);
            nameView = itemView.findViewById(R.id.txt_name);
            numsView = itemView.findViewById(R.id.txt_nums);
            tagLayout = itemView.findViewById(R.id.flow_layout_type);
            lockView = itemView.findViewById(R.id.layout_lock);
            redPackView = itemView.findViewById(R.id.img_red_pack);
            timerView = itemView.findViewById(R.id.tv_create_room_timer);
        }
    }
}
