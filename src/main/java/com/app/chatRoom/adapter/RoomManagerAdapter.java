/*
 * Lists room managers with avatar, nickname and either a permanent label or a live countdown to
 * the manager's deadline. Each time-limited row starts a ManagerCountdownTimer, stored in a
 * SparseArray keyed by the hash code of the row's time TextView, so a reused row cancels its old
 * timer before a new one starts. The timer removes its manager through ManagerPresenter when it
 * finishes. The add-time and avatar listeners read the package-private context, actionHandler and
 * roomId fields. cancelAllTimers stops every tracked timer; until it runs, timers keep ticking and
 * can still fire removeManager.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.presenter.ManagerPresenter;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.RManagerB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.TimeUtils;

import java.util.List;

/**
 * Description : 管理员adapter
 */
public class RoomManagerAdapter extends BaseAdapter {

    List<RManagerB> managers;
    Context context;
    ManagerPresenter actionHandler;
    int roomId;
    ImageLoadPresenter imageLoader;
    /**
     * Shared across getView calls and only holds the value from the latest time-limited bind.
     */
    long remainingTime = 0;
    private SparseArray<CountDownTimer> timers; // 用来存储计时器，key是TextView的HashCode


    public RoomManagerAdapter(List<RManagerB> managers, Context context, ManagerPresenter listener, int id) {
        this.managers = managers;
        this.context = context;
        this.actionHandler = listener;
        this.roomId = id;
        imageLoader = new ImageLoadPresenter(R.drawable.img_default_photo);
        timers = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never reached for it.
        return managers != null ? managers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return managers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final RManagerB item = (RManagerB) getItem(position);
        RoomManagerViewHolder holder;
        if (view == null) {
            holder = new RoomManagerViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_room_manger, null);
            holder.avatar = (ImageView) view.findViewById(R.id.img_room_manger_avatar);
            holder.nameText = (TextView) view.findViewById(R.id.txt_room_mange_name);
            holder.timeText = (TextView) view.findViewById(R.id.txt_room_manger_time);
            holder.addTimeText = (TextView) view.findViewById(R.id.txt_room_manger_add_time);
            // The holder is stored in the view's tag so a reused view skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (RoomManagerViewHolder) view.getTag();
        }
        // A permanent manager shown in a reused row must stop that row's old timer, or its ticks
        // would overwrite the permanent label; the cancelled timer stays in the array.
        if (item.isIs_permanent()) {
            CountDownTimer oldTimer = timers.get(holder.timeText.hashCode());
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            holder.addTimeText.setVisibility(View.GONE);
            holder.timeText.setText("永久");
        } else {
            holder.addTimeText.setVisibility(View.VISIBLE);
            // Time left is the deadline minus the current time, both turned into milliseconds
            // through TimeUtils; a deadline 90 seconds away gives 90000 and a first display of
            // 00:01:30, while a past deadline gives a negative value, so the timer finishes at
            // once and removes the manager.
            remainingTime = TimeUtils.toMillis(TimeUtils.formatTime(String.valueOf(item.getDeadline())))- TimeUtils.toMillis(TimeUtils.getCurrentTime());
            //获取与此TextView对应的倒计时定时器
            CountDownTimer countDownTimer = timers.get(holder.timeText.hashCode());
            // Cancelling the old timer stops two timers writing to one TextView, and it also means
            // the manager previously shown in this row is no longer removed by that timer.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            //生成新的计时器
            countDownTimer = new ManagerCountdownTimer(this,remainingTime,1000,holder,item).start();

            // Putting under the same key replaces the old entry, so the array holds at most one
            // timer per TextView.
            timers.put(holder.timeText.hashCode(), countDownTimer);

        }
        imageLoader.displayImage(item.getAvatar_url(), holder.avatar, R.drawable.img_default_photo);
        holder.nameText.setText(item.getNickname());
        // New listeners are made on every bind so they hold the item currently at this position.
        holder.addTimeText.setOnClickListener(new ManagerActionClickListener(this,item));
        holder.avatar.setOnClickListener(new ManagerAvatarClickListener(this,item));
        return view;
    }

    // 取消所有计时器
    public void cancelAllTimers() {
        if (timers != null) {
            Log.e("TAG","size :  " + timers.size());
            // Cancelled timers are not removed from the array, so the count includes every
            // TextView that ever had a timer.
            int count = timers.size();
            for (int i = 0; i < count; i++) {
                CountDownTimer mTimer = timers.get(timers.keyAt(i));
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    }


    class RoomManagerViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView addTimeText;
    }
}
