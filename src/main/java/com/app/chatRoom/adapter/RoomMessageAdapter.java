/*
 * Adapter for the room's chat message list. Messages are LiveSeatB beans kept in one list.
 * addItem, addItems and setItems change that list and redraw, while clear leaves the redraw to the
 * caller. getView picks a style by getMsgType and then fills the name, text, segment icon and
 * medals. It also attaches fresh click and long-click listeners that carry the row's bean back to
 * the RoomView. Rows reuse a MessageViewHolder stored as the view's tag.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.chatRoom.medal.AvatarListUtils;
import com.app.chatRoom.view.RoomView;
import com.app.chatroomwidget.R;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

/**
 * Chat message list adapter for the room. It holds the caller's list by reference and changes it
 * in place, so that list must be mutable and is shared with the caller.
 */
public class RoomMessageAdapter extends BaseAdapter {
    /**
     * This is the list the constructor received. The adapter never replaces the reference and only
     * changes its contents.
     */
    private List<LiveSeatB> liveSeats;
    /**
     * MessageRowClickListener reads this field to call lockSeat.
     */
    RoomView listener;
    private Context context;
    private ImageLoadPresenter imageLoader;

    public RoomMessageAdapter(List<LiveSeatB> liveSeats, RoomView listener,
                       ImageLoadPresenter mImageLoader, Context context) {
        this.liveSeats = liveSeats;
        this.listener = listener;
        this.context = context;
        // The caller supplies this loader, and AvatarListUtils also uses it for medal lists.
        this.imageLoader = mImageLoader;
    }

