/*
 * Room theme store: a grid of themes, a diamond balance and a help overlay. The UserForm parameter
 * supplies room_id, which sets the presenter's theme type, and channel_name, used when a purchase
 * is broadcast. ThemePresenter reports back through ThemeView: startRequestData, requestDataFinish
 * and requestDataFail manage the progress dialog and loading GIF, and showTheme updates the
 * balance and the grid. applyTheme, run after a purchase, sends a ROOMTHEME AgroaMsg carrying the
 * new theme's image URLs on the channel, sets RESULT_OK and closes the screen.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.ThemeStoreAdapter;
import com.app.chatRoom.presenter.ThemePresenter;
import com.app.chatRoom.view.ThemeView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.app.widget.DialogManager;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.io.agoralib.AgoraHelper;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主题列表
 *
 */

public class ThemeStoreActivity extends YWBaseActivity implements View.OnClickListener,ThemeView {

	private ImageView backIcon,helpIcon;
	private GifImageView loadingGif;
	private RelativeLayout loadingLayout;
	private TextView diamondText,shopText;
	private PullToRefreshGridView themeGrid;
	private View helpView;
	private ThemePresenter presenter;
	ThemeStoreAdapter themeAdapter;// 主题列表适配器
	UserForm form;

	@Override
	protected BasePresenter2 getPresenter() {
		if (presenter == null) {
			presenter = new ThemePresenter(this);
		}
		return presenter;
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_theme_store);
		super.onCreateContent(savedInstanceState);

		form = (UserForm) getParam();
		if (form != null) {
			presenter.setThemeType(form.room_id);
		} else {

			// finish() only schedules the close, so without a form the views are still built and
			// the load below still starts.
			finish();
		}
		initViews();
		bindListeners();// 设置监听
		themeAdapter.beginRefresh();

	}

	/**
	 * 页面组件初始化
	 */
	private void initViews() {
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_gif_loading);
		loadingGif = (GifImageView) findViewById(R.id.giftView_loading);
		ImageUtils2.showLoadingGif(getActivity(), loadingGif);
		backIcon = (ImageView) findViewById(R.id.iv_top_left);
		helpIcon = (ImageView) findViewById(R.id.iv_top_right);
		diamondText = (TextView) findViewById(R.id.txt_top_right);
		shopText = (TextView) findViewById(R.id.txt_shop);
		themeGrid = (PullToRefreshGridView) findViewById(R.id.prl_themeshop);

		// Pull gestures are off; data is loaded by the adapter's beginRefresh call in
		// onCreateContent.
		themeGrid.setMode(PullToRefreshBase.Mode.DISABLED);
		themeAdapter = new ThemeStoreAdapter(this, presenter, (GridView) themeGrid.getRefreshableView());
		themeGrid.setAdapter(themeAdapter);

		ViewGroup content = getRootView();
		// Inflated without attaching and then added by hand to the root view, so it covers the
		// content; it stays hidden until the help icon is tapped.
		helpView = LayoutInflater.from(this).inflate(R.layout.activity_theme_store_help, content, false);
		content.addView(helpView);
		helpView.setVisibility(View.GONE);
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {

		findViewById(R.id.txt_help_ok).setOnClickListener(this);// 提示确定
		backIcon.setOnClickListener(new ThemeStoreBackClickListener(this));// 返回
		themeGrid.setOnRefreshListener(new ThemeStoreRefreshListener(this));// 刷新监听
		helpIcon.setOnClickListener(this);// 帮助查询
		shopText.setOnClickListener(this);// 购买
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// 帮助菜单 显示
		if (v.getId() == R.id.iv_top_right) {
			helpView.setVisibility(View.VISIBLE);
			// 购买 请求购买页面
		} else if (v.getId() == R.id.txt_shop) {
			presenter.buyTheme();
			// 提示确定 点击隐藏菜单
		} else if (v.getId() == R.id.txt_help_ok) {
			helpView.setVisibility(View.GONE);
		}
	}

	@Override
	public void previewTheme(ThemeP theme) {
		DialogManager.getInstance().showNoPowerDialog(getActivity(), "diamond", theme.getPay_url());
	}

	/**
	 * 点击[返回键]回调
	 */
	@Override
	public void onBackPressed() {
		// RESULT_OK is returned even when the screen is left with Back, the same as after a
		// purchase.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	/**
	 * 请求完成
	 */
	@Override
	public void requestDataFinish() {

		hideProgress();
		themeGrid.onRefreshComplete();

		loadingLayout.setVisibility(View.GONE);
		// Drops the loading GIF drawable once its layout is hidden.
		loadingGif.setImageDrawable(null);
	}

	/**
	 * 显示主题信息
	 */
	@Override
	public void showTheme(ThemeP theme) {
		// The current balance text stays if the response carries an empty diamond value.
		if (!TextUtils.isEmpty(theme.getDiamond()))
			diamondText.setText(theme.getDiamond());
		themeAdapter.refresh();
	}

	/**
	 * 请求数据开始
	 */
	@Override
	public void startRequestData() {
		showProgress(getString(R.string.txt_progress), true);
	}

	/**
	 * 请求数据失败
	 */
	@Override
	public void requestDataFail(String error) {

		hideProgress();
		showToast(error);
	}

	/**
	 * 购买主题返回
	 */
	@Override
	public void applyTheme(ThemeP theme) {
		showToast("购买成功！");

		/**
		 * 更新主题
		 */

		AgroaMsg content = new AgroaMsg();
		content.action = AgroaMsg.ActionType.ROOMTHEME.getVelue();
		// The four image URLs of the purchased room theme go into the message so the channel
		// receives the full new look.
		content.themeUrl = theme.getRoom_theme().getTheme_image_url();
		content.title_background_image_url = theme.getRoom_theme().getTitle_background_image_url();
		content.avatar_background_image_url = theme.getRoom_theme().getAvatar_background_image_url();
		content.seat_background_image_small_url = theme.getRoom_theme().getSeat_background_image_small_url();
		AgoraHelper.getInstance().sendChannelMessage(form.channel_name, new Gson().toJson(content));
		setResult(RESULT_OK);
		
		finish();
	}

}
