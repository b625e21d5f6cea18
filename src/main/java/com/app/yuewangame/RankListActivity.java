/*
 * Shows three ranking lists as fragments sharing one container, and lets the user share a
 * screenshot of the ranking area. The tab group's listener class receives this activity;
 * showFragment adds a fragment on its first use and afterwards only shows or hides it. When a QR
 * code image URL is known, initViews starts progress and loads the image into qrCodeView with
 * RankRefreshCallback as the load callback. shareRankList captures rankLayout into a bitmap that
 * onDestroy recycles, and mergeBitmaps stacks two bitmaps vertically.
 */
package com.app.yuewangame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.ranking.CharmRankFragment;
import com.app.chatRoom.ranking.CharmRankFragment2;
import com.app.chatRoom.ranking.RankTabsFragment;
import com.app.model.FRuntimeData;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.Logger;
import com.app.utils.BitmapUtils;
import com.app.widget.CircleImageView;
import com.kakazhibo.main.R;
import com.umeng.loginshare.SharePopwindow;

/**
 * 类描述：排行榜
 *
 */
public class RankListActivity extends YWBaseActivity {
    private RadioGroup tabGroup;
    private ImageView backIcon;
    private ImageView shareIcon;
    RadioButton charmTab;// 魅力榜
    RadioButton wealthTab;// 财富榜
    RadioButton cpTab;// CP榜
    private LinearLayout rankLayout;// 需要截图的父布局
    private View qrPopView;// 点击分享之后 弹出的界面所在的根布局
    private CircleImageView qrCodeView;// 需要截图的二维码

