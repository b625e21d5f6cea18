/*
 * Builds and shows the app's custom dialogs from layout resources on the custom_dialog2 style:
 * confirm prompts, text input, room password, group prompt, sign-in, low balance, room-type
 * picker, a one-time guide image and fans call-up. A single lazily created instance keeps one
 * Dialog in the package-visible dialog field, and each show method replaces it. The click
 * listeners built here hold this manager and read that field only when clicked, so they close
 * whichever dialog was stored last. Results reach callers through DialogCallback, ListCallback or
 * TextInputCallback. Only the common, two-button and fans call-up methods cancel a still-showing
 * dialog before replacing it.
 */
package com.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.flowlayout.TagFlowLayout;
import com.app.model.RuntimeData;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.util.PreferenceUtil;
import com.app.util.ScreenUtils;

import java.util.List;

public class DialogManager {
	/**
	 * Caller hooks for button dialogs: sureListener for the confirming action, cancleListener for
	 * the closing one, and customListener for a value, which the change dialog's confirm button
	 * fills with the trimmed input text.
	 */
	public interface DialogCallback {
		void sureListener();

		void cancleListener();

		void customListener(Object text);
	}

	/**
	 * Receives chosen items from a list dialog; here only the room-type dialog takes one, and it
	 * hands it to its confirm listener.
	 */
	public interface ListCallback {
		void onSelected(List<String> list);
	}

	/**
	 * Receives input from the room password dialog, whose confirm listener gets this callback
	 * together with the EditText.
	 */
	public interface TextInputCallback {
		void onConfirm(String str);
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	private static DialogManager instance;
	/**
	 * The dialog most recently built by any show method; it is package-visible because the
	 * listener classes cancel or dismiss it through their owner reference, and it is null until
	 * the first show call.
	 */
	Dialog dialog;
	/**
	 * Set while marking room types; it ends up holding the id of the last title in the list that
	 * matched one of the given ids.
	 */
	int selectedRoomId;
	/**
	 * When true, the input, room password and change dialogs switch their EditText to
	 * TYPE_CLASS_TEXT; false by default.
	 */
	private boolean numberInput;

	/**
	 * Returns the current dialog, or null before any show method has run.
	 */
	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * 提示语
	 *
	 * @param context
	 * @param message
	 */
	public void showCommonDialog(Context context, String title, String message, String cancleStr, String sureStr, DialogManager.DialogCallback callback) {
		// Closes an earlier dialog that is still visible before the field is overwritten, so this
		// one does not open on top of it.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_layout, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		// Null or empty texts become an empty string instead of being passed to setText.
		txt_top_title.setText(TextUtils.isEmpty(title) ? "" : title);
		txt_center_message.setText(TextUtils.isEmpty(message) ? "" : message);
		btn_cancle_event.setText(TextUtils.isEmpty(cancleStr) ? "" : cancleStr);
		btn_sure_event.setText(TextUtils.isEmpty(sureStr) ? "" : sureStr);
		// Cancel closes the dialog before its callback runs, while the confirm button calls
		// sureListener first and then cancels.
		btn_cancle_event.setOnClickListener(new CancelClickListener(this, callback));
		btn_sure_event.setOnClickListener(new SureCancelListener(this, callback));
		dialog.setContentView(view);
		// Not cancelable, so the back key leaves it open and only the two buttons close it.
		dialog.setCancelable(false);
		dialog.show();

	}


