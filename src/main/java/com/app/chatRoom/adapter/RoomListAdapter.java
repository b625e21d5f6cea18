/*
 * Shows chat rooms in a RecyclerView, binding each RoomListB to a row with the owner avatar, room
 * name, lock and red-packet icons, online count and time since the last visit. The room list is
 * shared by reference with the caller and with getRooms. updateRooms replaces its contents while
 * the UserSearchPresenter reports a refresh and appends to it otherwise. Each bind attaches fresh
 * click handlers that capture that row's room: the avatars open user details, and the enter area
 * passes the room, owner and channel to the presenter's openUserProfile.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatRoom.presenter.UserSearchPresenter;
import com.app.chatroomwidget.R;
import com.app.presenter.ImageLoadPresenter;
import com.app.model.protocol.bean.RoomListB;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.views.FlowLayout;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;

import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter {

    Context context;
    UserSearchPresenter presenter;
    private ImageLoadPresenter imageLoader=null;
    /**
     * Filled from a color array resource in the constructor. addTypeTags uses one index into both
     * this array and backgrounds, so each tag's text color goes with its background.
     */
    private int[] colors = null;  // 游戏字体颜色
    private int[] backgrounds = {R.drawable.shape_game_1, R.drawable.shape_game_2, R.drawable.shape_game_3,
            R.drawable.shape_game_4, R.drawable.shape_game_5}; // 游戏标签背景色
    /**
     * The same list object the caller passed in; updateRooms changes it in place.
     */
    private List<RoomListB> rooms;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomViewHolder((RoomViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent,viewType);
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder{
        CircleImageView avatar;
        TextView roomName;
        TextView onlineNums;
        TextView createTime;
        TextView roomNums;
        View goRoomLayout;
        ImageView lockIcon;
        ImageView redPacketIcon;
        View gameLayout;
        FlowLayout typeLayout;
        RelativeLayout onceLayout;
        RelativeLayout onceCpLayout;
        ImageView lockIconCp;
        ImageView redPacketIconCp;
        CircleImageView avatarRight;
        CircleImageView avatarLeft;
        TextView roomNameCp;
        TextView roomNumsCp;
        ImageView typeIconCp;
        public RoomViewHolder(View itemView) {
            super(itemView);
            avatar=(CircleImageView)itemView.findViewById(R.id.iv_user_avatar);
            roomName=(TextView)itemView.findViewById(R.id.txt_room_name);
            onlineNums=(TextView)itemView.findViewById(R.id.txt_online_nums);
            createTime=(TextView)itemView.findViewById(R.id.txt_create_room_timer);
            roomNums=(TextView)itemView.findViewById(R.id.txt_room_nums);
            lockIcon=(ImageView)itemView.findViewById(R.id.icon_room_lock);
            redPacketIcon=(ImageView)itemView.findViewById(R.id.icon_room_redpacket);
            goRoomLayout=itemView.findViewById(R.id.layout_go_room);
            gameLayout=itemView.findViewById(R.id.ll_rooms_game);
            typeLayout=(FlowLayout) itemView.findViewById(R.id.flow_layout_type);

            onceLayout=(RelativeLayout)itemView.findViewById(R.id.rl_item_room_once);

            onceCpLayout=(RelativeLayout)itemView.findViewById(R.id.rl_item_room_once_cp);
            lockIconCp=(ImageView)itemView.findViewById(R.id.icon_room_lock_cp);
            redPacketIconCp=(ImageView)itemView.findViewById(R.id.icon_room_redpacket_cp);
            avatarRight=(CircleImageView)itemView.findViewById(R.id.iv_user_avatar_right);
            avatarLeft=(CircleImageView)itemView.findViewById(R.id.iv_user_avatar_left);
            roomNameCp=(TextView)itemView.findViewById(R.id.txt_room_name_cp);
            roomNumsCp=(TextView)itemView.findViewById(R.id.txt_room_nums_cp);
            typeIconCp=(ImageView)itemView.findViewById(R.id.img_type_cp);
        }
    }

    public RoomListAdapter(Context c,UserSearchPresenter presenter,List<RoomListB> rooms){
        this.context=c;
        this.presenter=presenter;
        this.rooms=rooms;
        imageLoader=new ImageLoadPresenter(R.drawable.img_load_default);
        colors = c.getResources().getIntArray(R.array.arrays_color_game);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public List<RoomListB> getRooms(){
        return this.rooms;
    }

    public void updateRooms(List<RoomListB> rooms){
        // While refreshing, the current rooms are cleared so the new page replaces them; otherwise
        // the page is appended after them.
        if(presenter.isRefreshing()&&this.rooms.size()>0){
            this.rooms.clear();
        }
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_list, parent, false);
        return new RoomViewHolder(v);
    }

    public void bindRoomViewHolder(RoomViewHolder holder, int position) {
        if(rooms!=null){
            RoomListB room=rooms.get(position);
            //重置头像
            holder.avatar.setImageResource(R.mipmap.ic_launcher);
            // Rows are recycled, so each bind makes the single-room layout visible and hides the
            // paired layout instead of relying on the inflated defaults.
            holder.onceLayout.setVisibility(View.VISIBLE);
            holder.onceCpLayout.setVisibility(View.GONE);

            // A type of "2" marks a paired room and shows its icon. Every other type hides the
            // icon so a recycled row does not keep it.
            if(room.getType().equals("2")){//配对房间
                holder.typeIconCp.setVisibility(View.VISIBLE);
            }else {
                holder.typeIconCp.setVisibility(View.GONE);
            }

            //设置头像
            if(!TextUtils.isEmpty(room.getAvatar_100x100_url())){
                // The load starts only when a URL is present. The avatar was reset just above, so
                // a row without a URL shows the launcher icon rather than a previous room's
                // picture.
                imageLoader.displayImage(room.getAvatar_100x100_url(),holder.avatar,R.drawable.img_load_default);
            }
            //设置房间名字
            holder.roomName.setText(!TextUtils.isEmpty(room.getName())?room.getName():"");
            //设置房间是否上锁
            if(room.isLock()){
                holder.lockIcon.setVisibility(View.VISIBLE);
            }else{
                holder.lockIcon.setVisibility(View.GONE);
            }
            //设置房间是否含有红包
            if(room.getHas_red_packet()==1){
                holder.redPacketIcon.setVisibility(View.VISIBLE);
            }else{
                holder.redPacketIcon.setVisibility(View.GONE);
            }
            //隐藏游戏标签
            holder.typeLayout.setVisibility(View.GONE); //隐藏
            holder.onlineNums.setVisibility(View.VISIBLE);//显示
            holder.createTime.setVisibility(View.VISIBLE);//显示
            holder.gameLayout.setVisibility(View.GONE); //隐藏

            //设置在线人数
            CharSequence string=room.getUser_num()>0?CommonUtils.highlightMatches(context.getResources().getColor(R.color.color_online_usersnums), room.getUser_num()+"人在线", room.getUser_num()+"人"):"";
            // For 12 users the text is "12人在线" with the "12人" part colored; a count of 0 or less
            // leaves the label empty.
            holder.onlineNums.setText(string);
            holder.createTime.setText(CommonUtils.formatTimeAgo((long) room.getVisited_at()));

            //点击监听
            holder.avatar.setOnClickListener(new RoomItemClickListener(this,room));
            // New listeners are created on every bind so each one holds the room this row now
            // shows, not the room the recycled row showed before.
            holder.avatarLeft.setOnClickListener(new RoomDetailClickListener(this,room));
            holder.avatarRight.setOnClickListener(new RoomOtherUserClickListener(this,room));
            holder.goRoomLayout.setOnClickListener(new RoomJoinClickListener(this,room));
        }
    }

    /**
     * 添加游戏标签
     */
    private void addTypeTags(FlowLayout tLayout,String[] tags){
        // The layout may still hold tags from an earlier call, so it is emptied first; a null or
        // empty array leaves it empty.
        tLayout.removeAllViews();
        if(tags!=null&&tags.length>0){
            for(int i=0;i<tags.length;i++){
                // Each tag is 20dp high with a 10px right margin, 15px side padding and 11sp text
                // (unit 2 is TypedValue.COMPLEX_UNIT_SP), and it takes its array index as its view
                // id.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)CommonUtils.dpToPx(context,20.0F));
                params.setMargins(0,0,10,0);
                TextView t=new TextView(context);
                t.setPadding(15,0,15,0);
                t.setTextSize(2,11);
                t.setText(tags[i]);
                t.setId(i);
                t.setGravity(Gravity.CENTER);
                t.setLines(1);
                // One random index picks both the text color and the background drawable, keeping
                // the two paired; backgrounds holds five entries, indices 0 to 4.
                int index = CommonUtils.randomInRange(0,4);
                t.setTextColor(colors[index]);
                t.setBackgroundResource(backgrounds[index]);
                tLayout.addView(t,params);
            }
        }
    }

    /**
     * 房间上锁获取到密码
     */
    private void showPasswordDialog(final int roomId , final int ownerId, final String channelName){
        // Shows an input dialog for a locked room. The entered text arrives in
        // RoomPasswordListener.customListener, which opens the room with it as the password.
        DialogManager.getInstance().showInputDialog(context,
                "房间已上锁","密码","请输入密码",0,"取消","进入房间",
                new RoomPasswordListener(this, roomId, ownerId, channelName));
    }
}
