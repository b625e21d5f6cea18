/*
 * Keeps one process-wide queue of incoming notification items and adapts it to a list view.
 * allItems holds every queued item in arrival order. visibleItems is what the adapter shows: all
 * items when expanded, a single item when collapsed. Add and remove calls rebuild visibleItems,
 * notify the weakly held listener and call notifyDataSetChanged. Each row tags its name view with
 * its item, so a tap opens the item's client URL or a chat, and an upward swipe dismisses it; both
 * paths end in removeMessage.
 */
package com.app.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.baseProduct.R;
import com.app.controller.ControllerHub2;
import com.app.form.MessageChatForm;
import com.app.presenter.ImageLoadPresenter;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.util.Logger;
import com.app.widget.CircleImageView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息显示管理类 单例
 *
 */
public class MessageManager extends BaseAdapter implements View.OnClickListener,View.OnTouchListener {
    /**
     * Loads row avatars in getView.
     */
    private ImageLoadPresenter imageController;

    private Context context;
    /**
     * Held weakly so the long-lived singleton does not keep the listener alive. setListener must
     * be called before any add or removal, because those read listenerRef without a null check.
     */
    private WeakReference<MessageListener> listenerRef;
    /**
     * setActivity must run before rows are bound. Once the activity is collected, getView returns
     * rows with no content.
     */
    private WeakReference<YWBaseActivity> activityRef;
    private LayoutInflater inflater;
    private List<NotifiesItemB> visibleItems;// 仅用于显示的集合(收起状态仅保留最后1条)
    private List<NotifiesItemB> allItems;// 全部集合 增删改查集合
    /**
     * Y position of the last ACTION_DOWN, compared against later move events in onTouch.
     */
    private float touchStartY;
    private boolean expanded;// 记录当前消息通知折叠状态，true表示展开 false表示收起

    /**
     * Private: the only instance is built by InstanceHolder.
     */
    private MessageManager() {
        imageController = new ImageLoadPresenter(0);
        inflater = null;
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();
        expanded = false;
    }

