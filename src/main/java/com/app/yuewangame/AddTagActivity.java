/*
 * Tag picker that shows every available tag in a TagCloudView and lets the user toggle them. The
 * presenter loads the tag list and the user's current tags. showTags fills allTags in display
 * order and marks the tags already chosen, and each tap toggles one child view and its entry in
 * selectedTags. Saving sends selectedTags to the presenter, and showSelectedTags reports the
 * outcome, sets RESULT_OK and closes the screen.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.UserTagsP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.UserTagsView;
import com.app.yuewangame.presenter.ContactPresenter2;
import com.app.yuewangame.views.TagCloudView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddTagActivity extends YWBaseActivity implements View.OnClickListener, UserTagsView,
		TagCloudView.OnTagClickListener {

	private TagCloudView tagCloud;//标签云
	private ContactPresenter2 presenter = null;
	/**
	 * Its order matches the child order of tagCloud, which lets a list index and a child index be
	 * used interchangeably.
	 */
	private List<String> allTags = new ArrayList<String>();
	/**
	 * Holds tag texts, not indexes; a tap adds or removes the text of the tapped position.
	 */
	private List<String> selectedTags = new ArrayList<>();

	/**
	 * Marks the first tag whose text equals selectedStr; the loop stops at that match, so when
	 * texts repeat only the first copy is marked.
	 */
	private void selectTag(String selectedStr) {
		for (int i = 0; i < allTags.size(); i++) {
			String tag = allTags.get(i);
			if (tag.equals(selectedStr)) {
				TextView tv = (TextView) tagCloud.getChildAt(i);
				tv.setSelected(true);
				tv.setTextColor(Color.parseColor("#FFFFFF"));
				tv.setBackgroundResource(R.drawable.activity_selecttag_background_tagcloudview_light_selector_selected);
				break;
			}
		}
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_addtag);
		super.onCreateContent(savedInstanceState);
		TextView rightView = (TextView) findViewById(com.app.hx.R.id.btn_top_right);
		rightView.setTextColor(Color.parseColor("#FFFF3D80"));

		tagCloud = (TagCloudView) findViewById(R.id.tag_cloud_view);
	}

	@Override
	public void showTags(UserTagsP usersP) {
		Map<String, String> tags = usersP.getTags();
		// Only the map's values, the tag texts, are shown; their order follows the map's iteration
		// order.
		for (String tag : tags.values()) {
			allTags.add(tag);
		}
		tagCloud.setTags(allTags);
		// Each tag the user already has is added to selectedTags and highlighted, so a save with
		// no taps keeps the current set.
		if (usersP.getUser_tags() != null && usersP.getUser_tags().size() > 0) {
			Map<String, String> selMap = usersP.getUser_tags();
			for (Map.Entry<String, String> entry : selMap.entrySet()) {
				selectedTags.add(entry.getValue());
				selectTag(entry.getValue());
			}
		}
	}

	@Override
	public void showSelectedTags(UserTagsP usersP) {
		if (TextUtils.isEmpty(usersP.getError_reason())) {
			showToast("保存成功");
		} else {
			showToast(usersP.getError_reason());
		}
		// RESULT_OK is set even when an error reason was shown, so the caller receives it on both
		// paths.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void addViewAction() {
		super.addViewAction();
		setTitle("标签");
		setRightText("保存", this);
		tagCloud.setOnTagClickListener(this);
		setLeftPic(R.drawable.icon_back_black,this);
		// Relies on the base class having already obtained the presenter through getPresenter,
		// because the field is read directly here.
		presenter.loadContacts();
	}

	@Override
	protected BasePresenter2 getPresenter() {
		if (presenter == null) {
			presenter = new ContactPresenter2(this);
		}
		return presenter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.app.hx.R.id.btn_top_right:
			// Both the top-right text and icon send the currently selected tag texts to the
			// presenter as the save action.
			presenter.removeContacts(selectedTags);
			break;
		case com.app.hx.R.id.view_top_left:
			finish();
			break;
		case com.app.hx.R.id.iv_top_right:
		case com.app.hx.R.id.view_top_right:
			presenter.removeContacts(selectedTags);
			break;
		}
	}

	@Override
	public void onTagClick(int position) {
		// Negative positions are the click on the trailing text of the cloud rather than a tag.
		if (position <= -1) {
			Toast.makeText(getApplicationContext(), "点击末尾文字", Toast.LENGTH_SHORT).show();
		} else {
			TextView tv = (TextView) tagCloud.getChildAt(position);
			if (tv.isSelected()) {
				// Example: tapping position 2 of a selected tag removes allTags.get(2) from
				// selectedTags and resets the view to grey text and the unselected background.
				selectedTags.remove(allTags.get(position));
				tv.setSelected(false);
				tv.setTextColor(Color.parseColor("#666666"));
				tv.setBackgroundResource(R.drawable.activity_selecttag_background_tagcloudview_light_selector);
			} else {
				selectedTags.add(allTags.get(position));
				tv.setSelected(true);
				tv.setTextColor(Color.parseColor("#FFFFFF"));
				tv.setBackgroundResource(
						R.drawable.activity_selecttag_background_tagcloudview_light_selector_selected);
			}
		}
	}
}
