/*
 * Paged view contract that shows courseware data or the detail of one courseware.
 */
package com.app.jokes.view;

import com.app.jokes.protocol.model.CourseWaresB;
import com.app.result.PageView;

public interface CourseWaresView extends PageView {

    void showCourseWares(CourseWaresB coursewaresB);

    void showCourseWaresDetail(CourseWaresB coursewaresB);

}
