/*
 * Backs the room search list. Each RoomListB is bound to a row showing the owner's avatar, the
 * room name, the last-active time, the online count and the lock state. The avatar and the enter
 * area get click listeners that call back into this adapter's presenter and context.
 * Pull-to-refresh and reaching the end go to the presenter, and results come back through
 * updateRooms.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.ViewHolder;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.presenter.SearchPresenter2;
import com.kakazhibo.main.R;

import java.util.List;

public class RoomSearchAdapter extends ListAdapterBase<RoomListB>{

    /**
     * Package-visible so the click listener classes can reach it.
     */
    SearchPresenter2 presenter;
    Context context;
    private ImageLoadPresenter imageLoader=null;

    public RoomSearchAdapter(Context context, SearchPresenter2 presenter, ListView listView){
        super(listView);
        this.context = context;
        this.presenter = presenter;
        imageLoader = new ImageLoadPresenter(R.drawable.img_load_default);
    }

    /**
     * A refresh at the start of the list restarts the search through the presenter.
     */
    @Override
    protected void onBeginRefresh() {
        presenter.refreshSearch();
    }

    /**
     * Reaching the end asks the presenter for the next page.
     */
    @Override
    protected void onEndRefresh() {
        presenter.loadNextPage();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        RoomListB roomB = null;
        roomB = getItemAt(i);
        // Only new rows are inflated. A reused row is fully rebound below, so each field is set on
        // every call.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_room_list, viewGroup, false);
        }
        CircleImageView avatarView = ViewHolder.get(view,R.id.iv_user_avatar);
        TextView nameView = ViewHolder.get(view,R.id.txt_room_name);
        TextView onlineView = ViewHolder.get(view, R.id.txt_online_nums);
        ImageView lockView = ViewHolder.get(view, R.id.icon_room_lock);
        TextView timerView = ViewHolder.get(view, R.id.txt_create_room_timer);
        View gameLayout = ViewHolder.get(view,R.id.ll_rooms_game);
        View goRoom = ViewHolder.get(view, R.id.layout_go_room);

        //赋值
        gameLayout.setVisibility(View.GONE);
        // The launcher icon is set first, so a reused row does not keep another room's avatar when
        // this room's URL is empty.
        avatarView.setImageResource(R.mipmap.ic_launcher);
        if(!TextUtils.isEmpty(roomB.getAvatar_small_url())){
            imageLoader.displayImage(roomB.getAvatar_small_url(), avatarView, R.drawable.img_load_default);
        }
        // A missing name shows as empty text rather than the previous row's name.
        String name ="";
        if(!TextUtils.isEmpty(roomB.getName())){
            name = roomB.getName();
        }
        nameView.setText(name);
        timerView.setText(CommonUtils.formatTimeAgo(roomB.getLast_at()));
        CharSequence online_nums = "";
        // With zero users the field stays blank. Otherwise the count with its suffix is passed to
        // highlightMatches with a colour and the shorter count-plus-unit substring.
        if(roomB.getUser_num()>0){
            online_nums = CommonUtils.highlightMatches(context.getResources().getColor(R.color.color_online_usersnums), String.valueOf(roomB.getUser_num()) + "人在线",String.valueOf(roomB.getUser_num()) + "人");
        }
        onlineView.setText(online_nums);

        // Both branches set the lock icon, because reused rows may carry the other state.
        if(roomB.isLock()){
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }

        // New listeners are made on each bind so that each one holds the room currently shown in
        // this row.
        avatarView.setOnClickListener(new RoomOwnerClickListener(this, roomB));
        goRoom.setOnClickListener(new EnterRoomClickListener(this, roomB));

        return view;
    }

    /**
     * A non-empty list goes to setItems with 200 as the second argument. During an active search
     * the old items are cleared first, so the results replace earlier ones. A null or empty list
     * clears everything and redraws.
     */
    public void updateRooms(List<RoomListB> list) {
        if (list!=null && list.size()>0) {
            if(presenter.isSearching()){
                clearItems();
                setItems(list,200);
            }else {
                setItems(list,200);
            }
        }else {
            clearItems();
            this.notifyDataSetChanged();
        }
    }

}
