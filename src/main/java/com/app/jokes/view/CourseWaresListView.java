/*
 * View contract for a courseware list screen: an empty state, the list, and one courseware's
 * detail.
 */
package com.app.jokes.view;

import com.app.result.BaseView;
import com.app.jokes.protocol.model.CourseWaresB;

public interface CourseWaresListView extends BaseView {

    void showEmptyCourseWares();

    void showCourseWares(CourseWaresB coursewaresB);

    void showCourseWaresDetail(CourseWaresB coursewaresB);
}
