/*
 * Screen for typing a new topic name inside a FeedsTopicActivity, with back and confirm buttons in
 * the title bar. Confirm goes through SubmitClickListener to create the topic. TopicCallback then
 * returns the topic to the activity via onTopicSelected, or reports the error through
 * requestDataFail. Text changes go to a SizeTextWatcher.
 */
package com.app.jokes.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.controller.DataCallback;
import com.app.jokes.activity.FeedsTopicActivity;
import com.app.jokes.protocol.TopicInfoP;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;

public class TopicSelectionFragment extends BaseFragment2 {
    EditText contentEdit;
    /**
     * Package-private so the listeners can reach it; set only in onAttach.
     */
    FeedsTopicActivity activity;
    /**
     * Shared callback for createTopic, created along with the fragment.
     */
    DataCallback<TopicInfoP> topicCallback = new TopicCallback(this);
    private TextWatcher textWatcher = new SizeTextWatcher(this);
    private TextView sizeText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_topselection, viewGroup, false);
        setRootView(inflate);
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host must be a FeedsTopicActivity, or this cast fails.
            this.activity = (FeedsTopicActivity) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setTitle("话题选择");
        setLeftButton(R.drawable.icon_back_finish, new BackClickListener(this));
        setRightButton("确定", new SubmitClickListener(this));
        this.contentEdit = (EditText) findView(R.id.edit_content);
        this.sizeText = (TextView) findView(R.id.txt_max_size);
        this.contentEdit.addTextChangedListener(this.textWatcher);
    }

    /**
     * Uses the activity field for the input service but getActivity() for the focused view, and
     * does nothing before onAttach.
     */
    void hideKeyboard() {
        if (this.activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skipped when nothing has focus or the focused view has no window token.
            if (!(getActivity().getCurrentFocus() == null || getActivity().getCurrentFocus().getWindowToken() == null)) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    void onTopicSelected(TopicInfoP topicInfoP) {
        // Passes the new topic's id and name back to the activity; requires the fragment to be
        // attached.
        this.activity.returnTopic(topicInfoP.getId(), topicInfoP.getName());
    }

    /**
     * No presenter; the topic request goes straight through FeedService.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    /**
     * Shows the message and closes the progress dialog that SubmitClickListener opened.
     */
    @Override
    public void requestDataFail(String message) {
        showToast(message);
        dismissProgressDialog();
    }
}
