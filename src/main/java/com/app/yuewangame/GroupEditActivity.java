/*
 * Edits a group's introduction text. The GroupChatB received as the screen parameter pre-fills the
 * field. Submitting writes the edited text back into that same object and sends it through
 * CreateGroupPresenter, whose showGroupChat callback closes the screen.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.CreateRuleP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.callback.CreateGroupView;
import com.app.yuewangame.presenter.CreateGroupPresenter;
import com.kakazhibo.main.R;

public class GroupEditActivity extends YWBaseActivity implements View.OnClickListener, CreateGroupView {

    private CreateGroupPresenter presenter;
    private GroupChatB group;
    private TextView submitText;
    EditText editText;
    TextView countText;

    @Override
    protected BasePresenter2 getPresenter() {
        // Created lazily on the first call; onCreateContent calls setEditMode on it, so it must
        // already exist by then.
        if (presenter == null){
            presenter = new CreateGroupPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupedit);
        super.onCreateContent(savedInstanceState);

        group = (GroupChatB) getParam();
        // Edit mode is set before the check below, which is what makes the field get pre-filled.
        presenter.setEditMode(true);
        initViews();
        if (presenter.isEditMode()){
            // Concatenating with "" turns the value into text, so a null introduce appears as the
            // string "null".
            editText.setText(group.getIntroduce() + "");
        }
    }

    private void initViews() {
        setTitle("群介绍");
        setLeftPic(R.drawable.icon_return_arrow, new GroupEditFinishClickListener(this));
        editText = findViewById(R.id.edit_group_introduce);
        countText = findViewById(R.id.txt_introduce_count);
        submitText = findViewById(R.id.txt_submit);
        editText.addTextChangedListener(new GroupEditTextWatcher(this));
        submitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.txt_submit) {
            // The edited text is written into the received group object itself before submitting
            // it.
            group.setIntroduce(editText.getText().toString());
            presenter.submitGroup(group);
        }
    }

    @Override
    public void showGroupChat(GroupChatP p) {
        // Closes as soon as the presenter reports the group back, without showing or reading the
        // returned data.
        finish();
    }

    @Override
    public void showCreateRule(CreateRuleP p) {

    }
}
