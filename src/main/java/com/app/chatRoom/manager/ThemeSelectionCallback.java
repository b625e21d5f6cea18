/*
 * Clears theme selection flags on the panel's pages in response to adapter events and refreshes
 * the grid adapter of each page it changes.
 */
package com.app.chatRoom.manager;

import com.app.chatRoom.adapter.ThemeListAdapter;
import com.app.model.protocol.bean.ThemeB;

import java.util.List;

class ThemeSelectionCallback implements ThemeListAdapter.ThemeSelectListener {

	final ThemePanel panel;

	ThemeSelectionCallback(ThemePanel themePanel) {
		this.panel = themePanel;
	}

	//---------------选中false-----------------
	@Override
	public void onIndexDeselected(int index) {
		// Only the first selected theme on that page is cleared, and then the loop stops.
		List<ThemeB> pageThemes = panel.pages.get(index);
		for (int j = 0; j < pageThemes.size(); j++) {
			if (pageThemes.get(j).isSeletor()) {
				pageThemes.get(j).setSeletor(false);
				panel.adapters.get(index).notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onBackgroundChanged(String url) {
		//----------设置选中状态-----------------
		if (panel.pages != null) {
			for (int i = 0; i < panel.pages.size(); i++) {
				for (int j = 0; j < panel.pages.get(i).size(); j++) {
					ThemeB theme = panel.pages.get(i).get(j);
					// Every selected theme whose URL differs from url is cleared, across all
					// pages; a selected theme whose URL equals url keeps its flag.
					if (theme != null && theme.isSeletor()
							&& !theme.getTheme_image_url().equals(url)) {
						theme.setSeletor(false);
						panel.adapters.get(i).notifyDataSetChanged();
					}
				}
			}
		}
	}
}
