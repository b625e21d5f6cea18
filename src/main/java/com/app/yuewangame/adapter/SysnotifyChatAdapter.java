/*
 * Shows system notification chats in a ListView with two kinds of row. A normal row has an avatar,
 * a time and text; a news row has a cover, a title, content and a time. showChats takes pages of
 * chats: page 1 replaces the list and later pages are merged in. It then sorts every chat by
 * created_at, oldest first, and holds the visible position steady. Refresh hooks from
 * ListAdapterBase ask the SysNotifyPresenter for the first or the next page. HTML text in normal
 * rows gets SpanTouchListener for link taps, and news rows open their URL through
 * SysnotifyClickListener.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.hx.R;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.bean.SysnotifyChatB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.app.yuewangame.callback.SysNotifyView;
import com.app.yuewangame.presenter.SysNotifyPresenter;
import com.hyphenate.util.DateUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SysnotifyChatAdapter extends ListAdapterBase<SysnotifyChatB> implements View.OnClickListener {
    /**
     * SysnotifyClickListener reads this to reach the app controller.
     */
    SysNotifyPresenter callback;
    private Context context;
    /**
     * Kept so the adapter can switch transcript mode and restore the selection after a page loads.
     */
    private final ListView listView;
    private ImageLoadPresenter imageLoader;
    private LayoutInflater inflater;
    private SysNotifyView presenter;
    private SysnotifyChatP chatPage;
    /**
     * One shared instance serves every HTML row because the listener keeps no per-row state.
     */
    private SpanTouchListener touchListener = new SpanTouchListener();

    private class KeyIgnoringLinkMovementMethod extends LinkMovementMethod {
        private KeyIgnoringLinkMovementMethod() {
        }

        @Override
        public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
            return super.onKeyDown(widget, buffer, keyCode, event);
        }
    }

    /**
     * Stored in a news row's tag so that recycled rows skip findViewById.
     */
    private class NewsViewHolder {
        private ImageView coverImage;
        private TextView contentText;
        private TextView timeText;
        private TextView titleText;

        private NewsViewHolder() {
        }
    }

    /**
     * Stored in a normal row's tag for the same reason.
     */
    private class NormalViewHolder {
        private CircleImageView avatar;
        private TextView timeText;
        private TextView lastMsgText;

        private NormalViewHolder() {
        }
    }

    /** Highlights a touched link while pressed and opens it when released. */
    public class SpanTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each call wraps the current text in a new Spannable, so highlight changes only
            // appear after setText. The cast to Spanned below needs text that already has spans,
            // such as Html.fromHtml output.
            TextView textView = (TextView) v;
            CharSequence text = textView.getText();
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            int action = event.getAction();
            boolean handled;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Turns the touch point into a text position by subtracting padding and adding
                // scroll. For example, x 50 with 10 px of left padding and no scroll gives 40.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();
                x += textView.getScrollX();
                y += textView.getScrollY();
                Layout layout = textView.getLayout();
                if (layout != null) {
                    // This is the character offset under the touch. A link counts only when a
                    // ClickableSpan covers that offset.
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                    ClickableSpan[] links = spannable.getSpans(offset, offset, ClickableSpan.class);
                    if (links.length != 0) {
                        // On press, the whole link span gets a background color until release or
                        // cancel.
                        if (action == MotionEvent.ACTION_DOWN) {
                            Spanned spanned = (Spanned) text;
                            int start = spanned.getSpanStart(links[0]);
                            int end = spanned.getSpanEnd(links[0]);
                            spannable.setSpan(new BackgroundColorSpan(v.getResources()
                                    .getColor(com.kakazhibo.main.R.color.cantaloupeColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannable);
                        }
                        if (action == MotionEvent.ACTION_UP) {
                            // On release, the highlight under the finger is removed first. URL
                            // links then go to openWeex, and other clickable spans run their own
                            // onClick, with any failure only logged.
                            BackgroundColorSpan[] highlights = spannable.getSpans(offset, offset, BackgroundColorSpan.class);
                            if (highlights.length != 0) {
                                spannable.removeSpan(highlights[0]);
                                textView.setText(spannable);
                            }
                            URLSpan[] urlSpans = spannable.getSpans(offset, offset, URLSpan.class);
                            if (urlSpans.length > 0) {
                                String url = urlSpans[0].getURL();
                                ControllerHub2.getEventDispatcher().openWeex(url);
                            } else {
                                Logger.debug("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                    links[0].onClick(v);
                                } catch (Exception e) {
                                    Logger.warn("XX", "SysnotifyAdapter:超链接为空:" + e.toString());
                                }
                            }
                        }
                        // The touch is consumed only when a link lay under a press or release.
                        // Other touches, moves included, return false so normal handling goes on.
                        handled = true;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            // Release or cancel also removes the first highlight anywhere in the text. This covers
            // a finger that slid off the link before lifting.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] highlights = spannable.getSpans(0, text.length(), BackgroundColorSpan.class);
                if (highlights.length != 0) {
                    spannable.removeSpan(highlights[0]);
                    textView.setText(spannable);
                }
            }
            return handled;
        }
    }

    /**
     * The ListView goes to the base adapter and is also kept here for scroll control. The image
     * loader uses a round default avatar.
     */
    public SysnotifyChatAdapter(Context context, SysNotifyView presenter, SysNotifyPresenter callback, ListView listView) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
        this.callback = callback;
        this.listView = listView;
        this.imageLoader = new ImageLoadPresenter(R.drawable.avatar_default_round);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is used only for news content. Empty, plain-text and any other content type, HTML
        // included, use the normal row, type 0.
        SysnotifyChatB chat = getItemAt(position);
        if (TextUtils.isEmpty(chat.getContent_type())) {
            return 0;
        }
        if (chat.getContent_type().equals(SysnotifyChatB.ContentType.TYPE_TXT_PLAIN.getValue())) {
            return 0;
        }
        return chat.getContent_type().equals(SysnotifyChatB.ContentType.TYPE_TXT_NEWS.getValue()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // This must match the two values getItemViewType returns, so that ListView recycles each
        // kind of row separately.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes from the pool for the same view type, so each builder can reuse its
        // own holder tag.
        if (getItemViewType(position) == 0) {
            convertView = createNormalView(position, convertView, parent);
        } else if (getItemViewType(position) == 1) {
            convertView = createNewsView(position, convertView, parent);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }

    private void sortByTime(List<SysnotifyChatB> sysnotify) {
        // Sorts in place by ascending created_at. Collections.sort is stable, so chats with equal
        // times keep their insertion order.
        Collections.sort(sysnotify, new ChatCreatedTimeComparator(this));
    }

    @Override
    protected void onBeginRefresh() {
        // Called by the base adapter when refreshing from the top; reloads page one.
        this.callback.loadFirstPage();
    }

    @Override
    protected void onEndRefresh() {
        // Called at the other end of the list; asks for the next page.
        this.callback.loadNextPage();
    }

    public void showChats(SysnotifyChatP p) {
        // A null page, or an empty first page, clears the list; an empty later page keeps it.
        if (p == null || p.getChats() == null || p.getChats().size() <= 0) {
            if (p == null || p.getCurrent_page() <= 1) {
                clearItems();
            }
            notifyDataSetChanged();
            return;
        }
        if (p.getCurrent_page() <= 1) {
            // Mode 2 (always scroll) jumps to the newest chat, which sorts to the bottom, on a
            // fresh first page. Later pages use mode 1 (normal) so that loading history does not
            // jump.
            this.listView.setTranscriptMode(2);
            clearItems();
        } else {
            this.listView.setTranscriptMode(1);
        }
        this.chatPage = p;
        // The count is taken before adding, so s becomes the number of rows added: 20 rows plus a
        // 10-chat page gives s = 10.
        int s = getCount();
        getItems().addAll(p.getChats());
        sortByTime(getItems());
        notifyDataSetChanged();
        s = getCount() - s;
        // Keep the previously visible item in place after loading an older page
        if (p.getCurrent_page() > 1) {
            // When the new chats are all older than the ones shown, they sort to the top, and
            // index s is the row that was first before the load.
            this.listView.setSelection(s);
        }
    }

    private View createNormalView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is built and tagged only for a new view; a recycled view reuses its tag.
            NormalViewHolder sysNotfyHolder = new NormalViewHolder();
            convertView = this.inflater.inflate(com.kakazhibo.main.R.layout.item_sys_chat_normal, parent, false);
            sysNotfyHolder.avatar = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.txt_chat_avatar);
            sysNotfyHolder.timeText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_chat_lasttime);
            sysNotfyHolder.lastMsgText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_chat_lastmsg);
            convertView.setTag(sysNotfyHolder);
        }
        NormalViewHolder holder = (NormalViewHolder) convertView.getTag();
        SysnotifyChatB chat = getItemAt(position);
        if (TextUtils.isEmpty(chat.getSystem_avatar_url())) {
            // A chat without an avatar URL gets a fixed notification icon.
            holder.avatar.setImageResource(com.kakazhibo.main.R.drawable.img_conversation_sysnotify);
        } else {
            this.imageLoader.displayImage(chat.getSystem_avatar_url(), holder.avatar, null);
        }
        // created_at is in seconds. Casting to long before multiplying avoids int overflow, since
        // 1,500,000,000 × 1000 is beyond the int range.
        long datetime = ((long) chat.getCreated_at()) * 1000;
        holder.timeText.setText(DateUtils.getTimestampString(new Date(datetime)));
        if (Logger.enabled && chat.getContent().startsWith("<html>")) {
            // With logging on, content that starts with "<html>" is marked text/html on the chat
            // object itself, so it stays marked on later binds.
            chat.setContent_type("text/html");
        }
        if ("text/html".equals(chat.getContent_type())) {
            // HTML rows are rendered through Html.fromHtml and need the span touch listener for
            // their links.
            holder.lastMsgText.setText(Html.fromHtml(chat.getContent()));
            holder.lastMsgText.setOnTouchListener(this.touchListener);
        } else {
            // Plain rows clear the click listener and show empty text for null or empty content.
            holder.lastMsgText.setOnClickListener(null);
            holder.lastMsgText.setText(TextUtils.isEmpty(chat.getContent()) ? "" : chat.getContent());
        }
        return convertView;
    }

    private View createNewsView(int position, View convertView, ViewGroup parent) {
        SysnotifyChatB chat = getItemAt(position);
        NewsViewHolder holder;
        if (convertView == null) {
            // Builds and tags a holder for a new view. A recycled view is always a news view here,
            // because the view-type pools keep the two kinds of row apart.
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.kakazhibo.main.R.layout.item_system_chat_news, parent, false);
            holder.coverImage = (ImageView) convertView.findViewById(com.kakazhibo.main.R.id.img_cover_pic);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_system_timer);
            holder.titleText = (TextView) convertView.findViewById(com.kakazhibo.main.R.id.txt_msg_title);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // The cover, content and title are set when present and cleared otherwise.
        if (!TextUtils.isEmpty(chat.getImage_url())) {
            // The cover loads with its top corners rounded through RoundedCornersTransformation.
            this.imageLoader.displayImageWithOptions(chat.getImage_url(), holder.coverImage, 6, com.app.image.RoundedCornersTransformation.CornerType.TOP);
        } else {
            holder.coverImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(chat.getContent())) {
            holder.contentText.setText(chat.getContent());
        } else {
            holder.contentText.setText("");
        }
        if (!TextUtils.isEmpty(chat.getTitle())) {
            holder.titleText.setText(chat.getTitle());
        } else {
            holder.titleText.setText("");
        }
        long datetime = ((long) chat.getCreated_at()) * 1000;
        // Uses the same seconds-to-milliseconds conversion as the normal row.
        holder.timeText.setText(DateUtils.getTimestampString(new Date(datetime)));
        // A new listener is made on each bind so the recycled row opens this chat's URL.
        convertView.setOnClickListener(new SysnotifyClickListener(this, chat));
        return convertView;
    }
}
