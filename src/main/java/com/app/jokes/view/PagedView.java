/*
 * Paged view that can show a given page and refresh.
 */
package com.app.jokes.view;

import com.app.result.PageView;

public interface PagedView extends PageView {
	void showPage(int page);
	void refresh();
}