    /**
     * All three fragments are created with the activity and are never rebuilt; showFragment uses
     * isAdded to tell a fragment's first use from later ones.
     */
    CharmRankFragment charmFragment = new CharmRankFragment();// 魅力
    RankTabsFragment wealthFragment = new RankTabsFragment();// 财富榜
    CharmRankFragment2 cpFragment = new CharmRankFragment2();// CP榜
    private SharePopwindow sharePopup = null;
    private Bitmap shareBitmap = null;// 待分享的图像
    boolean loaded = false;// 二维码已加载

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ranklist);
        super.onCreateContent(savedInstanceState);
        initViews();
        // The charm list (type 1) is shown first, before the tab listener is bound.
        showFragment(1);
        bindListeners();
    }


    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.group);
        backIcon = (ImageView) findViewById(R.id.icon_back);
        charmTab = (RadioButton) findViewById(R.id.rbtn_charm_list);
        wealthTab = (RadioButton) findViewById(R.id.rbtn_wealth_list);
        cpTab = (RadioButton) findViewById(R.id.rbtn_cp_list);
        shareIcon = (ImageView) findViewById(R.id.iv_rank_share);
        rankLayout = (LinearLayout) findViewById(R.id.ll_rank_list);
        qrPopView = findViewById(R.id.rl_pop_code);
        qrCodeView = (CircleImageView) findViewById(R.id.iv_pop_code);
        qrCodeView.setRadius(5, 5);

        // The QR request only starts when the URL is non-empty.
        if (!TextUtils.isEmpty(FRuntimeData.getInstance().getQr_code_image_url())) {// 二维码图像请求
            startRequestData();
            ImageLoadPresenter imageLoadPresenter = new ImageLoadPresenter(-1);
            imageLoadPresenter.displayImage(FRuntimeData.getInstance().getQr_code_image_url(), qrCodeView, new RankRefreshCallback(this));
        }
    }

    /**
     * 更新fragment
     *
     * @param type 1 魅力榜 2 财富榜 3 CP榜
     */
    final void showFragment(int type) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (type == 1) {
            // On first use the fragment is added to layout_rank; later calls only show it, so its
            // state survives tab switches. The other fragments are hidden only when visible,
            // because isVisible is false for fragments not yet added or already hidden.
            if (charmFragment.isAdded()) {
                fragmentTransaction.show(charmFragment);
            } else {
                fragmentTransaction.add(R.id.layout_rank, charmFragment).show(charmFragment);
            }
            if (wealthFragment != null) {
                if (wealthFragment.isVisible()) {
                    fragmentTransaction.hide(wealthFragment);
                }
            }
            if (cpFragment != null) {
                if (cpFragment.isVisible()) {
                    fragmentTransaction.hide(cpFragment);
                }
            }

        } else if (type == 2) {
            if (wealthFragment.isAdded()) {
                fragmentTransaction.show(wealthFragment);
            } else {
                fragmentTransaction.add(R.id.layout_rank, wealthFragment).show(wealthFragment);
            }

            if (charmFragment != null) {
                if (charmFragment.isVisible()) {
                    fragmentTransaction.hide(charmFragment);
                }
            }
            if (cpFragment != null) {
                if (cpFragment.isVisible()) {
                    fragmentTransaction.hide(cpFragment);
                }
            }

        } else if (type == 3) {
            if (cpFragment.isAdded()) {
                fragmentTransaction.show(cpFragment);
            } else {
                fragmentTransaction.add(R.id.layout_rank, cpFragment).show(cpFragment);
            }

            if (wealthFragment != null) {
                if (wealthFragment.isVisible()) {
                    fragmentTransaction.hide(wealthFragment);
                }
            }
            if (charmFragment != null) {
                if (charmFragment.isVisible()) {
                    fragmentTransaction.hide(charmFragment);
                }
            }

        }
        // commit schedules the transaction, which is then applied asynchronously on the main
        // thread.
        fragmentTransaction.commit();
    }

    private void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new RankTabCheckListener(this));
        backIcon.setOnClickListener(new RankCloseListener(this));
        shareIcon.setOnClickListener(new RankRefreshClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 分享方法
     */
    final void shareRankList() {
        // A fresh capture is taken on each call, but the popup is built only once, from the first
        // non-null capture, and later calls show that same popup again. If the first capture is
        // null nothing is shown, and the next call tries again.
        shareBitmap = BitmapUtils.captureView(rankLayout);
        Logger.debug("XX", "二维码图片:" + FRuntimeData.getInstance().getQr_code_image_url());
        if (null == sharePopup) {
            if (shareBitmap != null) {
                sharePopup = new RankSharePopup(this, this, shareIcon, shareBitmap);
            }
        } else {
            sharePopup.showSharePopCenter();
        }
    }


    public static Bitmap mergeBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, boolean isHorizontal) {
        // Logs and returns null when either bitmap is null or recycled.
        if (topBitmap != null && !topBitmap.isRecycled()
                && bottomBitmap != null && !bottomBitmap.isRecycled()) {
            // true 取较宽者的宽度，false 取较窄者的宽度
            int newWidth;
            // isHorizontal picks the target width: true takes the wider bitmap's width and false
            // the narrower one's. newWidth always equals one of the two widths, so at most one
            // bitmap is rescaled, and its aspect ratio is kept.
            if (isHorizontal) {
                if (topBitmap.getWidth() > bottomBitmap.getWidth()) {
                    newWidth = topBitmap.getWidth();
                } else {
                    newWidth = bottomBitmap.getWidth();
                }
            } else {
                if (topBitmap.getWidth() < bottomBitmap.getWidth()) {
                    newWidth = topBitmap.getWidth();
                } else {
                    newWidth = bottomBitmap.getWidth();
                }

            }

            if (topBitmap.getWidth() != newWidth) {
                // Example: top 720x1280, bottom 360x200 and isHorizontal false give newWidth 360,
                // so the top is scaled to 360 x (1280/720*360) = 360x640.
                topBitmap = Bitmap.createScaledBitmap(topBitmap, newWidth,
                        (int) (topBitmap.getHeight() * 1.0f / topBitmap.getWidth() * newWidth), false);
            } else if (bottomBitmap.getWidth() != newWidth) {
                bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, newWidth,
                        (int) (bottomBitmap.getHeight() * 1.0f / bottomBitmap.getWidth() * newWidth),
                        false);
            }

            // Continuing the example, the result is 360x840, with the top drawn at y 0 and the
            // bottom from y 640. ARGB_8888 keeps transparency.
            int newHeight = topBitmap.getHeight() + bottomBitmap.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect topRect = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
            Rect bottomRect = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
            // The destination spans the full newWidth and ends at newHeight, so the bottom image
            // exactly fills the strip below the top one.
            Rect bottomDst = new Rect(0, topBitmap.getHeight(), newWidth, newHeight);
            canvas.drawBitmap(topBitmap, topRect, topRect, null);
            canvas.drawBitmap(bottomBitmap, bottomRect, bottomDst, null);
            return bitmap;
        } else {
            Logger.warn("XX", "topBitmap=" + topBitmap + ";bottomBitmap=" + bottomBitmap);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent capture is held in this field; it is recycled here and the field is
        // cleared.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }
}
