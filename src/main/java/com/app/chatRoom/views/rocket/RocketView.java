/*
 * Shows a draggable rocket whose wave fill tracks a gift's progress and which becomes a tappable
 * collect image when full. updateGift is the data entry: it picks a colour style, converts the
 * expiry to milliseconds, stores the gift, sets the wave's target level, then starts the wave
 * through WaveAnimationController. A RocketCountDownTimer started on attach reads progress,
 * getImage, countDownText, blastingGift and suppressBlast every second. Detaching cancels that
 * timer and the wave animations. onTouchEvent moves the view under the finger and treats a
 * motionless press as a tap that calls openBlastUrl.
 */
package com.app.chatRoom.views.rocket;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.Blasting_gift;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.util.Logger;
import com.app.util.ScreenUtils;
import com.app.utils.LocationStore;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

import com.app.utils.CommonUtils;
/**
 * 可拖动的火箭视图
 */
public class RocketView extends RelativeLayout {

  //鼠标下落时的位置
  private int downRawX = 0;
  private int downRawY = 0;
  private float downX = 0;
  private float downY = 0;
  /**
   * downRawX and downRawY are reset after each move, so these deltas are steps since the previous
   * event, not since the press.
   */
  private int dragDeltaX;
  private int dragDeltaY;

  /**
   * colorNames and the four drawable arrays are parallel: index i in each is style i, so all must
   * keep the same length and order.
   */
  private final String[] colorNames = new String[]{"blue", "orange", "green", "purple", "mix"};
  private final int[] rocketImages = new int[]{R.drawable.rocket_get, R.drawable.rocket_get_1, R.drawable.rocket_get_2, R.drawable.rocket_get_3, R.drawable.rocket_get_4};
  private final int[] insideImages = new int[]{R.drawable.rocket_background_inside, R.drawable.rocket_background_inside_1, R.drawable.rocket_background_inside_2, R.drawable.rocket_background_inside_3, R.drawable.rocket_background_inside_4};
  private final int[] shellImages = new int[]{R.drawable.rocket_shell, R.drawable.rocket_shell_1, R.drawable.rocket_shell_2, R.drawable.rocket_shell_3, R.drawable.rocket_shell_4};
  /**
   * -1 marks a style with no bottom drawable; applyStyle hides the bottom image for any entry not
   * above 0.
   */
  private final int[] bottomImages = new int[]{R.drawable.rocket_bottom, R.drawable.rocket_bottom_1, R.drawable.rocket_bottom_2, -1, -1};

  private WaveView waveView;
  private ImageView rocketImage;
  private ImageView insideImage;
  private ImageView bottomImage;
  ImageView getImage;
  TextView countDownText;

  private final float maxProgress = 1.0f;
  /**
   * Fill fraction from the latest gift; RocketCountDownTimer treats 1 or more as full and clamps
   * it to 1.
   */
  float progress = 0.0f;
  private int currentStyle = 0;
  WaveAnimationController waveController;
  /**
   * Holds expire_at in milliseconds, and updateGift replaces it only when the incoming gift has a
   * positive expiry.
   */
  Blasting_gift blastingGift = null;
  private String channelId;
  /**
   * One-shot flag: when set, the next full transition shows the collect image without firing the
   * blast listener, and the timer then clears it.
   */
  boolean suppressBlast;

  /**
   * 爆礼物事件
   */
  public interface BlastListener {
    void onBlast(Blasting_gift blastingGift);
  }

  BlastListener  blastListener;

  public void setBlastListener(BlastListener blastListener) {
    this.blastListener = blastListener;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public int getCurrentStyle() {
    return currentStyle;
  }

  /**
   * Ignores indexes outside 0..4 and the style already applied; since currentStyle starts at 0,
   * applying 0 before any other style leaves the layout's own drawables.
   */
  public void applyStyle(int style) {
    if (style >= 0 && style < rocketImages.length && currentStyle != style) {
      currentStyle = style;
      rocketImage.setImageResource(shellImages[style]);
      insideImage.setImageResource(insideImages[style]);
      if (bottomImages[style] > 0) {
        bottomImage.setImageResource(bottomImages[style]);
        bottomImage.setVisibility(VISIBLE);
      } else {
        bottomImage.setVisibility(INVISIBLE);
      }
      getImage.setImageResource(rocketImages[style]);
    }
  }

  private Runnable waveStarter = new WaveStartTask(this);

  /**
   * From the main thread the animation starts at once; from any other thread it is posted through
   * waveStarter to this view's thread. Nothing happens when waveView is null.
   */
  public void startWave() {
    if (waveView != null) {
      if (Looper.getMainLooper() == Looper.myLooper()) {
        waveController.start();
      } else {
        post(waveStarter);
      }
    }
  }

  public RocketView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.rocket, this, true);

