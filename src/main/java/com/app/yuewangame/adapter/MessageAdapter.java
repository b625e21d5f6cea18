/*
 * Shows a chat conversation as ListView rows, picking a row layout for each message from its body
 * type, direction and extra attributes. getItemViewType turns a message into a code, getView sends
 * that code to a row builder, and each builder reuses or inflates a layout through createRowView
 * and then fills the holder stored as the view's tag. MessageHandler reloads the message list from
 * the chat SDK conversation, inserts any pending notice and records recent game invites before
 * redrawing. Game invite rows share the sentGames and countdowns lists with Timer-driven
 * countdowns, and voice rows share one VoicePlayer and one running animation. Clicks on most rows
 * are routed back through this adapter's onClick, which tells them apart by view id.
 */
package com.app.yuewangame.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.BaseCameraActivity;
import com.app.activity.YWBaseActivity;
import com.app.chatinputmenu.EmojiManager;
import com.app.controller.ControllerHub2;
import com.app.controller.api.ApiController;
import com.app.form.CallInfoForm;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.hx.chat.VoicePlayer;
import com.app.hx.notification.ChatExtraKeys;

import com.app.hx.chat.ImagePathUtils;
import com.app.image.RoundedCornersTransformation;
import com.app.model.FRuntimeData;
import com.app.model.dao.GameStatusDao;
import com.app.model.protocol.bean.GameStatusB;
import com.app.model.protocol.bean.MatchGameB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.BitmapUtils;
import com.app.utils.CommonUtils;
import com.app.utils.GifLoadTask;
import com.app.utils.PrefsManager;
import com.app.widget.CircleImageView;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.callback.ChatView;
import com.app.yuewangame.presenter.ChatPresenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.EMLog;
import com.kakazhibo.main.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter is the click listener for avatars, voice icons, chat images, share cards, talent
 * start/refuse/agree buttons and clickable tip text; onClick tells these apart by view id and
 * reads the data each row builder stored in the view's tags.
 */
