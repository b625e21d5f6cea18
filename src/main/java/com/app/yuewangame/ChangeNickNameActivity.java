/*
 * Edits a nickname passed in as an InfoForm parameter and returns the edited name as a new
 * InfoForm under "data" with RESULT_OK. A length filter counts each Chinese character twice
 * against a limit of 20. The back key goes through checkExit, which closes the page only when the
 * space-stripped text still equals the original name and that name is non-empty. Otherwise it
 * shows a discard dialog, whose Dialog and view are created once and reused.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.InfoForm;
import com.app.util.ScreenUtils;
import com.kakazhibo.main.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 修改昵称页
 * 
 */
public class ChangeNickNameActivity extends YWBaseActivity {
	
	EditText nickNameEdit;
	Button saveButton;
	private String nickName = "";
	
	Dialog dialog;
	View dialogView;

	/**
	 * Rejects an entire insertion when the combined weighted length exceeds maxLength. For
	 * example, 9 Chinese characters (18) plus "你" (2) gives 20 and is accepted, while a further
	 * "a" gives 21 and is blocked.
	 */
	private class NickNameLengthFilter implements InputFilter {
		int maxLength;
		String chinesePattern = "[\\u4e00-\\u9fa5]";

		public NickNameLengthFilter(int max) {
			this.maxLength = max;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			String destString = dest.toString();
			String sourceString = source.toString();

			// The whole current text is counted, not the text minus the range being replaced.
			int destLength = destString.length();
			// 汉字再计一次
			destLength += countChineseChars(destString);

			int sourceLength = sourceString.length();
			// 汉字再计一次
			sourceLength += countChineseChars(sourceString);

			if ((sourceLength + destLength) > maxLength) {
				showToast("输入字数超过限制！");
				// Returning an empty string discards the typed or pasted text, and the existing
				// text stays unchanged.
				source = "";
			}

			return source;
		}

		// 获取汉字字数
		private int countChineseChars(String str) {
			int sum = 0;
			Pattern p = Pattern.compile(chinesePattern);
			Matcher m = p.matcher(str);
			while (m.find()) {
				// The pattern has no groups, so groupCount() is 0 and this adds one per matched
				// character in the range U+4E00 to U+9FA5.
				for (int i = 0; i <= m.groupCount(); i++) {
					sum = sum + 1;
				}
			}
			return sum;
		}
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_change_nickname);
		super.onCreateContent(savedInstanceState);
		setTitle("昵称");
		
		saveButton = (Button) findViewById(R.id.btn_nickname_sava);
		nickNameEdit = (EditText) findViewById(R.id.edt_nickname);
		
		if(getParam() != null){
			nickName = ((InfoForm)getParam()).getName();
			nickNameEdit.setText(nickName);
		}

		setLeftPic(com.app.hx.R.drawable.icon_back_finish, new ChangeNickNameSaveListener(this));

		initListeners();
	}

	void checkExit() {
		// Spaces are removed before comparing, so "T o m" matches an original "Tom". An empty
		// original name always leads to the dialog.
		String nickName = nickNameEdit.getText().toString().trim().replaceAll(" ", "");
		if (!TextUtils.isEmpty(this.nickName) && this.nickName.equals(nickName)) {
			// 未修改，直接退出
			finish();
		} else {
			// 提示是否放弃修改
			showDiscardDialog();
		}
	}

	public void saveNickName() {
		Intent intent = new Intent();
		InfoForm form = new InfoForm();
		// The same space stripping as checkExit. The result is returned even if it is empty.
		String nickname = nickNameEdit.getText().toString().trim().replaceAll(" ", "");
		form.setName(nickname);
		intent.putExtra("data", form);
		setResult(RESULT_OK, intent);
		
		finish();
	}
	
	private void initListeners() {
		saveButton.setOnClickListener(new ChangeNickNameSubmitListener(this));

		// Measured in weighted units, so 20 Latin letters or 10 Chinese characters.
		final int MAX_LENGTH = 20;
		InputFilter[] filters = {
				new NickNameLengthFilter(MAX_LENGTH)};
		nickNameEdit.setFilters(filters);

		this.nickNameEdit.addTextChangedListener(new NickNameTextWatcher(this));
	}

	/**
	 * 显示提示对话框
	 */
	public void showDiscardDialog() {

		// Created lazily and reused, while the button listeners and text are set again on every
		// show.
		if(dialog == null){
			dialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
		}
		if(dialogView == null){
			dialogView = LayoutInflater.from(this).inflate(R.layout.pop_details_delete, null, false);
		}
		dialog.setContentView(dialogView);

		Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_pop_cancel);
		Button okBtn = (Button) dialogView.findViewById(R.id.btn_pop_define);
		TextView textView = (TextView) dialogView.findViewById(R.id.txt_center_content);

		textView.setText("你已修改昵称，是否放弃修改？");
		okBtn.setText("放弃");

		cancelBtn.setOnClickListener(new ChangeNickNameCancelListener(this));
		okBtn.setOnClickListener(new ChangeNickNameBackListener(this));

		dialog.setCancelable(true);

		dialog.show();

		// The dialog is resized to 80% of the screen width unless BaseAppContext.X86 is set, in
		// which case the dialog keeps its style's size.
		if(!BaseAppContext.X86) {
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
			p.gravity = Gravity.CENTER;

			p.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
			p.height = WindowManager.LayoutParams.WRAP_CONTENT;

			dialog.getWindow().setAttributes(p);
		}
	}
	public void dismissDialog(){
		if(dialog != null){
			dialog.dismiss();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key-down goes to checkExit instead of super, so the base class's key-down handling
		// is skipped for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
