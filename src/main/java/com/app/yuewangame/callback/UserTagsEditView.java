/*
 * Tag editing callbacks: all tags, saved tags and selected tags each arrive through their own
 * method as the same UserTagsP type.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.UserTagsP;
import com.app.result.PageView;

/**
 * 用户标签
 */
public interface UserTagsEditView extends PageView {
    void showTags(UserTagsP result);
    void showSavedTags(UserTagsP result);
    void showSelectedTags(UserTagsP result);
}