    waveView = (WaveView) findViewById(R.id.waveView);
    RelativeLayout.LayoutParams layoutParams = (LayoutParams) waveView.getLayoutParams();
    layoutParams.setMargins(0, (int) CommonUtils.dpToPx(context, 30F), 0, 0);
    waveView.setLayoutParams(layoutParams);

    rocketImage = (ImageView) findViewById(R.id.imgView_rocket);
    insideImage = (ImageView) findViewById(R.id.imgView_background_inside);
    bottomImage = (ImageView) findViewById(R.id.imgView_bottom);
    getImage = (ImageView) findViewById(R.id.imgView_get);
    countDownText = (TextView) findViewById(R.id.txt_count_down);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRocketView);
    if (a != null) {
      int type = a.getResourceId(R.styleable.CustomRocketView_type, 0);
      //选取随机样式
      applyStyle((int) (Math.random() * 3));
      a.recycle();
    }

    waveView.setWaveColor(Color.parseColor("#28e7ce63"), Color.parseColor("#f1e7ce63"));
    waveView.setShapeType(WaveView.ShapeType.CIRCLE);
    waveController = new WaveAnimationController(waveView);
    // With logging enabled, seeds a gift expiring one minute from now so the countdown has data
    // before any real gift arrives.
    if (Logger.enabled && blastingGift == null) {
      blastingGift = new Blasting_gift();
      blastingGift.expire_at = System.currentTimeMillis() + 60000L;
    }
  }

  /**
   * A null gift only updates suppressBlast, and status 0 hides the rocket. While the collect image
   * is showing, progress and expiry are left alone, so a full rocket keeps its state until it
   * expires.
   */
  public void updateGift(Blasting_gift rocketGift,boolean suppressBlast) {
    this.suppressBlast = suppressBlast;
    if (rocketGift != null) {
      if (rocketGift.status == 0){
        setVisibility(INVISIBLE);
      } else {
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(rocketGift.image_color)) {
          for (int i = 0; i < colorNames.length; i++) {
            if (rocketGift.image_color.equals(colorNames[i])) {
              applyStyle(i);
              break;
            }
          }
        }

        boolean blast = getImage.getVisibility() == VISIBLE;
        if (blast) {
          Logger.debug("XX", "\u706b\u7bad:\u786c\u76f4\u65f6\u95f4");
        } else {

          if (rocketGift.expire_at > 0) {
            //将秒转成真实时间
            rocketGift.expire_at *= 1000;
            blastingGift = rocketGift;
            Logger.debug("XX", "\u706b\u7bad:\u5230\u671f\u65f6\u95f4:" + blastingGift.expire_at);
          }

          // Example: current_value 30 and total_value 120 give 0.25, which also becomes the wave's
          // target level.
          progress = (float) rocketGift.current_value / (float) rocketGift.total_value * 1.0f;
          if (progress > 0.0f) {
            setVisibility(VISIBLE);
          }
          if (waveView != null) {
            waveView.setTargetLevel(progress);
          }
          Logger.debug("XX", "\u706b\u7bad:\u8fdb\u5ea6:" + progress);
          // Runs the tick logic at once, so a full rocket shows its collect image without waiting
          // up to a second for the next tick.
          if (progress >= 1.0f && countDownTimer != null) {
            countDownTimer.onTick(-1);
          }
        }

        startWave();
      }
    }
  }

  /**
   * 打开爆礼物路径
   */
  public void openBlastUrl() {
    // Acts only while the collect image shows and a gift is stored. Before expiry it opens
    // client_url, or a fixed debug address when logging is on and client_url is empty; after
    // expiry it opens client_url only if present.
    if (getImage.getVisibility() == VISIBLE && blastingGift != null) {
      if (blastingGift.expire_at > System.currentTimeMillis()) {
        if (TextUtils.isEmpty(blastingGift.client_url)) {
          if (Logger.enabled) {
            ControllerHub2.getEventDispatcher().openWeex("http://music.163.com/#/song?id=784594");
          }
        } else {
          ControllerHub2.getEventDispatcher().openWeex(blastingGift.client_url);
        }
      } else if (!TextUtils.isEmpty(blastingGift.client_url)) {
        ControllerHub2.getEventDispatcher().openWeex(blastingGift.client_url);
      }
    }
  }

  /**
   * Builds a GIFT channel message that plays the gift's SVGA animation for everyone and sends it
   * as JSON on the channel given to setChannelId; nothing is sent without an svga_image_url.
   */
  private void sendBlastMessage() {
    if (blastingGift != null) {
      if (!TextUtils.isEmpty(blastingGift.svga_image_url)) {
        //发送爆礼物信令
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.GIFT.getVelue();
        msg.gift = new GiftNotifyB();
        msg.gift.setName("爆礼物喽");
        msg.gift.setRender_type("svga");
        msg.gift.setNum(1);
        msg.gift.setImage_url("");
        msg.gift.setSvga_image_url(blastingGift.svga_image_url);
        // Takes the file name after the last slash, e.g. "a/b/boom.svga" gives "boom.svga"; with
        // no slash the name is left unset.
        int indexOf = blastingGift.svga_image_url.lastIndexOf("/");
        if (indexOf >= 0) {
          char[] chars = blastingGift.svga_image_url.toCharArray();
          String temp = String.copyValueOf(chars, indexOf + 1, chars.length - indexOf - 1);
          msg.gift.setSvga_image_name(temp);
          Logger.debug("XX", "\u706b\u7bad:\u793c\u7269\u7206\u70b8\uff01 " + temp);
        } else {
          Logger.debug("XX", "\u706b\u7bad:\u793c\u7269\u7206\u70b8\uff01 " + blastingGift.svga_image_url);
        }
        msg.gift.setImage_big_url("");
        msg.gift.setUser_id(-1);
        msg.gift.setUser_nickname("");
        msg.gift.setSender_id(-1);
        msg.gift.setSender_nickname("");
        msg.gift.setExpire_time(System.currentTimeMillis() + 86400000);
        msg.gift.setReceiver_nickname("所有人");
        msg.gift.setTimer(System.currentTimeMillis());
        msg.gift.setUser_nickname("");
        AgoraHelper.getInstance().sendChannelMessage(channelId, new Gson().toJson(msg));
        Logger.info("XX", "\u706b\u7bad:\u53d1\u7206\u793c\u7269\u4fe1\u4ee4");
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // downX and downY keep the press point for the whole gesture, while downRawX and downRawY
        // follow the finger.
        downRawX = (int) event.getRawX();
        downRawY = (int) event.getRawY();
        downX = downRawX;
        downY = downRawY;
        break;
      case MotionEvent.ACTION_MOVE:
        // 获取手指按下的距离与控件本身坐标的距离
        dragDeltaX = (int) (event.getRawX()) - downRawX;
        dragDeltaY = (int) (event.getRawY()) - downRawY;
        // 理论中来讲新的坐标等于控件自身的orgin+移动的距离
        int newright = this.getRight() + dragDeltaX;
        int newleft = this.getLeft() + dragDeltaX;
        int newtop = this.getTop() + dragDeltaY;
        int newbottom = this.getBottom() + dragDeltaY;

        if (newleft < 0) {
          newleft = 0;
          newright = newleft + this.getWidth();
        }
        if (newright > LocationStore.screenWidth) {
          newright = LocationStore.screenWidth;
          newleft = newright - this.getWidth();
        }
        if (newtop < 0) {
          newtop = 0;
          newbottom = newtop + this.getHeight();
        }
        if (newbottom > LocationStore.screenHeight) {
          newbottom = LocationStore.screenHeight;
          newtop = newbottom - this.getHeight();
        }
        //setX的设置xy - getWidth() / 2重要
        this.setX(event.getX() + this.getLeft() + this.getTranslationX() - this.getWidth() / 2);
        this.setY(event.getY() + this.getTop() + this.getTranslationY() - this.getHeight() / 2);
        downRawX = (int) event.getRawX();
        downRawY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        // 这一个if判断用来匹配控件的click事件，移动的距离非常小的时候已经不属于拖动了，为了防止手残这里将后续需要触发click事件的代码写在这里面
        if ((int) (event.getRawX() - downX) == 0 && (int) (event.getRawY() - downY) == 0) {
          // openBlastUrl is skipped only when this tap gives focus to a focusable-in-touch-mode
          // view that did not yet have it.
          if (!this.isFocusable() || !this.isFocusableInTouchMode() || this.isFocused() || !this.requestFocus()) {
            openBlastUrl();
          }
          return super.onTouchEvent(event);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
    return true;
  }


  /**
   * Ticks every second for 2147483000 ms, about 24.8 days, so it effectively runs as long as the
   * view stays attached.
   */
  private CountDownTimer countDownTimer = new RocketCountDownTimer(this, 2147483000L, 1000L);

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (waveView != null) {
      waveView.setTargetLevel(0.01f);
    }
    countDownTimer.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops the timer and animations so no tick or animator touches the view after it leaves the
    // window.
    super.onDetachedFromWindow();
    waveController.cancelAnimations();
    countDownTimer.cancel();
  }
}
