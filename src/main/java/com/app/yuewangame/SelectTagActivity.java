/*
 * Lets a user pick up to three interest tags from a server-supplied list shown in a tag cloud,
 * then saves them or skips. addViewAction sets the listeners and asks the presenter for all tags;
 * showTags fills allTags and the cloud, and onTagClick toggles entries in selectedTags by the
 * tapped child's position. Saving and skipping both end in a presenter callback that opens the
 * recommendation or home screen, chosen by need_recommend, and finishes this one.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.UserTagsP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.UserTagsEditView;
import com.app.yuewangame.presenter.TagsPresenter;
import com.app.yuewangame.views.TagCloudView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTagActivity extends YWBaseActivity implements View.OnClickListener,UserTagsEditView, TagCloudView.OnTagClickListener {
    private TagCloudView tagCloud;
    private TextView beginButton;
    private TagsPresenter tagPresenter = null;
    /**
     * Parallel to the cloud's children: a tag's index here is its child position, which onTagClick
     * relies on.
     */
    private List<String> allTags = new ArrayList<>();
    /**
     * Holds tag strings, not positions; remove drops the first equal string.
     */
    private List<String> selectedTags = new ArrayList<>();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setTransparentStatusbar();
        setContentView(R.layout.activity_selecttag);
        super.onCreateContent(savedInstanceState);
        tagCloud = (TagCloudView)findViewById(R.id.tag_cloud_view);
        beginButton = (TextView)findViewById(R.id.txt_begin);

    }

    @Override
    public void onTagClick(int position) {
        // A negative position stands for a tap on the cloud's trailing text rather than on a tag.
        if (position > -1) {
            TextView v = (TextView) tagCloud.getChildAt(position);
            if (v.isSelected()) {
                selectedTags.remove(allTags.get(position));
                v.setSelected(false);
                v.setTextColor(Color.parseColor("#666666"));
                v.setBackgroundResource(R.drawable.activity_selecttag_background_tagcloudview_light_selector);
            } else {
                // A size above 2 means three tags are already chosen, so a fourth is refused and
                // the button is left as it was.
                if (selectedTags.size() > 2) {
                    showToast("最多可选择3个标签哦～");
                    return;
                } else {
                    selectedTags.add(allTags.get(position));
                    v.setSelected(true);
                    v.setTextColor(Color.parseColor("#FFFFFF"));
                    v.setBackgroundResource(R.drawable.activity_selecttag_background_tagcloudview_light_selector_selected);
                }
            }
            // The begin button looks enabled only while at least one tag is chosen, matching the
            // check in onClick.
            if (selectedTags.size() > 0) {
                beginButton.setBackgroundResource(R.drawable.activity_selecttag_begin_enable_selector);
            } else {
                beginButton.setBackgroundResource(R.drawable.activity_selecttag_begin_enable);
            }
            // Shows the count against the limit, e.g. two chosen tags give (2/3).
            beginButton.setText("开启旅程（"+selectedTags.size()+"/3）");
        } else {
            Toast.makeText(getApplicationContext(), "点击末尾文字", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTags(UserTagsP userTags) {
        // Only the map's values are used, in the order that the map returned by getTags iterates
        // them.
        for (String item:userTags.getTags().values()
             ) {
            allTags.add(item);
        }
        tagCloud.setTags(allTags);
    }

    @Override
    public void showSelectedTags(UserTagsP userTags) {
        if (userTags.isNeed_recommend()) {
            goTo(RecommendFriendsActivity.class);
        } else {
            goTo(HomeActivity.class);
        }
        finish();
    }

    @Override
    public void showSavedTags(UserTagsP userTags) {
        if (userTags.isNeed_recommend()) {
            goTo(RecommendFriendsActivity.class);
        } else {
            goTo(HomeActivity.class);
        }
        finish();
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        findViewById(R.id.txt_skip).setOnClickListener(this);
        tagCloud.setOnTagClickListener(this);
        beginButton.setOnClickListener(this);
        tagPresenter.loadAllTags();
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (tagPresenter == null) {
            tagPresenter = new TagsPresenter(this);
        }
        return tagPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_skip:
                // Skipping still calls the presenter instead of leaving directly, since navigation
                // happens in its callback.
                tagPresenter.loadUserTags();
                break;
            case R.id.txt_begin:
                // With no tag chosen, the tap does nothing.
                if (selectedTags.size() > 0) {
                    // Passes a copy, so the list being saved is separate from selectedTags.
                    tagPresenter.saveTags(new ArrayList<>(selectedTags));
                }
                break;
            default:
                break;
        }
    }
}
