/*
 * Builds and shows a bottom popup panel for picking gifts, a send count and recipients, then
 * sending. The presenter constructor leaves inRoom false and sends to selected seats through
 * RoomPresenter; the six-argument constructor sets inRoom, hides the all-seat area and sends to
 * one anchor through ApiController with GiftSendCallback. A tab group switches between normal
 * gifts and backpack items. The active list is split into pages of eight by setupGiftPages,
 * buildPages, buildPageViews and setupPager. These keep pageGroups, gridAdapters, pageViews and
 * pointImages index-aligned for the listener classes, while the static
 * GiftRecyclerAdapter.selectedPosition marks which page holds the selection.
 */
package com.app.chatRoom.views.banner;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.chatRoom.adapter.GiftNumAdapter;
import com.app.chatRoom.adapter.GiftRecyclerAdapter;
import com.app.chatRoom.adapter.SeatAdapter;
import com.app.chatRoom.presenter.RoomPresenter;
import com.app.chatRoom.view.GiftNumView;
import com.app.chatRoom.views.gifdoublehit.DoubleHitAnimator;
import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.controller.api.ApiController;
import com.app.model.RuntimeData;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.ContinueGiftB;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.GiftNumInfo;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.result.GiftBackListener;
import com.app.ui.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class GiftWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, GiftNumView {

    /**
     * Used to inflate views and build pages; GiftSendCallback casts it to YWBaseActivity for error
     * toasts.
     */
    Context context;

    /**
     * Assigned only by the six-argument constructor, and only when its callback argument is
     * non-null.
     */
    GiftBackListener resultListener;

    /**
     * 礼物Window
     **/
    private View rootView;
    /**
     * Configured identically by both constructors; only the presenter constructor registers a
     * dismiss listener.
     */
    private PopupWindow popupWindow;

    /**
     * 用户头像列表
     **/
    private RecyclerView avatarRecycler;
    /**
     * 礼物列表
     **/
    private RecyclerView giftRecycler;
    /**
     * 金币数量
     **/
    private TextView goldText;
    private TextView goldTag;
    /**
     * 钻石数量
     **/
    private TextView diamondText;
    private TextView diamondTag;

    private SeatAdapter seatAdapter;
    private GiftRecyclerAdapter giftAdapter;
    private List<LiveSeatB> seats;
    private List<GiftB> gifts;

    private RadioGroup tabGroup;
    /**
     * True shows gifts from giftInfo, false shows backpack items; it is flipped on each tab change
     * rather than read from the checked id.
     */
    private boolean isNormalGift = true;

    /**
     * 礼物
     */
    private ViewPager pager;
    private LinearLayout pointLayout;
    private TextView luckyBagText;
    private View pagerLayout;
    /**
     * 赠送个数
     **/
    TextView giftNumText;
    private RecyclerView giftNumRecycler;
    private Button sendButton;

    /**
     * Its selected state means send to every selected seat in one batch; dismissing the popup or
     * calling onGiftSent clears it.
     */
    ImageView allSeatImage;
    /**
     * Starts at -1 before any pick; GiftSelectListener compares against it to decide whether to
     * reset the count.
     */
    int selectedGiftId = -1;

    /**
     * Flat copy of the list currently being paged, replaced on every setupGiftPages call.
     */
    private List<GiftB> allGifts;
    /**
     * One grid RecyclerView per page, in the same order as pageGroups.
     */
    List<View> pageViews;
    /**
     * One indicator dot per page, in the same order as pageViews.
     */
    List<ImageView> pointImages;

    /**
     * Created on the first seat send and then reused, so each send overwrites its uids, count, pay
     * type and gift id.
     */
    private ContinueGiftB continueGift = null;


    private GiftInfoP giftInfo;
    private GiftInfoP backpackInfo;


    private int roomId;
    private int anchorId;


    /**
     * In room mode, makes show() build pages from giftInfo only once.
     */
    private boolean giftsLoaded;

    /**
     * When true, show() clicks the lucky-gift tab before opening.
     */
    private boolean allSeatsSelected;


    /**
     * True only for the six-argument constructor; it picks the send path and hides the all-seat
     * area.
     */
    private boolean inRoom;

    private boolean showGuide;

    /**
     * When set, the next opening of the panel points at the send button.
     */
    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public boolean getAllSeatsSelected() {
        return allSeatsSelected;
    }

    public void setAllSeatsSelected(boolean allSeatsSelected) {
        this.allSeatsSelected = allSeatsSelected;
    }

    /**
     * Null when the six-argument constructor is used, which is why several paths check it.
     */
    private RoomPresenter presenter;

    /**
     * Presenter mode: the per-page lists are created before any gift page can be built, and the
     * dismiss listener resets the all-seat toggle on every close.
     */
    public GiftWindow(Context context, RoomPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        this.rootView = View.inflate(context, R.layout.pop_room_gift_window, null);
        this.pageGroups = new ArrayList<>();
        this.allGifts = new ArrayList<>();
        this.gridAdapters = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.pointImages = new ArrayList<>();
        bindViews();

        this.popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        // A background drawable together with outside touch lets taps outside the popup dismiss
        // it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setOnDismissListener(new GiftWindowDismissListener(this));
    }

    /**
     * Room mode: gift and backpack data are supplied up front instead of being loaded through a
     * presenter.
     */
    public GiftWindow(Context mContext, int roomId, int anchorId, GiftInfoP giftInfo, GiftInfoP backpackInfo, GiftBackListener callback) {
        this.context = mContext;
        if (callback != null) {
            this.resultListener = callback;
        }
        this.giftInfo = giftInfo;
        this.backpackInfo = backpackInfo;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.pageGroups = new ArrayList<>();
        this.allGifts = new ArrayList<>();
        this.gridAdapters = new ArrayList<>();
        this.pageViews = new ArrayList<>();
        this.pointImages = new ArrayList<>();

        if (this.rootView != null) {
            this.rootView = null;
        }
        this.rootView = View.inflate(mContext, R.layout.pop_room_gift_window, null);
        // inRoom must be set before bindViews, which reads it to hide the all-seat area.
        this.inRoom = true;
        bindViews();

        this.popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Looks up every child view, sets up the recyclers and the count list, and wires click and tab
     * listeners; rootView must already be inflated.
     */
    private void bindViews() {
        if (rootView != null) {
            avatarRecycler = (RecyclerView) rootView.findViewById(R.id.recycle_send_user_avatar);
            giftRecycler = (RecyclerView) rootView.findViewById(R.id.recycle_gift);
            goldText = (TextView) rootView.findViewById(R.id.tv_gold_num);
            diamondText = (TextView) rootView.findViewById(R.id.tv_diamond_num);
            pager = (ViewPager) rootView.findViewById(R.id.view_pager);
            pointLayout = (LinearLayout) rootView.findViewById(R.id.layout_small_round);
            tabGroup = (RadioGroup) rootView.findViewById(R.id.rgroup);
            pagerLayout = rootView.findViewById(R.id.layout_view_pager);
            luckyBagText = (TextView) rootView.findViewById(R.id.txt_lucky_backage);
            rootView.findViewById(R.id.view_all_seat).setVisibility(inRoom ? View.GONE : View.VISIBLE);
            Drawable coinDrawable = ContextCompat.getDrawable(context, R.drawable.icon_gift_coins);
            Drawable triDrawable = ContextCompat.getDrawable(context, R.drawable.icon_sanjiao_gold);
            // setCompoundDrawables draws with each drawable's existing bounds, so the 40 px icons
            // and 18 px triangles must be sized first.
            coinDrawable.setBounds(0, 0, 40, 40);
            triDrawable.setBounds(0, 0, 18, 18);
            Drawable diamondDrawable = ContextCompat.getDrawable(context, R.drawable.icon_gift_diamond);
            Drawable triDrawable1 = ContextCompat.getDrawable(context, R.drawable.icon_sanjiao_money);
            diamondDrawable.setBounds(0, 0, 40, 40);
            triDrawable1.setBounds(0, 0, 18, 18);
            goldText.setCompoundDrawables(coinDrawable, null, triDrawable, null);
            diamondText.setCompoundDrawables(diamondDrawable, null, triDrawable1, null);
            giftNumText = (TextView) rootView.findViewById(R.id.tv_send_gift_num);
            sendButton = (Button) rootView.findViewById(R.id.btn_gift_send);
            allSeatImage = (ImageView) rootView.findViewById(R.id.img_all_seat);
            goldTag = (TextView) rootView.findViewById(R.id.tv_gold_num_tag);
            goldTag.setOnClickListener(this);
            diamondTag = (TextView) rootView.findViewById(R.id.tv_diamond_num_tag);
            diamondTag.setOnClickListener(this);

            avatarRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            avatarRecycler.setItemAnimator(new DefaultItemAnimator());
            avatarRecycler.setHasFixedSize(false);



            giftRecycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
            giftRecycler.setItemAnimator(new DefaultItemAnimator());
            giftRecycler.setHasFixedSize(false);

            seats = new ArrayList<LiveSeatB>();
            gifts = new ArrayList<GiftB>();

            seatAdapter = new SeatAdapter(seats, allSeatImage);
            avatarRecycler.setAdapter(seatAdapter);
            giftRecycler.setAdapter(giftAdapter);

            giftNumRecycler = (RecyclerView) rootView.findViewById(R.id.recycle_giftnum);
            giftNumRecycler.setLayoutManager(new LinearLayoutManager(context));
            giftNumRecycler.setHasFixedSize(false);
            giftNumRecycler.setItemAnimator(new DefaultItemAnimator());
            // Count choices come from a string resource array, and GiftNumAdapter calls back into
            // showGiftNum with this window as its view.
            List<GiftNumInfo> giftNums = loadGiftNums();
            GiftNumAdapter giftNumAdapter = new GiftNumAdapter(giftNums, this);
            giftNumRecycler.setAdapter(giftNumAdapter);

            sendButton.setOnClickListener(this);
            giftNumText.setOnClickListener(this);
            allSeatImage.setOnClickListener(this);
            goldText.setOnClickListener(this);
            diamondText.setOnClickListener(this);

            RadioButton rb = (RadioButton) rootView.findViewById(R.id.rb_nornal_gift);
            // The normal tab is checked before the change listener is attached, so this initial
            // check does not flip isNormalGift.
            rb.setChecked(true);

            tabGroup.setOnCheckedChangeListener(this);

        }
    }

    /**
     * Dispatches taps by view id: send, count list toggle, all-seat toggle, gold and diamond
     * labels.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_gift_send) {
            // Presenter mode sends to the selected seats; room mode sends to the anchor.
            if (!inRoom) {
                sendGiftToSeats();
            } else {
                sendGift();
            }
        } else if (v.getId() == R.id.tv_send_gift_num) {
            giftNumRecycler.setVisibility(giftNumRecycler.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else if (v.getId() == R.id.img_all_seat) {
            // Turning all-seat off falls back to the single chosen user through selectByUserId;
            // turning it on selects every seat.
            if (allSeatImage.isSelected()) {
                allSeatImage.setSelected(false);
                seatAdapter.selectByUserId();
            } else {
                allSeatImage.setSelected(true);
                seatAdapter.selectAll();
            }
        } else if (v.getId() == R.id.tv_gold_num || v.getId() == R.id.tv_gold_num_tag) {
            // Tapping gold opens the earn-money screen only in presenter mode.
            if (!inRoom) {
                ControllerHub2.getEventDispatcher().goMakeMoney();
            }
        } else if (v.getId() == R.id.tv_diamond_num || v.getId() == R.id.tv_diamond_num_tag) {
            // The account web page is opened through the presenter's controller when there is one,
            // otherwise through the global controller.
            if (presenter != null) {
                presenter.getAppController().getEventHandler().openWebView("/m/users/account", true);
            } else {
                ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resetting the static page index to -1 stops a selection on the previous tab's pages from
        // being sent after the switch.
        isNormalGift = !isNormalGift;
        GiftRecyclerAdapter.selectedPosition = -1;
        refreshGifts();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Acts as a toggle: a second call while showing dismisses the popup instead of reopening it.
     */
    public void show() {
        if (this.popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                if (getAllSeatsSelected()) {
                    // Clicking the lucky-gift tab switches to backpack through onCheckedChanged
                    // when it is not already checked.
                    rootView.findViewById(R.id.rb_lucky_gift).performClick();
                }
                if(!inRoom){
                    // In presenter mode, giftInfo is filled only through updateGiftInfo, so an
                    // empty list triggers a load.
                    if(giftInfo==null||giftInfo.getGifts()==null||giftInfo.getGifts().size()==0){
                        presenter.loadGiftList();
                    }
                    if(presenter!=null&&presenter.getLastGiftInfo()!=null&&!isNormalGift){
                        // Buy flags are cleared on every backpack item so no item shows as chosen
                        // on reopen; with no items, the lucky-bag text replaces the pager.
                        if(presenter.getLastGiftInfo().getBackpacks()!=null&&presenter.getLastGiftInfo().getBackpacks().size()>0){
                            for(int i=0;i<presenter.getLastGiftInfo().getBackpacks().size();i++){
                                presenter.getLastGiftInfo().getBackpacks().get(i).setBuy_status(false);
                            }
                            setupGiftPages(presenter.getLastGiftInfo().getBackpacks());
                        }else{
                            pagerLayout.setVisibility(View.GONE);
                            luckyBagText.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Room mode builds pages from the supplied giftInfo on the first show that has
                    // gifts, then marks them loaded.
                    if(!giftsLoaded){
                        if(giftInfo!=null&&giftInfo.getGifts()!=null&&giftInfo.getGifts().size()>0){
                            setupGiftPages(giftInfo.getGifts());
                            giftsLoaded= true;
                        }
                    }
                    if(giftInfo!=null&&giftInfo.getGifts()!=null&&giftInfo.getGifts().size()>0){
                        goldText.setText(giftInfo.getGold()+"");
                        diamondText.setText(giftInfo.getDiamond()+"");
                    }
                }

                // Every opening starts with a count of 1.
                giftNumText.setText("1");
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                if (showGuide) {
                    android.animation.ObjectAnimator guide = DoubleHitAnimator.createAnimator(rootView.findViewById(R.id.btn_gift_send));
                    // A repeat count of 2 plays the send-button guide three times, and it plays on
                    // every opening while showGuide stays set.
                    guide.setRepeatCount(2);
                    guide.start();
                }
            }
        }
    }

    /**
     * Marks the seat whose user id matches the adapter's selected user; if none matches, selects
     * the first seat and makes its receive_gift_uid the selected user. For example, if the
     * selected user left, seat 0 becomes the target.
     */
    public void updateSeats(List<LiveSeatB> s) {
        LiveSeatB seat = null;
        for (int i = 0; i < s.size(); i++) {
            if (seatAdapter.getSelectedUserId() == s.get(i).getUser_id()) {
                s.get(i).setSelect(true);
                seat = s.get(i);
            }
        }
        if (seat == null && s != null && s.size() > 0) {
            //如果当前礼物选中的主播没有了
            s.get(0).setSelect(true);
            //重新设置为第一个主播
            seatAdapter.setSelectedUserId(s.get(0).getReceive_gift_uid());
        }
        seatAdapter.setSeats(s);
    }

    /**
     * Delegates to the seat adapter to add this seat as selected.
     */
    public void updateSeat(LiveSeatB seat) {
        seatAdapter.addSelectedSeat(seat);
    }

    /**
     * Replaces the seat list without touching any seat's select flag.
     */
    public void refreshSeats(List<LiveSeatB> s) {
        seatAdapter.setSeats(s);
    }

    /**
     * 更新礼物列表
     */
    public void updateGiftInfo(GiftInfoP gInfo, boolean isBackPack) {
        // Backpack data only updates the backpack and redraws; normal data also refreshes both
        // balances, so gInfo must be non-null there.
        if (isBackPack) {
            this.backpackInfo = gInfo;
            refreshBackpack();
        } else {
            goldText.setText(gInfo.getGold() + "");
            diamondText.setText(gInfo.getDiamond() + "");
            this.giftInfo = gInfo;
            refreshGifts();
        }

    }

    /**
     * Presenter mode pages the presenter's last gift info backpacks and ignores backpackInfo; room
     * mode pages backpackInfo. Buy flags are cleared first in both cases.
     */
    public void refreshBackpack() {
        if (!inRoom) {
            if (presenter != null && presenter.getLastGiftInfo() != null&&presenter.getLastGiftInfo().getBackpacks()!=null&&presenter.getLastGiftInfo().getBackpacks().size()>0) {
                pagerLayout.setVisibility(View.VISIBLE);
                luckyBagText.setVisibility(View.GONE);
                for (GiftB g : presenter.getLastGiftInfo().getBackpacks()) {
                    if (g.isBuy_status()) g.setBuy_status(false);
                }
                setupGiftPages(presenter.getLastGiftInfo().getBackpacks());
            } else {
                //设置幸运背包
                pagerLayout.setVisibility(View.GONE);
                luckyBagText.setVisibility(View.VISIBLE);
            }
        } else if (backpackInfo != null && backpackInfo.getBackpacks() != null && (backpackInfo.getBackpacks().size()) > 0) {
            pagerLayout.setVisibility(View.VISIBLE);
            luckyBagText.setVisibility(View.GONE);
            for (GiftB g : backpackInfo.getBackpacks()) {
                if (g.isBuy_status()) g.setBuy_status(false);
            }
            setupGiftPages(backpackInfo.getBackpacks());
        } else {
            //设置幸运背包
            pagerLayout.setVisibility(View.GONE);
            luckyBagText.setVisibility(View.VISIBLE);
        }
    }

    public void setDiamondCount(int count) {
        diamondText.setText(count + "");
    }

    /**
     * Old page views and dots are removed before any rebuild; on the normal tab with no gifts, the
     * pager stays empty.
     */
    private void refreshGifts() {
        pager.removeAllViewsInLayout();
        pointLayout.removeAllViewsInLayout();
        if (isNormalGift) {
            if (giftInfo != null && giftInfo.getGifts() != null && giftInfo.getGifts().size() > 0) {
                pagerLayout.setVisibility(View.VISIBLE);
                luckyBagText.setVisibility(View.GONE);
                for (GiftB g : giftInfo.getGifts()) {
                    if (g.isBuy_status()) g.setBuy_status(false);
                }
                setupGiftPages(giftInfo.getGifts());
            }

        } else {
            // In room mode presenter is null, so this branch always falls through to
            // updateGiftInfo and refreshBackpack.
            if ((backpackInfo == null || backpackInfo.getGifts() == null || backpackInfo.getGifts().size() == 0) && presenter != null) {
                presenter.loadGiftInfo();
            } else {
                updateGiftInfo(backpackInfo, true);
            }
        }
    }

    //礼物列表-----------------------------------------------start-----------------------------
    List<List<GiftB>> pageGroups;
    /**
     * Page adapters in page order; gridAdapters.get(i) shows pageGroups.get(i), and the listeners
     * index both by the same page number.
     */
    List<GiftRecyclerAdapter> gridAdapters;
    /**
     * Eight gifts per page fill two rows of the 4-column grid.
     */
    int pageSize = 8;

    /**
     * Clears all four per-page lists together so indexes stay aligned, then builds page data
     * before the views that depend on it.
     */
    private void setupGiftPages(List<GiftB> giftBs) {
        if (this.pageGroups.size() > 0) this.pageGroups.clear();
        if (this.allGifts.size() > 0) this.allGifts.clear();
        if (this.gridAdapters.size() > 0) this.gridAdapters.clear();
        if (this.pageViews.size() > 0) this.pageViews.clear();
        if (this.pointImages.size() > 0) this.pointImages.clear();
        this.allGifts.addAll(giftBs);
        buildPages();
        buildPageViews();
    }

    /**
     * One instance is shared by every page adapter, and it finds its page from the position it is
     * given.
     */
    private GiftRecyclerAdapter.PositionListener buyStatusListener = new GiftBuyStatusListener(this);

    /**
     * 构建分页情况
     */
    private void buildPages() {
        // For 10 gifts, 10 % 8 = 2, so 10 / 8 = 1 in integer math, plus 0.1 gives 1.1, and ceil
        // gives 2 pages. 16 gifts give exactly 2 pages, and 0 gifts give none.
        int giftSize = this.allGifts.size();
        int pageCount = 0;
        if (giftSize % pageSize == 0) {
            pageCount = giftSize / pageSize;
        } else {
            pageCount = (int) Math.ceil(giftSize / pageSize + 0.1);
        }
        for (int i = 0; i < pageCount; i++) {
            List<GiftB> pageList = buildPage(i);
            this.pageGroups.add(pageList);
        }
    }

    /**
     * 构建单个分页中礼物列表
     */
    private List<GiftB> buildPage(int pageIndex) {
        // Page 1 of 10 gifts slices indexes 8 to 10, giving 2 gifts, then pads with 6 blank GiftB
        // objects so every page has eight cells.
        int fromIndex = pageIndex * pageSize;
        int toIndex = fromIndex + pageSize;
        if (toIndex > this.allGifts.size()) {
            toIndex = this.allGifts.size();
        }
        List<GiftB> pageGifts = new ArrayList<>();
        try {
            pageGifts.addAll(this.allGifts.subList(fromIndex, toIndex));
            if (pageGifts.size() < pageSize) {
                int emptyCount = pageGifts.size();
                for (int i = emptyCount; i < pageSize; i++) {
                    pageGifts.add(new GiftB());
                }
            }
        } catch (Exception e) {
            // On any exception the partly filled list is returned as the page.
            return pageGifts;
        }
        return pageGifts;
    }

    /**
     * 构建所有页面状态
     */
    void buildPageViews() {
        // Each page gets its own 4-column grid and adapter, built with page index j so the adapter
        // can report which page it belongs to.
        for (int j = 0; j < this.pageGroups.size(); j++) {
            RecyclerView recyclerView = new RecyclerView(context);
            GiftRecyclerAdapter gAdapter = new GiftRecyclerAdapter(this.pageGroups.get(j), j);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            gAdapter.setPositionListener(buyStatusListener);
            gAdapter.setSelectListener(selectionListener);
            recyclerView.setAdapter(gAdapter);
            // A zero change duration makes notifyItemChanged redraw a cell immediately, without a
            // fade.
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            addPageIndicator(j);
            this.gridAdapters.add(gAdapter);
            this.pageViews.add(recyclerView);
        }
        // The pager is set up only after every page view and dot exists.
        setupPager();
    }

    /**
     * Adds a 20 by 20 px dot with 10 px side margins; every dot starts with the normal background.
     */
    private void addPageIndicator(int index) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.img_vp_point_normal);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lParams.leftMargin = 10;
        lParams.rightMargin = 10;
        lParams.width = 20;
        lParams.height = 20;
        lParams.gravity = Gravity.CENTER_VERTICAL;
        pointLayout.addView(imageView, lParams);
        this.pointImages.add(imageView);
    }

    /**
     * 设置页面
     * 并设置页面滑动监听
     */
    private void setupPager() {
        // A new adapter and page-change listener are attached on every rebuild, replacing the
        // previous ones.
        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(this.pageViews);
        pager.setAdapter(pagerAdapter);
        if (this.pageViews.size() > 1) {
            this.pager.setOffscreenPageLimit(2);
        } else {
            this.pager.setOffscreenPageLimit(0);
        }
        this.pager.setOnPageChangeListener(new GiftPageChangeListener(this));
    }

    /**
     * Room-mode send: validates the selected page and gift, toasting and returning if either is
     * missing, then posts the request.
     */
    private void sendGift() {
        if (GiftRecyclerAdapter.selectedPosition < 0 || GiftRecyclerAdapter.selectedPosition >= gridAdapters.size()) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u8d60\u9001\u7684\u793c\u7269");
            return;
        }
        GiftB g = gridAdapters.get(GiftRecyclerAdapter.selectedPosition).getSelectedGift();
        if (g == null) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u8d60\u9001\u7684\u793c\u7269");
            return;
        }
        if (!isNormalGift) {
            // Backpack sends store gift_type as backpack in the controller before the request.
            ControllerLocator.getController().saveValue("gift_type", (Object) "backpack");

        }
        // The count is parsed from giftNumText and the anchor id is sent as a string; the reply
        // goes to GiftSendCallback.
        ApiController.getInstance().sendGiftBackByText(g.getId(), Integer.parseInt(giftNumText.getText().toString()), roomId, anchorId + "", "talent_video", new GiftSendCallback(this));

        // The popup closes right away without waiting for the reply.
        popupWindow.dismiss();
    }

    /**
     * 发送礼物
     */
    private void sendGiftToSeats() {
        List<LiveSeatB> sl = seatAdapter.getSelectedSeats();
        if (sl.size() == 0) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8d60\u9001\u7684\u7528\u6237");
            return;
        }
        if (GiftRecyclerAdapter.selectedPosition < 0) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u8d60\u9001\u7684\u793c\u7269");
            return;
        }
        if (gridAdapters == null || gridAdapters.size() == 0 || gridAdapters.size() <= GiftRecyclerAdapter.selectedPosition) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u8d60\u9001\u7684\u793c\u7269");
            return;
        }
        GiftB g = gridAdapters.get(GiftRecyclerAdapter.selectedPosition).getSelectedGift();
        if (g == null) {
            ToastManager.getInstance().showCentered(RuntimeData.getInstance().getContext(), "\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u8d60\u9001\u7684\u793c\u7269");
            return;
        }
        selectedGiftId = g.getId();
        if (continueGift == null) {
            continueGift = new ContinueGiftB();
        }
        List<String> uids = new ArrayList<>();
        List<String> uidTexts = new ArrayList<>();
        // All-seat mode sends one batch to every selected seat. With two seats, uids holds their
        // ids and uidTexts holds each id followed by a comma.
        if (allSeatImage.isSelected()) {
            if (sl.size() == 1) {
                uids.add(sl.get(0).getReceive_gift_uid() + "");
                uidTexts.add(sl.get(0).getReceive_gift_uid() + "");
            } else {
                for (int i = 0; i < sl.size(); i++) {
                    uids.add(sl.get(i).getReceive_gift_uid() + "");
                    uidTexts.add(sl.get(i).getReceive_gift_uid() + ",");
                }
            }
            if (!isNormalGift) {
                ControllerLocator.getController().saveValue("gift_type", (Object) "backpack");
            }
            presenter.sendGiftBatch(g.getId(), Integer.parseInt(giftNumText.getText().toString()), g.getPay_type(), uids);
            this.continueGift.setUids(uids);
        } else {
            if (!isNormalGift) {
                ControllerLocator.getController().saveValue("gift_type", (Object) "backpack");
            }
            uidTexts.add(sl.get(0).getReceive_gift_uid() + "");
            presenter.sendGift(g.getId(), Integer.parseInt(giftNumText.getText().toString()), sl.get(0).getReceive_gift_uid(), g.getPay_type());
            this.continueGift.setUids(uidTexts);
        }
        // Records the count, pay type and gift id next to the uids, then hands the record to the
        // presenter.
        this.continueGift.setNums(Integer.parseInt(giftNumText.getText().toString()));
        this.continueGift.setPay_type(g.getPay_type());
        this.continueGift.setGift_id(g.getId());
        presenter.setContinueGift(this.continueGift);
        popupWindow.dismiss();

    }

    /**
     * One instance is shared by every page adapter, so picks on any page update the same count and
     * gift id.
     */
    private GiftRecyclerAdapter.SelectListener selectionListener = new GiftSelectListener(this);

    /**
     * Refreshes both balances when a result is given, then always returns from all-seat mode to
     * the single chosen user.
     */
    public void onGiftSent(GiftBackP result) {
        if (result != null) {
            diamondText.setText(result.getDiamond() + "");
            goldText.setText(result.getGold() + "");
        }
        allSeatImage.setSelected(false);
        seatAdapter.selectByUserId();
    }

//礼物列表---------------------------------------------end----------------------------------------------

    private List<GiftNumInfo> loadGiftNums() {
        // Each resource entry is split on an underscore into a label and a number. For example, an
        // entry with label text and 10 gives num 10. Entries without exactly two parts are
        // skipped, and a non-numeric second part throws.
        List<GiftNumInfo> infos = new ArrayList<>();
        String[] nums = context.getResources().getStringArray(R.array.gift_num_des);
        for (int i = 0; i < nums.length; i++) {
            String info = nums[i];
            GiftNumInfo niNumInfo = new GiftNumInfo();
            String[] infoStr = info.split("_");
            if (infoStr.length == 2) {
                niNumInfo.des = infoStr[0];
                niNumInfo.num = Integer.parseInt(infoStr[1]);
                infos.add(niNumInfo);
            }
        }
        return infos;
    }

    @Override
    public void showGiftNum(GiftNumInfo giftNumInfo) {
        // Shows the chosen count and hides the count list.
        giftNumText.setText(giftNumInfo.num + "");
        giftNumRecycler.setVisibility(View.GONE);
    }


}