    public void addItem(LiveSeatB topic) {
        // Drop the oldest messages once the list gets long
        if (liveSeats.size()>500){
            // With 501 items the first 200 are dropped and 301 remain; the new item then makes
            // 302. The items are removed from the same list in place.
            liveSeats.subList(0, 200).clear();
        }
        liveSeats.add(topic);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, then copies the topics in, so a list obtained earlier
     * from getItems still refers to it.
     */
    public void setItems(List<LiveSeatB> topics) {
        if (liveSeats!=null&&liveSeats.size()>0){
            liveSeats.clear();
        }
        // If topics is the same list as liveSeats, it was just emptied above, so nothing is added.
        liveSeats.addAll( topics);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it only show after
     * notifyDataSetChanged.
     */
    public List<LiveSeatB> getItems() {
        return liveSeats;
    }

    /**
     * Appends without the trimming in addItem, so this path can grow the list past 500.
     */
    public void addItems(List<LiveSeatB> list) {
        liveSeats.addAll(list);
        notifyDataSetChanged();
    }



    /**
     * Does not notify; callers must call notifyDataSetChanged themselves.
     */
    public void clear() {
        liveSeats.clear();
    }

    @Override
    public int getCount() {
        // Both branches return the size, and an empty list gives 0.
        if (liveSeats.size() == 0)
            return 0;
        else
            return liveSeats.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Position must be within the list, because getView uses this to fetch the row's bean.
        return liveSeats.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is the position, so ids shift when addItem trims the front of the list.
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup parent) {

        // The holder is reused across rows, so each branch below must set every view it touches,
        // or the previous row's state shows through.
        final LiveSeatB topic = (LiveSeatB) getItem(arg0);
        MessageViewHolder holder;
        if (arg1 == null) {
            // Inflated against the parent without attaching, so the row keeps its XML layout
            // params. The children are looked up once and kept in the holder.
            arg1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_topic_msg, parent, false);
            holder = new MessageViewHolder();
            holder. nameView= (TextView) arg1.findViewById(R.id.tv_username);
            holder. contentView= (TextView) arg1.findViewById(R.id.tv_content);
            holder. resultLayout= (LinearLayout) arg1.findViewById(R.id.view_result);
            holder. medalView= (ImageView) arg1.findViewById(R.id.img_medal);
            holder. segmentView= (ImageView) arg1.findViewById(R.id.img_segment);
            holder. medalLayout= (LinearLayout) arg1.findViewById(R.id.ll_medal);
            holder.contentLayout = arg1.findViewById(R.id.layout_content);
            arg1.setTag(holder);
        } else {
            // A recycled row takes the holder that was stored in its tag when it was inflated.
            holder = (MessageViewHolder) arg1.getTag();
        }

        // Types 4 and 5 ignore taps. All other types, including unknown ones, are clickable, and
        // unmatched types get the normal style.
        if (topic.getMsgType() == 2) {
            holder.contentLayout.setClickable(true);
            showGameResult(topic, holder);
        } else if (topic.getMsgType() == 1) {
            holder.contentLayout.setClickable(true);
           applyEnterStyle(topic,holder);
        } else if (topic.getMsgType() == 3) {
            holder.contentLayout.setClickable(true);
            applyTipStyle(topic,holder);
        } else if (topic.getMsgType() == 4) {
            applyGrayStyle(topic,holder);
            holder.contentLayout.setClickable(false);
        } else if (topic.getMsgType() == 5) {
            applyKickStyle(topic,holder);
            holder.contentLayout.setClickable(false);
        } else if (topic.getMsgType() == 6) {
            holder.contentLayout.setClickable(true);
            applyVipEnterStyle(topic,holder);
        } else {
            holder.contentLayout.setClickable(true);
            applyNormalStyle(topic, holder);
        }

        // This runs after the style methods, so a non-empty nickname replaces a name they cleared.
        // The kick style clears the nickname on the bean to keep it blank.
        if (!TextUtils.isEmpty(topic.getNickname()))
            holder. nameView.setText(topic.getNickname());
        else
            holder. nameView.setText("");
        // Type 2 never gets text here. For other types, an empty message leaves the recycled row's
        // old text in place.
        if (topic.getLiveMsg() != null && !TextUtils.isEmpty(topic.getLiveMsg()) && topic.getMsgType() != 2)
            holder.contentView. setText(topic.getLiveMsg());

        // Game results hide the text and show the result row, so every other type must undo that
        // on recycled rows.
        if (topic.getMsgType() != 2) {
            holder. contentView.setVisibility(View.VISIBLE);
            holder. resultLayout.setVisibility(View.GONE);
        }

        // A remote segment image wins over a named local drawable; with neither, the icon is
        // hidden.
        if (!TextUtils.isEmpty(topic.getSegment_image_small_url())) {
            imageLoader.displayImage(
                    topic.getSegment_image_small_url(),
                    holder. segmentView);
                holder. segmentView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(topic.getSegment())) {

                holder. segmentView.setVisibility(View.VISIBLE);
            // getResourceId turns the segment name into a drawable id by reflection, and an
            // unmatched name gets its fallback id.
            holder. segmentView.setImageDrawable(context.getResources()
                    .getDrawable(getResourceId(topic.getSegment())));
        } else {
            holder. segmentView.setVisibility(View.GONE);
        }

        // A medal list takes precedence over the single medal url.
        if (topic.getMedal_image_urls() != null
                && topic.getMedal_image_urls().size() > 0) {
            holder. medalLayout.setVisibility(View.VISIBLE);
            // medalView's visibility is not set on this path, so a recycled row keeps whatever it
            // had before.
            AvatarListUtils.loadSmallAvatars(context, holder.medalLayout,
                    topic.getMedal_image_urls(), imageLoader);
        } else {
            // Hidden first, and shown again only when a single medal url exists.
            holder. medalLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(topic.getMedal_image_url())) {
                holder.medalLayout.setVisibility(View.VISIBLE);
                holder.medalView.setVisibility(View.VISIBLE);
                imageLoader.displayImage(topic.getMedal_image_url(),
                        holder. medalView);
            } else {
                holder. medalView.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind so they carry this row's topic, not the one the
        // recycled view last showed.
        holder.contentLayout.setOnClickListener(new MessageRowClickListener(this,topic));

        holder.contentLayout.setOnLongClickListener(new SeatLongClickListener(this,topic));

        return arg1;
    }

    // Looks up a drawable id by its resource name
    public int getResourceId(String resName) {
        // The instance only serves as the argument to Field.get, and a reflective read of a static
        // field ignores that argument.
        R.drawable resourceObj = new R.drawable();
        int rId;
        // Any failure, such as a name with no matching drawable field, falls back to the fixed id
        // below and logs the trace.
        try {
            // Reads the public field named resName on R.drawable and unboxes its Integer value.
            rId = (Integer) R.drawable.class.getField(resName).get(resourceObj);
        } catch (Exception e) {
            rId = 2130837515;
            e.printStackTrace();
        }
        return rId;
    }

    /**
     * Regular chat line. User ids above 1 get a one-line, semi-transparent white name; the rest
     * get the topic color.
     */
    private void applyNormalStyle(LiveSeatB topic, MessageViewHolder holder) {
        holder. contentView.setTextColor(Color.WHITE);
        // For user ids of 0 or 1, the name keeps whatever max-lines setting the recycled view had.
        if (topic.getUser_id() > 1) {
            holder. nameView.setGravity(Gravity.TOP);
            holder. nameView.setMaxLines(1);
            // The color is ARGB: white with alpha 0x88, which is 136 of 255 or about 53% opacity.
            holder. nameView.setTextColor(0x88ffffff);
        } else {
            holder. nameView.setGravity(Gravity.TOP);
            holder. nameView.setTextColor(context.getResources().getColor(
                    R.color.color_live_topic));
        }
    }


    /**
     * The tip, kick and gray styles clear the name and set their own text color.
     */
    private void applyTipStyle(LiveSeatB topic, MessageViewHolder holder) {
        // The leading ff alpha makes this ARGB color fully opaque. The kick and gray colors follow
        // the same pattern.
        holder. contentView.setTextColor((int) 0xfff1c762);
        holder. nameView.setText("");
    }


    private void applyKickStyle(LiveSeatB topic, MessageViewHolder holder) {
        // Cleared on the bean itself, so the nickname step in getView leaves the name empty for
        // this message on every later bind too.
        topic.setNickname("");
        holder. contentView.setTextColor((int) 0xffff7470);
        holder. nameView.setText("");
    }


    private void applyGrayStyle(LiveSeatB topic, MessageViewHolder holder) {
        holder. contentView.setTextColor((int) 0xffc976e2);
        holder. nameView.setText("");
    }


    /**
     * Enter messages keep the nickname. Its color comes from the app-wide context held by
     * RuntimeData, not from the adapter's context.
     */
    private void applyEnterStyle(LiveSeatB topic, MessageViewHolder holder) {
        holder. contentView.setTextColor(Color.WHITE);
        holder. nameView
                .setTextColor(RuntimeData.getInstance().getContext().getResources()
                        .getColor(R.color.color_enter_room_name));
    }



    /**
     * Uses the same name color as the plain enter style. Only the red content color differs.
     */
    private void applyVipEnterStyle(LiveSeatB topic, MessageViewHolder holder) {
        holder. contentView.setTextColor((int) 0xffe74144);
        holder. nameView
                .setTextColor(RuntimeData.getInstance().getContext().getResources()
                        .getColor(R.color.color_enter_room_name));

    }

    /**
     * Shows one image per game result in the result row. The row must hold at least as many child
     * ImageViews as there are results.
     */
    private void showGameResult(LiveSeatB topic, MessageViewHolder holder) {
        // Only the name color is set here. getView fills in the nickname afterward.
        holder. nameView.setTextColor(0xff8d8c91);
        holder. contentView.setVisibility(View.GONE);
        holder. resultLayout.setVisibility(View.VISIBLE);
        // With null or empty results, the slots stay as the recycled row left them.
        if (topic.getGameResult() != null && topic.getGameResult() .length > 0) {
            int index = 0;
            // All slots are hidden first so a shorter result set leaves no images from a recycled
            // row.
            for (int i = 0; i < holder.resultLayout.getChildCount(); i++) {
                holder.resultLayout.getChildAt(i).setVisibility(View.GONE);
            }
            // index walks the children in order, so result k goes into child k. Three results fill
            // children 0, 1 and 2, and the rest stay hidden.
            for (int res : topic.getGameResult()) {
                ((ImageView) holder. resultLayout.getChildAt(index))
                        .setImageResource(res);
                holder. resultLayout.getChildAt(index).setVisibility(View.VISIBLE);
                index++;
            }
        }
    }

    /**
     * Cached child views for one row, stored as the row view's tag.
     */
    class MessageViewHolder {
        private TextView nameView;
        private TextView contentView;
        private ImageView medalView;
        private ImageView segmentView;
        private LinearLayout resultLayout;
        private LinearLayout medalLayout;
        /**
         * The clickable area of the row. Click and long-click listeners attach here, not on the
         * row's root view.
         */
        private View contentLayout;
    }
}
