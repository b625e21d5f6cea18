/*
 * Tracks whether the fragment is shown to the user, as reported through setUserVisibleHint, and
 * keeps it in visible. A visible hint calls onVisible, which runs lazyLoad. A hidden hint calls
 * onHidden. Both cases then call onVisibleChanged, and subclasses override these hooks.
 */
package com.app.yuewangame.fragment;

import android.content.Intent;

import com.app.base2.BaseFragment2;
import com.app.util.Logger;

public abstract class BaseVisibleFragment extends BaseFragment2 {
	
	protected boolean visible;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visible = true;
			onVisible();
		} else {
			visible = false;
			onHidden();
		}
		onVisibleChanged(isVisibleToUser);
	}

	protected void onVisibleChanged(boolean isVisibleToUser) {
	}
	
	protected void onVisible(){
		lazyLoad();
		Logger.info("XX", "fragment生命周期:" + this.getClass().getName() + ":onVisible");
	}
	
	protected void onHidden() {
	}

	protected void lazyLoad(){
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
