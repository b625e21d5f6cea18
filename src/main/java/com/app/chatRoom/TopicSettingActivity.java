/*
 * Edits a room's topic and its longer content text. After creation it loads the stored details for
 * form.room_id through TopicPresenter, and showTopicDetails fills both boxes and their counters.
 * One TextWatcher serves both boxes and shows the typed length against limits of 12 and 2000. On a
 * successful save, refreshTopic broadcasts a ROOMDES AgroaMsg with the topic on the form's
 * channel, shows a toast and closes the screen.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.presenter.TopicPresenter;
import com.app.chatRoom.view.TopicView;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.TopicDetailsP;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.presenter.BasePresenter2;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

public class TopicSettingActivity extends YWBaseActivity implements
        TextWatcher, TopicView {

    private TextView topicLengthView, contentLengthView;
    EditText topicEdit, contentEdit;
    TopicPresenter presenter;
    UserForm form;


    @Override
    public BasePresenter2 getPresenter() {
        return getTopicPresenter();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_setting);
        initViews();
        super.onCreateContent(savedInstanceState);
    }

    private void initViews() {

        topicLengthView = (TextView) findViewById(R.id.tv_topic_lenth);
        contentLengthView = (TextView) findViewById(R.id.tv_topic_content_lenth);
        topicEdit = (EditText) findViewById(R.id.edt_topic);
        contentEdit = (EditText) findViewById(R.id.edt_topic_content);

        form = (UserForm) getParam();

        if (form == null) {

        }

    }

    @Override
    protected void addViewAction() {
        setTitle("设置房间话题");
        setLeftPic(R.drawable.icon_back_finish,
                new TopicSettingBackClickListener(this));
        setRightText("保存", new TopicSettingSubmitClickListener(this));
        topicEdit.addTextChangedListener(this);
        contentEdit.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Both boxes share this watcher, so the focused box decides which counter changes; typing
        // 5 characters into the topic, for example, shows 5/12.
        if (topicEdit.isFocused()) {

            if (TextUtils.isEmpty(s)) {

                topicLengthView.setText("0/12");
            } else {
                topicLengthView.setText(s.length() + "/12");
            }
        } else if (contentEdit.isFocused()) {

            if (TextUtils.isEmpty(s)) {
                contentLengthView.setText("0/2000");
            } else {
                contentLengthView.setText(s.length() + "/2000");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void showTopicDetails(TopicDetailsP data) {

        // Counters are set directly here because text set from code while neither box has focus
        // makes onTextChanged update no counter.
        if (!TextUtils.isEmpty(data.getTopic())) {
            topicEdit.setText(data.getTopic());
            topicLengthView.setText(data.getTopic().length() + "/12");
        }
        if (!TextUtils.isEmpty(data.getTopic_content())) {
            contentEdit.setText(data.getTopic_content());
            contentLengthView.setText(data.getTopic_content().length() + "/2000");
        }
    }

    @Override
    public void refreshTopic() {

        AgroaMsg content = new AgroaMsg();
        content.action = AgroaMsg.ActionType.ROOMDES.getVelue();
        // Only the topic title is broadcast; the content text is not part of the message.
        content.content = topicEdit.getText().toString();
        Gson gson = new Gson();
        AgoraHelper.getInstance().sendChannelMessage(form.channel_name, gson.toJson(content));
        showToast("保存成功");
        finish();
    }

    @Override
    public void requestDataFail(String error) {
        // An empty error falls back to a general save-failed toast.
        if (TextUtils.isEmpty(error)) {
            showToast("保存失败");
        } else {
            showToast(error);
        }

    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Loading starts after creation is complete, once the views that showTopicDetails fills
        // exist.
        presenter.loadTopicDetails(form.room_id);
    }


    /**
     * Creates the presenter once; getPresenter delegates here, so both return the same instance.
     */
    public TopicPresenter getTopicPresenter() {
        if (presenter == null) {
            presenter = new TopicPresenter(this);
        }
        return presenter;
    }

}
