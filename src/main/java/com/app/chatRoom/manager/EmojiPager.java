/*
 * Builds a paged emoji picker, and sends and parses emoji messages for the current channel. init
 * copies the list, splits it into fixed-size pages, and makes a five-column GridView and an
 * indicator dot for each page. It then installs a pager adapter and an EmojiPageChangeListener on
 * the given ViewPager. sendEmoji serialises an AgroaMsg with Gson and sends it through
 * AgoraHelper, adding a random result for the four game codes; onEmojiReceived reads that encoding
 * back. One shared instance holds the views and lists until release clears them.
 */
package com.app.chatRoom.manager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.chatRoom.adapter.EmojiAdapter;
import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.util.ScreenUtils;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import java.util.ArrayList;
import java.util.List;

import com.app.utils.CommonUtils;
public class EmojiPager {
    private static EmojiPager instance = null;


    public static String moraCode = "mora";
    public static String diceCode = "dice";
    public static String slotMachineCode = "slot_machine";
    public static String pumpingNumberCode = "pumping_number";

    /**
     * Created lazily on first call, and every caller shares this instance, so a second init
     * replaces the pages, dots and pager wiring built by the first.
     */
    public static EmojiPager getInstance() {
        if (instance == null) {
            instance = new EmojiPager();
        }
        return instance;
    }

    /**
     * Handed to each EmojiAdapter while the grids are built, so it must be set before init to
     * reach them; a later setListener does not reach adapters that already exist.
     */
    private EmojiSelectListener listener;

    Context context;
    private ViewPager viewPager;

    private List<EmojiB> emojis;
    private List<List<EmojiB>> emojiPages;
    private List<View> pageViews;
    private LinearLayout dotContainer;


    private List<EmojiAdapter> adapters; // 适配器集合
    List<ImageView> dots; // 存放小圆点


    /**
     * Emojis per page; with five columns a full page is two rows.
     */
    private int pageSize = 10;

    public void init(Context context, List<EmojiB> emojiBs, LinearLayout dotContainer, ViewPager viewPager) {
        // Null or empty input returns before any field is set, leaving earlier state and views
        // untouched.
        if (emojiBs == null || emojiBs.size() <= 0)
            return;
        this.context = context;
        this.dotContainer = dotContainer;
        this.viewPager = viewPager;
        // Copies the caller's list, so adding to or removing from that list afterwards does not
        // change the pages.
        this.emojis = new ArrayList<>();
        this.emojis.addAll(emojiBs);
        // Order matters: the grids read emojiPages, and setupPager reads the pageViews the grids
        // produce.
        buildPages();
        buildGridViews();
        setupPager();
    }


