/*
 * Compose screen for a new post. It gathers text, images, one video, a recorded clip, a topic and
 * a location into the shared FeedsB feedsData, used alongside the lazily created
 * VideoUploadPresenter. Media return through onActivityResult, dispatched on the request code.
 * Image paths live in two lists, selectedImages for the picker and imageInfos for the feed, which
 * gain and lose entries together. The address comes from the static LocationStore cache, or else
 * from BaseLocationManager through locationCallback, which refills that cache.
 */
package com.app.jokes.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.BaseCameraActivity;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImageGridActivity;
import com.app.jokes.adapter.FeedImageAdapter;
import com.app.jokes.feed.VideoUploadPresenter;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.jokes.view.PagedView;
import com.app.jokes.widgets.AudioPlayer;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.utils.BaseLocationManager;
import com.app.utils.BitmapUtils;
import com.app.utils.CommonUtils;
import com.app.utils.LocationStore;
import com.app.util.Logger;
import com.app.widget.DialogManager;
import com.app.widget.NoScrollGridView;
import com.example.funnyjokeprojects.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * As a PagedView it provides showPage, which drops one image by index, and refresh, which clears
 * every video field.
 */
public class WriteJokesActivity extends BaseCameraActivity implements PagedView {

	private EditText contentEdit;
	private Button publishButton;
	private ImageView atIcon;
	private ImageView photoIcon;
	private ImageView videoIcon;
	private ImageView audioIcon;

	private NoScrollGridView imageGrid;
	private FeedImageAdapter imageAdapter;

	TextView locationText;
	ImageView noLocationIcon;

	private View locationView;
	private String topicId;
	private String topicName;

	TextView topicNameText;
	View topicContentView;
	private ImageView deleteTopicIcon;
	private ImageView deleteAudioIcon;
	private FrameLayout contactViewLayout;
	String[] cameraPermissions = {Manifest.permission.CAMERA};
	/**
	 * A final field with a constant initialiser is a constant variable, which lets it serve as a
	 * case label in onRequestPermissionsResult.
	 */
	private final int cameraRequestCode = 200;
	private static final int REQUEST_LOCATION_PERMISSION = 301;
	private static final int REQUEST_CODE_RESERVED = 1315;
	/**
	 * Images chosen so far. The list is passed to the picker as extra_image_items, and its size
	 * sets how many more the picker may add.
	 */
	ArrayList<ImageItem> selectedImages = new ArrayList<>();
	/**
	 * Feed image entries in the same order as selectedImages. This same list object is handed to
	 * feedsData after every change.
	 */
	private ArrayList<FeedsImageInfo> imageInfos = new ArrayList<>();
	/**
	 * Upper bound enforced by the LengthFilter on the content field.
	 */
	int maxContentLength = 1500;
	/**
	 * Target file of the last camera launch. The photo branch of onActivityResult reads the path
	 * from it.
	 */
	private Uri cameraOutputUri;
	TextView maxInputText;
	/**
	 * Post under construction. Picked media, topic id, audio clip and address are all written into
	 * it.
	 */
	FeedsB feedsData = new FeedsB();
	long mediaDuration = 0;
	VideoUploadPresenter presenter;
	private String videoPath = "";
	View audioContentView;
	private View audioLayout;
	LocationManager systemLocationManager;
	String locationAddress = "";
	/**
	 * True exactly while locationAddress is non-empty, as set by updateLocationView.
	 */
	boolean hasLocation = false;
	private BaseLocationManager baseLocationManager;
	/**
	 * Receives a resolved address and caches it with the current coordinates in LocationStore, so
	 * a later onCreateContent can reuse it. An empty address falls back to province plus city, and
	 * the view is refreshed only if that leaves some text.
	 */
	private DataCallback<String> locationCallback = new DataCallback<String>() {
		@Override
		public void dataCallback(String s) {
			LocationStore.location = s;
			LocationStore.longitude = RuntimeData.getInstance().longitude;
			LocationStore.latitude = RuntimeData.getInstance().latitude;
			locationAddress = s;
			if (TextUtils.isEmpty(locationAddress)) {
				locationAddress = RuntimeData.getInstance().province +
						RuntimeData.getInstance().getCity();
			}
			if (!TextUtils.isEmpty(locationAddress)) {
				updateLocationView();
			}
		}
	};

