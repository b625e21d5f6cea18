/*
 * A paged list of PK match records, each showing two sides with names, scores, the match type and
 * a creation time. Pull to refresh asks the presenter for the first page, and the end-of-list hook
 * asks for more. getView marks the winning side, marks both sides for a tie, or hides all markers
 * when a side is missing. setRecords replaces the items or clears them when the list is empty.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.presenter.PkHistoryPresenter;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.PkRecordB;
import com.app.widget.ListAdapterBase;

import java.util.List;

public class PkRecordAdapter extends ListAdapterBase<PkRecordB> {
    private Context context;
    private PkHistoryPresenter presenter;

    public PkRecordAdapter(Context context, PkHistoryPresenter presenter, ListView listView) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Start-of-list refresh hook: reloads from the first page.
     */
    @Override
    protected void onBeginRefresh() {
        presenter.loadFirstPage();
    }

    /**
     * End-of-list hook: fetches the next page.
     */
    @Override
    protected void onEndRefresh() {
        presenter.loadMore();
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup parent) {
        if (arg1 == null)
            arg1 = LayoutInflater.from(context).inflate(R.layout.item_pk_history, parent, false);

        TextView pkLeftWinView = (TextView) ViewHolder.get(arg1, R.id.txt_left_result);
        TextView pkRightWinView = (TextView) ViewHolder.get(arg1, R.id.txt_right_result);
        TextView pkLeftNumberView = (TextView) ViewHolder.get(arg1, R.id.txt_left_number);
        TextView pkRightNumberView = (TextView) ViewHolder.get(arg1, R.id.txt_right_number);
        TextView pkRightNameView = (TextView) ViewHolder.get(arg1, R.id.txt_right_name);
        TextView pkLeftNameView = (TextView) ViewHolder.get(arg1, R.id.txt_left_name);
        TextView pkTypeView = (TextView) ViewHolder.get(arg1, R.id.txt_pk_type);
        TextView pkTimerView = (TextView) ViewHolder.get(arg1, R.id.txt_pk_timer);
        TextView pkLeftBalanceView = (TextView) ViewHolder.get(arg1, R.id.txt_left_balance);
        TextView pkRightBalanceView = (TextView) ViewHolder.get(arg1, R.id.txt_right_balance);

        // The record is bound to views found through the shared ViewHolder helper on the reused
        // row.
        PkRecordB record = getItemAt(arg0);
        if (record.getLeft_pk_user() != null) {
            pkLeftNumberView.setText(record.getLeft_pk_user().getScore() + "");
            pkLeftNameView.setText(record.getLeft_pk_user().getNickname());
        }

        if (record.getRight_pk_user() != null) {
            pkRightNumberView.setText(record.getRight_pk_user().getScore() + "");
            pkRightNameView.setText(record.getRight_pk_user().getNickname());
        }

        // "send_gift_user" shows the by-headcount label. Any other non-empty type shows the
        // by-diamond-value label, and an empty type leaves the text unchanged.
        if (!TextUtils.isEmpty(record.getPk_type())) {
            if (record.getPk_type().equals("send_gift_user"))
                pkTypeView.setText("按人数PK");
            else
                pkTypeView.setText("按钻石价值PK");
        }

        if (!TextUtils.isEmpty(record.getCreated_at_text())) {
            pkTimerView.setText(record.getCreated_at_text());
        }

        // Scores decide the markers. With left 5 and right 3, only the left win mark shows. With 4
        // and 4, both tie marks show. With 2 and 6, only the right win mark shows. If either side
        // is null, all four markers are hidden.
        if (record.getLeft_pk_user() == null || record.getRight_pk_user() == null) {
            pkLeftWinView.setVisibility(View.INVISIBLE);
            pkRightWinView.setVisibility(View.INVISIBLE);
            pkRightBalanceView.setVisibility(View.GONE);
            pkLeftBalanceView.setVisibility(View.GONE);
        }
        else if (record.getLeft_pk_user().getScore() > record.getRight_pk_user().getScore()){
            pkLeftWinView.setVisibility(View.VISIBLE);
            pkRightWinView.setVisibility(View.INVISIBLE);
            pkRightBalanceView.setVisibility(View.GONE);
            pkLeftBalanceView.setVisibility(View.GONE);
        }
        else if(record.getLeft_pk_user().getScore() == record.getRight_pk_user().getScore()){
            pkRightBalanceView.setVisibility(View.VISIBLE);
            pkLeftBalanceView.setVisibility(View.VISIBLE);
            pkLeftWinView.setVisibility(View.INVISIBLE);
            pkRightWinView.setVisibility(View.INVISIBLE);

        }else{
            pkRightWinView.setVisibility(View.VISIBLE);
            pkLeftWinView.setVisibility(View.INVISIBLE);
            pkRightBalanceView.setVisibility(View.GONE);
            pkLeftBalanceView.setVisibility(View.GONE);
        }


        return arg1;
    }

    /**
     * A non-empty list replaces the items through refreshItems. An empty list clears them and
     * redraws explicitly, so the list view empties.
     */
    public void setRecords(List<PkRecordB> items) {
        if (items.size() > 0)
            refreshItems(items);
        else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
