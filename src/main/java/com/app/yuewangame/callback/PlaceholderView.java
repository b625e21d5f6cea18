/*
 * Declares no methods of its own, so implementing it means only implementing PageView.
 */
package com.app.yuewangame.callback;

import com.app.result.PageView;

public interface PlaceholderView extends PageView {
}