	@Override
	public BasePresenter2 getPresenter() {
		return getFeedsPresenter();
	}

	/**
	 * Created on first use and then reused, so getPresenter and direct callers share one instance.
	 */
	public VideoUploadPresenter getFeedsPresenter() {
		if (presenter == null) {
			presenter = new VideoUploadPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_writejokes);
		super.onCreateContent(savedInstanceState);
		// Sets the shared picker singleton's limit to nine images.
		ImagePicker.getInstance().setSelectLimit(9);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		publishButton = (Button) findViewById(R.id.btn_top_right);
		topicNameText = (TextView) findViewById(R.id.txt_topic_name);
		deleteTopicIcon = (ImageView) findViewById(R.id.icon_del_topic);
		// Input stops at maxContentLength characters; longer typed or pasted text is cut by the
		// filter.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxContentLength) });
		imageGrid = (NoScrollGridView) findViewById(R.id.grid_view);
		audioIcon = (ImageView) findViewById(R.id.icon_audio);
		photoIcon = (ImageView) findViewById(R.id.icon_photo);
		atIcon = (ImageView) findViewById(R.id.icon_aite);
		videoIcon = (ImageView) findViewById(R.id.icon_video);
		maxInputText = (TextView) findViewById(R.id.txt_input_max);
		locationText = (TextView) findViewById(R.id.txt_location);
		noLocationIcon = (ImageView) findViewById(R.id.img_no_location);
		locationView = findViewById(R.id.view_locaition);
		audioLayout = findViewById(R.id.layout_audio);
		audioContentView = findViewById(R.id.view_audio_content);
		deleteAudioIcon = (ImageView) findViewById(R.id.icon_del_audio);
		topicContentView = findViewById(R.id.view_topic_content);

		contactViewLayout = (FrameLayout) findViewById(R.id.layout_contact_view);
		imageAdapter = new FeedImageAdapter(this, presenter);
		imageGrid.setAdapter(imageAdapter);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setTextColor(getResources().getColor(R.color.color_write_fabu));
		publishButton.setText("\u53d1\u5e03");
		publishButton.setOnClickListener(new WriteJokesSubmitListener(this));
		setLeftText("\u53d6\u6d88", new WriteJokesBackClickListener(this));
		contentEdit.addTextChangedListener(textWatcher);
		// A cached address from an earlier lookup is reused. Otherwise the answer arrives later
		// through locationCallback, and the updateLocationView call below shows the unlocated
		// state in the meantime.
		if (LocationStore.location != null && (!TextUtils.isEmpty(LocationStore.location))) {
			locationAddress = (LocationStore.location);
		} else {
			// no cached address yet, ask the location manager for one
			if (baseLocationManager == null) {
				baseLocationManager = new BaseLocationManager(this);
			}
			baseLocationManager.requestAddress(locationCallback);
		}
		updateLocationView();
		// A MessageForm parameter may preselect a topic. setTopic shows it only when both name and
		// id are present.
		if (getParam() != null) {
			MessageForm param = (MessageForm) getParam();
			topicId = param.getTopicId();
			topicName = param.getTopicName();
			setTopic(topicName, topicId);
		}

		userDetail = ApiController.getInstance().getUserDetail();
		// Users whose level is above zero get the normal video icon; all others get the gray one.
		if (userDetail.getLevel() > 0) {
			videoIcon.setImageResource(R.drawable.img_write_video);
		} else {
			videoIcon.setImageResource(R.drawable.img_write_video_gray);
		}
	}

	UserDetailP userDetail;
	private TextWatcher textWatcher = new ContentTextWatcher(this);

