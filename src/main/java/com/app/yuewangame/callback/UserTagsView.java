/*
 * Like UserTagsEditView without showSavedTags, and unrelated to it by type.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserTagsP;
import com.app.result.PageView;

/**
 * 用户标签
 */
public interface UserTagsView extends PageView {
    void showTags(UserTagsP result);
    void showSelectedTags(UserTagsP result);
}
