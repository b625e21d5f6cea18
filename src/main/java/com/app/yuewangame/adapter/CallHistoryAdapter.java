/*
 * Shows a paged list of past calls, one row per CallHistoriesB record, with the other party's
 * avatar, nickname, how long ago the call was made, and an icon and text that depend on call type
 * and status. The refresh and load-more hooks from ListAdapterBase are passed on to
 * CallHistoryPresenter, which loads the pages, and the results come back through setData. Rows are
 * recycled through a view holder stored in the view's tag. Each bind attaches a fresh click
 * listener for that row's record.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.hx.R;
import com.app.model.protocol.bean.CallHistoriesB;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.presenter.CallHistoryPresenter;

public class CallHistoryAdapter extends ListAdapterBase<CallHistoriesB> {
    private ImageLoadPresenter imageLoader = null;
    CallHistoryPresenter presenter;
    private Context context;

    public CallHistoryAdapter(Context context, CallHistoryPresenter presenter, ListView listView) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
        imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CallHistoryViewHolder viewHolder;
        CallHistoriesB history = getItemAt(i);
        // A new row inflates the layout once and caches its child views in a holder kept in the
        // view's tag. A recycled row just reads the holder back, so findViewById runs only when a
        // row is created.
        if (convertView == null) {
            viewHolder = new CallHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_call_history, viewGroup, false);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.img_call_history);
            viewHolder.nameView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_call_history_name);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(com.kakazhibo.main.R.id.img_call_history_state);
            viewHolder.durationView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_tonghua_long);
            viewHolder.timeView = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_call_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CallHistoryViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(history.getAvatar_url(), viewHolder.avatarView, null);
        viewHolder.nameView.setText(history.getNickname());
        viewHolder.timeView.setText(CommonUtils.formatTimeAgo(history.getCreated_at()));
        // call_type 1 uses the video icons and 2 the voice icons. Within each, status 1 counts as
        // a completed call and shows its length, so duration 125 gives 通话2分5秒. Any other status
        // shows the server's status_text instead.
        if (history.getCall_type() == 1) {
            if (history.getStatus() == 1) {
                viewHolder.stateIcon.setImageResource(com.kakazhibo.main.R.drawable.call_histories_video_success);
                viewHolder.durationView.setText("通话" + formatDuration(history.getDuration()));

            } else {
                viewHolder.stateIcon.setImageResource(com.kakazhibo.main.R.drawable.call_histories_video_error);
                viewHolder.durationView.setText(history.getStatus_text());
            }
        } else if (history.getCall_type() == 2) {
            if (history.getStatus() == 1) {
                viewHolder.stateIcon.setImageResource(com.kakazhibo.main.R.drawable.call_histories_voice_success);
                viewHolder.durationView.setText("通话" + formatDuration(history.getDuration()));
            } else {
                viewHolder.stateIcon.setImageResource(com.kakazhibo.main.R.drawable.call_histories_voice_error);
                viewHolder.durationView.setText(history.getStatus_text());
            }
        }
        // A new listener is set on every bind because a recycled row now shows a different record,
        // and the old listener would act on the previous item.
        convertView.setOnClickListener(new CallHistoryClickListener(CallHistoryAdapter.this, history));
        return convertView;
    }

    // formats seconds as hours/minutes/seconds, leaving out zero parts
    private String formatDuration(int duration) {
        // Example: 3725 gives hour 1, minute (62 % 60) 2 and second 5, so 1小时2分5秒, while 3600
        // gives just 1小时. A duration of 0 returns an empty string, leaving only the 通话 prefix in
        // the row.
        int duration_second = duration % 60;
        int duration_minute = (duration / 60) % 60;
        int duration_hour = duration / 3600;
        String duration_time = "";
        if (duration_hour > 0) {
            duration_time = duration_hour + "小时";
        }
        if (duration_minute > 0) {
            duration_time = duration_time + duration_minute + "分";
        }
        if (duration_second > 0) {
            duration_time = duration_time + duration_second + "秒";
        }
        return duration_time;
    }


    @Override
    protected void onBeginRefresh() {
        // Refresh hook from the base adapter; it reloads from the first page instead of appending.
        presenter.loadFirstPage();
    }

    @Override
    protected void onEndRefresh() {
        // End-of-list hook; it asks the presenter for the next page.
        presenter.loadNextPage();
    }

    public void setData(CallHistoriesP p) {
        // A null response, a null list or an empty list all clear the rows and notify the list, so
        // an empty reload leaves no stale entries. Otherwise the records go to refreshItems.
        if (p != null && p.getCall_histories() != null && p.getCall_histories().size() > 0) {
            refreshItems(p.getCall_histories());
        } else {
            clearItems();
            notifyDataSetChanged();
        }

    }

    /**
     * Holds a row's child views so that a recycled row skips the lookups.
     */
    class CallHistoryViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        ImageView stateIcon;
        TextView durationView;
        TextView timeView;
    }
}
