/*
 * Base fragment that calls createPresenter after the parent's initPresenter. In onCreateView it
 * inflates getLayoutId, passes the root to setRootView, then calls initEvents and initView before
 * returning the root. It also offers helpers that switch a view between VISIBLE and GONE.
 */
package com.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base2.BaseFragment2;
import com.app.utils.CommonUtils;

/**
 * <p>
 * 一些共同的模块，统一封装
 * </p>
 *
 */
public abstract class CommonFragment extends BaseFragment2 {

    protected static final String TAG = "XX测试";

    protected View rootView;

    /**
     * 初始化Event
     */
    public abstract void initEvents();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 获取ContentViewId
     */
    public abstract int getLayoutId();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes get no container to apply to.
        rootView = inflater.inflate(getLayoutId(), null);
        setRootView(rootView);
        initEvents();
        initView();
        return rootView;
    }

    protected void showView(View v) {
        if (CommonUtils.isNull(v)) return;
        v.setVisibility(View.VISIBLE);
    }

    protected void hideView(View v) {
        if (CommonUtils.isNull(v)) return;
        v.setVisibility(View.GONE);
    }
}
