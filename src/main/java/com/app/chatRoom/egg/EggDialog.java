/*
 * Runs an egg-smashing prize dialog. It loads draw data when opened and lets the user draw once or
 * ten times while a one-shot frame animation plays, then shows the prizes won; it also has a paged
 * prize grid and a rules tab. initViews looks up every view and, while drawData is null, requests
 * the full data through DataLoadCallback. Each draw sends a request through DrawResultCallback and
 * starts the animation. The callbacks and onAnimationFinish coordinate through hisoriesP2,
 * awaitingResult and insufficientDiamonds, so a result is shown only after both the reply and the
 * animation are done. Prizes are split into pages of eight, each a four-column grid in a ViewPager
 * with a dot indicator.
 */
package com.app.chatRoom.egg;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.PrizeRecyclerAdapter;
import com.app.chatRoom.views.MarqueeView;
import com.app.chatRoom.views.banner.GiftWindow;
import com.app.chatRoom.widget.FrameAnimationDrawable;
import com.app.chatroomwidget.R;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.DrawV3HisoriesP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.DrawV3HistoriesB;
import com.app.model.protocol.bean.PrizeB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.widget.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class EggDialog extends BaseDialog implements FrameAnimationDrawable.AnimationCallback {

  private TextView eggTab, awardTab, rulesTab;
  /**
   * Left package-visible so DataLoadCallback can fill it and MarqueeDelayTask can resume it;
   * release stops it.
   */
  MarqueeView winRecordView;
  private TextView winRecordName;
  private LinearLayout rulesContainer;
  private ImageView eggImage;
  /**
   * One-shot frame animation shown in eggImage; its start and finish callbacks drive isMashAnim
   * and the result hand-off.
   */
  private FrameAnimationDrawable imgEggAnim;

  private View prizePagerLayout, eggMainLayout, rulesLayout;
  //第一页里面的数量文本
  TextView remainingText, goldText, diamondText;

  private ViewPager prizePager;
  private LinearLayout pageIndicator;//底部页码指示位置

  //ViewPager的页码指示器
  List<ImageView> pointViews = new ArrayList<>();

  //页面
  private List<View> pageViews = new ArrayList<>();
  //每页显示记录列表
  private List<List<PrizeB>> pagePrizes = new ArrayList<>();
  //全部奖品记录，用于分页
  private List<PrizeB> prizePages = new ArrayList<>();

  /**
   * One adapter per prize page, kept in the same order as pageViews and pointViews; setPrizes
   * clears all three before rebuilding.
   */
  private List<PrizeRecyclerAdapter> gridAdapters = new ArrayList<>();

  //每页显示里面的个数
  int pageSize = 8;

  //用于网络获取信息
  private ApiService drawController;
  //请求的数据实体
  DrawV3HisoriesP drawData;

  //每次爆蛋的结果显示相关
  private View resultLayout;
  private ImageView prizeOnceImage;
  private TextView prizeOnceText;
  private ScrollView prizeTenScroll;

  /**
   * Up to ten result slots for a multi draw, filled in initViews from the matching id arrays;
   * index i in each of the three arrays belongs to the same slot.
   */
  private View[] resultItemLayouts;
  private TextView[] resultItemTexts;
  private ImageView[] resultItemImages;

  private View resultView;
  private TextView resultTitle;//结果标题

  private GiftInfoP giftInfo;
  private ImageLoadPresenter imageLoader = new ImageLoadPresenter(R.drawable.dialog_egg_prize_jewel);

  /**
   * Created with the dialog, so it posts to the looper of the thread that built it;
   * DataLoadCallback uses it for the delayed marquee resume.
   */
  Handler handler = new Handler();
  //标记是否是抽取多个
  private boolean isMultiDraw = false;
  //奖品显示区域
  private final int[] resultItemLayoutRes = {R.id.layout_item_1, R.id.layout_item_2, R.id.layout_item_3, R.id.layout_item_4, R.id.layout_item_5,
      R.id.layout_item_6, R.id.layout_item_7, R.id.layout_item_8, R.id.layout_item_9, R.id.layout_item_10,};
  //奖品名称区域
  private final int[] resultItemTextRes = {R.id.txt_item_1, R.id.txt_item_2, R.id.txt_item_3, R.id.txt_item_4, R.id.txt_item_5,
      R.id.txt_item_6, R.id.txt_item_7, R.id.txt_item_8, R.id.txt_item_9, R.id.txt_item_10};
  //奖品图片区域
  private final int[] resultItemImageRes = {R.id.imgView_item_1, R.id.imgView_item_2, R.id.imgView_item_3, R.id.imgView_item_4, R.id.imgView_item_5,
      R.id.imgView_item_6, R.id.imgView_item_7, R.id.imgView_item_8, R.id.imgView_item_9, R.id.imgView_item_10};
  //保存此次的结果
  DrawV3HisoriesP hisoriesP2 = null;
  //是否点击的钻石数量不足
  private boolean insufficientDiamonds = false;
  //用来标记正在砸蛋执行动画
  private boolean isMashAnim = false;
  //动画结束时结果尚未返回，等待结果
  boolean awaitingResult = false;

  /**
   * Given the new diamond count after each successful draw. release sets it to null, which
   * DrawResultCallback checks for.
   */
  GiftWindow countListener;

  public EggDialog(YWBaseActivity activity, GiftWindow countListener) {
    super(activity);
    this.countListener = countListener;
  }

  /**
   * Inflates one text row per rule and inserts each just before the last two children of
   * rulesContainer, so those two views stay at the end. The container must already hold at least
   * two children, since the insert index is its child count minus two. getRules must return an
   * array.
   */
  final void addRuleViews() {
    if (drawData != null) {
      String[] rules = drawData.getRules();
      for (int j = 0; j < rules.length; j++) {
        TextView ruleView = (TextView) View.inflate(activity, R.layout.dialog_egg_rules_item, null);
        ruleView.setText(rules[j]);
        rulesContainer.addView(ruleView, rulesContainer.getChildCount() - 2);
      }
    }
  }

  /**
   * 显示钻石不足弹框
   */
  final void showInsufficientDialog() {
    // Marks the shortage so onAnimationFinish rewinds the egg rather than waiting. Stopping the
    // animation and clearing isMashAnim here lets a new draw and tab switches go ahead at once.
    insufficientDiamonds = true;
    imgEggAnim.stop();
    imgEggAnim.selectDrawable(0);//停留在首帧
    isMashAnim = false;
    DialogManager.getInstance().showCommonDialog(activity, "温馨提示", "您的钻石余额不足，请先充值", "取消", "去充值", new CloseConfirmListener(this));
    activity.requestDataFinish();
  }

  /**
   * type is the egg count, 1 or 10 from onClick; anything above 1 counts as a multi draw. The draw
   * is ignored while an animation runs or before the first load has filled drawData.
   * insufficientDiamonds is reset first so an earlier shortage doesn't affect this draw. The
   * request goes out before the animation plays, and isMashAnim only becomes true once
   * onAnimationStart fires.
   */
  private void startDraw(int type) {
    insufficientDiamonds = false;
    if (isMashAnim || drawData == null) {//正在砸蛋动画中或首次数据未加载
      Logger.debug("XX", "砸蛋:正在砸蛋中,hisoriesP:" + drawData);
      return;
    }
    if (type > 1) {
      this.isMultiDraw = true;
    } else {
      this.isMultiDraw = false;
    }

    //发送网络请求
    drawController.fetchDrawHistories(type, new DrawResultCallback(this));
    if (imgEggAnim != null && !imgEggAnim.isRunning()) {
      imgEggAnim.play(this);
    }
  }

  private void initPager() {
    // The adapter takes its own copy of pageViews, so buildPages must have filled the list before
    // this runs.
    PrizePagerAdapter adapter = new PrizePagerAdapter(pageViews);
    prizePager.setAdapter(adapter);
    // Two pages are kept off screen when there is more than one page, and none when there is one
    // or zero.
    if (pageViews.size() > 1) {
      prizePager.setOffscreenPageLimit(2);
    } else {
      prizePager.setOffscreenPageLimit(0);
    }
    prizePager.setOnPageChangeListener(new PageChangeListener(this));
    prizePager.setCurrentItem(0);
  }

  /**
   * Rebuilds the prize pager from a fresh list. Every per-page list is cleared first so pages from
   * an earlier load don't pile up. The list is then copied, split into pages, and the pages and
   * dots are built.
   */
  void setPrizes(List<PrizeB> list) {
    if (pagePrizes.size() > 0) {
      pagePrizes.clear();
    }
    if (prizePages.size() > 0) {
      prizePages.clear();
    }
    if (gridAdapters.size() > 0) {
      gridAdapters.clear();
    }
    if (pageViews.size() > 0) {
      pageViews.clear();
    }
    if (pointViews.size() > 0) {
      pointViews.clear();
    }
    prizePages.addAll(list);
    splitPages();
    buildPages();
  }

  /**
   * 创建页面指示器的小圆点.
   */
  private void addPageIndicator(int index) {
    ImageView imageView = new ImageView(activity);
    // Only the first dot starts pressed, matching initPager's start at page 0; PageChangeListener
    // moves the pressed image later.
    if (index == 0) {
      imageView.setImageResource(R.drawable.img_vp_point_presss);
    } else {
      imageView.setImageResource(R.drawable.img_vp_point_normal);
    }
    // The dot size and margins are set in pixels: 20 by 20 with 10 on each side, centred
    // vertically.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    layoutParams.leftMargin = 10;
    layoutParams.rightMargin = 10;
    layoutParams.width = 20;
    layoutParams.height = 20;
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    pageIndicator.addView(imageView, layoutParams);
    pointViews.add(imageView);
  }

  /**
   * For each page in pagePrizes, builds a vertical four-column grid and appends its dot, adapter
   * and view at the same index, then hands the views to a new pager.
   */
  void buildPages() {
    for (int i = 0; i < pagePrizes.size(); i++) {
      RecyclerView recyclerView = new RecyclerView(activity);
      PrizeRecyclerAdapter recyclerAdapter = new PrizeRecyclerAdapter(pagePrizes.get(i), i);
      recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false));//网格
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setHasFixedSize(false);
      recyclerView.setAdapter(recyclerAdapter);
      //取消RecyclerView item状态变化时的闪烁
      recyclerView.getItemAnimator().setChangeDuration(0);
      recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      addPageIndicator(i);
      gridAdapters.add(recyclerAdapter);
      pageViews.add(recyclerView);
    }
    initPager();//初始化ViewPager并设置相关属性
  }

  /**
   * 将全部奖品按每页8个分组.
   */
  private void splitPages() {
    int size = prizePages.size();
    // Page count is the list size divided by eight, rounded up. For 17 prizes, 17 / 8 is 2 in
    // integer math, and ceil(2.1) gives 3 pages. For 16 prizes the count is exactly 2, and an
    // empty list gives 0 pages.
    int page = size % 8 == 0 ? size / 8 : (int) Math.ceil(size / 8 + 0.1);
    for (int i = 0; i < page; i++) {
      pagePrizes.add(getPagePrizes(i));
    }
  }

  /**
   * 复制一个特定的页面
   */
  private List<PrizeB> getPagePrizes(int page) {
    // Copies the slice from page*pageSize up to pageSize items later, clipped to the list end. For
    // page 2 of 17 prizes that is index 16 only. An out-of-range slice ends up as an empty list
    // because the exception is swallowed.
    int currentIndex = page * pageSize;
    int maxIndex = currentIndex + pageSize;
    if (maxIndex > prizePages.size()) {
      maxIndex = prizePages.size();
    }
    List<PrizeB> temp = new ArrayList<>();
    try {
      temp.addAll(prizePages.subList(currentIndex, maxIndex));
    } catch (Exception e) {
    }
    return temp;
  }

  /**
   * A single result fills the one-prize image and text and shows the title. Any other count,
   * including an empty list, fills up to ten slots in order and hides the unused ones, so results
   * past the tenth are not shown. For a count of 3, a single result reads "获得" + "3" + name, while
   * a multi slot reads "获得" + name + "x3". A single result shows the count when it is above 0; a
   * multi slot shows it only above 1. The egg is then rewound to its first frame.
   */
  void showResult(DrawV3HisoriesP p) {
    List<DrawV3HistoriesB> results = p.getDraw_v3_histories();
    if (results.size() == 1) {
      DrawV3HistoriesB history = results.get(0);
      if (history.getTotal_gift_num() > 0) {//砸蛋奖品如果有数量则显示数量
        prizeOnceText.setText("获得" + history.getTotal_gift_num() + history.getGift_name());
      } else {
        prizeOnceText.setText("获得" + history.getGift_name());
      }
      imageLoader.displayImage(history.getGift_image_small_url(), prizeOnceImage);
      prizeOnceImage.setVisibility(View.VISIBLE);
      prizeOnceText.setVisibility(View.VISIBLE);
      prizeTenScroll.setVisibility(View.GONE);
      resultTitle.setVisibility(View.VISIBLE);
    } else {
      prizeTenScroll.fullScroll(View.FOCUS_UP);//滚动回顶部
      for (int i = 0; i < resultItemLayouts.length; i++) {
        View itemLayout = resultItemLayouts[i];
        if (results.size() > i) {
          DrawV3HistoriesB history = results.get(i);
          itemLayout.setVisibility(View.VISIBLE);
          if (history.getTotal_gift_num() > 1) {//数量大于1则显示为 XXXxnum格式
            resultItemTexts[i].setText("获得" + history.getGift_name() + "x" + history.getTotal_gift_num());
          } else {
            resultItemTexts[i].setText("获得" + history.getGift_name());
          }
          imageLoader.displayImage(history.getGift_image_small_url(), resultItemImages[i]);
        } else {
          itemLayout.setVisibility(View.GONE);
        }
      }
      resultTitle.setVisibility(View.GONE);
      prizeOnceImage.setVisibility(View.GONE);
      prizeOnceText.setVisibility(View.GONE);
      prizeTenScroll.setVisibility(View.VISIBLE);
    }
    imgEggAnim.selectDrawable(0);
    resultView.setVisibility(View.VISIBLE);
    resultLayout.setVisibility(View.VISIBLE);
  }

  private void hideResult() {
    resultView.setVisibility(View.GONE);
    resultLayout.setVisibility(View.GONE);
  }

  @Override
  public void initViews() {
    super.initViews();
    drawController = ControllerHub2.getChatManager();
    eggTab = (TextView) dialog.findViewById(R.id.txt_tab_egg);
    awardTab = (TextView) dialog.findViewById(R.id.txt_tab_award);
    winRecordView = (MarqueeView) dialog.findViewById(R.id.txt_win_record);
    winRecordName = (TextView) dialog.findViewById(R.id.txt_win_record_name);
    eggMainLayout = dialog.findViewById(R.id.layout_egg_main);
    rulesContainer = (LinearLayout) dialog.findViewById(R.id.layout_rules_content);

    // Ten frames for the smash animation; setOneShot plays them once per draw, and startDraw
    // passes this dialog as the callback.
    int[] res = {R.drawable.dialog_egg_0, R.drawable.dialog_egg_1, R.drawable.dialog_egg_2, R.drawable.dialog_egg_3, R.drawable.dialog_egg_4,
        R.drawable.dialog_egg_5, R.drawable.dialog_egg_6, R.drawable.dialog_egg_7, R.drawable.dialog_egg_8, R.drawable.dialog_egg_9,};
    imgEggAnim = new FrameAnimationDrawable(activity, res);
    imgEggAnim.setOneShot(true);
    eggImage = (ImageView) dialog.findViewById(R.id.imgView_egg);
    eggImage.setImageDrawable(imgEggAnim);
    // Stopped right away so the egg stays still until a draw starts it.
    imgEggAnim.stop();

    remainingText = (TextView) dialog.findViewById(R.id.txt_remaining_number);
    goldText = (TextView) dialog.findViewById(R.id.txt_gold);
    diamondText = (TextView) dialog.findViewById(R.id.txt_diamond);
    rulesLayout = dialog.findViewById(R.id.layout_rules);

    prizePager = (ViewPager) dialog.findViewById(R.id.view_pager);
    pageIndicator = (LinearLayout) dialog.findViewById(R.id.layout_small_round);
    prizePagerLayout = dialog.findViewById(R.id.layout_view_pager);

    resultTitle = (TextView) dialog.findViewById(R.id.txt_result_title);
    resultLayout = dialog.findViewById(R.id.layout_result);
    resultView = dialog.findViewById(R.id.view_result);
    prizeOnceImage = (ImageView) dialog.findViewById(R.id.imgView_egg_prize_once);
    prizeOnceText = (TextView) dialog.findViewById(R.id.txt_egg_prize_once);
    prizeTenScroll = (ScrollView) dialog.findViewById(R.id.layout_egg_prize_ten);

    resultItemLayouts = new View[resultItemLayoutRes.length];
    resultItemTexts = new TextView[resultItemTextRes.length];
    resultItemImages = new ImageView[resultItemImageRes.length];

    rulesTab = (TextView) dialog.findViewById(R.id.imgView_exclamation);
    for (int i = 0; i < resultItemLayoutRes.length; i++) {
      resultItemLayouts[i] = dialog.findViewById(resultItemLayoutRes[i]);
    }
    for (int j = 0; j < resultItemTextRes.length; j++) {
      resultItemTexts[j] = (TextView) dialog.findViewById(resultItemTextRes[j]);
    }
    for (int k = 0; k < resultItemImageRes.length; k++) {
      resultItemImages[k] = (ImageView) dialog.findViewById(resultItemImageRes[k]);
    }
    // The full data is fetched only while drawData is null; if it is already set, the earlier
    // response stays in use.
    if (drawData == null) {
      activity.startRequestData();
      drawController.fetchDrawHistoriesAll(new DataLoadCallback(this));
    }

    // set onclick listener
    eggImage.setOnClickListener(this);
    eggTab.setOnClickListener(this);
    awardTab.setOnClickListener(this);
    // The result panel gets a listener that does nothing. This makes it consume taps, so they
    // don't reach layout_root, whose click closes the dialog.
    resultLayout.setOnClickListener(this);
    rulesLayout.setOnClickListener(this);
    goldText.setOnClickListener(this);
    diamondText.setOnClickListener(this);

    dialog.findViewById(R.id.txt_myPrize).setOnClickListener(this);
    dialog.findViewById(R.id.imgView_rules).setOnClickListener(this);
    rulesTab.setOnClickListener(this);
    dialog.findViewById(R.id.imgView_egg_prize_confirm).setOnClickListener(this);
    dialog.findViewById(R.id.imgView_egg_smash_one).setOnClickListener(this);
    dialog.findViewById(R.id.imgView_egg_smash_ten).setOnClickListener(this);
    dialog.findViewById(R.id.layout_root).setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_egg;
  }

  @Override
  public void onClick(View v) {
    // The award and rules tabs do nothing while the smash animation runs. Switching to either tab
    // hides any shown result, while the egg tab leaves the result views alone.
    int id = v.getId();
    if (id == R.id.txt_tab_egg) {
      rulesLayout.setVisibility(View.GONE);
      eggMainLayout.setVisibility(View.VISIBLE);
      prizePagerLayout.setVisibility(View.GONE);
      eggTab.setTextColor(Color.parseColor("#ffff508e"));
      awardTab.setTextColor(Color.parseColor("#ccffffff"));
      rulesTab.setTextColor(Color.parseColor("#ccffffff"));
    } else if (id == R.id.txt_tab_award) {
      if (!isMashAnim) {//砸蛋动画中不切换
        rulesLayout.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        eggMainLayout.setVisibility(View.GONE);
        prizePagerLayout.setVisibility(View.VISIBLE);
        eggTab.setTextColor(Color.parseColor("#ccffffff"));
        awardTab.setTextColor(Color.parseColor("#ffff508e"));
        rulesTab.setTextColor(Color.parseColor("#ccffffff"));
      }
    } else if (id == R.id.imgView_exclamation) {
      if (!isMashAnim) {//砸蛋动画中不切换
        eggMainLayout.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        prizePagerLayout.setVisibility(View.GONE);
        eggTab.setTextColor(Color.parseColor("#ccffffff"));
        awardTab.setTextColor(Color.parseColor("#ccffffff"));
        rulesTab.setTextColor(Color.parseColor("#ffff508e"));
        rulesLayout.setVisibility(View.VISIBLE);
      }
    } else if (id == R.id.imgView_egg_smash_one) {//爆蛋一次
      startDraw(1);
    } else if (id == R.id.txt_myPrize) {
      ControllerHub2.getEventDispatcher().openWeex("url://m/draw_v3_histories/list");
    } else if (id == R.id.imgView_rules) {
      rulesLayout.setVisibility(View.GONE);
    } else if (id == R.id.imgView_egg_prize_confirm) {
      hideResult();
    } else if (id == R.id.imgView_egg_smash_ten) {//爆蛋十次
      startDraw(10);
    } else if (id == R.id.layout_root) {
      // A tap on the root layout outside the content closes the dialog, and the reference is then
      // cleared.
      dialog.dismiss();
      dialog = null;
    } else if (id == R.id.layout_result) {
      //点击结果区域不做处理
    } else if (id == R.id.txt_gold || id == R.id.txt_diamond) {
      ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
    }
  }

  @Override
  protected void release() {
    // Stops the marquee and any running egg animation, and drops countListener so a late draw
    // reply no longer reports to it.
    super.release();
    if (winRecordView != null) {
      winRecordView.stop();
    }
    if (imgEggAnim != null) {
      if (imgEggAnim.isRunning()) {
        imgEggAnim.stop();
      }
    }
    countListener = null;
  }

  @Override
  public void onAnimationStart() {
    // While this is true, startDraw ignores draws and the award and rules tabs ignore taps.
    isMashAnim = true;
  }

  @Override
  public void onAnimationFinish() {
    // Whichever of the reply and the animation finishes last shows the result. If the reply
    // already arrived, it is shown and cleared. Otherwise, without a shortage, awaitingResult
    // tells DrawResultCallback to show the result on arrival, and loading restarts until then. On
    // a shortage the egg just returns to frame 0.
    isMashAnim = false;
    Logger.debug("XX", "砸蛋动画结束");
    if (hisoriesP2 == null) {//数据没有加载出来 (接口请求和动画，谁快谁先)
      if (!insufficientDiamonds) {
        awaitingResult = true;
        activity.startRequestData();
      } else {//钻石不足
        imgEggAnim.selectDrawable(0);
      }
    } else {
      showResult(hisoriesP2);
      hisoriesP2 = null;
    }
  }

  //viewpager适配器
  class PrizePagerAdapter extends PagerAdapter {

    /**
     * Holds its own copy of the page list taken at construction, so later changes to pageViews
     * don't change this adapter's count.
     */
    private List<View> pages = new ArrayList<>();

    public PrizePagerAdapter(List<View> pageViews) {
      if (pages.size() > 0) {
        pages.clear();
      }
      pages.addAll(pageViews);
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    /**
     * Only detaches the view; it stays in pages and instantiateItem adds it back when the page
     * returns.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, final int position) {
      ((ViewPager) container).addView(pages.get(position));
      return pages.get(position);
    }
  }
}