    public void setListener(EmojiSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Drops every reference, including the context, so the views can be collected. init must run
     * again before reuse, and the page listener then finds dots null.
     */
    public void release() {
        this.listener = null;
        this.context = null;
        this.dotContainer = null;
        this.viewPager = null;
        this.adapters = null;
        this.pageViews = null;
        this.emojis = null;
        this.emojiPages = null;
        this.dots = null;
    }


    // 发送表情消息到当前频道
    public void sendEmoji(EmojiB emojiB, int userId) {
        // The message is marked as sent by self and carries the emoji code, sender id, animated
        // image URL and duration in its seat info.
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.SENDGIF.getVelue();
        msg.isBySelf = true;
        msg.seatInfo = new LiveSeatB();
        msg.seatInfo.setCode(emojiB.getCode());
        msg.seatInfo.setUser_id(userId);
        msg.seatInfo.setGifPicUrl(emojiB.getDynamic_image_url());
        msg.duration = emojiB.getDuration();
        // The random outcome is drawn here by the sender and travels inside the message, so every
        // receiver parses the same numbers instead of drawing its own. Slot machine sends three
        // draws joined by underscores, such as 3_0_5, and the other three games send one number.
        // Any other code leaves randomNumber unset.
        if (msg.seatInfo.getCode().equals(EmojiPager.slotMachineCode)) {
            msg.randomNumber = CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8) + "_" + CommonUtils.randomInRange(0, 8);
        } else if (msg.seatInfo.getCode().equals(EmojiPager.moraCode)) {
            msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 2));
        } else if (msg.seatInfo.getCode().equals(EmojiPager.pumpingNumberCode)) {
            msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 8));
        } else if (msg.seatInfo.getCode().equals(EmojiPager.diceCode)) {
            msg.randomNumber = String.valueOf(CommonUtils.randomInRange(0, 5));
        }
        // Sent as JSON on the channel that FRuntimeData reports as current.
        AgoraHelper.getInstance().sendChannelMessage(FRuntimeData.getInstance().getCurrentChannelName(), new Gson().toJson(msg));
    }

    /**
     * 收到表情消息
     *
     */
    public void onEmojiReceived(AgroaMsg msg, int currentUserId) {
        // Reads the sender, code and image URL from the seat info, so msg.seatInfo must be
        // non-null.
        int seatUserId = msg.seatInfo.getUser_id();

        String giftCode = msg.seatInfo.getCode();

        String gifSvga = msg.seatInfo.getGifPicUrl();

        boolean isMineSend = msg.isBySelf;

        // Holds up to three results, each left at 0 when absent or not a number.
        int[] finalNumbers = new int[3];


        // An underscore marks the slot-machine format: 4_x_2 gives [4, 0, 2], and parts beyond the
        // third are ignored. A single value such as 7 gives [7, 0, 0]; empty or null leaves all
        // zeros.
        if (TextUtils.isEmpty(msg.randomNumber)) { // 没有传值

        } else if (msg.randomNumber.contains("_")) { // 老虎机
            String[] strArr = msg.randomNumber.split("_");

            for (int i = 0; i < strArr.length && i < finalNumbers.length; i++) {
                finalNumbers[i] = parseNumber(strArr[i]);
            }
        } else {
            finalNumbers[0] = parseNumber(msg.randomNumber);
        }

        // Only the device whose current user matches the seat's user plays the local effect.
        if (seatUserId == currentUserId) // 自己的礼物，自己播放特效
        {
            playLocalEffect();
        }
    }

    /**
     * Turns a non-numeric part into 0 instead of throwing, so one bad field does not stop the
     * parsing.
     */
    private static int parseNumber(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void playLocalEffect() {


    }

    private void buildPages() {
        emojiPages = new ArrayList<>();

        int count = emojis.size();
        // Page count is the emoji count divided by pageSize, rounded up. For 23 emojis, 23 / 10 =
        // 2 by integer division and ceil(2.1) = 3 pages; 20 emojis give exactly 2.
        count = (count % pageSize == 0) ? (count / pageSize) : (int) Math.ceil(count / pageSize + 0.1);
        for (int i = 0; i < count; i++) {
            emojiPages.add(createPage(i));
        }
    }

    private List<EmojiB> createPage(int index) {
        // The last page is cut at the list end, then padded with blank EmojiB objects so every
        // page has pageSize cells. For example, page 2 of 23 holds items 20 to 22 plus 7 blanks.
        int startPos = index * pageSize;
        int endPos = startPos + pageSize;
        if (endPos > emojis.size())
            endPos = emojis.size();
        List<EmojiB> page = new ArrayList<>();
        try {
            page.addAll(emojis.subList(startPos, endPos));
            if (page.size() < pageSize) {// 空位补满
                for (int j = page.size(); j < pageSize; j++) {
                    EmojiB eb = new EmojiB();
                    page.add(eb);
                }

            }
        } catch (Exception e) {
        }
        return page;
    }

    private void buildGridViews() {
        pageViews = new ArrayList<>();
        dots = new ArrayList<>();
        adapters = new ArrayList<>();

        for (int index = 0; index < emojiPages.size(); index++) {
            GridView gridView = new GridView(context);
            // Each grid gets its own adapter over one page, together with the listener value at
            // build time.
            EmojiAdapter adapter = new EmojiAdapter(context, emojiPages.get(index), listener);
            gridView.setAdapter(adapter);
            adapters.add(adapter);
            // Five columns by two rows fills the ten-cell page.
            gridView.setNumColumns(5);
            gridView.setVerticalSpacing(5);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            gridView.setGravity(Gravity.CENTER);
            pageViews.add(gridView);
            // One dot per page keeps the dot index equal to the page index, which the page
            // listener relies on.
            addDot();
        }
    }


    private void addDot() {
        ImageView dot = new ImageView(context);
        // Every dot starts with the normal drawable and switches to the pressed look only once
        // EmojiPageChangeListener receives a page selection.
        dot.setBackgroundResource(R.drawable.img_vp_point_normal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        // Size and margins are raw pixels, not scaled for screen density.
        layoutParams.width = 18;
        layoutParams.height = 18;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        dotContainer.addView(dot, layoutParams);

        dots.add(dot);
    }

    private void setupPager() {
        viewPager.setAdapter(new EmojiPagerAdapter(pageViews));
        // Installs the listener that recolours the dots as the user swipes.
        viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
    }


    class EmojiPagerAdapter extends PagerAdapter {
        private List<View> pages;

        /**
         * Keeps the same list object as pageViews, not a copy.
         */
        public EmojiPagerAdapter(List<View> pageViews) {
            pages = pageViews;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            // Pages are built once in buildGridViews and reused: each is added to the container
            // when shown and removed in destroyItem.
            return pages.get(position);
        }
    }

}
