/*
 * Loads one topic's details and submits actions on a topic through the chat manager from
 * ControllerHub2, reporting back to a TopicView. The details callback is built once and reused for
 * every topic id, while each submitted action gets its own TopicActionCallback.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.view.TopicView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.TopicDetailsP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class TopicPresenter extends BasePresenter2 {
    private DataCallback<TopicDetailsP> detailsCallback;//获得话题详情的回调
    private DataCallback<GeneralResultP> actionCallback;//话题操作回调

    public TopicPresenter(TopicView view) {
        this.view = view;
        manager = ControllerHub2.getChatManager();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadTopicDetails(int topicId) {
        ensureDetailsCallback();
        manager.fetchTopicDetails(topicId, detailsCallback);
    }

    private void ensureDetailsCallback() {
        if (detailsCallback == null) {
            detailsCallback = new TopicSettingDetailsCallback(this);
        }
    }

    //提交对话题的操作
    public void submitTopicAction(int topicId, String contents, String action) {
        // contents and action are passed through unchanged; on success the view reloads the topic.
        manager.submitGeneralByText(topicId, contents, action, new TopicActionCallback(this));
    }

    TopicView view;
    private ApiService manager;
}
