/*
 * Shows a grid of one kind of profile item (medals, ornaments, cars or album photos), chosen by
 * the info_type of a DetailsMoreListInfo read from the controller's config under
 * "details_more_list". The activity finishes at once if that object is missing. Taps on grid items
 * go to DetailsMoreItemClickListener, which is given this activity. showPopup builds a full-screen
 * popup once and reuses it after that. Its share button reveals the share bar and QR image, and
 * shareTo captures bigImgShareLayout as a bitmap and passes it to ThirdManager. The last capture
 * is kept in shareBitmap until onDestroy recycles it.
 */
package com.app.yuewangame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.DetailsMoreListInfo;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.BitmapUtils;
import com.app.yuewangame.adapter.AlbumGridAdapter;
import com.app.yuewangame.adapter.CarGiftAdapter;
import com.app.yuewangame.adapter.MedalAdapter;
import com.app.yuewangame.adapter.OrnamentAdapter;
import com.kakazhibo.main.R;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DetailsMoreListActivity extends YWBaseActivity implements View.OnClickListener {

	GridView gridView;
	// 勋章
	private MedalAdapter medalAdapter;
	// 装饰
	private OrnamentAdapter ornamentAdapter;
	// 相册
	private AlbumGridAdapter photoAdapter;
	// 座驾
	CarGiftAdapter carGiftAdapter;

	DetailsMoreListInfo detailsInfo; 		//传过来的数据bean
	/**
	 * Stays null until showPopup creates it. onClick dismisses it without a null check, which
	 * works because every view handled there belongs to the popup.
	 */
	PopupWindow popupWindow = null;

	private RelativeLayout bigImgLayout;		// 勋章/座驾全屏大图view
	private RelativeLayout bigImgShareLayout;	// 只供分享使用的view
	ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
	/**
	 * Overwritten by each shareTo call, whether or not the share goes through.
	 */
	private Bitmap shareBitmap = null; //待分享的bitmap

	TextView medalDescribeText;

	ImageView gradeCloseImage; 				// 关闭按钮
	TextView gradeShareText; 				// 分享按钮
	TextView gradeMoreText; 				// 查看更多勋章

	ImageView bigGradeImage; 				// 大勋章
	TextView gradeNameText; 				// 勋章名字


	LinearLayout bigGiftLayout; 			// 座驾layout
	private TextView giftNameText; 			// 座驾名字
	private TextView giftMoneyText; 		// 优惠前价格
	TextView expireDayText;
	TextView bigGradeText; 					// 勋章使用介绍

	LinearLayout titleLayout; 				// 标题layout
	private LinearLayout shareLayout; 		// 分享按钮布局


	private ImageView codeImage; 			// 二维码

	UserForm userForm;

	public static final int REQUEST_CODE = 101;


	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_details_morelist);
		super.onCreateContent(savedInstanceState);

		setLeftPic(R.drawable.icon_back_black, new DetailsMoreBackListener(this));

		// The user_id from this UserForm is used in onResume when car gift data is fetched again.
		userForm = (UserForm) getParam();
		gridView = (GridView) findViewById(R.id.grid_details_more);
		detailsInfo = (DetailsMoreListInfo) ControllerHub2.getController().getConfigObject("details_more_list", false);
		// Finishing and returning here means no adapter and no item-click listener are set up for
		// a missing config object.
		if (detailsInfo == null){
			finish();
			return;
		}

		// info_type: 1 勋章, 2 装饰, 3 座驾, 4 相册
		if(detailsInfo.info_type == 1) {
			setTitle("勋章");
			// Medals, ornaments and cars use four columns and the album uses three. An info_type
			// outside 1 to 4 leaves the grid with no adapter.
			gridView.setNumColumns(4);
			medalAdapter = new MedalAdapter(DetailsMoreListActivity.this, detailsInfo.medalsInfoBList);
			gridView.setAdapter(medalAdapter);
			
		} else if (detailsInfo.info_type == 2) {
			setTitle("装饰");
			gridView.setNumColumns(4);
			ornamentAdapter = new OrnamentAdapter(DetailsMoreListActivity.this, detailsInfo.uid, detailsInfo.ornamentInfoBList);
			gridView.setAdapter(ornamentAdapter);

		} else if(detailsInfo.info_type == 3) {
			setTitle("座驾");
			gridView.setNumColumns(4);
			carGiftAdapter = new CarGiftAdapter(DetailsMoreListActivity.this, detailsInfo.userCarGiftList, null);
			gridView.setAdapter(carGiftAdapter);

		} else if(detailsInfo.info_type == 4){
			setTitle("相册");
			gridView.setNumColumns(3);
			photoAdapter = new AlbumGridAdapter(DetailsMoreListActivity.this,detailsInfo.phototInfoBList,0,1000);
			gridView.setAdapter(photoAdapter);

		}
		
		// Set for every info_type, including values that got no adapter.
		gridView.setOnItemClickListener(new DetailsMoreItemClickListener(this));

	}


	/**
	 * 初始化勋章/座驾大图popupwindow
	 */
	public void showPopup() {
		// The layout is inflated only on the first call, and later calls change nothing. This
		// method never shows the popup itself.
		if (popupWindow == null) {
			View view = getLayoutInflater().inflate(R.layout.pop_big_img, null);
			// -1 is MATCH_PARENT for width and height, so the popup covers the window. The final
			// true makes it focusable.
			popupWindow = new PopupWindow(view, -1, -1, true);
			
			gradeCloseImage = (ImageView) view.findViewById(R.id.img_pop_grade_close);
			gradeShareText = (TextView) view.findViewById(R.id.txt_pop_grade_share);
			bigImgLayout = (RelativeLayout) view.findViewById(R.id.rl_big_img_pop);
			bigImgShareLayout = (RelativeLayout) view.findViewById(R.id.rl_big_img_pop_share);
			gradeMoreText =  (TextView) view.findViewById(R.id.txt_pop_grade_more);
			
			
			bigGradeImage = (ImageView) view.findViewById(R.id.img_pop_big_grade);
			gradeNameText = (TextView) view.findViewById(R.id.txt_pop_grade_name);
			
			bigGiftLayout = (LinearLayout) view.findViewById(R.id.ll_pop_big_gift);
			giftNameText = (TextView) view.findViewById(R.id.txt_pop_gift_name);
			giftMoneyText = (TextView) view.findViewById(R.id.txt_pop_gift_money);
			bigGradeText = (TextView) view.findViewById(R.id.txt_pop_big_grade);

			shareLayout = (LinearLayout) view.findViewById(R.id.ll_pop_share);
			titleLayout = (LinearLayout) view.findViewById(R.id.ll_pop_title);
			expireDayText = (TextView) view.findViewById(R.id.txt_pop_expire_day);
			medalDescribeText = (TextView) view.findViewById(R.id.txt_madel_describe);
			codeImage = (ImageView) view.findViewById(R.id.iv_pop_code);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			

			view.findViewById(R.id.tv_wxcirle).setOnClickListener(this);
			view.findViewById(R.id.tv_wechat).setOnClickListener(this);
			view.findViewById(R.id.tv_qq).setOnClickListener(this);
			view.findViewById(R.id.tv_qzone).setOnClickListener(this);
			view.findViewById(R.id.tv_sina).setOnClickListener(this);
			
			
			gradeCloseImage.setOnClickListener(this);
			gradeShareText.setOnClickListener(this);
			bigImgLayout.setOnClickListener(this);
			gradeMoreText.setOnClickListener(this);
			// The QR image is loaded only once, when the popup is built, and only if the runtime
			// data has a non-empty URL.
			if(!TextUtils.isEmpty(FRuntimeData.getInstance().getQr_code_image_url())){
				imageLoader.displayImage(FRuntimeData.getInstance().getQr_code_image_url(), codeImage, com.app.hx.R.drawable.icon_hotroom_defalut);
			}
			

		}
	}
	
	@Override
	public void onClick(View v) {
		// Every id handled here is a view inside the popup that showPopup registered with this
		// listener.
		switch (v.getId()) {
		case R.id.img_pop_grade_close:
			popupWindow.dismiss();
			break;
			
		// 全屏勋章/座驾的大图  点击勋章 关闭
		case R.id.rl_big_img_pop:
			popupWindow.dismiss();
			// Only this way of closing resets the share bar and QR image. The close button and the
			// more-text close the popup with their visibility unchanged.
			shareLayout.setVisibility(View.GONE);
			codeImage.setVisibility(View.GONE);
			break;
			
		case R.id.txt_pop_grade_more:
			popupWindow.dismiss();
			break;
		
		case R.id.txt_pop_grade_share:
			// 分享
			codeImage.setVisibility(View.VISIBLE);
			// Both stay visible until a platform is chosen in shareTo or the big image is tapped.
			shareLayout.setVisibility(View.VISIBLE);
			break;
			
		// 第三方分享
		case  R.id.tv_wxcirle:
			shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case  R.id.tv_wechat:
			shareTo(SHARE_MEDIA.WEIXIN);
			break;
		case  R.id.tv_qq:
			shareTo(SHARE_MEDIA.QQ);
			break;
		case  R.id.tv_qzone:
			shareTo(SHARE_MEDIA.QZONE);
			break;
		case  R.id.tv_sina:
			shareTo(SHARE_MEDIA.SINA);
			break;
		}
	}


	/**
	 *  第三方分享
	 */
	public void shareTo(SHARE_MEDIA type){
		// The bar is hidden before capture, while the QR image is still visible. The QR image is
		// hidden again only after the share attempt, whatever its result.
		shareLayout.setVisibility(View.GONE);

		shareBitmap = BitmapUtils.captureView(bigImgShareLayout);
		// If the target app is missing, only a toast is shown. The bitmap captured just before is
		// still kept in shareBitmap.
		boolean isInstall = ThirdManager.getInstance().installApp(this, type);
		if (!isInstall){
			showToast("请先安装此app!");
		} else if(shareBitmap != null) {
			// A null capture skips sharing without any message.
			ThirdManager.getInstance().shareImg(this, type, shareBitmap);
		}
		codeImage.setVisibility(View.GONE);

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		//销毁bitmap
		if(shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
			shareBitmap = null;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		//如果是座驾， 刷新数据
		if(detailsInfo!=null) {
			// Only the car type reloads on resume, and that includes the first resume after
			// creation. startRequestData runs before the gift fetch, whose result is delivered to
			// a GiftInfoCallback built with this activity.
			if(detailsInfo.info_type == 3) {
				startRequestData();
				ControllerHub2.getChatManager().fetchGiftInfoByName(null, "car_gift", userForm.user_id, new GiftInfoCallback(this));
			}
		}
	}



}