	/**
	 * Shows the current address, or a "not located" hint that can be tapped to locate.
	 */
	void updateLocationView() {
		// A non-empty address is also copied into feedsData, and the text's click handler is
		// removed.
		if (!TextUtils.isEmpty(locationAddress)) {
			locationText.setText(locationAddress);
			feedsData.setLocation(locationAddress);
			hasLocation = true;
			locationText.setOnClickListener(null);
			noLocationIcon.setVisibility(View.VISIBLE);
		} else {
			locationText.setText("\u672a\u5b9a\u4f4d");
			noLocationIcon.setVisibility(View.GONE);
			hasLocation = false;
			locationText.setOnClickListener(new WriteJokesLocationClickListener(this));
		}
		// The surrounding row gets a new toggle listener on every call, in both states.
		locationView.setOnClickListener(new WriteJokesLocationToggleListener(this));
	}

	boolean hasChanged = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The manager exists only if onCreateContent started a lookup, and it is stopped together
		// with the screen.
		if (baseLocationManager != null) {
			baseLocationManager.stop();
		}
	}

	private void setTopic(String name, String id) {
		// Both values must be non-empty. Only then is the id stored in feedsData and the name
		// shown in the "# name #" form.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
			topicContentView.setVisibility(View.VISIBLE);
			feedsData.setFeed_topic_id(id);
			topicNameText.setText("# " + name + " #");
		} else {
			topicContentView.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks for confirmation before leaving without saving.
	 */
	final void showExitDialog() {
		DialogManager.getInstance().showGroupDialog(this.getActivity(), "\u786e\u8ba4\u9000\u51fa", "\u9000\u51fa\u540e\u4e0d\u4fdd\u5b58\u7f16\u8f91\u5185\u5bb9", "\u53d6\u6d88", "\u9000\u51fa",
				"", new WriteJokesExitListener(this));
	}

	public FeedsB getFeedsData() {
		return feedsData;
	}

	public void hideKeyboard() {
		// Uses the content field's window token to close the soft keyboard.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	@Override
	protected void addViewAction() {
		// Each toolbar icon and delete icon gets its own listener class, and each listener holds
		// this activity.
		atIcon.setOnClickListener(new WriteJokesTopicClickListener(this));
		videoIcon.setOnClickListener(new WriteJokesVideoPickListener(this));
		photoIcon.setOnClickListener(new WriteJokesPictureClickListener(this));
		audioIcon.setOnClickListener(new WriteJokesRecordListener(this));
		deleteAudioIcon.setOnClickListener(new WriteJokesStopAudioListener(this));
		deleteTopicIcon.setOnClickListener(new WriteJokesHideInputListener(this));
	}

	/**
	 * Shows the full-screen camera / album / cancel menu.
	 */
	@Override
	public void showTakePictureMenu() {
		// The menu is as large as the display, taken from the display metrics, and is anchored at
		// the bottom of the first child of the content root.
		View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
		View menuView = View.inflate(this, com.app.core.R.layout.camera_pop_menu, null);
		Button cameraButton = (Button) menuView.findViewById(com.app.core.R.id.btn_camera_pop_camera);
		Button albumButton = (Button) menuView.findViewById(com.app.core.R.id.btn_camera_pop_album);
		Button cancelButton = (Button) menuView.findViewById(com.app.core.R.id.btn_camera_pop_cancel);
		int menuWidth = getResources().getDisplayMetrics().widthPixels;
		int menuHeight = getResources().getDisplayMetrics().heightPixels;
		final PopupWindow popupWindow = new PopupWindow(menuView, menuWidth,
				menuHeight);
		popupWindow.setAnimationStyle(com.app.core.R.style.animation_camera_pop_menu);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		// One listener serves all three buttons. It receives the buttons so it can tell which was
		// pressed, and the popup as well.
		WriteJokesMenuClickListener listener = new WriteJokesMenuClickListener(this, cameraButton, albumButton, cancelButton, popupWindow);

		cameraButton.setOnClickListener(listener);
		albumButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);

		// Semi-transparent black background for the full-screen popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case cameraRequestCode:
				// Only the first result is read. An empty array, as returned when the request is
				// interrupted, counts as denied.
				boolean permit = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				if (permit) {
					openCamera();
				} else {
					showToast(com.app.core.R.string.no_permissions);
				}
				break;
			case REQUEST_LOCATION_PERMISSION:
				// Every returned location result must be granted. On success,
				// checkLocationPermission runs again and now finds the permission in place.
				if (grantResults.length > 0) {
					boolean locationPermit = true;
					for (int grantResult : grantResults) {
						if (grantResult == PackageManager.PERMISSION_DENIED) {
							locationPermit = false;
							break;
						}
					}
					if (locationPermit) {
						checkLocationPermission();
					} else {
						showToast("\u672a\u80fd\u83b7\u53d6\u6743\u9650");
					}
				} else {
					showToast("\u672a\u80fd\u83b7\u53d6\u6743\u9650");
				}
				break;
			default:
		}
	}

	/**
	 * Asks for confirmation before deleting the recorded audio.
	 */
	void showDeleteAudioDialog() {
		DialogManager.getInstance().showGroupDialog(this.getActivity(), "\u786e\u8ba4\u5220\u9664", "\u662f\u5426\u786e\u5b9a\u5220\u9664\u8be5\u6bb5\u5f55\u97f3!", "\u53d6\u6d88", "\u5220\u9664",
				"", new WriteJokesClearVoiceListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker result. New items are appended to selectedImages, imageUrls is rebuilt for the
		// whole selection, and only its last images.size() entries go into imageInfos. For
		// example, 2 held plus 3 picked gives 5 urls; sublist(2, 5) adds the 3 new ones, and the
		// adapter shows all 5.
		if (requestCode == 11200 && data != null) {
			List<FeedsImageInfo> imageUrls = new ArrayList<>();
			ArrayList<ImageItem> images = new ArrayList<>();
			images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
			if (images.size() > 0) {
				selectedImages.addAll(images);
				FeedsImageInfo _image;
				for (ImageItem image : selectedImages) {
					_image = new FeedsImageInfo();
					_image.image_big_url = image.getPath();
					imageUrls.add(_image);
				}
				imageInfos.addAll(imageUrls.subList(imageUrls.size() - images.size(), imageUrls.size()));
				feedsData.setFeed_images(imageInfos);
				imageAdapter.setData(imageUrls);
			}
		} else if (requestCode == 19902 && data != null) {
			// A topic result replaces the current topic only when both values come back non-empty.
			String name = data.getStringExtra("topic_name");
			String id = data.getStringExtra("topic_id");
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
				setTopic(name, id);
			}
		} else if (requestCode == 19001 && data != null) {
			// Audio result, where a missing duration reads as 0. A path stores the clip and its
			// duration in feedsData and binds an AudioPlayer to audioLayout. An empty path hides
			// the audio row.
			String path = data.getStringExtra("voice_path");
			int duration = data.getIntExtra("voice_duration", 0);
			if (!TextUtils.isEmpty(path)) {
				feedsData.setVoice_file_url(path);
				feedsData.setDuration(duration);
				audioContentView.setVisibility(View.VISIBLE);
				new AudioPlayer(path, duration, audioLayout);
			} else {
				audioContentView.setVisibility(View.GONE);
			}
		} else if (requestCode == 19903 && data != null) {
			// Video result. Only this video entry goes to the grid; selectedImages and imageInfos
			// are left as they were.
			List<FeedsImageInfo> imageUrls = new ArrayList<>();
			Uri videoUri = data.getData();
			String[] proj = {MediaStore.Video.Media.DATA};
			// Resolves the chosen video's content URI to a file path through the DATA column. A
			// null cursor, an empty result or a missing column ends the method with nothing
			// changed.
			Cursor cursor = getContentResolver().query(videoUri, proj, null, null, null);
			if (cursor == null) {
				return;
			}
			if (!cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) < 0) {
				cursor.close();
				return;
			}
			String videoName = cursor.getString(cursor.getColumnIndex(proj[0]));
			// Duration is in milliseconds. More than 10001 and at most 600000 is accepted. For
			// example, 95000 stores video_duration 95, while 8000 or 700000 only shows a toast.
			long ration = CommonUtils.getAudioDuration(videoName);
			Logger.info(TAG, videoName + ",\u65f6\u95f4:" + ration);
			if ((10001L < ration) && (ration <= 10 * 60*1000)) {
				videoPath = videoName;
				FeedsImageInfo _image = new FeedsImageInfo();
				_image.image_big_url = videoPath;
				_image.isVideo = true;
				// save a frame of the video as its cover and read the cover's size
				Bitmap bitmap = CommonUtils.getVideoFrame(videoPath);
				String imagePath = BitmapUtils.saveBitmap(this, bitmap);
				// inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap.
				// The size string puts width first, for example "720x1280".
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				_image.height = options.outHeight;
				_image.width = options.outWidth;

				imageUrls.add(_image);
				feedsData.setVideo_file_url(videoPath);
				feedsData.setVideo_image_file_url(imagePath);
				feedsData.setVideo_duration((int) ration / 1000);
				feedsData.setVideo_image_size(_image.width + "x" + _image.height);
				imageAdapter.setData(imageUrls);
			} else if (10 * 1000 > ration) {
				showToast("\u89c6\u9891\u81f3\u5c11\u9700\u898110\u79d2\u949f\u54e6~");
			} else if (ration > 10 * 60* 1000) {
				showToast("\u89c6\u9891\u6700\u957f10\u5206\u949f\u54e6~");
			}
			cursor.close();
		} else if (resultCode == Activity.RESULT_OK && cameraOutputUri != null &&
				!TextUtils.isEmpty(cameraOutputUri.getPath())) {
			// Any other request that returns OK while a camera target exists is treated as a photo
			// from openCamera. Its path joins selectedImages, and the grid is rebuilt from the
			// whole selection.
			ImageItem _imageItem = new ImageItem();
			_imageItem.path = cameraOutputUri.getPath();
			selectedImages.add(_imageItem);
			List<FeedsImageInfo> imageUrls = new ArrayList<>();
			FeedsImageInfo _image = null;
			for (ImageItem image : selectedImages) {
				_image = new FeedsImageInfo();
				_image.image_big_url = image.path;
				imageUrls.add(_image);
			}
			if (imageUrls.size() > 0) {
				imageAdapter.setData(imageUrls);
				// Appends only the new photo to imageInfos, which then becomes the feed images.
				imageInfos.add(_image);
				feedsData.setFeed_images(imageInfos);
			}
		}
	}

	@Override
	public void showPage(int page) {
		// Removes the image at the given position from selectedImages, and from imageInfos when
		// that list has an entry there. It then passes imageInfos to feedsData again.
		selectedImages.remove(page);
		if (imageInfos.size() > page) {
			imageInfos.remove(page);
		}
		feedsData.setFeed_images(imageInfos);
	}

	@Override
	public void refresh() {
		// Clears every video field in feedsData and the presenter's video URL, so the post no
		// longer holds a video.
		feedsData.setVideo_image_size("");
		feedsData.setVideo_image_file_url("");
		feedsData.setVideo_file_url("");
		presenter.setVideoUrl("");
		feedsData.setVideo_duration(0);
	}

	public void openImagePicker() {
		// The picker may only add up to nine in total, so with 4 already selected the limit passed
		// is 5. The result returns under request code 11200.
		int limit = 9;
		if (selectedImages.size() > 0) {
			ImagePicker.getInstance();
			limit = 9 - selectedImages.size();
		}
		Intent intent = new Intent(this, ImageGridActivity.class);
		intent.putExtra("extra_image_items", selectedImages);
		intent.putExtra("isUpload", true);
		intent.putExtra("SelectLimit", limit);
		this.startActivityForResult(intent, 11200);
	}

	/**
	 * Starts the system camera, writing the photo to a new file in the pictures folder.
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The target path is stored before launch, so the photo branch of onActivityResult can
		// read the file from it.
		cameraOutputUri = Uri.fromFile(createImageFile());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);
		intent.putExtra("actionId", "camera");
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra("orientation", 1);
		// A launch failure, such as having no camera app, is caught. Its stack trace prints only
		// when Logger is enabled.
		try {
			startActivityForResult(intent, 10000);
		} catch (Exception e) {
			if (Logger.enabled) e.printStackTrace();
		}
	}

	private File createImageFile() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "temp");
		// Photos go in a temp folder under the public pictures directory. If that folder cannot be
		// created, the external storage root is used.
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				Logger.warn("XX", "Failed to create directory");
				dir = Environment.getExternalStorageDirectory();
			}
		}
		// File names are IMG_ plus the MMdd_HHmmss pattern plus .jpg, with no year.
		String timeStamp = new SimpleDateFormat("MMdd_HHmmss").format(new Date());
		return new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
	}

	@Override
	public void startRequestData() {
		// Shows the progress indicator; requestLocation also calls this directly before starting a
		// lookup.
		this.showProgress("\u52a0\u8f7d\u4e2d...", true);
	}

	@Override
	public void requestDataFail(String errMsg) {
		showToast(errMsg);
	}

	@Override
	public void requestDataFinish() {
		hideProgress();
	}

	public void resetState() {

	}

	private boolean isIdCardAuthed() {
		UserDetailP userDetailP = ControllerHub2.getChatManager().getUserDetail();
		if (userDetailP == null || userDetailP.getId_card_auth() != 1) {
			return false;
		} else {
			return true;
		}
	}

	private int isMobileBound() {
		UserDetailP userDetailP = ControllerHub2.getChatManager().getUserDetail();
		if (userDetailP == null || TextUtils.isEmpty(userDetailP.getMobile())) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Checks that GPS is on and the location permission is granted, then requests the location.
	 */
	public void checkLocationPermission() {
		// GPS must be enabled before any permission check. When it is off, the progress is hidden
		// and GpsEnableDialogListener handles the user's answer to the dialog.
		systemLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		if (systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			if (Build.VERSION.SDK_INT >= 23) {
				// On API 23 and later, a missing fine-location permission starts the runtime
				// request. Its answer comes back through onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this.getActivity(),
							new String[]{Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION_PERMISSION);
					hideProgress();
				} else {
					// A non-empty latitude in RuntimeData skips the lookup, and only the progress
					// is hidden.
					if (TextUtils.isEmpty(RuntimeData.getInstance().latitude)) {
						requestLocation();
					} else {
						hideProgress();
					}
				}
			} else {
				// Below API 23 permissions are granted at install time, so only the latitude check
				// remains.
				if (TextUtils.isEmpty(RuntimeData.getInstance().latitude)) {
					requestLocation();
				} else {
					hideProgress();
				}
			}
		} else {
			// GPS is off: ask the user to turn it on
			hideProgress();
			DialogManager.getInstance().showCommonDialog(this, "\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1", "\u5f00\u542f\u5b9a\u4f4d\u83b7\u53d6\u9644\u8fd1\u7528\u6237\u4fe1\u606f\uff0c\u66f4\u5feb\u66f4\u65b9\u4fbf\u6c9f\u901a\u4ea4\u6d41\uff0c\u8bf7\u5141\u8bb8\u6211\u4eec\u4e3a\u4f60\u63d0\u4f9b\u7cbe\u5f69\u5185\u5bb9", "\u6682\u4e0d", "\u5141\u8bb8",
					new GpsEnableDialogListener(this));
		}
	}

	/**
	 * Requests the address, or reuses the one already known.
	 */
	private void requestLocation() {
		// With no address yet, progress is shown and a lookup starts. With one, locationCallback
		// runs at once with it, re-caching the address and refreshing the view.
		if (TextUtils.isEmpty(locationAddress)) {
			startRequestData();
			baseLocationManager.requestAddress(locationCallback);
		} else {
			locationCallback.dataCallback(locationAddress);
		}
	}
}