public class MessageAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row codes start at 100, apart from the -1 fallback, so they never overlap reminder types 1
     * to 99, which getItemViewType returns unchanged and getView sends to the tip row.
     */
    private static final int VIEW_TYPE_VOICE_SENT = 106;
    private static final int VIEW_TYPE_RESERVED_103 = 103;
    private static final int VIEW_TYPE_RESERVED_104 = 104;
    private static final int VIEW_TYPE_IMAGE_RECEIVED = 105;
    /**
     * Values of the "Reminder_type" attribute that getTipRow handles by name; it also handles 5 to
     * 8, 10 to 14 and 99 as literal cases.
     */
    public static final int REMINDER_GROUP_CREATED = 1;
    public static final int REMINDER_MEMBER_JOINED = 2;
    public static final int REMINDER_MEMBER_INVITED = 3;
    public static final int REMINDER_MUTED = 4;
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_DONE = 3;
    private static final String LOG_TAG = "MsgAdapter";
    private static final int VIEW_TYPE_TEXT_RECEIVED = 100;
    private static final int VIEW_TYPE_TEXT_SENT = 101;
    private static final int VIEW_TYPE_IMAGE_SENT = 102;
    private static final int VIEW_TYPE_VOICE_RECEIVED = 107;
    private static final int VIEW_TYPE_RESERVED_108 = 108;
    private static final int VIEW_TYPE_RESERVED_109 = 109;
    private static final int VIEW_TYPE_RESERVED_1010 = 1010;
    private static final int VIEW_TYPE_RESERVED_1011 = 1011;
    private static final int VIEW_TYPE_RESERVED_1012 = 1012;
    private static final int VIEW_TYPE_RESERVED_1013 = 1013;
    private static final int VIEW_TYPE_GIFT_SENT = 1014;
    private static final int VIEW_TYPE_GIFT_RECEIVED = 1015;
    private static final int VIEW_TYPE_GAME_RECEIVED = 1016;
    private static final int VIEW_TYPE_GAME_SENT = 1017;
    private static final int VIEW_TYPE_RECOMMEND_RECEIVED = 1018;
    private static final int VIEW_TYPE_RECOMMEND_SENT = 1019;
    private static final int VIEW_TYPE_TALENT_SENT = 1020;
    private static final int VIEW_TYPE_TALENT_RECEIVED = 1021;
    private static final int VIEW_TYPE_ORNAMENT_SENT = 1022;
    private static final int VIEW_TYPE_ORNAMENT_RECEIVED = 1023;
    private static final int VIEW_TYPE_UNKNOWN = -1;
    /**
     * Replaced as a whole by every loadMessages call with the conversation's message list.
     * Positions passed to getView, bindTimestamp and the voice icon's position tag all index into
     * this list, so they refer to whatever list is current when they are read.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    YWBaseActivity activity;
    /**
     * Provides the chat form with the other user's id and avatar, and a flag from isKeyboardShown.
     * When that flag is true, rows take the sender's avatar and id from message attributes and
     * show role labels; when false, they use the form's toUser values.
     */
    ChatView chatPresenter;

    /**
     * Supplies the conversation id and chat type used to load messages, the current user, and the
     * call and talent-request actions started from onClick.
     */
    ChatPresenter callController;
    private ListView listView;
    private ImageLoadPresenter imageLoader;
    private LayoutInflater inflater;
    /**
     * Picks white or normal text colours for names and timestamps, and the pale or dark tip
     * background; setDarkBackground stores it and redraws every row.
     */
    private boolean darkBackground;
    /**
     * Holds the persisted id lists "talent_over", "talent_agree" and "talent_refuse" that
     * getTalentRow reads to choose each talent row's final label; the same store is passed to
     * respondCall.
     */
    PrefsManager prefStore = new PrefsManager();
    /**
     * Single player shared by every voice row, so starting one clip in playVoice first stops
     * whatever is playing.
     */
    private final VoicePlayer conversationHelper;
    /**
     * Set through setToUserId and parsed as the callee id when a talent result row builds its call
     * form.
     */
    String currentUserId;
    MessageHandler messageHandler;
    /**
     * Recent unfinished game invites, oldest first and never more than three; getGameRow starts a
     * countdown only for a message whose hashCode matches one of these markers.
     */
    private List<GameMarker> sentGames = new ArrayList<GameMarker>();
    /**
     * Countdown end times keyed by message id, capped at three entries; they let a row that is
     * rebound resume from the same end time instead of restarting at 60 seconds.
     */
    private List<CountdownState> countdowns = new ArrayList<CountdownState>();
    Runnable adapterRunnable = new RequestFinishRunnable(this);
    /**
     * The one animation currently running; stopVoiceAnimation stops this drawable whichever row it
     * belongs to.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Text and index of a synthetic reminder that each loadMessages inserts into the freshly
     * loaded list; the text is never cleared here, so every reload inserts it again.
     */
    private String pendingNotice;
    private int pendingInsertIndex;
    /**
     * False until the first loadMessages finishes; recordRecentGames uses it to choose between a
     * full backward scan and a check of only the last two messages.
     */
    private boolean initialLoaded;

    /**
     * Created on the first long-press menu and reused afterwards; popupView is its content view.
     */
    PopupWindow optionsPopup;
    private View popupView;
    /**
     * Click timestamps in milliseconds, written only by trackDoubleClick.
     */
    private long lastClickTime = 0;
    private long previousClickTime = 0;

    @Override
    public Object getItem(int i) {
        // Returns the EMMessage at that position; like List.get it throws for a position outside
        // the list.
        return getMessage(i);
    }

    /**
     * Marks one game invite message: gameId holds its message id and messageHash the message
     * object's hashCode, which getGameRow compares to find the row whose countdown should run.
     */
    public class GameMarker {
        private String gameId;
        private int messageHash;
        private int flag;

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public GameMarker(String gameId, int messageHash) {
            this.gameId = gameId;
            this.messageHash = messageHash;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public int getMessageHash() {
            return messageHash;
        }

        public void setMessageHash(int messageHash) {
            this.messageHash = messageHash;
        }
    }

    /**
     * The image loader uses the launcher icon as its default image, and the handler keeps only a
     * weak reference to the activity; the handler posts to the looper of the thread that builds
     * the adapter.
     */
    public MessageAdapter(YWBaseActivity activity, ChatView chatPresenter, ChatPresenter callController, ListView listView) {
        this.activity = activity;
        this.chatPresenter = chatPresenter;
        conversationHelper = VoicePlayer.getInstance(activity);
        this.callController = callController;
        this.listView = listView;
        imageLoader = new ImageLoadPresenter(R.mipmap.ic_launcher);
        inflater = LayoutInflater.from(activity);
        messageHandler = new MessageHandler(activity);
    }


    /**
     * Calls notifyDataSetChanged so that visible rows rebind and pick the new colours in
     * bindSenderInfo, bindTimestamp and getTipRow.
     */
    public void setDarkBackground(boolean isBright) {
        this.darkBackground = isBright;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller show in
     * rows until the next load replaces the list.
     */
    public List<EMMessage> getMessages() {
        return messages;
    }

    /**
     * The insert index is taken now, so the notice lands after the messages present at this
     * moment. For example, with 10 messages now it is inserted at index 10 on each reload, even if
     * 12 exist by then; loadMessages lowers the index if the list has since shrunk.
     */
    public void setPendingNotice(String text) {
        pendingNotice = text;
        pendingInsertIndex = messages.size();
    }

    /**
     * Keeps sentGames in step with game invites that can still be answered. A game message counts
     * when Chat_SupportType is "GameType"; in the tail mode it must also have no winner_id and no
     * stored game status.
     */
    private void recordRecentGames() {
        // An empty list has nothing to inspect, and the tail checks below would index out of
        // range.
        if (CommonUtils.isListEmpty(messages)) {
            return;
        }
        // After the first load only the last two messages can be new, so just those are checked
        // and appended as markers.
        if (initialLoaded) {
            if (messages.size() > 1) {
                // The second-last message is checked first so that, when both are new invites, its
                // marker is appended before the last message's marker and the list stays oldest
                // first.
                EMMessage secondLast = messages.get(messages.size() - 2);
                if (CommonUtils.isEqual(secondLast.getStringAttribute("Chat_SupportType", ""), "GameType") && secondLast.getIntAttribute("winner_id", -1) == -1) {
                    GameStatusB game = new GameStatusB();
                    game.setGame_id(secondLast.getMsgId());
                    GameStatusB status = GameStatusDao.getInstance().query(game);
                    // The duplicate guard compares with the second-last marker because the last
                    // marker may belong to the newest message; a message already marked, or
                    // already holding a stored status, is skipped.
                    if (status == null && !(sentGames.size() > 1 && sentGames.get(sentGames.size() - 2).messageHash == secondLast.hashCode())) {
                        // Keeps at most three markers by dropping the oldest before appending.
                        if (sentGames.size() == 3) {
                            sentGames.remove(0);
                        }
                        Logger.info("XX测试", "发出去的:" + secondLast.hashCode());
                        Logger.info("XX测试", "message_id:" + secondLast.getMsgId());
                        sentGames.add(new GameMarker(secondLast.getMsgId(), secondLast.hashCode()));
                    }
                }
            }
            // The same test is applied to the newest message, this time against the last marker.
            EMMessage last = messages.get(messages.size() - 1);
            if (CommonUtils.isEqual(last.getStringAttribute("Chat_SupportType", ""), "GameType") && last.getIntAttribute("winner_id", -1) == -1) {
                GameStatusB game = new GameStatusB();
                game.setGame_id(last.getMsgId());
                GameStatusB status = GameStatusDao.getInstance().query(game);
                if (status == null && !(sentGames.size() > 0 && sentGames.get(sentGames.size() - 1).messageHash == last.hashCode())) {
                    if (sentGames.size() == 3) {
                        sentGames.remove(0);
                    }
                    Logger.info("XX测试", "发出去的:" + last.hashCode());
                    Logger.info("XX测试", "message_id:" + last.getMsgId());
                    sentGames.add(new GameMarker(last.getMsgId(), last.hashCode()));
                }
            }
        } else {
            // On the first load the whole list is walked from newest to oldest until three markers
            // are collected.
            int index = messages.size() - 1;
            while (index >= 0 && sentGames.size() < 3) {
                if (CommonUtils.isEqual(messages.get(index).getStringAttribute("Chat_SupportType", ""), "GameType")) {
                    // Times are in seconds. A missing chat_game_beginTime defaults to now, so it
                    // counts as 0 seconds old and qualifies. For example, an invite that began 45
                    // s ago qualifies and one that began 60 s ago does not.
                    long now = System.currentTimeMillis() / 1000;
                    long beginTime = messages.get(index).getLongAttribute("chat_game_beginTime", now);
                    if (now - beginTime < 60) {
                        GameStatusB game = new GameStatusB();
                        game.setGame_id(messages.get(index).getMsgId());
                        GameStatusB status = GameStatusDao.getInstance().query(game);
                        if (status == null) {
                            // Writing status "5" here means getGameRow's queryOrInsertGameStatus
                            // later finds this record instead of creating its own.
                            game.setGame_status("5");
                            GameStatusDao.getInstance().insert(game);
                            // Both branches put the marker first in the list. Because the walk
                            // goes newest to oldest, prepending leaves the list oldest first, the
                            // same order the tail mode appends in.
                            if (sentGames.size() > 0) {
                                sentGames.add(0, new GameMarker(game.getGame_id(), messages.get(index).hashCode()));
                            } else {
                                sentGames.add(new GameMarker(game.getGame_id(), messages.get(index).hashCode()));
                            }
                        }
                    }
                }
                index--;
            }
        }
    }

    /**
     * Skips the post when a load (what 0) is already queued, so a burst of calls causes a single
     * reload.
     */
    public void requestLoad() {
        if (!messageHandler.hasMessages(0)) {
            Message message = messageHandler.obtainMessage(0);
            messageHandler.sendMessage(message);
        }
    }

    /**
     * Cancels queued loads and reloads and posts one what-1 reload after 100 ms. Repeated calls
     * within that time push it back, so only the last call runs; that reload also scrolls to the
     * end.
     */
    public void scheduleReload() {
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
        messageHandler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Posts a reload that then selects the given row; arg1 carries the position, and these posts
     * are not merged as requestLoad's are.
     */
    public void scrollToPosition(int position) {
        Message message = messageHandler.obtainMessage(2);
        message.arg1 = position;
        messageHandler.sendMessage(message);
    }

    /**
     * Starts a new GifLoadTask on each bind; the callback gets the adapter and the target view to
     * show the result.
     */
    private void loadGifImage(String gifUrl, GifImageView imageView) {
        new GifLoadTask(gifUrl, new GifLoadCallback(this, imageView)).execute(new String[]{""});
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each sent/received pair shares one builder, which picks the left or right layout itself from
     * the same view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View resultView = convertView;
        switch (viewType) {
            case VIEW_TYPE_TEXT_RECEIVED:
            case VIEW_TYPE_TEXT_SENT:
                resultView = getTextRow(position, convertView, parent);
                break;
            case VIEW_TYPE_IMAGE_RECEIVED:
            case VIEW_TYPE_IMAGE_SENT:
                resultView = getImageRow(position, convertView, parent);
                break;
            case VIEW_TYPE_VOICE_RECEIVED:
            case VIEW_TYPE_VOICE_SENT:
                resultView = getVoiceRow(position, convertView, parent);
                break;
            case VIEW_TYPE_GIFT_RECEIVED:
            case VIEW_TYPE_GIFT_SENT:
                resultView = getGiftRow(position, convertView, parent);
                break;
            case VIEW_TYPE_GAME_RECEIVED:
            case VIEW_TYPE_GAME_SENT:
                resultView = getGameRow(position, convertView, parent);
                break;
            case VIEW_TYPE_RECOMMEND_RECEIVED:
            case VIEW_TYPE_RECOMMEND_SENT:
                resultView = getRecommendRow(position, convertView, parent);
                break;
            case VIEW_TYPE_TALENT_SENT:
            case VIEW_TYPE_TALENT_RECEIVED:
                resultView = getTalentRow(position, convertView, parent);
                break;
            case VIEW_TYPE_ORNAMENT_SENT:
            case VIEW_TYPE_ORNAMENT_RECEIVED:
                resultView = getOrnamentRow(position, convertView, parent);
                break;
            default:
                // Reminder types 1 to 99 and the -1 fallback get the tip row. Any other code is
                // only logged, and the recycled convertView is returned unchanged.
                if ((viewType > 0 && viewType < 100) || viewType == VIEW_TYPE_UNKNOWN) {
                    resultView = getTipRow(position, convertView, parent);
                } else {
                    Logger.warn("XX", "系统消息type：" + viewType);
                }
                break;
        }
        return resultView;
    }

    /**
     * The viewType argument here is a layout resource id, not one of the row codes. A recycled
     * view is reused only when its tag holder was built for the same layout. Otherwise the
     * matching holder subclass is created, the layout is inflated and the shared fields are bound.
     * The holder parameter is overwritten, and callers read the holder back through getTag.
     */
    private View createRowView(View convertView, ViewGroup parent, MessageHolder holder, int viewType) {
        if (convertView == null || convertView.getTag() == null || ((MessageHolder) convertView.getTag()).viewType != viewType) {
            switch (viewType) {
                case R.layout.item_chat_game_left:
                case R.layout.item_chat_game_right: {
                    holder = new GameHolder();
                    break;
                }
                case R.layout.item_chat_gift_left:
                case R.layout.item_chat_gift_right: {
                    holder = new GiftHolder();
                    break;
                }
                case R.layout.item_chat_img_left:
                case R.layout.item_chat_img_right: {
                    holder = new ImageHolder();
                    break;
                }
                case R.layout.item_chat_ornament_left:
                case R.layout.item_chat_ornament_right: {
                    holder = new OrnamentHolder();
                    break;
                }
                case R.layout.item_chat_recommend: {
                    holder = new RecommendHolder();
                    break;
                }
                case R.layout.item_chat_talent_anchor_left:
                case R.layout.item_chat_talent_left:
                case R.layout.item_chat_talent_right: {
                    holder = new TalentHolder();
                    break;
                }
                case R.layout.item_chat_txt_left:
                case R.layout.item_chat_txt_right: {
                    holder = new TextHolder();
                    break;
                }
                case R.layout.item_chat_voice_left:
                case R.layout.item_chat_voice_right: {
                    holder = new VoiceHolder();
                    break;
                }
                default: {
                    holder = new MessageHolder();
                    break;
                }
            }
            // Inflates without attaching, so that the ListView adds the row itself.
            convertView = inflater.inflate(viewType, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.nameView.setText("");
            holder.roleLabel = (TextView) convertView.findViewById(R.id.txt_tag);
            holder.viewType = viewType;
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.txt_chat_avatar);
            // Layouts without an avatar view leave avatarView null; otherwise the default avatar
            // is shown until the builder loads the real one.
            if (holder.avatarView != null) {
                holder.avatarView.setImageResource(com.app.hx.R.drawable.avatar_default_round);
            }
            // The tag is what the reuse check above reads on the next bind.
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * A text message is shown in one of three shapes: a GIF when gif_url is set, a share card when
     * shareContent_type is set, otherwise plain emoji text. Child views are looked up again on
     * every bind because the holder may be fresh.
     */
    private View getTextRow(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == VIEW_TYPE_TEXT_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_txt_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_txt_right);
        }
        TextHolder holder = (TextHolder) view.getTag();
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        holder.messageText = (TextView) view.findViewById(R.id.txt_chat_lastmsg);
        holder.gifView = (GifImageView) view.findViewById(com.app.hx.R.id.imgView_gif);
        holder.shareLayout = view.findViewById(R.id.layout_share);
        // Only the plain-text branch can set this: it is true when Chat_SupportType is non-empty
        // and not listed in ChatExtraKeys.TYPE_NAMES, and the row then shows the upgrade notice
        // instead of the body.
        boolean unknown = false;
        final EMMessage message = messages.get(position);
        final EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        boolean isSayHi = message.getBooleanAttribute("chat_is_say_hi_mes", false);
        String gifUrl = message.getStringAttribute("gif_url", "");
        if (TextUtils.isEmpty(gifUrl)) {
            holder.gifView.setVisibility(View.GONE);
            String shareType = message.getStringAttribute("shareContent_type", "");
            if (TextUtils.isEmpty(shareType)) {
                holder.shareLayout.setVisibility(View.GONE);
                holder.messageText.setVisibility(View.VISIBLE);
                String type = message.getStringAttribute("Chat_SupportType", "");
                if (!TextUtils.isEmpty(type)) {
                    unknown = true;
                    String[] typeNames = ChatExtraKeys.TYPE_NAMES;
                    for (String typeName : typeNames) {
                        if (typeName.equals(type)) {
                            unknown = false;
                            break;
                        }
                    }
                }
            } else {
                holder.shareText = (TextView) view.findViewById(R.id.txt_share);
                holder.shareImage = (ImageView) view.findViewById(R.id.imgView_share);
                holder.enterLayout = view.findViewById(R.id.txt_click_to_enter);
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.messageText.setVisibility(View.GONE);
                // Only the "RoomshareContent" share type shows the enter hint.
                if (shareType.equals("RoomshareContent")) {
                    holder.enterLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.enterLayout.setVisibility(View.GONE);
                }
                holder.shareText.setText(message.getStringAttribute("shareContent_title", ""));
                String shareImage = message.getStringAttribute("shareContent_image", "");
                if (!TextUtils.isEmpty(shareImage)) {
                    imageLoader.displayImage(shareImage, holder.shareImage);
                }
                // The tag carries the share link; onClick reads it for the layout_share id and
                // opens it through openWeex.
                holder.shareLayout.setTag(message.getStringAttribute("shareContent_ClickUrl", ""));
                holder.shareLayout.setOnClickListener(this);
            }
        } else {
            // When the GIF view's tag names another URL, the loading drawable is shown first, so
            // that a recycled row does not keep the old GIF while the new one loads.
            String gif = (String) holder.gifView.getTag();
            if (!TextUtils.isEmpty(gif) && !gif.equals(gifUrl)) {
                holder.gifView.setImageResource(R.drawable.loading);
            }
            loadGifImage(gifUrl, holder.gifView);
            holder.gifView.setVisibility(View.VISIBLE);
            holder.messageText.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.GONE);
        }
        // The emoji span is built every time, but the unknown-type flag decides whether it or the
        // upgrade notice is shown.
        SpannableString span = EmojiManager.getInstance().replaceEmojiText(activity, body.getMessage());
        if (unknown) {
            holder.messageText.setText("未知消息类型[此版本过低,请升级最新版本]");
        } else {
            holder.messageText.setText(span);
        }
        bindTimestamp(holder.timeView, position);
        MessageChatForm form = chatPresenter.getMessageForm();
        // Avatar source: for received messages with the flag set, the sender avatar and the int
        // attribute "extra_group_from_user_id" (getIntAttribute throws HyphenateException when it
        // is missing, which is caught and logged); for other received messages, the form's toUser
        // avatar and its parsed id; for sent messages, the current user. The Integer tag is what
        // onClick passes to openUserDetail.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), holder.avatarView);
                    holder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(form.toUserAvatar, holder.avatarView, null);
                holder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
                // A received say-hi message whose body is the sender-side greeting text is shown
                // with the receiver-side wording instead.
                if (body.getMessage().equals("你向对方打招呼") && isSayHi) {
                    holder.messageText.setText("对方向你打招呼");
                }
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), holder.avatarView, null);
            holder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        holder.avatarView.setOnClickListener(this);
        // Each bind attaches new listener objects that capture this adapter; the long-click one
        // also captures the holder of this row.
        holder.messageText.setOnLongClickListener(new CopyTextLongClickListener(this, holder));
        holder.messageText.setOnClickListener(new ClickDelegateListener(this));
        bindSenderInfo(holder, message);
        return view;
    }

    /**
     * The voice icon carries the holder as its default tag and the row position under
     * R.id.tag_position. onClick uses the position to fetch the message, and playVoice reads the
     * holder back to hide the unread dot.
     */
    private View getVoiceRow(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == VIEW_TYPE_VOICE_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_voice_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_voice_right);
        }
        VoiceHolder voiceHolder = (VoiceHolder) view.getTag();
        voiceHolder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        voiceHolder.lengthText = (TextView) view.findViewById(R.id.tv_length);
        voiceHolder.voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
        voiceHolder.unreadIcon = (ImageView) view.findViewById(R.id.iv_unread_voice);
        EMMessage message = messages.get(position);
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        // A length of zero or less hides the label but keeps its space; for example, a length of 7
        // shows 7".
        if (voiceBody.getLength() > 0) {
            voiceHolder.lengthText.setText(voiceBody.getLength() + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceHolder.voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            voiceHolder.voiceIcon.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        voiceHolder.voiceIcon.setTag(voiceHolder);
        voiceHolder.voiceIcon.setTag(R.id.tag_position, position);
        voiceHolder.voiceIcon.setOnClickListener(this);
        // The unread dot is only updated for received messages, from the SDK's listened flag.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                voiceHolder.unreadIcon.setVisibility(View.INVISIBLE);
            } else {
                voiceHolder.unreadIcon.setVisibility(View.VISIBLE);
            }
        }
        bindTimestamp(voiceHolder.timeView, position);
        MessageChatForm form = chatPresenter.getMessageForm();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), voiceHolder.avatarView);
                    voiceHolder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(form.toUserAvatar, voiceHolder.avatarView, null);
                voiceHolder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), voiceHolder.avatarView, null);
            voiceHolder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        voiceHolder.avatarView.setOnClickListener(this);
        bindSenderInfo(voiceHolder, message);
        return view;
    }

    /**
     * Sent images are decoded from a local thumbnail file on the calling thread; received images
     * are loaded by the image loader from the thumbnail URL. The image view's tags hold what
     * onClick passes to chatPresenter.showPair.
     */
    private View getImageRow(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == VIEW_TYPE_IMAGE_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_img_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_img_right);
        }
        ImageHolder holder = (ImageHolder) view.getTag();
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        holder.imageView = (CircleImageView) view.findViewById(R.id.img_chat_img);
        if (holder.imageView != null) {
            holder.imageView.setRadius(8, 8);
        }
        EMMessage message = messages.get(position);
        EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.SEND) {
            // The placeholder is set before decoding so the recycled view does not briefly show
            // another message's image.
            holder.imageView.setImageResource(com.app.hx.R.drawable.avatar_default_round);
            String filePath = imageBody.thumbnailLocalPath();
            // When the SDK's thumbnail file is missing, a thumbnail path derived from the local
            // image URL is used instead.
            if (!new File(filePath).exists()) {
                filePath = ImagePathUtils.getThumbnailPath(imageBody.getLocalUrl());
            }
            Uri uri = Uri.parse(filePath);
            holder.imageView.setImageBitmap(BitmapUtils.decodeForScreen(uri));
            // With no local URL, the thumbnail path becomes the click tag. Otherwise the local URL
            // is the main tag and the remote URL is stored under the item_chat_img_left key, which
            // onClick reads as the second showPair argument.
            if (TextUtils.isEmpty(imageBody.getLocalUrl())) {
                holder.imageView.setTag(filePath);
            } else {
                holder.imageView.setTag(R.layout.item_chat_img_left, imageBody.getRemoteUrl());
                holder.imageView.setTag(imageBody.getLocalUrl());
            }
            Logger.debug("XX", "图片消息发送:" + position + ": " + filePath + "," + imageBody.getLocalUrl() + "," + imageBody.getRemoteUrl());
        } else {
            String remoteUrl = imageBody.getThumbnailUrl();
            imageLoader.displayImage(remoteUrl, holder.imageView, R.drawable.img_load_default);
            // Received rows tag the thumbnail URL when the body has no local URL, and the full
            // remote URL otherwise.
            if (TextUtils.isEmpty(imageBody.getLocalUrl())) {
                holder.imageView.setTag(remoteUrl);
            } else {
                holder.imageView.setTag(imageBody.getRemoteUrl());
            }
            Logger.debug("XX", "图片消息接受:" + position + ": " + remoteUrl + "," + imageBody.getRemoteUrl() + "," + imageBody.getRemoteUrl());
        }
        holder.imageView.setOnClickListener(this);
        bindTimestamp(holder.timeView, position);
        MessageChatForm form = chatPresenter.getMessageForm();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), holder.avatarView);
                    holder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(form.toUserAvatar, holder.avatarView, null);
                holder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), holder.avatarView, null);
            holder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        holder.avatarView.setOnClickListener(this);
        bindSenderInfo(holder, message);
        return view;
    }

    /**
     * Shows a sentence of the form "sender 赠送给 recipient 一个 kind:name", with the local user's side
     * replaced by "你". The kind is "装扮" unless give_gift_type is "receive_car". Names default to
     * "??" when the attributes are missing.
     */
    private View getOrnamentRow(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages.get(position);
        String type = message.getStringAttribute("give_gift_type", "");
        View view;
        if (getItemViewType(position) == VIEW_TYPE_ORNAMENT_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_ornament_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_ornament_right);
        }
        OrnamentHolder holder = (OrnamentHolder) view.getTag();
        holder.giftImage = (ImageView) view.findViewById(R.id.imgView_gift);
        holder.contentText = (TextView) view.findViewById(R.id.txt_content);
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        String giftImage = message.getStringAttribute("gift_image_url", "");
        // With no gift image URL the image view is hidden rather than left showing a recycled
        // image.
        if (TextUtils.isEmpty(giftImage)) {
            holder.giftImage.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(giftImage, holder.giftImage);
            holder.giftImage.setVisibility(View.VISIBLE);
        }
        String fromName = message.getStringAttribute("chat_from_nick_name", "??");
        String toName = message.getStringAttribute("chat_to_nick_name", "??");
        //作品类型名字
        String typeName = "装扮";
        String giftName = message.getStringAttribute("gift_name", "??");
        // The side is taken from the row's view type: received rows put "你" as the recipient, sent
        // rows as the giver.
        if (getItemViewType(position) == VIEW_TYPE_ORNAMENT_RECEIVED) {
            toName = "你";
        } else {
            fromName = "你";
        }
        //默认是装扮类型
        if (type.equals("receive_car")) {
            typeName = "座驾";
        }
        String msgContent = fromName + "赠送给" + toName + "一个" + typeName + ":" + giftName;
        holder.contentText.setText(msgContent);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), holder.avatarView);
                    holder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(chatPresenter.getMessageForm().toUserAvatar, holder.avatarView, null);
                holder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), holder.avatarView, null);
            holder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        bindSenderInfo(holder, message);
        bindTimestamp(holder.timeView, position);
        return view;
    }

    /**
     * Three layouts are used: a result message uses the talent-left layout, an invite with
     * chat_talent_invite_user_if_show set uses the right layout, and any other invite uses the
     * anchor layout with agree/refuse options. A CallInfoForm is built and stored in button tags
     * for onClick to start or answer the call.
     */
    private View getTalentRow(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages.get(position);
        String ChatType = message.getStringAttribute("Chat_SupportType", "");
        View view;
        if (ChatType.equals("TalentInviteResultType")) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_talent_left);
        } else if (message.getBooleanAttribute("chat_talent_invite_user_if_show", false)) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_talent_right);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_talent_anchor_left);
        }
        TalentHolder holder = (TalentHolder) view.getTag();
        holder.giftIcon = (ImageView) view.findViewById(R.id.imgView_gift);
        holder.startButton = (TextView) view.findViewById(R.id.txt_start);
        holder.contentText = (TextView) view.findViewById(R.id.txt_content);
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        String giftResult = message.getStringAttribute("chat_invite_gift", "");
        // Defaults to true, so an invite is treated as video unless the attribute is explicitly
        // false.
        boolean isVideoInvite = message.getBooleanAttribute("chat_if_video_invite_chat", true);
        if (TextUtils.isEmpty(giftResult)) {
            holder.giftIcon.setVisibility(View.GONE);
        } else {
            imageLoader.displayImage(giftResult, holder.giftIcon);
            holder.giftIcon.setVisibility(View.VISIBLE);
        }
        CallInfoForm form = new CallInfoForm();
        try {
            // A non-numeric "talent_order_history_id" is logged and leaves the form's id at its
            // default.
            int id = Integer.parseInt(message.getStringAttribute("talent_order_history_id", "0"));
            form.talent_order_history_id = id;
        } catch (NumberFormatException e) {
            Logger.error("XX", "sessionId错误:" + e.toString());
        }
        boolean isMade = false;
        // Result rows and anchor rows show the sender avatar; the right-hand invite row shows the
        // chat_to_avatar. No click listener is attached to these avatars.
        if (ChatType.equals("TalentInviteResultType")) {
            holder.avatarView = (CircleImageView) view.findViewById(R.id.txt_chat_avatar);
            imageLoader.displayImage(message.getStringAttribute("chat_from_avatar", ""), holder.avatarView);
        } else if (!message.getBooleanAttribute("chat_talent_invite_user_if_show", false)) {
            holder.avatarView = (CircleImageView) view.findViewById(R.id.txt_chat_avatar);
            imageLoader.displayImage(message.getStringAttribute("chat_from_avatar", ""), holder.avatarView);
        } else {
            holder.avatarView = (CircleImageView) view.findViewById(R.id.txt_chat_avatar);
            imageLoader.displayImage(message.getStringAttribute("chat_to_avatar", ""), holder.avatarView);
        }
        if (ChatType.equals("TalentInviteResultType")) {
            // A result message whose id is stored under "talent_over" is shown as ended: grey text
            // and no click listener.
            List<String> messageIds = prefStore.loadList("talent_over");
            boolean over = false;
            for (String id : messageIds) {
                if (id.equals(message.getMsgId())) {
                    over = true;
                    break;
                }
            }
            if (isVideoInvite) {
                form.action = "video";
                holder.contentText.setText("我已接收你的视频邀请，可立即开始");
            } else {
                form.action = "voice";
                holder.contentText.setText("我已接收你的语音通话邀请，可立即开始");
            }
            // The callee id comes from setToUserId; Integer.parseInt throws NumberFormatException
            // for null or non-numeric text, which is caught and leaves the default.
            try {
                form.to_user_id = Integer.parseInt(currentUserId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The form's from and to names and avatars are taken from the message's chat_to and
            // chat_from attributes respectively, the reverse of the message's own sides.
            form.account = callController.getCurrentUser().getId() + "";
            form.from_nickname = message.getStringAttribute("chat_to_nick_name", "");
            form.to_nickname = message.getStringAttribute("chat_from_nick_name", "");
            form.from_avatar = message.getStringAttribute("chat_to_avatar", "");
            form.to_avatar = message.getStringAttribute("chat_from_avatar", "");
            if (over) {
                holder.startButton.setOnClickListener(null);
                holder.startButton.setText("已结束");
                holder.startButton.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.startButton.setText("立即开始");
                holder.startButton.setTextColor(Color.parseColor("#FF3D80"));
                // The start button carries the form as its default tag and the message under
                // R.id.txt_start; onClick reads both for the txt_start id.
                holder.startButton.setTag(form);
                holder.startButton.setTag(R.id.txt_start, message);
                holder.startButton.setOnClickListener(this);
            }
        } else {
            if (message.getBooleanAttribute("chat_talent_invite_user_if_show", false)) {
                if (isVideoInvite) {
                    form.action = "video";
                    holder.contentText.setText("你向对方发起了视频通话邀请，等待对方同意");
                } else {
                    form.action = "voice";
                    holder.contentText.setText("你向对方发起了语音通话邀请，等待对方同意");
                }
            } else {
                holder.optionsLayout = view.findViewById(R.id.layout_options);
                holder.refuseButton = (TextView) view.findViewById(R.id.txt_refuse);
                holder.agreeButton = (TextView) view.findViewById(com.app.hx.R.id.txt_agree);
                // The difference is in seconds, and integer division truncates toward zero, so the
                // result is -1 only when the invite began between 86400 and 172799 seconds ago.
                // For example, 100000 s ago gives -1, which shows a final label; 3600 s ago gives
                // 0, which shows the options.
                long now = System.currentTimeMillis() / 1000;
                long inviteBeginTime = message.getLongAttribute("chat_talent_invite_begin_time", 0);
                long difTime = inviteBeginTime - now;
                if (difTime / (60 * 60 * 24) == -1) {
                    holder.startButton.setText("已拒绝");
                    holder.startButton.setTextColor(Color.parseColor("#666666"));
                    holder.startButton.setVisibility(View.VISIBLE);
                    holder.optionsLayout.setVisibility(View.GONE);
                    // In that window the label reads refused, unless the message id is in
                    // "talent_agree", in which case it reads agreed in pink.
                    List<String> messageIds_agree = prefStore.loadList("talent_agree");
                    for (String id : messageIds_agree) {
                        if (id.equals(message.getMsgId())) {
                            isMade = true;
                            break;
                        }
                    }
                    if (isMade) {
                        holder.startButton.setText("已同意");
                        holder.startButton.setTextColor(Color.parseColor("#FF3D80"));
                    }
                } else {
                    // Otherwise the agree/refuse options show, unless the id is in
                    // "talent_refuse"; then the label replaces them, saying refused unless the id
                    // is also in "talent_agree".
                    holder.startButton.setVisibility(View.GONE);
                    holder.optionsLayout.setVisibility(View.VISIBLE);
                    List<String> messageIds_refuse = prefStore.loadList("talent_refuse");
                    for (String id : messageIds_refuse) {
                        if (id.equals(message.getMsgId())) {
                            isMade = true;
                            break;
                        }
                    }
                    if (isMade) {
                        holder.startButton.setVisibility(View.VISIBLE);
                        holder.optionsLayout.setVisibility(View.GONE);
                        holder.startButton.setText("已拒绝");
                        holder.startButton.setTextColor(Color.parseColor("#666666"));
                        List<String> messageIds_agree = prefStore.loadList("talent_agree");
                        for (String id : messageIds_agree) {
                            if (id.equals(message.getMsgId())) {
                                holder.startButton.setText("已同意");
                                holder.startButton.setTextColor(Color.parseColor("#FF3D80"));
                                break;
                            }
                        }
                    }
                }


                if (isVideoInvite) {
                    form.action = "video";
                    holder.contentText.setText("对方向你发起了视频邀请");
                } else {
                    form.action = "voice";
                    holder.contentText.setText("对方向你发起了语音通话邀请");
                }
                // The answer form sets account to the message's recipient and the callee id to the
                // current user, with names and avatars in the message's own order.
                form.account = message.getTo();
                form.to_user_id = callController.getCurrentUser().getId();
                form.from_nickname = message.getStringAttribute("chat_from_nick_name", "");
                form.to_nickname = message.getStringAttribute("chat_to_nick_name", "");
                form.from_avatar = message.getStringAttribute("chat_from_avatar", "");
                form.to_avatar = message.getStringAttribute("chat_to_avatar", "");
                // The refuse button carries the start button and options layout under id keys and
                // the message as its default tag. onClick passes the button to
                // TalentRefuseCallback, which can reach those views through it.
                holder.refuseButton.setTag(R.id.txt_start, holder.startButton);
                holder.refuseButton.setTag(R.id.layout_options, holder.optionsLayout);
                holder.refuseButton.setTag(message);
                //onClick disables the button; re-enable it for this row
                holder.refuseButton.setEnabled(true);
                holder.refuseButton.setOnClickListener(this);
                holder.agreeButton.setTag(com.app.hx.R.id.txt_agree, message);
                holder.agreeButton.setTag(form);
                // onClick disables agree as well before its request, so each bind enables it again
                // for whichever message the row now shows.
                holder.agreeButton.setEnabled(true);
                holder.agreeButton.setOnClickListener(this);
            }
        }

        bindSenderInfo(holder, message);
        bindTimestamp(holder.timeView, position);
        return view;
    }

    /**
     * Gift rows show the sender or receiver line, the charm text, the gift name and image, and a
     * play button for animated gifts that have not been played yet.
     */
    private View getGiftRow(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == VIEW_TYPE_GIFT_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_gift_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_gift_right);
        }
        GiftHolder holder = (GiftHolder) view.getTag();
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        final EMMessage message = messages.get(position);
        MessageChatForm form = chatPresenter.getMessageForm();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), holder.avatarView);
                    holder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(form.toUserAvatar, holder.avatarView, null);
                holder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), holder.avatarView, null);
            holder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        holder.avatarView.setOnClickListener(this);
        holder.backgroundView = view.findViewById(R.id.v_back);
        holder.receiverName = (TextView) view.findViewById(R.id.tv_receiver_name);
        holder.giftName = (TextView) view.findViewById(R.id.tv_gift_name);
        holder.glamourText = (TextView) view.findViewById(R.id.tv_glamour);
        holder.giveButton = (TextView) view.findViewById(R.id.tv_give);
        holder.regiveLayout = view.findViewById(R.id.ll_regive);
        holder.receiverLayout = view.findViewById(R.id.ll_receiver);
        holder.thankButton = (TextView) view.findViewById(R.id.tv_thank);
        holder.backGiveButton = (TextView) view.findViewById(R.id.tv_back_give);
        holder.playLayout = view.findViewById(R.id.v_play);
        holder.playBackView = (ImageView) view.findViewById(R.id.v_play_back);
        String giftSvgaImage = message.getStringAttribute("gift_svga_image_url", "");
        String giftImage = message.getStringAttribute("gift_image_url", "");
        String fromName = message.getStringAttribute("chat_from_nick_name", "");
        String toName = message.getStringAttribute("chat_to_nick_name", "");
        String giftName = message.getStringAttribute("gift_name", "");
        String giftCharmNum = message.getStringAttribute("gift_charmNum", "");
        message.getStringAttribute("gift_reminderType", "");
        // Sent rows show "你送给" plus the recipient and the re-give layout; received rows show the
        // sender and the thank and give-back buttons.
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.receiverName.setText("你送给" + toName);
            holder.regiveLayout.setVisibility(View.VISIBLE);
            holder.regiveLayout.setOnClickListener(new ChatPresenterClickListener(this));
            holder.receiverLayout.setVisibility(View.GONE);
        } else {
            String fromNameSub;
            // Names longer than four characters are cut to the first five plus "...": a
            // six-character name keeps five, a five-character name gets the "..." added, and a
            // four-character name is shown whole.
            if (fromName.length() > 4) {
                fromNameSub = fromName.substring(0, 5) + "...";
            } else {
                fromNameSub = fromName;
            }
            holder.receiverName.setText(fromNameSub + "送给你");
            holder.regiveLayout.setVisibility(View.GONE);
            holder.receiverLayout.setVisibility(View.VISIBLE);
            holder.thankButton.setOnClickListener(new MessageClickListener(this, message));
            holder.backGiveButton.setOnClickListener(new ChatPresenterRetryClickListener(this));
        }
        bindTimestamp(holder.timeView, position);
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.playLayout.setVisibility(View.GONE);
            holder.playLayout.setOnClickListener(null);
            // On sent rows every "你" in the charm text becomes "TA", since the receiver there is
            // the other person.
            String sentenceNum = giftCharmNum.replace("你", "TA");
            holder.glamourText.setText(sentenceNum);
        } else {
            // The play button appears only on received rows with an SVGA URL whose id is not yet
            // in the "recordplaygift" list that recordPlayedGift writes.
            if (isGiftPlayed(message)) {
                holder.playLayout.setVisibility(View.GONE);
                holder.playLayout.setOnClickListener(null);
            } else {
                if (!TextUtils.isEmpty(giftSvgaImage)) {
                    holder.playLayout.setVisibility(View.VISIBLE);
                    holder.playLayout.setOnClickListener(new GiftPlayClickListener(this, message, holder));
                } else {
                    holder.playLayout.setVisibility(View.GONE);
                    holder.playLayout.setOnClickListener(null);
                }
            }
            holder.glamourText.setText(giftCharmNum);
        }
        // Without an SVGA URL the row gets the plain background and the play button is forced
        // hidden, whichever branch above ran.
        if (TextUtils.isEmpty(giftSvgaImage)) {
            holder.backgroundView.setBackgroundResource(R.drawable.bg_chat_gift_market);
            holder.playLayout.setVisibility(View.GONE);
        } else {
            holder.backgroundView.setBackgroundResource(R.drawable.bg_chat_gift_car);
        }
        if (!TextUtils.isEmpty(giftImage)) {
            imageLoader.displayImage(giftImage, holder.playBackView);
        }
        holder.giftName.setText(giftName);
        bindSenderInfo(holder, message);
        return view;
    }

    /**
     * A status record from GameStatusDao, keyed by message id, decides the row's fixed look: it is
     * created as "5" when there is no winner_id and "6" when there is one. The row is then turned
     * into a live countdown only when the message matches a sentGames marker and has a begin time.
     */
    private View getGameRow(final int position, View convertView, ViewGroup parent) {
        View view;
        GameStatusB gameStatus = new GameStatusB();
        if (getItemViewType(position) == VIEW_TYPE_GAME_RECEIVED) {
            view = createRowView(convertView, parent, null, R.layout.item_chat_game_left);
        } else {
            view = createRowView(convertView, parent, null, R.layout.item_chat_game_right);
        }
        GameHolder holder = (GameHolder) view.getTag();
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        holder.backgroundView = (ImageView) view.findViewById(R.id.img_chat_game_bg);
        holder.actionText = (TextView) view.findViewById(R.id.tv_chat_game);
        holder.gameNameText = (TextView) view.findViewById(R.id.tv_chat_game_name);
        holder.coverView = view.findViewById(R.id.view_cover);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.avatarView.setOnClickListener(this);
        holder.acceptButton = (ImageView) view.findViewById(R.id.img_chat_game_accept);
        holder.refuseButton = (ImageView) view.findViewById(R.id.img_chat_game_refusse);
        holder.cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        holder.cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        holder.headView = (CircleImageView) view.findViewById(com.app.hx.R.id.img_head);
        holder.resultIcon = (ImageView) view.findViewById(R.id.img_result);
        final EMMessage message = messages.get(position);
        MessageChatForm form = chatPresenter.getMessageForm();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (chatPresenter.isKeyboardShown()) {
                try {
                    imageLoader.displayImage(message.getStringAttribute("chat_from_avatar"), holder.avatarView);
                    holder.avatarView.setTag(message.getIntAttribute("extra_group_from_user_id"));
                } catch (HyphenateException e) {
                    Logger.error("XX", "群聊:" + e.toString());
                }
            } else {
                imageLoader.displayImage(form.toUserAvatar, holder.avatarView, null);
                holder.avatarView.setTag(Integer.parseInt(chatPresenter.getMessageForm().toUserId));
            }
        } else {
            imageLoader.displayImage(ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url(), holder.avatarView, null);
            holder.avatarView.setTag(ControllerHub2.getChatManager().getUserDetail().getId());
        }
        final int game_id = message.getIntAttribute("chat_game_id", -1);
        String gameName = message.getStringAttribute("chat_game_name", "");
        String game_icon = message.getStringAttribute("chat_game_Icon", "");
        // A begin time of 0, which is also the default, means no countdown is started for this
        // row.
        long gameBeginTime = message.getLongAttribute("chat_game_beginTime", 0);
        String winnerAvatar = message.getStringAttribute("chat_game_winner_avatar", "");
        int win_id = message.getIntAttribute("winner_id", -1);
        gameStatus.setGame_id(message.getMsgId());
        if (win_id == -1) {
            gameStatus = queryOrInsertGameStatus(gameStatus, "5");
        } else {
            gameStatus = queryOrInsertGameStatus(gameStatus, "6");
        }
        // A recycled holder may still run the Timer of the message it showed before; cancelling it
        // stops those ticks from updating this row.
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
            holder.countdownTimer = null;
        }
        // "2" cancelled, "3" accepted, "4" refused (worded for the side), "5" expired with an
        // invite-again label, "6" shows the result. Any other value leaves the views as the holder
        // last set them.
        switch (gameStatus.getGame_status()) {
            case "2":
                showGameCancelled(holder);
                break;
            case "3":
                showGameAccepted(holder);
                break;
            case "4":
                if (getItemViewType(position) == VIEW_TYPE_GAME_RECEIVED) {
                    showGameText(holder, "已拒绝");
                } else {
                    showGameText(holder, "对方已拒绝");
                }
                break;
            case "5":
                if (getItemViewType(position) == VIEW_TYPE_GAME_RECEIVED) {
                    showGameExpired(holder, "发起约玩");
                } else {
                    showGameExpired(holder, "再次约玩");
                }
                break;
            case "6":
                Logger.info("XX测试", "chat_winner:" + win_id);
                showGameWinner(holder, winnerAvatar, win_id);
                break;
            default:
                break;
        }
        Logger.info("XX测试", "hashCode:" + message.hashCode());
        // The countdown length is 60 plus the begin time minus now. For example, an invite begun
        // 20 s ago gets 40 s; startCountdown ends it at once if the stored end time has already
        // passed.
        if (gameBeginTime != 0) {
            for (int i = 0; i < sentGames.size(); i++) {
                if (CommonUtils.isEqual(sentGames.get(i).getMessageHash(), message.hashCode())) {
                    // The marker's gameId is set to the message id, which is the key
                    // removeSentGame later matches on timeout.
                    sentGames.get(i).setGameId(message.getMsgId());
                    if (getItemViewType(position) == VIEW_TYPE_GAME_RECEIVED) {
                        applyCountdownState(holder, false);
                    } else {
                        applyCountdownState(holder, true);
                    }
                    long now = System.currentTimeMillis() / 1000;
                    Logger.info("XX测试", "Time:" + gameBeginTime + "---" + now);
                    int timerValue = 60;
                    timerValue = (int) (timerValue + gameBeginTime - now);
                    // The message id is passed both as the key and as the countdown id, and the
                    // row position is passed as the type that onGameTimeout turns back into a view
                    // type.
                    startCountdown(message.getMsgId(), message.getMsgId(), now, timerValue, position, holder);
                    break;
                }
            }
        }
        // The listeners are rebuilt on each bind, so they capture this message, its game id and
        // the current holder.
        holder.cancelText.setOnClickListener(new CancelGameClickListener(this, game_id, message, holder));
        holder.acceptButton.setOnClickListener(new MessageActionClickListener(this, game_id, message, holder));
        holder.refuseButton.setOnClickListener(new MessageRecallClickListener(this, game_id, message, holder));
        holder.actionText.setOnClickListener(new GameTypeClickListener(this, game_id, gameName, game_icon));
        if (!TextUtils.isEmpty(gameName)) {
            holder.gameNameText.setText(gameName);
        }
        if (!TextUtils.isEmpty(game_icon)) {
            // The game icon is drawn into the background view with rounded top corners of radius
            // 5, falling back to the default room icon.
            imageLoader.displayImageWithOptions(game_icon, holder.backgroundView, 5, RoundedCornersTransformation.CornerType.TOP, com.app.hx.R.drawable.icon_hotroom_defalut, null);
        }
        bindSenderInfo(holder, message);
        bindTimestamp(holder.timeView, position);
        return view;
    }

    /**
     * Converts seconds to milliseconds and looks for a saved state with the same message id. A
     * state whose end has passed ends the countdown at once; a live one resumes with its stored
     * end time; otherwise a new state is saved, evicting the oldest when three exist. Example: now
     * 1000 s and 40 s left end at 1,040,000 ms; a rebind at 1010 s finds the state and resumes
     * with 30 s left.
     */
    private void startCountdown(String k, String msgId, long now, int timerValue, int type, GameHolder holder) {
        long timeByNow = now * 1000;
        long totalTime = timeByNow + (timerValue * 1000);
        int mark = -1;
        for (int i = 0; i < countdowns.size(); i++) {
            if (TextUtils.equals(countdowns.get(i).msgId, msgId)) {
                mark = i;
                break;
            }
        }
        // Any earlier Timer on this holder is stopped before a new one is scheduled, so only one
        // countdown drives the row.
        cancelGameTimer(holder);
        CountdownState countdownState = null;
        if (mark != -1) {
            countdownState = countdowns.get(mark);
            long dif = timeByNow - countdownState.endTime;
            // The comparison is strict, so a rebind exactly at the end time still schedules the
            // timers instead of expiring at once.
            if (dif > 0) {
                onGameTimeout(k, type, holder);
                return;
            }
            totalTime = countdownState.endTime;
            countdownState.remainingSeconds = (int) Math.ceil((totalTime - timeByNow) / 1000);
        } else {
            countdownState = new CountdownState();
            if (countdowns.size() == 3) {
                countdowns.remove(0);
            }
            countdownState.endTime = totalTime;
            countdownState.startTime = timeByNow;
            countdownState.msgId = msgId;
            countdownState.type = type;
            countdownState.gameId = k;
            countdowns.add(countdownState);
        }
        Timer countDownTimer = new Timer();
        holder.countdownTimer = countDownTimer;
        // Both tasks share one Timer: PollTask runs every second from now, and DelayedTask fires
        // at the end time. Cancelling holder.countdownTimer stops both.
        countDownTimer.schedule(new PollTask(this, holder, countdownState, countDownTimer, type), 0, 1000);
        countDownTimer.schedule(new DelayedTask(this, k, type, holder, countDownTimer), new Date(totalTime));
    }

    /**
     * Here type is a list position, passed through from startCountdown, and is mapped to its view
     * type to word the expired label. Removing the marker keeps later binds from starting the
     * countdown again.
     */
    void onGameTimeout(String k, int type, GameHolder holder) {
        if (getItemViewType(type) == VIEW_TYPE_GAME_RECEIVED) {
            showGameExpired(holder, "发起约玩");
        } else {
            showGameExpired(holder, "再次约玩");
        }
        removeSentGame(k);
    }

    /**
     * Cancels and clears the holder's Timer, so a later bind or startCountdown does not cancel it
     * twice.
     */
    public void cancelGameTimer(GameHolder holder) {
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
            holder.countdownTimer = null;
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, as List.get(-1) does.
     */
    public EMMessage getLastMessage() {
        return messages.get(messages.size() - 1);
    }

    /**
     * Walks backward so removing an entry does not shift the indices still to be visited; every
     * marker with that game id is removed.
     */
    public void removeSentGame(String gameId) {
        if (sentGames != null && sentGames.size() > 0) {
            for (int i = sentGames.size() - 1; i >= 0; i--) {
                if (CommonUtils.isEqual(sentGames.get(i).gameId, gameId)) {
                    sentGames.remove(i);
                }
            }
        }
    }

    /**
     * Returns the live marker list, so callers' changes affect which rows count down.
     */
    public List<GameMarker> getSentGames() {
        return sentGames;
    }

    public void clearSentGames() {
        sentGames.clear();
    }

    /**
     * Sets the starting "60s" countdown look. The receiver sees the label in the action text with
     * accept and refuse buttons; the sender sees it in the 23sp time text with the cancel layout.
     * Like the show methods, it sets all nine views so no recycled state remains.
     */
    private void applyCountdownState(GameHolder holder, boolean isSender) {
        if (!isSender) {
            holder.coverView.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText("60s");
            holder.actionText.setTextColor(Color.parseColor("#333333"));
            holder.timeText.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.cancelLayout.setVisibility(View.GONE);
            holder.headView.setVisibility(View.GONE);
            holder.resultIcon.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("60s");
            holder.timeText.setTextSize(23);
            holder.refuseButton.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.GONE);
            holder.cancelLayout.setVisibility(View.VISIBLE);
            holder.headView.setVisibility(View.GONE);
            holder.resultIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Each show method sets every one of the same nine views, so a recycled holder keeps nothing
     * from the status it showed before.
     */
    private void showGameCancelled(GameHolder holder) {
        holder.coverView.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);
        holder.actionText.setText("约玩已取消");
        holder.actionText.setTextColor(Color.parseColor("#333333"));
        holder.timeText.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.headView.setVisibility(View.GONE);
        holder.resultIcon.setVisibility(View.GONE);
    }

    private void showGameAccepted(GameHolder holder) {
        holder.coverView.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);
        holder.actionText.setText("已同意");
        holder.actionText.setTextColor(Color.parseColor("#333333"));
        holder.timeText.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.headView.setVisibility(View.GONE);
        holder.resultIcon.setVisibility(View.GONE);
    }

    private void showGameText(GameHolder holder, String text) {
        holder.coverView.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);
        holder.actionText.setText(text);
        holder.actionText.setTextColor(Color.parseColor("#333333"));
        holder.timeText.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.headView.setVisibility(View.GONE);
        holder.resultIcon.setVisibility(View.GONE);
    }

    /**
     * The time text shows the expired label at 15sp, smaller than the 23sp countdown, and the
     * action text in pink offers a new invite.
     */
    private void showGameExpired(GameHolder holder, String initiateGameHint) {
        holder.coverView.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);
        holder.actionText.setText(initiateGameHint);
        holder.actionText.setTextColor(Color.parseColor("#FF3D80"));
        holder.timeText.setVisibility(View.VISIBLE);
        holder.timeText.setText("已失效");
        holder.timeText.setTextSize(15);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.headView.setVisibility(View.GONE);
        holder.resultIcon.setVisibility(View.GONE);
    }

    /**
     * A win_id of 0 shows the current user's avatar with a grey border and the pin icon; any other
     * id shows the winner avatar from the message with a yellow border and the win icon.
     */
    private void showGameWinner(GameHolder holder, String winnerAvatar, int win_id) {
        holder.coverView.setVisibility(View.VISIBLE);
        holder.actionText.setVisibility(View.VISIBLE);
        holder.actionText.setText("再来一局");
        holder.actionText.setTextColor(Color.parseColor("#FF3D80"));
        holder.timeText.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.headView.setVisibility(View.VISIBLE);
        holder.resultIcon.setVisibility(View.VISIBLE);
        if (win_id == 0) {
            holder.resultIcon.setImageResource(R.drawable.icon_chat_game_pin);
            holder.headView.setBorder(Color.parseColor("#E5E5E5"), 5);
            imageLoader.displayImage(ApiController.getInstance().getUserDetail().getAvatar_small_url(), holder.headView);
        } else {
            holder.resultIcon.setImageResource(R.drawable.icon_chat_game_win);
            holder.headView.setBorder(Color.parseColor("#FBD63D"), 5);
            imageLoader.displayImage(winnerAvatar, holder.headView);
        }
    }

    /**
     * A stored record always wins over the given code, which is used only the first time a message
     * id is seen. For example, a row first stored as "5" keeps "5" even after a winner_id arrives.
     */
    private GameStatusB queryOrInsertGameStatus(GameStatusB gameStatus, String code) {
        GameStatusB status = GameStatusDao.getInstance().query(gameStatus);
        if (status == null) {
            gameStatus.setGame_status(code);
            GameStatusDao.getInstance().insert(gameStatus);
        } else {
            gameStatus = status;
        }
        return gameStatus;
    }

    /**
     * Parses up to three recommended games from JSON attributes with Gson. Present games are
     * packed into the slots in order, so with games 1 and 3 present the first two slots show them
     * and the third is hidden. Both directions use the same layout.
     */
    private View getRecommendRow(int position, View convertView, ViewGroup parent) {
        View view = createRowView(convertView, parent, null, R.layout.item_chat_recommend);
        RecommendHolder holder = (RecommendHolder) view.getTag();
        holder.gameIcon1 = (CircleImageView) view.findViewById(R.id.iv_game_first);
        holder.gameIcon1.setRadius(5, 5);
        holder.gameIcon2 = (CircleImageView) view.findViewById(R.id.iv_game_second);
        holder.gameIcon2.setRadius(5, 5);
        holder.gameIcon3 = (CircleImageView) view.findViewById(R.id.iv_game_third);
        holder.gameIcon3.setRadius(5, 5);
        holder.gameName1 = (TextView) view.findViewById(R.id.tv_game_first);
        holder.gameName2 = (TextView) view.findViewById(R.id.tv_game_second);
        holder.gameName3 = (TextView) view.findViewById(R.id.tv_game_third);
        holder.gameItem1 = (LinearLayout) view.findViewById(R.id.ll_game_1);
        holder.gameItem2 = (LinearLayout) view.findViewById(R.id.ll_game_2);
        holder.gameItem3 = (LinearLayout) view.findViewById(R.id.ll_game_3);
        List<CircleImageView> gameIcons = new ArrayList<>();
        List<TextView> gameNames = new ArrayList<>();
        List<LinearLayout> gameItems = new ArrayList<>();
        EMMessage message = messages.get(position);
        String recommendJsonString1 = message.getStringAttribute("chat_recommend_game1", "");
        String recommendJsonString2 = message.getStringAttribute("chat_recommend_game2", "");
        String recommendJsonString3 = message.getStringAttribute("chat_recommend_game3", "");
        List<MatchGameB.GamesBean> list = new ArrayList<>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(recommendJsonString1)) {
            list.add(gson.fromJson(recommendJsonString1, MatchGameB.GamesBean.class));
            gameIcons.add(holder.gameIcon1);
            gameNames.add(holder.gameName1);
            gameItems.add(holder.gameItem1);
        }
        if (!TextUtils.isEmpty(recommendJsonString2)) {
            list.add(gson.fromJson(recommendJsonString2, MatchGameB.GamesBean.class));
            gameIcons.add(holder.gameIcon2);
            gameNames.add(holder.gameName2);
            gameItems.add(holder.gameItem2);
        }
        if (!TextUtils.isEmpty(recommendJsonString3)) {
            list.add(gson.fromJson(recommendJsonString3, MatchGameB.GamesBean.class));
            gameIcons.add(holder.gameIcon3);
            gameNames.add(holder.gameName3);
            gameItems.add(holder.gameItem3);
        }
        // Slots 2 and 3 are made visible first so that a recycled row that hid them can show them
        // again; then they are hidden to match the number of games.
        if (!CommonUtils.isListEmpty(list)) {
            holder.gameItem2.setVisibility(View.VISIBLE);
            holder.gameItem3.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                holder.gameItem2.setVisibility(View.GONE);
                holder.gameItem3.setVisibility(View.GONE);
            } else if (list.size() == 2) {
                holder.gameItem3.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                MatchGameB.GamesBean game = list.get(i);
                if (!CommonUtils.isEmptyString(game.getIcon_small_url())) {
                    imageLoader.displayImage(game.getIcon_small_url(), gameIcons.get(i), R.drawable.img_default_photo);
                }
                // Each slot's click listener captures its game, so a recycled slot opens the game
                // it now shows.
                gameNames.get(i).setText(game.getName());
                bindRecommendClick(gameItems.get(i), game);
            }
        }
        return view;
    }

    private void bindRecommendClick(View gameItem1, MatchGameB.GamesBean game) {
        gameItem1.setOnClickListener(new GameClickListener(this, game));
    }

    public void setToUserId(String toUserId) {
        currentUserId = toUserId;
    }

    /**
     * Appends the message id to the persisted "recordplaygift" list that isGiftPlayed checks, so
     * the play button is hidden on the next bind.
     */
    public void recordPlayedGift(EMMessage message) {
        new PrefsManager().addItem("recordplaygift", message.getMsgId());
        Logger.debug("XX", "记录播放礼物:" + message.getMsgId());
    }

    private boolean isGiftPlayed(EMMessage message) {
        PrefsManager mPrefsManager = new PrefsManager();
        return mPrefsManager.containsItem("recordplaygift", message.getMsgId());
    }

    /**
     * Shared by most builders: it sets the name colour, shows the current user's nickname for sent
     * messages and the sender attribute for received ones, and, only when the presenter flag is
     * on, sets the role label from "Reminder_role". With the flag off the label keeps its last
     * visibility.
     */
    private void bindSenderInfo(MessageHolder holder, EMMessage message) {
        if (darkBackground) {
            holder.nameView.setTextColor(activity.getResources().getColor(com.app.hx.R.color.white_normal));
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(com.app.hx.R.color.color_chat_time_normal));
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            holder.nameView.setText("" + callController.getCurrentUser().getNickname());
        } else {
            holder.nameView.setText(message.getStringAttribute("chat_from_nick_name", ""));
        }
        if (chatPresenter.isKeyboardShown()) {
            // Role 5 shows the group-owner label in pink, role 10 the admin label in violet, and
            // any other value hides the label.
            switch (message.getIntAttribute("Reminder_role", 0)) {
                case 0:
                    holder.roleLabel.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.roleLabel.setText("群主");
                    holder.roleLabel.setBackgroundResource(R.drawable.shape_button_pink_round);
                    holder.roleLabel.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    holder.roleLabel.setText("管理员");
                    holder.roleLabel.setBackgroundResource(R.drawable.shape_button_violet_round);
                    holder.roleLabel.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.roleLabel.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Each branch reads what the row builder put in the clicked view's tags; ids not listed here
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_voice) {
            // The position tag is read against the current list, so the message played is whatever
            // sits at that position when clicked.
            Integer index = (Integer) view.getTag(R.id.tag_position);
            EMMessage message = messages.get(index);
            playVoice(message, (ImageView) view);
        } else if (id == R.id.txt_chat_avatar) {
            Integer userId = (Integer) view.getTag();
            if (userId != null) {
                openUserDetail(userId);
            }
        } else if (R.id.img_chat_img == id) {
            String image = (String) view.getTag();
            if (!TextUtils.isEmpty(image)) {
                String oldPath = (String) view.getTag(R.layout.item_chat_img_left);
                chatPresenter.showPair(image, oldPath);
            }
        } else if (R.id.layout_share == id) {
            String link = (String) view.getTag();
            ControllerHub2.getEventDispatcher().openWeex(link);
        } else if (R.id.txt_start == id) {
            // A call cannot start while a room id above 0 is recorded; a toast is shown instead.
            if (FRuntimeData.getInstance().getCurrentRoomId() > 0) {
                activity.showToast(R.string.text_unable_call_msg);
                return;
            }
            CallInfoForm callInfoForm = (CallInfoForm) view.getTag();
            if (callInfoForm != null) {
                EMMessage message = (EMMessage) view.getTag(R.id.txt_start);
                Logger.info("dev", "form.talent_order_history_id:"
                        + callInfoForm.talent_order_history_id);
                // Action "video" starts call type 1; any other action, including null, starts type
                // 2.
                if (callInfoForm.action != null && callInfoForm.action.equals("video")) {
                    callController.startVideoCall(callInfoForm.talent_order_history_id, 1, callInfoForm.to_user_id, callInfoForm, message);
                } else {
                    callController.startVideoCall(callInfoForm.talent_order_history_id, 2, callInfoForm.to_user_id, callInfoForm, message);
                }
            }
        } else if (R.id.txt_refuse == id) {
            // Disabled before the request so repeated taps send one refusal; getTalentRow enables
            // it again on the next bind.
            view.setEnabled(false);
            EMMessage message = (EMMessage) view.getTag();
            if (message != null) {
                activity.startRequestData(false);
                callController.requestResult(message.getStringAttribute("talent_order_history_id", "0"), new TalentRefuseCallback(this, message, view));
            }
        } else if (com.app.hx.R.id.txt_agree == id) {
            // Agree is disabled the same way, and the form and message from getTalentRow's tags go
            // to respondCall.
            view.setEnabled(false);
            CallInfoForm callInfoForm = (CallInfoForm) view.getTag();
            if (callInfoForm != null) {
                activity.startRequestData();
                EMMessage msg = (EMMessage) view.getTag(com.app.hx.R.id.txt_agree);
                callController.respondCall(callInfoForm, msg.getMsgId(), prefStore);
            }
        } else if (R.id.txt_name == id) {
            // Only tip rows of reminder type 14 set this listener and tag; the message's "id"
            // attribute, defaulting to "0", is put into the page link.
            EMMessage msg = (EMMessage) view.getTag();
            if (msg != null) {
                ControllerHub2.getController().getEventHandler()
                        .openWeex("url://m/complaints/call_history?call_history_id=" + msg.getStringAttribute("id", "0"));
            }
        }
    }

    /**
     * Clicking while something plays stops it and resets this icon. When the player reports the
     * clicked message as the one playing, the click only stops playback. Sent clips play from the
     * local file or are downloaded if it is missing. Received clips play only after the message
     * has arrived, and the unread dot is hidden at that point even when playback is skipped.
     */
    private void playVoice(EMMessage message, final ImageView imageView) {
        String messageId = message.getMsgId();
        if (conversationHelper.isPlaying()) {
            conversationHelper.stop();
            stopVoiceAnimation(message, imageView);
            if (messageId.equals(conversationHelper.getPlayingMessageId())) {
                return;
            }
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
            String filePath = voiceBody.getLocalUrl();
            Logger.debug("XX", "语音地址:" + voiceBody + ",getRemoteUrl:"
                    + voiceBody.getRemoteUrl());
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                downloadVoice(message);
            } else {
                playVoiceRemote(message, imageView);
                startVoiceAnimation(message, imageView);
            }
        } else {
            String strFile = activity.getResources().getString(R.string.is_download_voice_click_later);
            VoiceHolder voiceHolder = (VoiceHolder) imageView.getTag();
            if (message.status() == EMMessage.Status.SUCCESS) {
                // With the SDK's auto-download option on, the file is assumed present and
                // playVoiceFile checks for it; otherwise playback needs the body's download status
                // to be SUCCESSED, and other states do nothing.
                if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                    playVoiceFile(message, imageView);
                } else {
                    final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                    EMLog.i("sz", "Voice body download status: " + voiceBody.downloadStatus());
                    switch (voiceBody.downloadStatus()) {
                        case SUCCESSED:
                            playVoiceFile(message, imageView);
                            break;
                        default:
                            break;
                    }
                }
                voiceHolder.unreadIcon.setVisibility(View.INVISIBLE);
            } else if (message.status() == EMMessage.Status.INPROGRESS) {
                Toast.makeText(activity, strFile, Toast.LENGTH_SHORT).show();
            } else if (message.status() == EMMessage.Status.FAIL) {
                Toast.makeText(activity, strFile, Toast.LENGTH_SHORT).show();
                downloadVoice(message);
            }
        }
    }

    /**
     * Runs DownloadAttachmentTask with this adapter and the message; nothing is played from here.
     */
    private void downloadVoice(final EMMessage message) {
        new DownloadAttachmentTask(this, message).execute(new Void[0]);
    }

    /**
     * A read receipt is sent only for one-to-one chats not yet acked; a failed ack is only
     * printed. Every unlistened voice message is then marked listened.
     */
    private void markVoiceRead(EMMessage message) {
        EMMessage.ChatType chatType = message.getChatType();
        if (!message.isAcked() && chatType == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                        message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        if (!message.isListened()) {
            EMClient.getInstance().chatManager().setVoiceMessageListened(message);
        }
    }

    private void onUnusedEvent(String id) {
    }

    /**
     * Opening the current user's own id passes a null form, while any other id passes a form
     * carrying that user id.
     */
    private void openUserDetail(int userId) {
        UserForm form = new UserForm();
        form.user_id = userId;
        if (ControllerHub2.getChatManager().getUserDetail().getId() == userId) {
            chatPresenter.goTo(DetailsActivity.class, null);
        } else {
            chatPresenter.goTo(DetailsActivity.class, form);
        }
    }

    /**
     * Checks run in a fixed order: reminder types 1 to 99 first; then, for text, gift_name
     * (ornament when give_gift_type is also set), chat_game_name, chat_recommend_game1, talent
     * support types, then plain text; then image and voice by direction; anything else gives -1.
     * For example, a text message with both gift_name and chat_game_name is drawn as a gift.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = getMessage(position);
        // A null entry in the list gets the -1 fallback, which getView draws as a tip row.
        if (message == null) {
            return VIEW_TYPE_UNKNOWN;
        }
        int reminderType = message.getIntAttribute("Reminder_type", 0);
        if (reminderType > 0 && reminderType < 100) {
            return reminderType;
        }
        int viewType = VIEW_TYPE_UNKNOWN;
        if (message.getType() == EMMessage.Type.TXT) {
            String giftName = message.getStringAttribute("gift_name", "");
            if (!TextUtils.isEmpty(giftName)) {
                String giveGiftType = message.getStringAttribute("give_gift_type", "");
                if (!TextUtils.isEmpty(giveGiftType)) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        viewType = VIEW_TYPE_ORNAMENT_RECEIVED;
                    } else {
                        viewType = VIEW_TYPE_ORNAMENT_SENT;
                    }
                } else {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        viewType = VIEW_TYPE_GIFT_RECEIVED;
                    } else {
                        viewType = VIEW_TYPE_GIFT_SENT;
                    }
                }
            } else {
                String gameName = message.getStringAttribute("chat_game_name", "");
                if (!TextUtils.isEmpty(gameName)) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        viewType = VIEW_TYPE_GAME_RECEIVED;
                    } else {
                        viewType = VIEW_TYPE_GAME_SENT;
                    }
                } else {
                    String recommendGuestGame = message.getStringAttribute("chat_recommend_game1", "");
                    if (!TextUtils.isEmpty(recommendGuestGame)) {
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            viewType = VIEW_TYPE_RECOMMEND_RECEIVED;
                        } else {
                            viewType = VIEW_TYPE_RECOMMEND_SENT;
                        }
                    } else {
                        String messageType = message.getStringAttribute("Chat_SupportType", "");
                        if (!TextUtils.isEmpty(messageType) && (messageType.equals("TalentInviteType")
                                || messageType.equals("TalentInviteResultType"))) {
                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                viewType = VIEW_TYPE_TALENT_RECEIVED;
                            } else {
                                viewType = VIEW_TYPE_TALENT_SENT;
                            }
                        } else {
                            if (message.direct() == EMMessage.Direct.RECEIVE) {
                                viewType = VIEW_TYPE_TEXT_RECEIVED;
                            } else {
                                viewType = VIEW_TYPE_TEXT_SENT;
                            }
                        }
                    }
                }
            }
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                viewType = VIEW_TYPE_IMAGE_RECEIVED;
            } else {
                viewType = VIEW_TYPE_IMAGE_SENT;
            }
        } else if (message.getType() == EMMessage.Type.VOICE) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                viewType = VIEW_TYPE_VOICE_RECEIVED;
            } else {
                viewType = VIEW_TYPE_VOICE_SENT;
            }
        } else {
            String[] typeNames = ChatExtraKeys.TYPE_NAMES;
            for (String typeName : typeNames) {
            }
        }
        return viewType;
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    /**
     * The first row always shows its time. A later row hides it when the SDK's
     * DateUtils.isCloseEnough treats its time as close to the previous message's time, so a run of
     * quick messages shares one timestamp.
     */
    private void bindTimestamp(TextView timeView, int position) {
        if (darkBackground) {
            timeView.setTextColor(activity.getResources().getColor(com.app.hx.R.color.white_normal));
        } else {
            timeView.setTextColor(activity.getResources().getColor(com.app.hx.R.color.color_chat_time_normal));
        }
        EMMessage message = messages.get(position);
        if (position == 0) {
            timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeView.setVisibility(View.VISIBLE);
        } else {
            EMMessage prevMessage = messages.get(position - 1);
            if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The drawables set here must be animation lists, because getDrawable is cast to
     * AnimationDrawable; the drawable is kept in the field so that stopVoiceAnimation can stop it.
     */
    private void startVoiceAnimation(EMMessage message, ImageView view) {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            view.setImageResource(R.drawable.voice_from_icon);
        } else {
            view.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) view.getDrawable();
        voiceAnimation.start();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
        }
    }

    /**
     * Stops the stored animation and puts the still icon for the message's direction back on the
     * given view.
     */
    final void stopVoiceAnimation(EMMessage message, ImageView view) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            view.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            view.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
    }

    /**
     * Plays only when the local file exists, marking the message read first; a missing file is
     * only logged.
     */
    private void playVoiceFile(EMMessage message, ImageView view) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        String localUrl = voiceBody.getLocalUrl();
        Logger.debug("XX", "语音地址:" + voiceBody + ",getRemoteUrl:"
                + voiceBody.getRemoteUrl());
        File file = new File(localUrl);
        if (file.exists() && file.isFile()) {
            markVoiceRead(message);
            playVoiceRemote(message, view);
            startVoiceAnimation(message, view);
        } else {
            EMLog.e("sz", "file not exist");
        }
    }

    /**
     * The completion listener is given the message and icon view.
     */
    private void playVoiceRemote(EMMessage message, ImageView view) {
        conversationHelper.play(message, new PlaybackCompletionListener(this,
                message, view));
    }

    /**
     * Stops playback only; the running animation and icon are not reset here.
     */
    public void stopVoicePlayback() {
        if (conversationHelper != null && conversationHelper.isPlaying()) {
            conversationHelper.stop();
        }
    }

    /**
     * 消息长按事件
     */
    void showMessageMenu(TextHolder holder) {
        // The popup is built once with -2 (WRAP_CONTENT) sizes and is focusable; an open one is
        // dismissed before it is shown again. A transparent background is set, and measure(0, 0)
        // uses the unspecified spec so the popup's size is known before it appears.
        if (optionsPopup == null) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.pop_is_selectable, null, false);
            optionsPopup = new PopupWindow(popupView, -2, -2, true);
        }
        if (optionsPopup.isShowing()) {
            optionsPopup.dismiss();
        }
        TextView selectableText = (TextView) popupView.findViewById(R.id.txt_is_selectable);
        optionsPopup.setAnimationStyle(R.style.popwin_anim_style);
        optionsPopup.setOutsideTouchable(false);
        optionsPopup.setFocusable(true);
        ColorDrawable background = new ColorDrawable(0);
        optionsPopup.setBackgroundDrawable(background);
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        // Example: text at x 100 with width 300 and a popup 120 wide gives x = 100 + 150 - 60 =
        // 190; y is the text's top minus the popup height, so the popup sits just above.
        holder.messageText.getLocationOnScreen(location);
        // Centre the popup horizontally above the message text
        optionsPopup.showAtLocation(holder.messageText, 0,
                location[0] + holder.messageText.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
        // The copy listener is replaced on each show so that it captures the holder just
        // long-pressed.
        selectableText.setOnClickListener(new CopyTextClickListener(this, holder));
    }

    /**
     * Records click times in milliseconds. previousClickTime is updated only on a click within 900
     * ms of the last one, and only when it was set more than 900 ms earlier. For example, clicks
     * at t and t+500 set it to t+500, and a third at t+800 leaves it unchanged.
     */
    void trackDoubleClick(View v) {
        long curTimeInMillis = System.currentTimeMillis();
        if ((curTimeInMillis - lastClickTime) < 900) {
            if ((curTimeInMillis - previousClickTime) > 900) {
                previousClickTime = curTimeInMillis;
            }
            lastClickTime = curTimeInMillis;
        } else {
            lastClickTime = curTimeInMillis;
        }
    }

    /**
     * Builds system tip text from "Reminder_type", highlighting the affected user's name in orange
     * where the sentence has one. A row reached through the -1 fallback usually has type 0 and
     * shows the upgrade notice from the default case.
     */
    private View getTipRow(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        View view = createRowView(convertView, parent, null, R.layout.item_chat_tips);
        holder = (MessageHolder) view.getTag();
        holder.timeView = (TextView) view.findViewById(R.id.txt_chat_lasttime);
        holder.nameView = (TextView) view.findViewById(R.id.txt_name);
        if (darkBackground) {
            holder.nameView.setTextColor(Color.WHITE);
            holder.nameView.setBackgroundResource(R.drawable.shape_button_gray_round_pink);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#FF969696"));
            holder.nameView.setBackgroundResource(R.drawable.shape_button_gray_round_dark);
        }
        EMMessage message = messages.get(position);
        EMTextMessageBody body = message.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) message.getBody() : null;
        int reminderType = message.getIntAttribute("Reminder_type", 0);
        String beOperatedName = message.getStringAttribute("chat_beOperatedname", "");
        // A missing affected-user name becomes the unknown-user placeholder; the joined case below
        // then tries the sender nickname instead.
        if (TextUtils.isEmpty(beOperatedName)) {
            beOperatedName = "未知用户";
        }
        // Role 5 names the group owner. Otherwise the admin label is used, followed by the sender
        // nickname and a space when that attribute is present.
        String operatedName = "管理员";
        if (message.getIntAttribute("Reminder_role", 0) == 5) {
            operatedName = "群主";
        } else {
            String admin = message.getStringAttribute("chat_from_nick_name", "");
            if (!TextUtils.isEmpty(admin)) {
                operatedName = "管理员" + admin + " ";
            }
        }
        // The listener is cleared first so that, after recycling, only type 14 rows are clickable.
        holder.nameView.setOnClickListener(null);
        SpannableString spanAdmin;
        switch (reminderType) {
            case REMINDER_GROUP_CREATED:
                holder.nameView.setText("群创建成功！快去邀请小伙伴加入吧！");
                break;
            case REMINDER_MEMBER_JOINED:
                if (beOperatedName.equals("未知用户")) {
                    beOperatedName = message.getStringAttribute("chat_from_nick_name", "未知用户");
                }
                spanAdmin = new SpannableString(beOperatedName + " 加入了群聊");
                // The span covers only the name at the start: for a three-character name it is [0,
                // 3).
                spanAdmin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8762")), 0, beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanAdmin);
                break;
            case REMINDER_MEMBER_INVITED: {
                String s = operatedName + "邀请 ";
                spanAdmin = new SpannableString(s + beOperatedName + " 加入了群聊");
                // The span starts after the prefix, so it covers exactly the name that follows the
                // operator text.
                spanAdmin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8762")), s.length(), s.length() + beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanAdmin);
            }
            break;
            case REMINDER_MUTED:
                spanAdmin = new SpannableString(beOperatedName + " 被" + operatedName + "禁言");
                // "".length() is 0, so the highlighted name starts at the beginning of the text.
                spanAdmin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8762")), "".length(), "".length() + beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanAdmin);
                break;
            case 5:
                spanAdmin = new SpannableString(beOperatedName + " 被" + operatedName + "解除禁言");
                spanAdmin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8762")), "".length(), "".length() + beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanAdmin);
                break;
            case 6:
                holder.nameView.setText(operatedName + "开启了全员禁言");
                break;
            case 7:
                holder.nameView.setText(operatedName + "关闭了全员禁言");
                break;
            case 8: {
                String s = operatedName + "将 ";
                spanAdmin = new SpannableString(s + beOperatedName + " 踢出本群");
                spanAdmin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8762")), s.length(), s.length() + beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanAdmin);
            }
            break;
            case 10:
                holder.nameView.setText("恭喜你们已匹配成功，快来聊聊天吧！");
                break;
            case 12: {
                holder.nameView.setText("已解除" + activity.getString(com.app.hx.R.string.CP));
                break;
            }
            case 11:
                holder.nameView.setText("恭喜你们已经结为" + activity.getString(com.app.hx.R.string.CP) + "，快来聊聊天吧！");
                break;
            case 13:
                holder.nameView.setText(message.getStringAttribute("Reminder_systemNotify", "未知消息类型"));
                break;
            case 14: {
                String reminderContent = message.getStringAttribute("Reminder_systemNotify", "语音/视频 结束");
                SpannableString spanString = new SpannableString(reminderContent);
                String fuKuan = "举报/退款";
                int index = reminderContent.indexOf(fuKuan);
                // The refund phrase is coloured only when found after the first character; at
                // index 0 or when absent the text stays plain.
                if (index > 0) {
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F07937")),
                            index, index + fuKuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The message tag lets onClick, under the txt_name id, build the complaint link
                // from the message's "id" attribute.
                holder.nameView.setTag(message);
                holder.nameView.setText(spanString);
                holder.nameView.setOnClickListener(this);
            }
            break;
            // Type 99 is the synthetic notice that loadMessages inserts, with its text in
            // "chat_beOperatedname". The whole text is coloured with
            // "Reminder_systemNotify_textColor" or "#E25831"; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            case 99: {
                SpannableString span = new SpannableString(beOperatedName);
                String colorStr = message.getStringAttribute("Reminder_systemNotify_textColor", "");
                String defaultColor = "#E25831";
                String color = TextUtils.isEmpty(colorStr) ? defaultColor : colorStr;
                span.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                        0, beOperatedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(span);
                break;
            }
            default:
                String unknowMsg = "未知消息类型[APP版本过低,请升级最新版本]";
                SpannableString spanUnknow = new SpannableString(unknowMsg);
                spanUnknow.setSpan(new ForegroundColorSpan(Color.parseColor("#E25831")),
                        0, unknowMsg.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(spanUnknow);
                break;
        }
        bindTimestamp(holder.timeView, position);
        return view;
    }

    /**
     * Serialises list reloads and scrolling on one looper. what 0 loads, 1 loads and scrolls to
     * the end, 2 loads and selects the row in arg1, and 3 passes a CountdownPayload on to the UI
     * thread through MessageCountdownTask. Messages are dropped once the activity has been
     * collected.
     */
    class MessageHandler extends android.os.Handler {
        final MessageAdapter adapter = MessageAdapter.this;
        private WeakReference<Activity> activityRef;

        /**
         * Fetches the conversation, creating it if missing, and marks everything read both before
         * and after taking its message list, which becomes the adapter's list. The pending notice
         * is then inserted, games are recorded and rows redrawn. initialLoaded is set last so that
         * the very first recordRecentGames runs the full scan.
         */
        private void loadMessages() {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(callController.conversationId, com.app.hx.chat.CommonUtils.getConversationType(callController.chatType), true);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
                messages = conversation.getAllMessages();
                conversation.markAllMessagesAsRead();
                if (!TextUtils.isEmpty(pendingNotice)) {
                    // The notice is a text message object only placed in the displayed list;
                    // Reminder_type 99 makes getItemViewType route it to the tip row.
                    EMMessage notice = EMMessage.createTxtSendMessage(pendingNotice, chatPresenter.getMessageForm().toUserId);
                    notice.setAttribute("GroupReminder", "GroupReminder");
                    notice.setChatType(EMMessage.ChatType.GroupChat);
                    notice.setAttribute("Reminder_type", 99);
                    notice.setAttribute("chat_beOperatedname", pendingNotice);
                    // Keeps the index no larger than the size, so add() does not throw when the
                    // reloaded list is shorter than when setPendingNotice ran.
                    if (pendingInsertIndex > messages.size()) {
                        pendingInsertIndex = messages.size();
                    }
                    messages.add(pendingInsertIndex, notice);
                }
                recordRecentGames();
                notifyDataSetChanged();
                initialLoaded = true;
            }
        }

        public MessageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = activityRef.get();
            if (activity != null) {
                int rowPosition = 0;
                switch (msg.what) {
                    case 0:
                        loadMessages();
                        break;
                    case 1:
                        loadMessages();
                        if (messages != null && messages.size() > 0) {
                            // Selects the position equal to the message count, one past the last
                            // index.
                            MessageAdapter.this.listView.setSelection(messages.size());
                        }
                        break;
                    case 2:
                        rowPosition = msg.arg1;
                        loadMessages();
                        MessageAdapter.this.listView.setSelection(rowPosition);
                        break;
                    case 3: {
                        CountdownPayload countDown = (CountdownPayload) msg.obj;
                        CountdownState countDownState = countDown.countdownState;
                        Timer timer = countDown.timer;
                        GameHolder holder = countDown.gameHolder;
                        int type = countDownState.type;
                        // Requires the adapter's activity to be a BaseCameraActivity; the
                        // countdown update is then posted to its UI thread.
                        BaseCameraActivity activityCamera = (BaseCameraActivity) MessageAdapter.this.activity;
                        activityCamera.runOnUiThread(new MessageCountdownTask(this, countDownState, type,
                                holder, timer));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Holder for game rows; countdownTimer is the Timer driving this row's countdown, cancelled on
     * rebind or when a new countdown starts.
     */
    public class GameHolder extends MessageHolder {
        public ImageView backgroundView;
        public TextView actionText;
        public TextView gameNameText;
        public ImageView refuseButton;
        public ImageView acceptButton;
        public RelativeLayout cancelLayout;
        public View coverView;
        public TextView timeText;
        public TextView cancelText;
        public CircleImageView headView;
        public ImageView resultIcon;
        Timer countdownTimer;
    }

    public class RecommendHolder extends MessageHolder {
        public CircleImageView gameIcon1;
        public CircleImageView gameIcon2;
        public CircleImageView gameIcon3;
        public TextView gameName1;
        public TextView gameName2;
        public TextView gameName3;
        public LinearLayout gameItem1;
        public LinearLayout gameItem2;
        public LinearLayout gameItem3;
    }

    private class ImageHolder extends MessageHolder {
        public CircleImageView imageView;
    }

    private class OrnamentHolder extends MessageHolder {
        private ImageView giftImage;
        private TextView contentText;
    }

    private class TalentHolder extends MessageHolder {
        private TextView startButton;
        private ImageView giftIcon;
        private TextView contentText;
        private TextView refuseButton;
        private TextView agreeButton;
        private View optionsLayout;
    }

    class GiftHolder extends MessageHolder {
        public TextView receiverName;
        public TextView giftName;
        public TextView glamourText;
        public TextView giveButton;
        public View regiveLayout;
        public View receiverLayout;
        public TextView thankButton;
        public TextView backGiveButton;
        public View backgroundView;
        View playLayout;
        private ImageView playBackView;
    }

    /**
     * Saved countdown for one game message. endTime and startTime are epoch milliseconds, type is
     * the row position passed in, remainingSeconds is set only when a saved state is resumed, and
     * gameId is the key used on timeout.
     */
    class CountdownState {
        Long endTime;
        String msgId;
        Long startTime;
        Integer type;
        Integer remainingSeconds;
        String gameId;
    }

    /**
     * Bundle carried as Message.obj for countdown updates, giving the state, its Timer and the
     * holder to redraw.
     */
    class CountdownPayload {
        CountdownState countdownState;
        Timer timer;
        GameHolder gameHolder;
        int position;
    }

    /**
     * Base holder for every row; viewType holds the layout resource id that createRowView compares
     * before reusing a recycled view.
     */
    private class MessageHolder {
        public TextView nameView;
        public TextView timeView;
        public CircleImageView avatarView;
        public int viewType;
        public TextView roleLabel;
    }

    /**
     * voiceIcon and unreadIcon are refreshed on every bind; playVoice reads this holder from the
     * icon's tag.
     */
    private class VoiceHolder extends MessageHolder {
        public TextView lengthText;
        public ImageView unusedIcon;
        public ImageView voiceIcon;
        public ImageView unreadIcon;
    }

    /**
     * Fields for the three text-row shapes; the share-card fields are only looked up when a share
     * message is bound.
     */
    class TextHolder extends MessageHolder {
        public TextView messageText;
        private GifImageView gifView;
        private View shareLayout;
        private TextView shareText;
        private ImageView shareImage;
        private View enterLayout;
    }

    /**
     * Does the same as MessageHandler's what-3 case, but posts CountdownTask; it uses the looper
     * of the thread that constructs it, and the cast to BaseCameraActivity applies here too.
     */
    class CountdownHandler extends Handler {
        final MessageAdapter adapter = MessageAdapter.this;

        private CountdownHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            CountdownPayload countDown = (CountdownPayload) msg.obj;
            CountdownState countDownState = countDown.countdownState;
            Timer timer = countDown.timer;
            GameHolder holder = countDown.gameHolder;
            int type = countDownState.type;
            BaseCameraActivity activityCamera = (BaseCameraActivity) MessageAdapter.this.activity;
            activityCamera.runOnUiThread(new CountdownTask(this, countDownState, type, holder, timer));
        }
    }
}
