/*
 * Shows a small draggable overlay window with a pulsing round avatar, and a quick tap on it opens
 * a given activity for a room id. One shared instance is used. init fills the window parameters
 * once, show stores the image, room and target and rebuilds the view, and hide removes it. Touches
 * are split between dragging, which moves the window, and a GestureDetector whose confirmed single
 * tap launches the activity only when the last press was short.
 */
package com.app.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.app.baseProduct.R;
import com.app.controller.ControllerLocator;
import com.app.form.UserForm;
import com.app.presenter.ImageLoadPresenter;

/**
 * 直播间悬浮窗
 */

public class FloatWindow {
	
	/**
	 * Created lazily on the first getInstance call; the view and window manager are static as
	 * well, so hide acts on whatever view is currently attached.
	 */
	private static FloatWindow instance = null;

	public static FloatWindow getInstance() {
		if (instance == null) {
			instance = new FloatWindow();
		}
		return instance;
	}

	/** 悬浮窗控件id */
	public static int floatViewId = 10010;

	/** 悬浮窗view */
	private static View floatView;

	/** 加载图片工具 */
	private ImageLoadPresenter imageLoader = null;

	private ImageView avatarView;

	/** 悬浮窗布局参数 */
	WindowManager.LayoutParams layoutParams;

	/** 窗体管理器 */
	private static WindowManager windowManager;

	private Context context;

	private float moveX;
	private float moveY;
	private float downX;
	private float downY;

	private String imageUrl;
	private int roomId;
	private Class<? extends Activity> targetActivity;

	public void init(Context appContext) {
		// Returns early once layoutParams exist, so later calls keep the first context and
		// position.
		if (layoutParams != null) {
			return;
		}

		context = appContext;
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The window type chosen here is replaced in addFloatView on every show, which checks the
		// overlay permission again.
		if (Build.VERSION.SDK_INT >= 24) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 系统提示类型,重要
		} else {
			String packageName = context.getPackageName();
			boolean permissionGranted = PackageManager.PERMISSION_GRANTED == context
					.getPackageManager().checkPermission(
							Manifest.permission.SYSTEM_ALERT_WINDOW,
							packageName);
			if (permissionGranted) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 系统提示类型,重要
			} else {
				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
		}

		layoutParams.format = 1; // 支持透明
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可获取焦点

		layoutParams.gravity = Gravity.START | Gravity.TOP;

		DisplayMetrics dMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dMetrics);/** 屏幕宽度 */
		int screenWidth = dMetrics.widthPixels;
		/** 屏幕高度 */
		int screenHeight = dMetrics.heightPixels;

		// 追加悬浮窗位置的偏移变量，可调参数
		layoutParams.x = screenWidth;
		// x and y are offsets from the top-left corner because of the START|TOP gravity; they
		// start at the screen's width and height in pixels.
		layoutParams.y = screenHeight;

		// 设置悬浮窗宽高度 px
		layoutParams.width = 185;
		layoutParams.height = 185;

	}

	/**
	 * init must have run first, because it sets context, layoutParams and windowManager. A view
	 * still shown is removed before the new one is added.
	 */
	public void show(String imageUrl, int roomId, Class<? extends Activity> targetActivity) {
		imageLoader = new ImageLoadPresenter(0);
		this.imageUrl = imageUrl;
		this.roomId = roomId;
		this.targetActivity = targetActivity;
		addFloatView();
	}

	/** 悬浮窗是否可单击跳转 */
	private boolean clickable = false;
	/** 手势监听器 */
	private GestureDetector gestureDetector = null;

	/**
	 * 按下时间
	 */
	private long pressTime;
	/**
	 * 松开时间
	 */
	private long releaseTime;

	// 显示悬浮窗
	private void addFloatView() {
		// Removes any view still attached first, so repeated show calls never stack windows.
		hide();
		floatView = LayoutInflater.from(context).inflate(
				R.layout.layout_float_view, null);
		View roundView = floatView.findViewById(R.id.layout_round_view);
		avatarView = (ImageView) floatView.findViewById(R.id.icon_room_avatar);
		imageLoader.displayImageNoCache(imageUrl, avatarView);
		// Fades the ring from opaque to 30 percent and back over 1.8 seconds, repeating until the
		// view is removed.
		ObjectAnimator anim = ObjectAnimator.ofFloat(roundView, "alpha", 1.0f,
				0.3f, 1.0F);
		anim.setDuration(1800);
		anim.setRepeatCount(ObjectAnimator.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		anim.start();

		PackageManager pm = context.getPackageManager();
		boolean permission = PackageManager.PERMISSION_GRANTED == pm
				.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW,
						context.getPackageName());
		if (permission) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 系统提示类型,重要
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}

		windowManager.addView(floatView, layoutParams);
		floatView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);

		// 增加点击事件
		gestureDetector = new GestureDetector(context, new TapGestureListener());

		// 增加触摸事件
		floatView.setOnTouchListener(new FloatTouchListener());
	}

	public void hide() {
		// Does nothing before init or when no view is attached; clearing floatView turns a second
		// call into a no-op.
		if (windowManager != null && floatView != null) {
			windowManager.removeView(floatView);
			floatView = null;
		}
	}

	/**
	 * Acts only when the preceding ACTION_UP judged the press short; onTouch updates clickable
	 * before it passes that UP event to the detector.
	 */
	class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent ev) {
			// 当不移动时单击跳转到相应的直播间
			if (clickable) {
				UserForm form = new UserForm();
				form.room_id = roomId;
				ControllerLocator.getController().openActivityWithResult(targetActivity, form,
						false, Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			return super.onSingleTapConfirmed(ev);
		}
	}

	/**
	 * 悬浮窗,移动事件
	 */
	public class FloatTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {

			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 记录按下的时间
				pressTime = System.currentTimeMillis();
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// 记录松开的时间
				releaseTime = System.currentTimeMillis();
				// A press longer than 100 ms counts as a hold, not a click: for example, 80 ms
				// sets clickable true and 150 ms sets it false.
				if (releaseTime - pressTime > 100) {
					clickable = false;
				} else {
					clickable = true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				moveX = event.getX();
				moveY = event.getY();
				float deltaX = Math.abs(downX - moveX);
				float deltaY = Math.abs(downY - moveY);

				// 当移动幅度超过一定范围时,视为移动
				float threshold = 3.0f;
				// Both axes must move more than 3 pixels from the press point, so a purely
				// horizontal or vertical drag is not treated as movement.
				if (deltaX > threshold && deltaY > threshold) {
					// Keeps the finger at the same spot inside the view: pressed at (40, 50)
					// inside the view and now at raw (300, 600), the window moves to (260, 550).
					// Drag events skip the gesture detector.
					int newX = (int) (rawX - downX);
					int newY = (int) (rawY - downY);

					layoutParams.x = newX;
					layoutParams.y = newY;
					windowManager.updateViewLayout(floatView, layoutParams);
					return false;
				}
				break;
			}
			// Down, up and small moves reach the detector so it can confirm single taps.
			return gestureDetector.onTouchEvent(event);
		}
	}
}
