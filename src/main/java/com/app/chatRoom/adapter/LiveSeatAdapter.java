/*
 * Draws the room's seat grid from a list of LiveSeatB and sends seat taps to RoomPresenter after a
 * 500 ms debounce. getView draws a seat as closed, free or occupied. updateEmoji patches only a
 * visible cell in place: it merges the incoming emoji state into the stored seat and leaves the
 * animation to the presenter. The seat list is kept by reference, and setSeats refills that same
 * list object. Slot-machine reel frames come from presenter gift positions when available;
 * otherwise they come from three resource-id arrays loaded at construction.
 */
package com.app.chatRoom.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.utils.GifLoader;
import com.app.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

public class LiveSeatAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * This is the caller's list object. setSeats clears and refills it rather than replacing it.
     */
    private List<LiveSeatB> seats;
    /**
     * Keyed by seat position. getView recycles the entry for a seat that has no ornament.
     */
    SparseArray<GifDrawable> gifDrawables = null;
    /**
     * Time of the last tap on any seat, used by the 500 ms debounce in onClick.
     */
    private long lastClickTime;
    private ImageLoadPresenter imageLoader;
    private RoomPresenter presenter;
    private GridView gridView;
    /**
     * Reel frame resource ids for the slot-machine fallback, indexed by a seat's random array
     * values.
     */
    private int[] redArrays;
    private int[] greenArrays;
    private int[] goldArrays;

    public LiveSeatAdapter(List<LiveSeatB> seats, ImageLoadPresenter imageLoader,
                           RoomPresenter presenter, GridView gridView) {
        this.seats = seats;
        gifDrawables = new SparseArray<GifDrawable>();
        this.imageLoader = imageLoader;
        this.presenter = presenter;
        this.gridView = gridView;

        loadColorArrays();
    }

    private void loadColorArrays() {
        redArrays = CommonUtils.getResourceIds(R.array.arrays_laohuji_red);
        greenArrays = CommonUtils.getResourceIds(R.array.arrays_laohuji_green);
        goldArrays = CommonUtils.getResourceIds(R.array.arrays_laohuji_glod);
    }

    public void setSeats(List<LiveSeatB> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public Object getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each cell stores its position and seat in view tags, so the single shared click listener can
     * tell cells apart.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LiveSeatB seat = seats.get(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_seat, viewGroup, false);
        }
        CircleImageView avatarIv = (CircleImageView) ViewHolder.get(convertView, R.id.img_seat_avatar);
        ImageView muteSign_iv = (ImageView) ViewHolder.get(convertView, R.id.img_seat_mute);
        TextView userName_tx = (TextView) ViewHolder.get(convertView, R.id.tv_seat_usrrname);
        GifImageView seat_ornament_iv = (GifImageView) ViewHolder.get(convertView, R.id.img_seat_ornament);

        // View ids are reused here only as distinct tag keys. onClick reads them back with the
        // same ids.
        convertView.setTag(R.id.img_seat_mute, i);
        convertView.setTag(R.id.tv_seat_usrrname, seat);
        convertView.setOnClickListener(this);

        // Status 0 means a closed seat: only the closed icon shows, and the mute, name and
        // ornament views are hidden.
        if (seat.getStatus() == 0) {
            avatarIv.setImageResource(R.drawable.icon_liveroom_seat_close);
            muteSign_iv.setVisibility(View.GONE);
            userName_tx.setVisibility(View.INVISIBLE);
            seat_ornament_iv.setVisibility(View.INVISIBLE);
        } else {
            // User id 0 means an open seat. The presenter's channel name is loaded as the image
            // source when it is non-empty; otherwise the free-seat icon is shown.
            if (seat.getUser_id() == 0) {
                if (!TextUtils.isEmpty(presenter.getChannelName())) {
                    imageLoader.displayImage(presenter.getChannelName(), avatarIv);
                } else {
                    avatarIv.setImageResource(R.drawable.icon_liveroom_seat_free);
                }
                userName_tx.setVisibility(View.INVISIBLE);
                seat_ornament_iv.setVisibility(View.INVISIBLE);
            } else {
                // The 100x100 avatar is preferred and the small avatar is the fallback. If both
                // are empty, this branch does not touch the avatar view.
                if (!TextUtils.isEmpty(seat.getAvatar_100x100_url())) {
                    imageLoader.displayImage(seat.getAvatar_100x100_url(), avatarIv, R.drawable.img_load_default);
                } else if (!TextUtils.isEmpty(seat.getAvatar_small_url())) {
                    imageLoader.displayImage(seat.getAvatar_small_url(), avatarIv, R.drawable.img_load_default);
                }
                if (!TextUtils.isEmpty(seat.ornament_dynamic_image_url)) {
                    // The ornament is loaded only while its view is hidden, so rebinding a seat
                    // whose ornament already shows does not reload it. URLs ending in ".gif" go
                    // through GifLoader, and all others go through the image loader.
                    if (seat_ornament_iv.getVisibility() != View.VISIBLE) {
                        if (seat.ornament_dynamic_image_url.endsWith(".gif")) {
                            seat_ornament_iv.setVisibility(View.VISIBLE);
                            GifLoader.loadGif(seat.ornament_dynamic_image_url, seat_ornament_iv, null);
                        } else {
                            seat_ornament_iv.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(seat.ornament_dynamic_image_url, seat_ornament_iv);
                        }
                    }
                } else {
                    // With no ornament, any cached GIF at this position that is not yet recycled
                    // is recycled. The view is then cleared and hidden.
                    if (gifDrawables.get(i) != null && !gifDrawables.get(i).isRecycled()) {
                        gifDrawables.get(i).recycle();
                    }
                    seat_ornament_iv.setImageDrawable(null);
                    seat_ornament_iv.setVisibility(View.INVISIBLE);
                }


                userName_tx.setText("" + seat.getNickname());
                userName_tx.setVisibility(View.VISIBLE);
            }
            // The mute icon tracks the microphone flag for both open and occupied seats.
            if (!seat.isMicrophone()) {
                muteSign_iv.setVisibility(View.VISIBLE);
            } else {
                muteSign_iv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * 更新座位表情符号
     */
    public synchronized void updateEmoji(int index, LiveSeatB seat) {
        // Maps the adapter index to a child index of the grid by subtracting the first visible
        // position. For example, if the first visible position is 4, index 6 maps to child 2.
        // Indexes above the window give a negative value and are skipped. Indexes below the window
        // give no child and are also skipped.
        int firstPosition = gridView.getFirstVisiblePosition();
        if (index - firstPosition >= 0) {
            final View convertView = gridView.getChildAt(index - firstPosition);
            if (convertView != null) {
                final GifImageView emoji_iv = (GifImageView) convertView.findViewById(R.id.img_seat_emoji);
                final ImageView img_emoji_1 = (ImageView) convertView.findViewById(R.id.img_emoji_1);
                final ImageView img_emoji_2 = (ImageView) convertView.findViewById(R.id.img_emoji_2);
                final ImageView img_emoji_3 = (ImageView) convertView.findViewById(R.id.img_emoji_3);
                View view_laohuji_container = convertView.findViewById(R.id.layout_emoji_laohuji);
                View isSpeakingView = convertView.findViewById(R.id.view_voice_border);
                // Incoming fields are merged into the stored seat, so the presenter calls below
                // see the combined state. Color numbers and random arrays are copied only when the
                // incoming values are present.
                LiveSeatB s = seats.get(index);
                s.setCode(seat.getCode());
                s.setBySelf(seat.isBySelf());

                if (seat.getColorRandomNumber() != null && seat.getColorRandomNumber().size() > 0)
                    s.setColorRandomNumber(seat.getColorRandomNumber());

                if (seat.getRandomArrays() != null)
                    s.setRandomArrays(seat.getRandomArrays());

                if (isSpeakingView.getVisibility() == View.VISIBLE)
                    isSpeakingView.setVisibility(View.VISIBLE);
                // An empty code hides the emoji view, the slot-machine container and all three
                // reel images.
                if (!TextUtils.isEmpty(seat.getCode())) {
                    // Pumping number, mora, dice and coin flip all share the simple image path.
                    if (seat.getCode().equals(ChatRoomActivity.PUMPING_NUMBER_CODE)) {
                        presenter.showSeatImageSimple(index, seats.get(index), emoji_iv, null);
                    } else if (seat.getCode().equals(ChatRoomActivity.MORA_CODE)) {
                        presenter.showSeatImageSimple(index, seats.get(index), emoji_iv, null);
                    } else if (seat.getCode().equals(ChatRoomActivity.DICE_CODE)) {
                        presenter.showSeatImageSimple(index, seats.get(index), emoji_iv, null);
                    } else if (seat.getCode().equals(ChatRoomActivity.SLOT_MACHINE_CODE)) {
                        // Slot machine: the reel container is shown and each of the three reel
                        // images is set before the presenter animates.
                        view_laohuji_container.setVisibility(View.VISIBLE);
                        final ImageView[] imageViews = new ImageView[]{img_emoji_1, img_emoji_2, img_emoji_3};
                        int[] colors = null;
                        // When the seat has color numbers and the presenter has gift positions,
                        // reel k uses the gift-position entry at colorRandomNumber[k], indexed by
                        // randomArrays[k]. For example, colors [2,0,1] and random [3,1,4] give
                        // reel 1 = list.get(2)[3]. This needs at least three entries in each.
                        if (seats.get(index).getColorRandomNumber() != null && seats.get(index).getColorRandomNumber().size() > 0
                                && presenter != null && presenter.getGiftPositions().size() > 0) {
                            // A copy of the presenter's positions is used, so the lookups below
                            // read one fixed snapshot.
                            List<int[]> list = new ArrayList<int[]>();
                            list.addAll(presenter.getGiftPositions());
                            if (list.size() > 0 && seats.get(index).getColorRandomNumber().size() > 0) {

                                img_emoji_1.setImageResource(list.get(seats.get(index).getColorRandomNumber().get(0))[seats.get(index).getRandomArrays()[0]]);
                                img_emoji_2.setImageResource(list.get(seats.get(index).getColorRandomNumber().get(1))[seats.get(index).getRandomArrays()[1]]);
                                img_emoji_3.setImageResource(list.get(seats.get(index).getColorRandomNumber().get(2))[seats.get(index).getRandomArrays()[2]]);

                                // The same resource ids set on the reels are handed to
                                // showSeatImage as colors.
                                colors = new int[3];
                                colors[0] = list.get(seats.get(index).getColorRandomNumber().get(0))[seats.get(index).getRandomArrays()[0]];
                                colors[1] = list.get(seats.get(index).getColorRandomNumber().get(1))[seats.get(index).getRandomArrays()[1]];
                                colors[2] = list.get(seats.get(index).getColorRandomNumber().get(2))[seats.get(index).getRandomArrays()[2]];
                            }
                        } else {
                            // Fallback: the red, green and gold arrays back reels 1, 2 and 3,
                            // indexed by randomArrays. colors stays null on this path.
                            img_emoji_1.setImageResource(redArrays[seats.get(index).getRandomArrays()[0]]);
                            img_emoji_2.setImageResource(greenArrays[seats.get(index).getRandomArrays()[1]]);
                            img_emoji_3.setImageResource(goldArrays[seats.get(index).getRandomArrays()[2]]);
                        }

                        presenter.showSeatImage(index, seats.get(index), emoji_iv, imageViews, colors);
                    } else if (seat.getCode().equals(ChatRoomActivity.FLIPCOIN_CODE)) {
                        presenter.showSeatImageSimple(index, seats.get(index), emoji_iv, null);
                    } else {
                        // Any other code is treated as a GIF emoji. The URL and duration are
                        // copied only when a new URL arrives; otherwise the stored ones are kept.
                        if (!TextUtils.isEmpty(seat.getGifPicUrl())) {
                            seats.get(index).setGifPicUrl(seat.getGifPicUrl());
                            seats.get(index).setGifDuration(seat.getGifDuration());
                        }
                        emoji_iv.setVisibility(View.VISIBLE);
                        presenter.updateSeatGif(index, seats.get(index), emoji_iv);
                    }
                } else {
                    emoji_iv.setVisibility(View.GONE);
                    view_laohuji_container.setVisibility(View.GONE);
                    view_laohuji_container.setVisibility(View.GONE);
                    img_emoji_1.setVisibility(View.INVISIBLE);
                    img_emoji_2.setVisibility(View.INVISIBLE);
                    img_emoji_3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Every tap updates lastClickTime, even an ignored one. Taps at 0, 300 and 600 ms therefore
     * act only on the first, because each later gap is 300 ms.
     */
    @Override
    public void onClick(View v) {
        int index = (int) v.getTag(R.id.img_seat_mute);
        LiveSeatB seat = (LiveSeatB) v.getTag(R.id.tv_seat_usrrname);
        // 防止过度点击
        if (System.currentTimeMillis() - lastClickTime > 500) {
            presenter.updateSeat(index, seat);
        }
        lastClickTime = System.currentTimeMillis();
    }
}
