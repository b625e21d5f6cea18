/*
 * Base fragment that turns the user-visible hint into onVisible and onInvisible calls and keeps
 * isVisibleToUser in step with the hint. By default onVisible runs the subclass's loadData each
 * time the fragment becomes visible.
 */
package com.app.chatRoom.ranking;

import com.app.base2.BaseFragment2;

public abstract class LazyFragment extends BaseFragment2 {

    /** 是否可视*/
    protected boolean isVisibleToUser;



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so the field mirrors what the base class
        // recorded.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
    protected void onVisible(){
        loadData();
    }
    protected void onInvisible(){}


    /**
     * 加载数据 or 刷新
     */
    protected abstract void loadData();
}
