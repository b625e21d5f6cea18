/*
 * Lets the user edit their own profile. onAfterCreate loads the user detail that ControllerHub2's
 * chat manager already holds, and showUserDetail stores it as serverDetail, rebuilds the
 * photo-wall pager and fills the text rows. Edits are collected separately in editedDetail.
 * Results from the nickname, signature and voice screens also set hasChanges. On save,
 * editedDetail is sent through UserInfoPresenter.updateUser only when hasChanges is true. The
 * close icon and the back key ask for confirmation in that case. Presenter callbacks show and hide
 * a progress dialog, and showLoading reports RESULT_OK and finishes the screen.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.BaseCameraActivity;
import com.app.activity.CropActivity;
import com.app.controller.ControllerHub2;
import com.app.form.InfoForm;
import com.app.imagePicker.bean.ImageItem;
import com.app.model.PubInfoConst;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.FileUtils;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.NoScrollGridView;
import com.app.yuewangame.adapter.AlbumGridAdapter;
import com.app.yuewangame.adapter.PhotoPagerAdapter;
import com.app.yuewangame.callback.UserDetailLoadingView;
import com.app.yuewangame.presenter.UserInfoPresenter;
import com.app.yuewangame.widget.NoViewpager;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑个人资料界面.
 *
 */
 public class EditProfileActivity extends BaseCameraActivity implements
		View.OnClickListener, UserDetailLoadingView {

	// 请求码
	private static final int REQUEST_CODE_SIGNATURE = 120;
	/**
	 * Request codes passed to goToForResult. onActivityResult handles REQUEST_CODE_SIGNATURE on
	 * its own and sends every other OK result through applyForm.
	 */
	private static final int REQUEST_CODE_NICKNAME = 110;
	public static final int REQUEST_CODE_VOICE = 234;
	public static final int REQUEST_CODE_VOICE_ALT = 235;
	public static final String VOICE_FILE_KEY = "recorder_voice_file";
	public static final String VOICE_DURATION_KEY = "RECORDER_VOICE_DURATION";
	public static final int REQUEST_CODE_PHOTO = 100;
	public static final int REQUEST_CODE_CROP = 101;
	/**
	 * Created lazily by showDiscardDialog and reused on every later call, so the dialog is
	 * inflated at most once.
	 */
	Dialog dialog;
	View dialogView;
	private NoViewpager viewPager;// 照片墙容器
    private LinearLayout pointsLayout;
    /**
     * One indicator per pager page. setupAlbumPager rebuilds these only when there is more than
     * one page.
     */
    ImageView[] pointViews = null;// 底端小点点;
    int pageCount;
    private List<View> pageViews;// 照片墙视图；
    private LinearLayout sexLayout;
    private TextView voiceStatusText;
    private View voiceLayout;
    private String tempFilePath;
    /**
     * Holds only the pending edits, starting as an empty UserDetailP from initViews. The whole
     * object is passed to updateUser on save.
     */
    UserDetailP editedDetail;
	/**
	 * Decides two things: whether save contacts the server or just finishes, and whether leaving
	 * shows the discard dialog. The code here sets it only after a child screen's result has been
	 * applied.
	 */
	boolean hasChanges;
 	/**
 	 * Built once, on the first tap of the sex row; later taps reuse the same popup.
 	 */
 	PopupWindow sexPopup;
 	private View sexPopupView;
	String pickedValue = null;
	 
 	@Override
	public BasePresenter2 getPresenter() {
		// Routes through getEditPresenter so the base class and this screen share a single
		// UserInfoPresenter instance.
		return getEditPresenter();
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_editprofile);
		super.onCreateContent(savedInstanceState);
        MobclickAgent.onEvent(this,"editinfo");
		setTitle("编辑资料");
 		// Must run before bindListeners, which dereferences the views looked up in initViews.
 		initViews();
		bindListeners();

 	}

	/**
	 * reloadData and the save handler read this field directly instead of calling
	 * getEditPresenter, so they expect it to have been created already.
	 */
	UserInfoPresenter editPresenter;

	public UserInfoPresenter getEditPresenter() {
		if (editPresenter == null) {
			editPresenter = new UserInfoPresenter(this);
		}
		return editPresenter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        MobclickAgent.onEvent(this,"editinfo");
	}

	/**
	 * Runs when a child screen returns result code 1005; the presenter refetches instead of a form
	 * being applied.
	 */
	private void reloadData() {
        editPresenter.loadFeeds();
	}

	CircleImageView avatarView;
	LinearLayout nicknameLayout;
	LinearLayout birthdayLayout;
	TextView birthdayText;
	LinearLayout heightLayout;
	TextView heightText;
	LinearLayout cityLayout;
	TextView cityText;
	LinearLayout signLayout;
	TextView signText;
	/**
	 * The last detail shown from the server. It supplies the starting values for the pickers and
	 * for the forms handed to child screens.
	 */
	UserDetailP serverDetail;
	/**
	 * Runs parallel to albums. Both lists start with a placeholder, so entry i+1 in each describes
	 * the same photo.
	 */
	ArrayList<ImageItem> albumItems;
	private final ArrayList<AlbumB> albums = new ArrayList<AlbumB>();

	private void initViews() {
		editedDetail = new UserDetailP();
 		avatarView = (CircleImageView) findViewById(R.id.img_edit_profile_photo);
		nicknameLayout = (LinearLayout) findViewById(R.id.tv_edit_profile_nickname);
		birthdayLayout = (LinearLayout) findViewById(R.id.tv_edit_profile_birthday);
 		sexText = (TextView) findViewById(R.id.tv_sex);
		// Each row's value TextView is taken as child index 1, so the row layouts must keep the
		// value view in second position.
		birthdayText = (TextView) birthdayLayout.getChildAt(1);
		heightLayout = (LinearLayout) findViewById(R.id.tv_edit_profile_height);
		heightText = (TextView) heightLayout.getChildAt(1);
		cityLayout = (LinearLayout) findViewById(R.id.tv_edit_profile_city);
		cityText = (TextView) cityLayout.getChildAt(1);
		signLayout = (LinearLayout) findViewById(R.id.tv_edit_profile_sign);
		signText = (TextView) signLayout.getChildAt(1);
		viewPager = (NoViewpager) findViewById(R.id.view_edit_pager);
		pointsLayout = (LinearLayout) findViewById(R.id.points);
		saveText = (TextView) findViewById(R.id.txt_edit_sava);
		finishImage = (ImageView) findViewById(R.id.img_edit_finish);
		pagerLayout = (LinearLayout) findViewById(R.id.rl_edit_pager);
		sexLayout = (LinearLayout) findViewById(R.id.ll_profile_sex);
		sexImage = (ImageView) findViewById(R.id.img_edit_sex);
		serverDetail = new UserDetailP();
		albumItems = new ArrayList<ImageItem>();
		sexOptions.add("男");
        sexOptions.add("女");
		ViewGroup.LayoutParams layoutParams = pagerLayout.getLayoutParams();
		// Integer math: the pager is two thirds of the screen width plus 30 px. For example, 1080
		// / 3 = 360, times 2 = 720, plus 30 = 750; for 1000 it is 333 * 2 + 30 = 696.
		layoutParams.height = ScreenUtils.getScreenWidth(this)/3*2+30;
		
		pagerLayout.setLayoutParams(layoutParams);
		voiceStatusText = (TextView)findViewById(R.id.tv_personal_voice);
		voiceLayout = findViewById(R.id.ll_edit_personal_voice);

	}

	ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

	private void bindListeners() {

		avatarView.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
 		signLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		saveText.setOnClickListener(this);
		finishImage.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// A fresh form for every click; only the branches that open a child screen fill it.
		InfoForm infoForm = new InfoForm();
		switch (v.getId()) {
		case R.id.img_edit_finish: {
			handleBack();
			break;
		}
		case R.id.tv_edit_profile_birthday: {
			showBirthdayPicker();
			break;
		}
 		case R.id.tv_edit_profile_city: {
			showCityPicker();
			break;
		}
 		case R.id.tv_edit_profile_height: {
			showHeightPicker();
			break;
		}
 		case R.id.tv_edit_profile_nickname: {
			infoForm.setName(serverDetail.getNickname());
			goToForResult(ChangeNickNameActivity.class, infoForm,
					REQUEST_CODE_NICKNAME);
			break;
		}
 		case R.id.tv_edit_profile_sign: {
			infoForm.setMonologue(serverDetail.getMonologue());
			goToForResult(SignatureActivity.class, infoForm,
					REQUEST_CODE_SIGNATURE);
			break;
		}
		// With no edits the screen simply closes and no request is made. Otherwise the presenter's
		// callbacks report the outcome.
		case R.id.txt_edit_sava: {
			if (!hasChanges) {
				finish();
				return;
			}
			editPresenter.updateUser(editedDetail);
			break;
		}
		case R.id.img_edit_profile_photo: {
			// The avatar goes through the camera/crop flow, and AvatarUploadCallback receives the
			// result.
			takePicture(new AvatarUploadCallback(this), CropActivity.class,0);
			break;
		}
		case R.id.ll_profile_sex: {
			// The popup is anchored via viewPager only to reach the activity's window; it appears
			// at the bottom of the screen.
			if(sexPopup == null){
				showSexPopup();
			}
 			sexPopup.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
			break;
		}
		case R.id.ll_edit_personal_voice: {
			// The recorder screen starts from the server's current voice URL and duration, not
			// from any unsaved recording.
			infoForm.setVoice_url(serverDetail.getVoice_file_url());
			infoForm.setDuration(serverDetail.getVoice_duration());
			goToForResult(RecorderVoiceActivity.class, infoForm,REQUEST_CODE_VOICE);
 			break;
		}

		default:
			break;
		}

	}

    /**
     * Shared by the close icon and the hardware back key, so both follow the same discard rule.
     */
    private void handleBack() {
        if (hasChanges) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    /**
     * A field applies only if present. An empty name is skipped, and a voice needs both a
     * non-empty URL and a duration above 0. A form with neither leaves hasChanges unchanged.
     */
    void applyForm(InfoForm infoForm){
        if (!TextUtils.isEmpty(infoForm.getName())) {
            editedDetail.setNickname(infoForm.getName());
            TextView nameText = (TextView) nicknameLayout.getChildAt(1);
            nameText.setText(infoForm.getName());
            hasChanges = true;
        }
        if(!TextUtils.isEmpty(infoForm.getVoice_url())&&infoForm.getDuration()>0){
            editedDetail.setVoice_file_url(infoForm.getVoice_url());
            editedDetail.setVoice_duration(infoForm.getDuration());
            voiceStatusText.setText("已录制");
            hasChanges = true;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent is ignored for every result code, so even the 1005 reload happens only
		// when the child returns data.
		if (data == null) {
			return;
		} else {
			if (resultCode == Activity.RESULT_OK) {
				InfoForm infoForm = (InfoForm) data
						.getSerializableExtra("data");
				// The signature is copied as-is, even if empty. Other request codes go through
				// applyForm, which checks each field.
				if (requestCode == REQUEST_CODE_SIGNATURE) {

					if (infoForm != null) {
						editedDetail.setMonologue(infoForm.getMonologue());
						signText.setText(infoForm.getMonologue());
						 hasChanges = true;
					}

				} else {
					if(infoForm != null){
						applyForm(infoForm);
					}
				}
			} else if (resultCode == 1005) {
				reloadData();
			}
		}
	}


    @Override
    public boolean onKeyDown(int  keyCode, KeyEvent event) {
        // The back key is consumed (returns true). Every other key returns false without calling
        // super.
        boolean isGoHide=false;

        if(keyCode == KeyEvent.KEYCODE_BACK){
            handleBack();
            isGoHide=true;
        }
        return isGoHide;
    }

	/**
	 * Offers 145 to 200 cm, which is 56 entries. A height of 170 selects index 25; a height
	 * outside the range, such as 140, leaves index 0 (145cm).
	 */
	private void showHeightPicker() {
		List<String> hights = new ArrayList<String>();
		for (int i = 145; i <= 200; i++) {
			hights.add(i + "cm");
		}

		int selectIndex = 0;
		// If nothing has been edited yet, the server height is copied into editedDetail first so
		// the picker opens on it. This does not set hasChanges.
		if (editedDetail.getHeight() == 0
				&& serverDetail.getHeight() != 0) {
			editedDetail.setHeight(serverDetail.getHeight());
 		}

		if (editedDetail.getHeight() > 0) {
			for (int i = 0; i < hights.size(); i++) {

				if ((editedDetail.getHeight() + "cm").equals(hights
						.get(i))) {
					selectIndex = i;
					break;
				}

			}

		}

		HeightPickerListener listener = new HeightPickerListener(this, hights);
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, listener).build();
		pvOptions.setSelectOptions(selectIndex);
		pvOptions.setPicker(hights);
		pvOptions.show();

	}

	/**
	 * Opens on the edited birthday if there is one, otherwise the server birthday. If the server
	 * has no birthday, it opens on 1994-01-01 and any edited value is not consulted. The range
	 * runs from 1 January 1900 to today.
	 */
	private void showBirthdayPicker() {
		Calendar selectedDate = Calendar.getInstance();// 系统当前时间
		if (!TextUtils.isEmpty(serverDetail.getBirthday())) {

			if (CommonUtils.isEmptyString(editedDetail.getBirthday())) {
				selectedDate.setTime(parseDate(serverDetail.getBirthday()));
 			} else {
				selectedDate.setTime(parseDate(editedDetail.getBirthday()));
 			}
		} else {
			selectedDate.setTime(parseDate("1994-01-01"));
 		}

		Calendar startDate = Calendar.getInstance();
		startDate.set(1900, 0, 1);
		Calendar endDate = Calendar.getInstance();
		// set(y, m, d) changes only the date fields, so the end date keeps the current time of
		// day.
		endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
				endDate.get(Calendar.DATE));

		// 时间选择器
		TimePickerView pickerView = new TimePickerView.Builder(this,
				new BirthdayPickerListener(this))
				// 只显示年月日
				.setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setTextColorCenter(0xFF444444).setContentSize(20).setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setLabel("年", "月", "日", "", "", "").build();

		pickerView.show();

	}

	/**
	 * Expects yyyy-MM-dd. If parsing fails, it prints the stack trace and returns null.
	 */
	private Date parseDate(String text) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(text);
 		} catch (ParseException e) {
			e.printStackTrace();
 		}
		return date;
	}

	private void showCityPicker() {
		// Column one lists PROVINCES, and column two for province i lists CITYS[i], so the two
		// arrays must stay index-aligned. No option is preselected.
		List<String> options1Items = Arrays.asList(PubInfoConst.PROVINCES);
		List<List<String>> options2Items = new ArrayList<List<String>>();
		for (int i = 0; i < PubInfoConst.CITYS.length; i++) {
			options2Items.add(Arrays.asList(PubInfoConst.CITYS[i]));
		}

		RegionPickerListener listener = new RegionPickerListener(this,
				options1Items, options2Items);

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, listener).build();

		pvOptions.setPicker(options1Items, options2Items);

		pvOptions.show();
	}





	/**
	 * Replaces serverDetail and redraws the albums and fields; editedDetail is left as it was.
	 */
	@Override
	public void showUserDetail(UserDetailP user) {

		serverDetail = user;
		loadAlbums(user);
		fillDetail(user);
	}

	private void loadAlbums(UserDetailP user) {
		// Slot 0 is always an empty placeholder item ahead of the real photos, in both lists.
		if (albumItems != null) {
			albumItems.clear();
 			albumItems.add(new ImageItem(""));
		}
		albums.clear();
		albums.add(new AlbumB());
		if (user.getAlbums() != null) {
			albums.addAll(user.getAlbums());
			// Each album adds one ImageItem built from its image URL and id. For example, 3 albums
			// give 4 entries in each list, counting the placeholder.
			for (int i = 0; i < user.getAlbums().size(); i++) {
				albumItems.add(new ImageItem(user.getAlbums()
						.get(i).getImage_url(), user.getAlbums()
						.get(i).getId()));
			}

		}
 		setupAlbumPager();

	}

	public void fillDetail(UserDetailP d) {
 		// Sex 0 shows the woman icon; any other value shows the man icon.
 		if(d.getSex() == 0 ){
			sexImage.setImageResource(R.drawable.edit_woman);
 		}else{
			sexImage.setImageResource(R.drawable.edit_man);
		}
		if (d.getHeight() > 0) {
			heightText.setText(d.getHeight() + "cm");
		} else {
			heightText.setText("请选择");
		}
 		signText.setText(TextUtils.isEmpty(d.getMonologue()) ? "未填写"
				: d.getMonologue());
		if (!TextUtils.isEmpty(d.getMonologue())) {
			signText.setText(d.getMonologue());
		}
		// The city row changes only when the edited province or the server city is non-empty.
		// Otherwise it keeps its layout text.
		if (!TextUtils.isEmpty(editedDetail.getProvince_name())
				|| !TextUtils.isEmpty(d.getCity_name())) {
			cityText.setText(d.getProvince_name() + "-"
					+ d.getCity_name());
		}
		if (!TextUtils.isEmpty(d.getAvatar_url())) {
			// Makes sure RuntimeData has a context, the application context, before the image
			// loader runs.
			if(RuntimeData.getInstance().getContext() == null){
				RuntimeData.getInstance().setContext(getApplicationContext());
			}
            imageLoader.displayImage(d.getAvatar_url(), avatarView,R.drawable.img_default_photo);

		}
 		voiceStatusText.setText(d.isHaveVoiceUrl() ? "已录制" : "未录制");

		((TextView) nicknameLayout.getChildAt(1))
				.setText(!TextUtils.isEmpty(d.getNickname()) ? d
						.getNickname() : "");
		birthdayText.setText(TextUtils.isEmpty(d.getBirthday()) ? "请选择" : d
				.getBirthday());
	}

	@Override
	protected void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		// The initial data comes from the detail the chat manager already holds, not from a new
		// request.
		UserDetailP user = ControllerHub2.getChatManager()
				.getUserDetail();
		showUserDetail(user);

	}

	/**
	 * Reached from the presenter. It reports RESULT_OK to the caller, deletes tempFilePath when it
	 * is set, and closes the screen.
	 */
	@Override
	public void showLoading() {
        MobclickAgent.onEvent(getActivity(),"10026",new HashMap());
		setResult(Activity.RESULT_OK);
		if (!CommonUtils.isEmptyString(tempFilePath)) {
			FileUtils.deleteFile(tempFilePath);
		}
		finish();
	}

	ImageView finishImage;
	TextView saveText;
	TextView sexText;
	AlbumGridAdapter adapter;
	LinearLayout pagerLayout;
    // 设置照片墙视图
    private void setupAlbumPager() {  
    	if(albumItems.size()==0){
			pageCount = (int) Math.ceil(albumItems.size()*1.0/ pageSize)+1;
		}else{
			pageCount = (int) Math.ceil(albumItems.size()*1.0/ pageSize);
		}
        pageViews = new ArrayList<View>();  
		// A single new list is shared by the item click listeners of all pages; it is not
		// albumItems.
		final ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();

        for (int i = 0; i < pageCount; i++) {  
            final NoScrollGridView noScrollGridView = (NoScrollGridView) View.inflate(
                    EditProfileActivity.this, R.layout.item_edit_gridview, null);
            // Each page's adapter gets the full albums list plus its page index and pageSize.
            // After the loop, the adapter field holds the last page's adapter.
            adapter = new AlbumGridAdapter(EditProfileActivity.this,
					albums, i, pageSize);
            noScrollGridView.setAdapter(adapter);
			noScrollGridView.setOnItemClickListener(new AvatarGridItemClickListener(EditProfileActivity.this, noScrollGridView,imageItems));
            pageViews.add(noScrollGridView);  
        }
        final PhotoPagerAdapter pager = new PhotoPagerAdapter(pageViews);
        viewPager.setAdapter(pager);
        // 设置底端小点  
        pointsLayout.removeAllViews();
        if (pageCount > 1) {// 有多页时显示；
			pointViews = new ImageView[pageCount];
			for (int i = 0; i < pointViews.length; i++) {
                pointViews[i] = new ImageView(EditProfileActivity.this);
                if (i == 0) {
                    pointViews[i].setImageResource(R.drawable.edit_profile_round);
                } else {
                    pointViews[i].setImageResource(R.drawable.edit_profile_round_stauts);
                }
                pointViews[i].setPadding(8, 8, 8, 8);
                pointsLayout.addView(pointViews[i]);
            }  
        } 

        viewPager.setOnPageChangeListener(new EditProfilePageChangeListener(this));
    }
    private int pageSize =6;
    ImageView sexImage;

    /**
     * Listeners are reattached and the text is reset on every call because the dialog and view are
     * reused. Cancel goes to EditProfileActionClickListener and the "放弃" button to
     * EditProfileFinishClickListener.
     */
    public void showDiscardDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        }
        if (dialogView == null) {
            dialogView = LayoutInflater.from(this).inflate(
                    R.layout.pop_details_delete, null, false);
        }
        dialog.setContentView(dialogView);
        Button cancle = (Button) dialogView.findViewById(R.id.btn_pop_cancel);
        Button ok = (Button) dialogView.findViewById(R.id.btn_pop_define);
        TextView content = (TextView) dialogView
                .findViewById(R.id.txt_center_content);
        content.setText("你已修改个人信息，是否放弃修改？");
        ok.setText("放弃");
        cancle.setOnClickListener(new EditProfileActionClickListener(this));
        ok.setOnClickListener(new EditProfileFinishClickListener(this));
        dialog.setCancelable(true);
        dialog.show();
        if (!BaseAppContext.X86) {
            // Applied after show(), except when BaseAppContext.X86 is set. The dialog is centred
            // at 80% of the screen width; a 1080 px screen gives 864.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

        }

    }
    /**
     * Does nothing if the dialog has never been created.
     */
    public void dismissDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void startRequestData() {
        showProgress(getString(R.string.txt_progress));
    }

    @Override
    public void requestDataFail(String error) {
        showToast(error);
        requestDataFinish();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        hiddenRight();
		hideProgress();
    }

	private void showSexPopup() {
		sexPopupView = View.inflate(this, R.layout.pop_edit_sex, null);
 		sexPopup = new PopupWindow(sexPopupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A translucent black background lets PopupWindow dismiss the popup on outside touches,
		// which setOutsideTouchable enables.
		ColorDrawable dw = new ColorDrawable(0x90000000);
		sexPopup.setBackgroundDrawable(dw);
		sexPopup.setOutsideTouchable(true);
		sexPopup.setAnimationStyle(com.app.hx.R.style.animation_camera_pop_menu);
		Button btn_camera_pop_cancel = (Button) sexPopupView.findViewById(com.app.hx.R.id.btn_cancle);
		final RadioButton man = (RadioButton) sexPopupView.findViewById(R.id.rbtn_man);
 		final RadioButton woman = (RadioButton) sexPopupView.findViewById(R.id.rbtn_women);
 		RadioGroup sexGroup = (RadioGroup) sexPopupView.findViewById(R.id.rgroup_pop);
		// Seeds the edited sex from the server, which happens once because the popup is built
		// once. Values 0 and 2 check "woman"; any other value checks "man".
		editedDetail.setSex(serverDetail.getSex());
		if (editedDetail.getSex() == 0 || editedDetail.getSex() == 2) {
			man.setChecked(false);
			woman.setChecked(true);
		} else {
			man.setChecked(true);
			woman.setChecked(false);
		}
		sexGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this, man, woman  ));
		btn_camera_pop_cancel.setOnClickListener(new EditProfileDialogDismissListener(this));
 	}
	List<String> sexOptions = new ArrayList<String>();
 
}
