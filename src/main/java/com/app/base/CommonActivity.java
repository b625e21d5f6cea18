/*
 * Base activity that fixes the setup order for subclasses. After the parent's onBeforeCreate it
 * calls getPresenter. In onCreateContent it sets the layout from getLayoutId before the parent's
 * step, then finds the centre title, installs a back icon that finishes the activity, and calls
 * initEvents and then initView. It also routes request callbacks to a progress dialog and a toast,
 * offers show and hide helpers, builds a single-choice tag flow and checks build strings for
 * certain vendor ROMs.
 */
package com.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.baseProduct.R;
import com.app.flowlayout.TagAdapter;
import com.app.flowlayout.TagFlowLayout;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.utils.CommonUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>
 * 一些共同的模块，（如：顶部title，) 统一封装
 * </p>
 *
 */

public abstract class CommonActivity extends YWBaseActivity {

    protected static final String TAG = "XX测试";

    protected TextView centerTitle;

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
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        getPresenter();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // setContentView runs before super.onCreateContent and findViewById so that the layout's
        // views exist when they run.
        setContentView(getLayoutId());
        super.onCreateContent(savedInstanceState);
        centerTitle = (TextView) findViewById(R.id.txt_top_center);
        setLeftPic(R.drawable.icon_back_finish, new FinishClickListener(this));
        initEvents();
        // Both subclass hooks run after the title and the back icon are set, with events first.
        initView();
    }

    @Override
    public void setTitle(String title) {
        // txt_top_center may be absent from the layout, which leaves centerTitle null.
        if (CommonUtils.isNull(centerTitle)) return;
        centerTitle.setText(title);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startRequestData() {
        showProgress("请求中~~~");
    }

    @Override
    public void requestDataFail(String error) {
        hideProgress();
        showToast(error);
    }

    @Override
    public void requestDataFinish() {
        if (!CommonUtils.isNull(getContext())) {
            hideProgress();
        }
    }

    /**
     * The adapter styles each item by its isCheck flag, and the click listener rewrites those
     * flags on the same list, so both must share it.
     */
    protected void setupTagFlow(Context context, TagFlowLayout tagFlowLayout, List<RoomsTypeB> list) {
        TagAdapter<RoomsTypeB> tagAdapter = new RoomTagAdapter(this, list, context, tagFlowLayout);
        tagFlowLayout.setOnTagClickListener(new TagSelectListener(this, list, tagAdapter));
        tagFlowLayout.setAdapter(tagAdapter);
    }

    protected void showView(View v) {
        if (CommonUtils.isNull(v)) return;
        v.setVisibility(View.VISIBLE);
    }

    protected void hideView(View v) {
        if (CommonUtils.isNull(v)) return;
        v.setVisibility(View.GONE);
    }

    /**
     * True when any of the fingerprint, display, manufacturer or brand strings holds one of the
     * fixed vendor markers; only the display check ignores case.
     */
    protected boolean isCustomRom() {
        boolean customRomFlag = false;
        if (Build.FINGERPRINT.contains("Flyme")
                || Pattern.compile("Flyme", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
                || Build.MANUFACTURER.contains("Meizu")
                || Build.BRAND.contains("MeiZu")
                || Build.FINGERPRINT.contains("OnePlus")) {
            customRomFlag = true;
        }
        return customRomFlag;
    }
}