	/**
	 * 提示语 2
	 *
	 * @param context
	 */
	public void showTwoButtonDialog(Context context, String title, String cancleStr, String sureStr, DialogManager.DialogCallback callback) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		// Same flow as the common dialog, using dialog_common_layout2, which has no message line.
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_layout2, null);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		txt_top_title.setText(TextUtils.isEmpty(title) ? "" : title);
		btn_cancle_event.setText(TextUtils.isEmpty(cancleStr) ? "" : cancleStr);
		btn_sure_event.setText(TextUtils.isEmpty(sureStr) ? "" : sureStr);
		btn_cancle_event.setOnClickListener(new CancelCallbackClickListener(this, callback));
		btn_sure_event.setOnClickListener(new SureConfirmClickListener(this, callback));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();

	}


	/**
	 * 输入框的dialog
	 *
	 * @param context
	 */
	public void showInputDialog(Context context, String title, String message, String hintMsg, int mark, String btnMessage, String btnMessageSure, DialogCallback callback) {
		// Unlike the confirm dialogs, this replaces the field without closing any dialog still
		// showing.
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_input_layout, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		EditText edit_input_message = (EditText) view
				.findViewById(R.id.edit_input_message);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		// An empty title falls back to a fixed default title rather than staying blank.
		txt_top_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
		txt_center_message.setText(TextUtils.isEmpty(message) ? "" : message);
		btn_cancle_event.setText(TextUtils.isEmpty(btnMessage) ? "" : btnMessage);
		btn_sure_event.setText(TextUtils.isEmpty(btnMessageSure) ? "" : btnMessageSure);
		edit_input_message.setHint(TextUtils.isEmpty(hintMsg) ? "" : hintMsg);
		// A true numberInput overrides the layout's input type with TYPE_CLASS_TEXT; false leaves
		// the layout's own type.
		if (getNumberInput()) {
			edit_input_message.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Any positive mark gives a single-button form: cancel is hidden and confirm is stretched
		// to the full screen width with 40-pixel left and right margins.
		if (mark > 0) {
			btn_cancle_event.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(40, 0, 40, 0);
			btn_sure_event.setLayoutParams(params);
		}
		btn_cancle_event.setOnClickListener(new CancelConfirmClickListener(this, callback));
		btn_sure_event.setOnClickListener(new CustomInputClickListener(this, callback, edit_input_message));
		dialog.setContentView(view);
		// Cancelable, so the back key can close it without reaching the callback.
		dialog.setCancelable(true);
		dialog.show();
	}


	/**
	 * 输入框的dialog
	 */
	public void showRoomPasswordDialog(TextInputCallback callback) {
		// Takes its context from RuntimeData's current activity, so an activity must be current
		// when this is called.
		dialog = new Dialog(RuntimeData.getInstance().getCurrentActivity(), R.style.custom_dialog2);
		View view = LayoutInflater.from(RuntimeData.getInstance().getCurrentActivity()).inflate(
				R.layout.dialog_input_layout, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		EditText edit_input_message = (EditText) view
				.findViewById(R.id.edit_input_message);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		// All texts are fixed: a locked-room title, cancel and enter labels, and a password hint.
		txt_top_title.setText("房间已加锁");
		txt_center_message.setText("");
		btn_cancle_event.setText("取消");
		btn_sure_event.setText("进入");
		edit_input_message.setHint("请输入密码");
		if (getNumberInput()) {
			edit_input_message.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Cancel is given only this manager, not the callback; confirm is given the callback and
		// the EditText.
		btn_cancle_event.setOnClickListener(new DialogCancelClickListener(this));
		btn_sure_event.setOnClickListener(new InputConfirmClickListener(this, callback, edit_input_message));
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 提交改变的dialog
	 *
	 * @param context
	 * @param message
	 * @param btnMessage
	 * @param btnMessageSure
	 * @param callback
	 */
	public void showChangeDialog(Context context, String title, String message, String hintMsg, int mark, String btnMessage, String btnMessageSure, DialogCallback callback, TextWatcher textWatcher) {
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_change_layout, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		View iv_close = view.findViewById(R.id.iv_close);
		EditText edit_input_message = (EditText) view
				.findViewById(R.id.edit_input_message);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		txt_top_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
		txt_center_message.setText(TextUtils.isEmpty(message) ? "" : message);
		btn_cancle_event.setText(TextUtils.isEmpty(btnMessage) ? "" : btnMessage);
		btn_sure_event.setText(TextUtils.isEmpty(btnMessageSure) ? "" : btnMessageSure);
		edit_input_message.setHint(TextUtils.isEmpty(hintMsg) ? "" : hintMsg);
		if (getNumberInput()) {
			edit_input_message.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Here a positive mark only hides cancel; the confirm button keeps its layout size.
		if (mark > 0) {
			btn_cancle_event.setVisibility(View.GONE);
		}
		// Three ways out: the close icon, cancel, which calls cancleListener first, and confirm,
		// which passes the trimmed text to customListener.
		iv_close.setOnClickListener(new DialogCloseClickListener(this));
		btn_cancle_event.setOnClickListener(new CancelNotifyListener(this, callback));
		btn_sure_event.setOnClickListener(new InputSureListener(this, callback, edit_input_message));
		// The caller's TextWatcher is attached directly, so it sees every edit made in this
		// dialog's field.
		edit_input_message.addTextChangedListener(textWatcher);
		dialog.setContentView(view);
		// Not cancelable, so the back key does nothing and one of the three controls must be used.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 群聊dialog
	 *
	 * @param context
	 */
	public void showGroupDialog(Context context, String title, String message, String cancleText, String sureText, String color, DialogCallback callback) {
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_group_layout, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		TextView txt_top_title = (TextView) view
				.findViewById(R.id.txt_top_title);
		txt_top_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
		txt_center_message.setText(TextUtils.isEmpty(message) ? "" : message);
		btn_cancle_event.setText(TextUtils.isEmpty(cancleText) ? "" : cancleText);
		btn_sure_event.setText(TextUtils.isEmpty(sureText) ? "" : sureText);
		// A non-empty color must be a string that Color.parseColor accepts, such as #FF0000;
		// otherwise parseColor throws IllegalArgumentException.
		if (!TextUtils.isEmpty(color)) {
			btn_sure_event.setTextColor(Color.parseColor(color));
		}
		// Both buttons call their callback before cancelling the dialog.
		btn_cancle_event.setOnClickListener(new CancelGroupListener(this, callback));
		btn_sure_event.setOnClickListener(new SureGroupListener(this, callback));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 签到dialog
	 *
	 * @param context
	 * @param model
	 * @param callback
	 */
	public void showSignInDialog(Context context, final SignInResultP model, DialogCallback callback) {
		// Only the context is checked; model must be non-null because its getters are called
		// directly.
		if (context == null) {
			return;
		}
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sign_in, null);
		Button btn_sign_in = (Button) view.findViewById(R.id.btn_sign_in);
		TextView txt_get_money = (TextView) view.findViewById(R.id.txt_get_money);
		View layout_sign_in = view.findViewById(R.id.layout_sign_in);
		TextView txt_continuous_signin = (TextView) view.findViewById(R.id.txt_continuous_signin);
		// An empty tip or message leaves the layout's default text in place.
		if (!TextUtils.isEmpty(model.getTip())) {
			txt_get_money.setText(model.getTip());
		}
		if (!TextUtils.isEmpty(model.getMessage())) {
			txt_continuous_signin.setText(model.getMessage());
		}
		// The button and the whole sign-in area both call sureListener and then dismiss.
		btn_sign_in.setOnClickListener(new SignInSureListener(this, callback));
		layout_sign_in.setOnClickListener(new SignInCardListener(this, callback));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		// After showing, the window is centered and sized to the full screen width and height
		// reported by ScreenUtils.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = ScreenUtils.getScreenWidth(context);
		lp.height = ScreenUtils.getScreenHeight(context);
		dialog.getWindow().setAttributes(lp);
	}


	/**
	 * 签到dialog，使用 dialog_sign_in_hi 布局
	 *
	 * @param context
	 * @param model
	 * @param callback
	 */
	public void showSignInHiDialog(Context context, final SignInResultP model, DialogCallback callback) {
		// Same flow as showSignInDialog, using the dialog_sign_in_hi layout and its own pair of
		// listener classes.
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sign_in_hi, null);
		Button btn_sign_in = (Button) view.findViewById(R.id.btn_sign_in);
		TextView txt_get_money = (TextView) view.findViewById(R.id.txt_get_money);
		View layout_sign_in = view.findViewById(R.id.layout_sign_in);
		TextView txt_continuous_signin = (TextView) view.findViewById(R.id.txt_continuous_signin);
		if (!TextUtils.isEmpty(model.getTip())) {
			txt_get_money.setText(model.getTip());
		}
		if (!TextUtils.isEmpty(model.getMessage())) {
			txt_continuous_signin.setText(model.getMessage());
		}
		btn_sign_in.setOnClickListener(new SignInHiSureListener(this, callback));
		layout_sign_in.setOnClickListener(new SignInHiCardListener(this, callback));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = ScreenUtils.getScreenWidth(context);
		lp.height = ScreenUtils.getScreenHeight(context);
		dialog.getWindow().setAttributes(lp);
	}


	/**
	 * 余额不足弹出框
	 *
	 * @param context
	 * @param type
	 */
	public void showNoPowerDialog(Context context, String type, String url) {
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_no_power, null);
		Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		TextView txt_show_msg = (TextView) view.findViewById(R.id.txt_show_msg);
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		ImageView icon_logo = (ImageView) view.findViewById(R.id.icon_logo);
		// type must be non-null, as equals is called on it; "diamond" and "gold" set their icon,
		// message and confirm label, and any other value hides confirm and shows a fixed
		// not-enough-backpack-gifts message.
		if (type.equals("diamond")) {//钻石
			icon_logo.setImageResource(R.drawable.icon_nopower_dimond);
			txt_show_msg.setText("您的钻石余额不足，请充值后再赠送");
			btn_sure.setText("去充值");
		} else if (type.equals("gold")) {//金币
			icon_logo.setImageResource(R.drawable.icon_nopower_money);
			txt_show_msg.setText("您的金币余额不足，请赚取金币后再赠送");
			btn_sure.setText("赚金币");
		} else {
			txt_show_msg.setText("你没有足够的背包礼物！");
			btn_sure.setVisibility(View.GONE);
		}
		// The confirm listener gets the same type and url and chooses what to open from them.
		btn_sure.setOnClickListener(new NoPowerWeexListener(this, type, url));
		// Cancel only dismisses; the dialog is cancelable, so the back key closes it too.
		btn_cancle.setOnClickListener(new DismissListener(this));
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 余额不足弹出框 - 自定义消息
	 *
	 * @param context
	 * @param type
	 */
	public void showNoPowerWithMessageDialog(Context context, @NonNull String message, String type, String url) {
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_no_power, null);
		Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		TextView txt_show_msg = (TextView) view.findViewById(R.id.txt_show_msg);
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		ImageView icon_logo = (ImageView) view.findViewById(R.id.icon_logo);
		// Same branches as showNoPowerDialog, except that diamond and gold show the caller's
		// message; other types still show the fixed text.
		if (type.equals("diamond")) {//钻石
			icon_logo.setImageResource(R.drawable.icon_nopower_dimond);
			txt_show_msg.setText(message);
			btn_sure.setText("去充值");
		} else if (type.equals("gold")) {//金币
			icon_logo.setImageResource(R.drawable.icon_nopower_money);
			txt_show_msg.setText(message);
			btn_sure.setText("赚金币");
		} else {
			txt_show_msg.setText("你没有足够的背包礼物！");
			btn_sure.setVisibility(View.GONE);
		}
		// This confirm listener differs from showNoPowerDialog's in what the gold branch opens.
		btn_sure.setOnClickListener(new NoPowerRouterListener(this, type, url));
		btn_cancle.setOnClickListener(new DialogDismissClickListener(this));
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 类型选择弹框
	 *
	 * @param titles
	 * @param callback
	 */
	public void showRoomTypeDialog(Context context, List<RoomsTypeB> titles, String[] ids, String filterName, String sureString, String roomName, ListCallback callback) {
		// A null list shows nothing.
		if (titles == null) {
			return;
		}
		// Marks each title checked if its id matches any entry of ids. Example: titles with ids 1,
		// 2, 3 and ids ["3", "2"]: title 1 ends unchecked; title 2 is unchecked on "3", then
		// checked on "2"; title 3 matches at once, so selectedRoomId ends at 3. With ids null or
		// empty, isCheck keeps its old value, and a non-numeric entry makes Integer.parseInt throw
		// NumberFormatException.
		for (int i = 0; i < titles.size(); i++) {
			if (ids != null) {
				for (int j = 0; j < ids.length; j++) {
					if (titles.get(i).getId() == Integer.parseInt(ids[j])) {
						titles.get(i).isCheck = true;
						selectedRoomId = Integer.parseInt(ids[j]);
						break;
					} else {
						titles.get(i).isCheck = false;
					}
				}
			}
		}
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_type, null);
		TextView titleView = (TextView) view.findViewById(R.id.txt_title);
		EditText edit_room_name = (EditText) view.findViewById(R.id.edit_room_name);
		// A non-empty roomName pre-fills the name field; otherwise the field starts as the layout
		// defines it.
		if (!TextUtils.isEmpty(roomName)) {
			edit_room_name.setText(roomName);
		}
		TagFlowLayout tagCloud = (TagFlowLayout) view.findViewById(R.id.flow_layout_room);
		Button cancleButton = (Button) view.findViewById(R.id.btn_cancle);
		Button sureButton = (Button) view.findViewById(R.id.btn_sure);
		// An empty filterName or sureString keeps the layout's own title or button text.
		if (!TextUtils.isEmpty(filterName)) {
			titleView.setText(filterName);
		}
		if (!TextUtils.isEmpty(sureString)) {
			sureButton.setText(sureString);
		}
		bindRoomTypeList(context, tagCloud, titles);
		cancleButton.setOnClickListener(new DismissIfNotBusyListener(this));
		sureButton.setOnClickListener(new RoomCreateClickListener(this, edit_room_name, callback, context));
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.show();
	}

	private void bindRoomTypeList(final Context context, TagFlowLayout flowlayout, final List<RoomsTypeB> types) {
		// The adapter and the tag-click listener are given the same list instance, and the
		// listener also gets the adapter.
		RoomTypeTagAdapter tagAdapter = new RoomTypeTagAdapter(this, types, context, flowlayout);
		flowlayout.setOnTagClickListener(new TagSelectListener(this, types, tagAdapter));
		flowlayout.setAdapter(tagAdapter);
	}

	/**
	 * Read by the input, room password and change dialogs when they set up their EditText.
	 */
	public boolean getNumberInput() {
		return numberInput;
	}

	/**
	 * The instance is shared, so the value stays in effect for every later input dialog until it
	 * is set again.
	 */
	public void setNumberInput(boolean numberInput) {
		this.numberInput = numberInput;
	}


	/**
	 * 引导图，每个 key 只显示一次
	 */
	public void showGuideDialog(Context context, String key, int resId) {
		// Does nothing unless ScreenUtils.getVersionCode returns 26.
		if (ScreenUtils.getVersionCode(context) != 26) {
			return;
		}
		// The flag for key is written true before the dialog is built, so any later call with the
		// same key returns here.
		boolean isOpen = PreferenceUtil.getInstance().getBoolean(key);
		if (!isOpen) {
			PreferenceUtil.getInstance().putBoolean(key, !isOpen);
		} else {
			return;
		}
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_view, null);
		ImageView layout_guide_view = (ImageView) view.findViewById(R.id.img_guide);
		// A resId of zero or less keeps the layout's own image.
		if (resId > 0) {
			layout_guide_view.setImageResource(resId);
		}
		layout_guide_view.setOnClickListener(new DialogCancelButtonListener(this));
		dialog.setCancelable(true);
		dialog.setContentView(view);
		dialog.show();
		// The same centered, full-screen sizing as the sign-in dialogs.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = ScreenUtils.getScreenWidth(context);
		lp.height = ScreenUtils.getScreenHeight(context);
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * 提示语 2
	 *
	 * @param context
	 * @param message
	 */
	public void showFansCallupDialog(Context context, String message, String cancleStr, String sureStr, DialogCallback callback) {
		// Closes a dialog that is still showing first, like the common dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
		dialog = new Dialog(context, R.style.custom_dialog2);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_fans_callup, null);
		TextView txt_center_message = (TextView) view
				.findViewById(R.id.txt_center_message);
		Button btn_cancle_event = (Button) view
				.findViewById(R.id.btn_cancle_event);
		Button btn_sure_event = (Button) view
				.findViewById(R.id.btn_sure_event);
		txt_center_message.setText(TextUtils.isEmpty(message) ? "" : message);
		btn_cancle_event.setText(TextUtils.isEmpty(cancleStr) ? "" : cancleStr);
		btn_sure_event.setText(TextUtils.isEmpty(sureStr) ? "" : sureStr);
		btn_cancle_event.setOnClickListener(new CancelCallbackListener(this, callback));
		btn_sure_event.setOnClickListener(new SureCallbackListener(this, callback));
		dialog.setContentView(view);
		// Both the back key and a touch outside the window close it, without calling the callback.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}
}
