/*
 * Shows a month of daily check-ins in a seven-column grid, with a cumulative-day progress bar, a
 * missed-day count and five reward boxes whose icons switch to open at 3, 7, 14 and 21 cumulative
 * days or a full month. After creation the presenter loads the details, and showSignDetails stores
 * them in signDetails. Every button is inert until signDetails is set. showSignDetails also builds
 * the grid adapter and shows today's prize from a cached "signInfo" config object. The sign button
 * asks the presenter for fresh data. showSignSimpleInfo and showSignSummary copy the new missing
 * and cumulative day counts into signDetails and redraw through updateSignViews, and
 * showSignSummary also marks that day's cell as signed. The make-up button looks for the first day
 * with status 3 and opens a confirmation dialog for it.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.SignDetailsInfoP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.model.protocol.bean.SignDayInfoB;
import com.app.model.protocol.bean.SignInPrizeB;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.adapter.SignAdapter;
import com.app.yuewangame.callback.SignView;
import com.app.yuewangame.dialog.SignBoxPrizeDialog;
import com.app.yuewangame.dialog.SignDialog;
import com.app.yuewangame.dialog.SignPrizeDialogFragment;
import com.app.yuewangame.presenter.SignPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class SignActivity extends YWBaseActivity implements View.OnClickListener,SignView {


    private ImageView imgBack;
    private RecyclerView recyclerView;
    SignAdapter adapter;
    SignPresenter presenter;

    /**
     * Set only by showSignDetails. While it is null, onClick ignores every tap, including the back
     * arrow.
     */
    private SignDetailsInfoP signDetails;
    /**
     * Today's prize read from the cached config. When it is non-null, showSignDetails opens the
     * prize dialog with it.
     */
    private SignInPrizeB signInPrize;
    /**
     * Created on first use and reused for every prize shown. Its close callback is attached only
     * when it is created.
     */
    SignPrizeDialogFragment prizeFragment;
    private SignDialog signDialog;
    /**
     * Taken from the cached config, then replaced by any simple-info response that carries a
     * cumulative prize. A response without one keeps the old value.
     */
    SignInPrizeB cumulativePrize;

    private TextView tvSignDayNum, tvSignMonth, tvSignBox1, tvSignBox2, tvSignBox3, tvSignBox4, tvSignBox5,
            tvSignMissDay, tvSignTipPrise, tvSignSupplement;
    private ImageView imgSignExplain;
    private TextView tvSign;
    private ProgressBar progressSign;
    private View bottomInfoLayout;
    private SignBoxPrizeDialog boxPrizeDialog;
    /**
     * The same list object is handed to the adapter, so changing an entry's status and notifying
     * that position redraws the cell.
     */
    List<SignDayInfoB> signDayInfoList;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_sign);
        initViews();
    }

    private void initViews() {
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvSignMonth = (TextView) findViewById(R.id.tv_sign_month);
        tvSignBox1 = (TextView) findViewById(R.id.tv_sign_box1);
        tvSignBox2 = (TextView) findViewById(R.id.tv_sign_box2);
        tvSignBox3 = (TextView) findViewById(R.id.tv_sign_box3);
        tvSignBox4 = (TextView) findViewById(R.id.tv_sign_box4);
        tvSignBox5 = (TextView) findViewById(R.id.tv_sign_box5);
        tvSignMissDay = (TextView) findViewById(R.id.tv_sign_miss_day);
        tvSignTipPrise = (TextView) findViewById(R.id.tv_sign_tip_prise);
        tvSignSupplement = (TextView) findViewById(R.id.tv_sign_supplement);
        imgSignExplain = (ImageView) findViewById(R.id.img_sign_explain);
        tvSignDayNum = (TextView) findViewById(R.id.tv_sign_day_num);
        progressSign = (ProgressBar) findViewById(R.id.progress_sign);
        bottomInfoLayout = findViewById(R.id.layout_bottom_info);

        imgBack = (ImageView) findViewById(R.id.img_back);


        recyclerView = (RecyclerView) findViewById(R.id.mrecycleview_sign);

        // Seven cells per row, so the month's day entries wrap every seven.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);

        // Built once here and reused by all five box buttons.
        boxPrizeDialog = new SignBoxPrizeDialog(this);
        addViewAction();
    }

    @Override
    protected void addViewAction() {

        tvSignBox1.setOnClickListener(this);
        tvSignBox2.setOnClickListener(this);
        tvSignBox3.setOnClickListener(this);
        tvSignBox4.setOnClickListener(this);
        tvSignBox5.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        tvSignSupplement.setOnClickListener(this);
        imgSignExplain.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Starts the first load. The screen is filled only when showSignDetails is called back
        // with the result.
        presenter.loadSignDetails();
    }

    @Override
    public void onClick(View v) {
        // Until the details arrive, every listened view does nothing, the back arrow included.
        if (null == signDetails) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sign_box3:
                // Boxes 1 to 5 map to the 3, 7, 14, 21 and 30 day prize lists in that order, even
                // though the cases are listed out of order. The number passed alongside is that
                // day count.
                boxPrizeDialog.showPrizes(signDetails.getCumulative_sign_in_prize_info().getDay14(), 14);
                break;
            case R.id.tv_sign_box2:
                boxPrizeDialog.showPrizes(signDetails.getCumulative_sign_in_prize_info().getDay7(), 7);
                break;
            case R.id.tv_sign_box1:
                boxPrizeDialog.showPrizes(signDetails.getCumulative_sign_in_prize_info().getDay3(), 3);
                break;
            case R.id.tv_sign_box4:
                boxPrizeDialog.showPrizes(signDetails.getCumulative_sign_in_prize_info().getDay21(), 21);
                break;
            case R.id.tv_sign_box5:
                boxPrizeDialog.showPrizes(signDetails.getCumulative_sign_in_prize_info().getDay30(), 30);
                break;
            case R.id.tv_sign_supplement:
                // 查找可补签的日期
                SignDayInfoB missdateInfo = findSupplementableDay();
                // showSignDay receives null when no day entry has status 3.
                showSignDay(missdateInfo);
                break;
            case R.id.img_sign_explain:
                // Created lazily and shared with showSignDay, so the explanation and make-up
                // dialogs use one SignDialog.
                if (signDialog == null) {
                    signDialog = new SignDialog(this);
                }
                signDialog.showExplainDialog(signDetails.getSign_in_description());
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sign:
                // Signing goes through the presenter. This screen changes only when a view
                // callback arrives with the response.
                presenter.loadSignSimple();
                break;
            default:
                break;

        }
    }

    /**
     * 签到详情
     */
    @Override
    public void showSignDetails(SignDetailsInfoP signDetailsInfo) {
        // Hides the progress shown by startRequestData.
        hideProgress();
        this.signDetails = signDetailsInfo;
        // The cached config may be absent. In that case signInPrize and cumulativePrize keep
        // whatever values they already held.
        SignSimpleInfoP signSimpleInfoP = (SignSimpleInfoP) presenter.getAppController().getConfigObject("signInfo", true);
        if (signSimpleInfoP != null) {
            signInPrize = signSimpleInfoP.getSign_in_prize();
            cumulativePrize = signSimpleInfoP.getSign_in_cumulative_prize();
        }
        if (signInPrize != null) {
            // 今日签到奖品获取
            showPrizeFragment(signInPrize);
        }
        // The adapter is rebuilt on each details load over this list, which showSignSummary later
        // edits in place.
        signDayInfoList = signDetailsInfo.getSign_in_date_info();
        adapter = new SignAdapter(signDayInfoList, presenter);
        recyclerView.setAdapter(adapter);
        updateSignViews(signDetailsInfo);
    }


    /**
     * 签到详情ui
     */
    private void updateSignViews(SignDetailsInfoP dataInfo) {
        // The bar's range is the month's day count and its fill is the cumulative days. For
        // example, 12 of 30 fills 40%.
        progressSign.setMax(dataInfo.getMonth_max_day());
        progressSign.setProgress(dataInfo.getCumulative_sign_in_day());

        // Built as HTML so that Html.fromHtml renders the count in red, for example "累计签到<font
        // color='red'>5</font>天".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("累计签到")
                .append("<font color='red'>").append(dataInfo.getCumulative_sign_in_day()).append("</font>").append("天");
        tvSignDayNum.setText(Html.fromHtml(stringBuffer.toString()));

        // Only status 1 changes the button, locking it with "明天再来". Other values leave the button
        // as it was, so nothing here re-enables it.
        if (dataInfo.getSign_in_status() == 1) {
            // 今天已经领取
            tvSign.setSelected(true);
            tvSign.setEnabled(false);
            tvSign.setText("明天再来");
        }
        // 月份
        tvSignMonth.setText(dataInfo.getSign_in_title());
        // 漏签
        if (dataInfo.getMissing_day() > 0) {
            StringBuffer missDaySpan = new StringBuffer();
            missDaySpan.append("已漏签")
                    .append("<font color='red'>")
                    .append(dataInfo.getMissing_day())
                    .append("</font>")
                    .append("天");
            tvSignMissDay.setText(Html.fromHtml(missDaySpan.toString()));
        } else {
            bottomInfoLayout.setVisibility(View.GONE);
        }
        // 提示文字
        tvSignTipPrise.setText("(" + dataInfo.getSupplement_sign_in_diamond() + "钻补签一天)");

        updateBoxIcons(dataInfo);
    }

    /**
     * 根据签到简要信息更新ui
     */
    @Override
    public void showSignSimpleInfo(SignSimpleInfoP signSimpleInfo) {
        // Keeps the earlier cumulative prize when the response has none.
        if (signSimpleInfo.getSign_in_cumulative_prize() != null) {
            cumulativePrize = signSimpleInfo.getSign_in_cumulative_prize();
        }
        // The prize dialog is shown with whatever prize this response holds.
        showPrizeFragment(signSimpleInfo.getSign_in_prize());
        if (signDetails != null) {
            // Only the missing and cumulative day counts are copied. All other fields keep their
            // values from the first details load.
            signDetails.setMissing_day(signSimpleInfo.getMissing_day());
            signDetails.setCumulative_sign_in_day(signSimpleInfo.getCumulative_sign_in_day());
        }
        updateSignViews(signDetails);
    }

    /**
     * 签到成功后更新ui
     */
    @Override
    public void showSignSummary(SignSimpleInfoP signSimpleInfo) {
        // The button is locked at once on success, without waiting for the status in the details.
        tvSign.setSelected(true);
        tvSign.setEnabled(false);
        tvSign.setText("明天再来");

        if (signSimpleInfo.getSign_in_cumulative_prize() != null) {
            cumulativePrize = signSimpleInfo.getSign_in_cumulative_prize();
        }
        // 展示签到奖品
        showPrizeFragment(signSimpleInfo.getSign_in_prize());
        if (signDetails != null) {
            signDetails.setMissing_day(signSimpleInfo.getMissing_day());
            signDetails.setCumulative_sign_in_day(signSimpleInfo.getCumulative_sign_in_day());
        }

        updateSignViews(signDetails);
        // 更新当前日期 签到状态
        if (signDayInfoList != null && signDayInfoList.size() >= signSimpleInfo.getDay() && adapter != null) {
            signDayInfoList.get(signSimpleInfo.getDay() - 1).setSign_in_status(1);
            adapter.notifyItemChanged(signSimpleInfo.getDay() - 1);
        }
    }

    /**
     * 补签提示框
     */
    @Override
    public void showSignDay(final SignDayInfoB dateInfo) {
        // Reuses the dialog that the explanation button may have created.
        if (signDialog == null) {
            signDialog = new SignDialog(this);
        }
        // The cost comes from the loaded details. SignDialogCallback receives this activity and
        // the chosen day.
        signDialog.showSupplementDialog(signDetails.getSupplement_sign_in_diamond(), dateInfo,
                new SignDialogCallback(this, dateInfo));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // Created once. onAfterCreate and onClick use this same field.
        if (presenter == null) {
            presenter = new SignPresenter(this);
        }
        return presenter;
    }


    @Override
    public void requestDataFail(String requestType) {
        // Shows the given text as a toast. Null or empty text is dropped silently.
        if (!TextUtils.isEmpty(requestType)) {
            showToast(requestType);
        }

    }

    @Override
    public void startRequestData() {
        showProgress("努力加载中...");
    }

    /**
     * 领取奖励
     */
    private void showPrizeFragment(SignInPrizeB prize) {

        // Built once, with SignConfirmListener holding this activity as its close callback.
        if (prizeFragment == null) {
            prizeFragment = new SignPrizeDialogFragment();
            SignConfirmListener signConfirm = new SignConfirmListener(this);
            prizeFragment.setCloseCallback(signConfirm);
        }

        // The new prize is set before the fragment is re-added, so the fragment shows it when
        // attached again.
        prizeFragment.setPrize(prize);
        String tag = getClass().getName();
        // If the fragment is still attached from an earlier prize, it is removed.
        // executePendingTransactions runs that removal at once, so the check below sees it
        // detached and adds it back.
        if (prizeFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(prizeFragment)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, instead of throwing.
        if (!prizeFragment.isAdded() && !prizeFragment.isRemoving()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(prizeFragment, tag);
            transaction.commitAllowingStateLoss();
            transaction.show(prizeFragment);
        }
    }

    /**
     * Returns the first entry in list order whose status is 3. Returns null when the list is null
     * or no entry matches.
     */
    private SignDayInfoB findSupplementableDay() {
        if (signDayInfoList != null)
            for (SignDayInfoB dateInfo : signDayInfoList) {
                if (dateInfo.getSign_in_status() == 3) {
                    return dateInfo;
                }
            }

        return null;
    }

    private void updateBoxIcons(SignDetailsInfoP dataInfo) {

        // Branches are tested from the highest threshold down, and each one opens every box at or
        // below it. A full month opens five boxes, 21 or more opens four, 14 opens three, 7 opens
        // two and 3 opens one. Fewer than 3 days changes nothing, and no branch ever closes a box.
        // For example, 15 days falls into the 14 branch and opens boxes 1 to 3. Box 5 opens only
        // when the cumulative days equal the month's day count.
        if (dataInfo.getMonth_max_day() == dataInfo.getCumulative_sign_in_day()) {
            tvSignBox1.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box1_open),
                    null,
                    null);
            tvSignBox2.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box2_open),
                    null,
                    null);
            tvSignBox3.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box3_open),
                    null,
                    null);
            tvSignBox4.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box4_open),
                    null,
                    null);
            tvSignBox5.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box5_open),
                    null,
                    null);
        } else if (dataInfo.getCumulative_sign_in_day() >= 21) {
            tvSignBox1.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box1_open),
                    null,
                    null);
            tvSignBox2.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box2_open),
                    null,
                    null);
            tvSignBox3.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box3_open),
                    null,
                    null);
            tvSignBox4.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box4_open),
                    null,
                    null);
        } else if (dataInfo.getCumulative_sign_in_day() >= 14) {
            tvSignBox1.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box1_open),
                    null,
                    null);
            tvSignBox2.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box2_open),
                    null,
                    null);
            tvSignBox3.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box3_open),
                    null,
                    null);
        } else if (dataInfo.getCumulative_sign_in_day() >= 7) {
            tvSignBox1.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box1_open),
                    null,
                    null);
            tvSignBox2.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box2_open),
                    null,
                    null);
        } else if (dataInfo.getCumulative_sign_in_day() >= 3) {
            tvSignBox1.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this,
                            R.drawable.icon_sign_box1_open),
                    null,
                    null);
        }
    }

}