    /**
     * The holder class, and with it the instance, is initialised on the first call.
     */
    public static MessageManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setActivity( YWBaseActivity activity){
        activityRef=new WeakReference<>(activity);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only flips the flag. visibleItems is not rebuilt until the next addMessage, expandAll or
     * collapseToLast.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setListener(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * When collapsed, only the newest item is shown: with allItems [A, B] and C added,
     * visibleItems becomes [C]. When expanded, it becomes [A, B, C].
     */
    public void addMessage(NotifiesItemB MessageItem) {
        allItems.add(MessageItem);
        visibleItems.clear();
        if (expanded) {
            visibleItems.addAll(allItems);
        } else {
            visibleItems.add(MessageItem);
        }
        if (listenerRef.get() != null)
            listenerRef.get().onAdd();
        notifyDataSetChanged();
    }

    public boolean hasMessages() {
        return allItems.size() > 0;
    }

    /**
     * Returns the oldest queued item's toUserId, or an empty string when the queue is empty.
     */
    public String getFirstUserId() {
        return allItems.size() > 0 ? allItems.get(0).getToUserId() : "";
    }

    // 从消息列表中移除第一项
    public void removeFirst() {
        // Removes the first shown item and the same object from allItems; as removeMessage does,
        // the oldest queued one is then shown. With nothing shown, it only notifies.
        if (visibleItems.size() > 0) {
            NotifiesItemB item = visibleItems.remove(0);
            allItems.remove(item);
        }
        if (visibleItems.size() <= 0 && allItems.size() > 0) {
            visibleItems.add(allItems.get(0));
        }
        if (listenerRef.get() != null)
            listenerRef.get().onRemove();
        notifyDataSetChanged();
    }

    /**
     * Shows every queued item in arrival order.
     */
    public void expandAll() {
        visibleItems.clear();
        visibleItems.addAll(allItems);
        notifyDataSetChanged();
        expanded = true;
    }

    /**
     * Needs at least one queued item; with none, get(-1) throws IndexOutOfBoundsException.
     */
    public void collapseToLast() {
        visibleItems.clear();
        visibleItems.add(allItems.get(allItems.size() - 1));
        notifyDataSetChanged();
        expanded = false;
    }

    // 从消息列表中移除最后一项
    public void removeLast() {
        // Takes the last shown item out of both lists and refreshes the view. Unlike
        // removeMessage, it makes no listener call.
        if (visibleItems.size() > 0) {
            NotifiesItemB MessageItem = visibleItems.remove(visibleItems.size() - 1);
            allItems.remove(MessageItem);
        }
        notifyDataSetChanged();
    }

    // 从消息列表中移除指定项
    public void removeMessage(NotifiesItemB MessageItem) {
        // List.remove relies on equals, so only the first matching element leaves each list.
        allItems.remove(MessageItem);
        visibleItems.remove(MessageItem);
        // If the shown list is now empty, the oldest queued item takes its place. For example,
        // with allItems [A, B, C] collapsed on C, removing C leaves [A, B] and shows A.
        if (visibleItems.size() <= 0 && allItems.size() > 0) {
            visibleItems.add(allItems.get(0));
        }
        if (listenerRef.get() != null) {// 保证不空
            listenerRef.get().onRemove();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a live activity, a plain row is returned with its tag cleared. The next bind
        // with an activity then inflates a fresh row and holder.
        if (activityRef.get() == null) {
            convertView = (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_message, parent, false));
            convertView.setTag(null);
            return convertView;
        }
        LayoutInflater inflater = LayoutInflater.from(this.activityRef.get());
        ViewHolder holder = null;
        NotifiesItemB message = visibleItems.get(position);
        // Rows without a holder tag, such as those from the branch above, are re-inflated instead
        // of reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_layout_message, parent, false);
            convertView.setTag(null);
            holder.txtBody = (TextView) convertView.findViewById(R.id.txt_body);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(message.getTitle())){
            holder.tvName.setText(message.getTitle()+"");
        }
        // image_url takes priority over icon_url here, the reverse of the order onClick uses for
        // the chat avatar.
        if (!TextUtils.isEmpty(message.getImage_url())){
            imageController.displayImage(message.getImage_url(),  holder.imgHead);
        }else if (!TextUtils.isEmpty(message.getIcon_url())){
            imageController.displayImage(message.getIcon_url(),  holder.imgHead);
        }
        // With a message type, the body becomes HTML: two fixed strings around the type in a
        // coloured font tag. Otherwise the plain body is shown, which reads "null" when the body
        // is absent.
        if (!TextUtils.isEmpty(message.getMessageType())){
            StringBuffer strBuffer=new StringBuffer();
            strBuffer.append("对你发起");
            strBuffer.append("<font color='#FF3B85'>")
                    .append(message.getMessageType())
                    .append("</font>");
            strBuffer.append("邀请");
            holder.txtBody.setText(Html.fromHtml(strBuffer.toString()));
        }else {
            holder.txtBody.setText(message.getBody()+"");
        }
        View layout_root=convertView.findViewById(R.id.layout_root);
        // The item is stored on the name view so that onClick and onTouch, which receive the root
        // layout, can find it.
        holder.tvName.setTag(message);
        // Re-enabled on every bind, undoing the disable done in onClick.
        layout_root.setEnabled(true);
        layout_root.setOnClickListener(this);
        layout_root.setOnTouchListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // v is the row's root layout; the item comes from the tag set in getView.
        TextView tvName=(TextView)v.findViewById(R.id.tv_name);
        NotifiesItemB message = (NotifiesItemB) tvName.getTag();
        Logger.info("dev","msg:"+((new Gson()).toJson(message)));
        if (message != null) {
            // Blocks a second tap. The client_url branch or the next bind in getView turns it back on.
            v.setEnabled(false);// 禁用控件
            // A client URL takes precedence. Otherwise a chat opens only when FRuntimeData allows
            // message clicks and the item has a target user.
            if (!TextUtils.isEmpty(message.getClient_url())){
                ControllerHub2.getEventDispatcher().openWeex(message.getClient_url());
                v.setEnabled(true);
            }else if (FRuntimeData.getInstance().isClickMessage() && !TextUtils.isEmpty(message.getToUserId())) {
                MessageChatForm messageForm = new MessageChatForm();
                messageForm.toNickName = message.getTitle();
                messageForm.toUserId = message.getToUserId();
                // The chat avatar prefers icon_url, then image_url.
                if (!TextUtils.isEmpty(message.getIcon_url())){
                    messageForm.toUserAvatar=message.getIcon_url();
                }else if (!TextUtils.isEmpty(message.getImage_url())){
                    messageForm.toUserAvatar=message.getImage_url();
                }
                messageForm.setChatType("user");
                ControllerHub2.getEventDispatcher().goChatMessage(messageForm);
            }
            // The item is removed whichever branch ran, including when neither branch opened
            // anything.
            removeMessage(message);
        }
    }

    /**
     * 监听消息区域触控事件，向上滑动时移除该消息
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Upward swipe check. Starting at y 100, a move to 97 (difference 3) is ignored. A move to
        // 96 (difference 4) removes the item and consumes the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:// 滑动
                float y = event.getY();
                if (touchStartY - y < 4) break;
                View tvName=v.findViewById(R.id.tv_name);
                NotifiesItemB message = (NotifiesItemB) tvName.getTag();
                if (message != null) {
                    removeMessage(message);
                }
                return true;
        }
        // Other events are not consumed, so taps still reach onClick.
        return false;
    }

    /**
     * Cached row views, stored as the row's tag.
     */
    private class ViewHolder {
        private CircleImageView imgHead;
        private TextView txtBody;
        private TextView tvName;
    }

    /**
     * Notified after each add and after removeFirst or removeMessage.
     */
    public interface MessageListener {
        void onRemove();

        void onAdd();
    }

    private static class InstanceHolder {
        static final MessageManager instance = new MessageManager();
    }
}
