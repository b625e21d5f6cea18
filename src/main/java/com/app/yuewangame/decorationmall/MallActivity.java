/*
 * Shows the shop screen: the user's avatar and animated ornament sit above a two-page pager, with
 * cars on page 0 and ornaments on page 1. onCreate inflates the views first, then loadData reads
 * the UserForm passed in, fills the header and builds the pager. Tab clicks move the pager, and
 * MallPageChangeListener restyles the tabs through selectTab. Gift previews go from
 * showGiftAnimation through GiftShowRunnable to the SVGA player, and MallSvgaCallback hides the
 * player after a single play. Coming back to the screen refreshes both pages, and a result code of
 * 1111 shows a success toast.
 */
package com.app.yuewangame.decorationmall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.ranking.RoomPagerAdapter;
import com.app.utils.GifLoader;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.decorationmall.carlist.GiftCarFragment;
import com.app.yuewangame.decorationmall.carlist.OrnamentCarFragment;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 售卖界面
 *
 * */

public class MallActivity extends YWBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private CircleImageView avatarView;
    private GifImageView ornamentView;

    private TextView carTab;
    private TextView decorationTab;

    private ImageView carArrow;
    private ImageView decorationArrow;

    private ViewPager viewPager;

    private GiftCarFragment carFragment;
    private OrnamentCarFragment decorationFragment;

    private RoomPagerAdapter pagerAdapter;

    /**
     * Package-visible so that GiftShowRunnable and MallSvgaCallback can start playback on this
     * view and hide it again.
     */
    SVGAImageView svgaView;
    private SVGACallback svgaCallback;

    /**
     * Launch parameters from getParam, which may be null. Every use below checks for null first;
     * with a null form the header keeps its layout defaults and the car page opens.
     */
    UserForm form;
    ImageLoadPresenter imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decorations);
        initViews();
        loadData();
    }

    private void initViews() {
        imageLoader = new ImageLoadPresenter(0);
        titleView = (TextView) findViewById(com.app.hx.R.id.txt_top_center);
        avatarView = (CircleImageView) findViewById(com.app.hx.R.id.img_head);
        avatarView.setRadius(42, 42);
        ornamentView = (GifImageView) findViewById(R.id.img_host_ornament);

        carArrow = (ImageView) findViewById(R.id.img_arrow1);
        decorationArrow = (ImageView) findViewById(R.id.img_arrow2);

        carTab = (TextView) findViewById(R.id.tv_car);
        carTab.setOnClickListener(this);
        decorationTab = (TextView) findViewById(R.id.tv_decoration);
        decorationTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        svgaView = (SVGAImageView) findViewById(R.id.imgView_SVGA);
        // Each start plays once, so MallSvgaCallback.onFinished runs after a single run and hides
        // the view.
        svgaView.setLoops(1);

        // Shows the red dot on the ornament tab while runtime data flags a new ornament. onClick
        // hides the dot when that tab is tapped; swiping to the page leaves it in place.
        if(FRuntimeData.getInstance().isHas_new_ornament()){
            findViewById(R.id.view_dot_decoration).setVisibility(View.VISIBLE);
        }

        svgaCallback = new MallSvgaCallback(this);

        svgaView.setCallback(svgaCallback);
    }

    private void loadData() {
        form = (UserForm) getParam();

        titleView.setText("商城");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, new MallBackClickListener(this));

        // A user_id of 0 adds the right-side "我的" entry, which opens MyDecorationsActivity.
        if(form != null && form.user_id==0){
            setRightText("我的", new OpenMyDecorationsListener(this));
        }

        if(form != null && !TextUtils.isEmpty(form.avatar_url)){
            imageLoader.displayImageNoCache(form.avatar_url, avatarView, com.app.hx.R.drawable.avatar_default_round);
        }

        if(form != null && !TextUtils.isEmpty(form.ornament_dynamic_image_url)){
            ornamentView.setVisibility(View.VISIBLE);
            GifLoader.loadGif(form.ornament_dynamic_image_url, ornamentView, null);
        }


        carFragment = new GiftCarFragment();
        decorationFragment = new OrnamentCarFragment();


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(carFragment);
        fragments.add(decorationFragment);

        pagerAdapter = new RoomPagerAdapter(MallActivity.this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new MallPageChangeListener(this));

        // ViewPager raises onPageSelected only when the item changes. So setCurrentItem(1) reaches
        // selectTab(1) through the listener registered above, while staying on page 0 needs the
        // explicit selectTab(0).
        if(form != null && form.clic_mall == 1){
            viewPager.setCurrentItem(1);
        }else{
            viewPager.setCurrentItem(0);
            selectTab(0);
        }

    }


    /**
     * Styles the two tabs for the given page. Position 0 darkens and bolds the car tab and shows
     * its arrow; any other value does the same for the ornament tab.
     */
    void selectTab(int position){
        if(position == 0){
            carTab.setTextColor(Color.parseColor("#2D2D2D"));
            carTab.getPaint().setFakeBoldText(true);
            decorationTab.setTextColor(Color.parseColor("#969696"));
            decorationTab.getPaint().setFakeBoldText(false);
            carArrow.setVisibility(View.VISIBLE);
            decorationArrow.setVisibility(View.GONE);
        }else{
            carTab.setTextColor(Color.parseColor("#969696"));
            carTab.getPaint().setFakeBoldText(false);
            decorationTab.setTextColor(Color.parseColor("#2D2D2D"));
            decorationTab.getPaint().setFakeBoldText(true);
            decorationArrow.setVisibility(View.VISIBLE);
            carArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_car:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_decoration:
                viewPager.setCurrentItem(1);
                // Tapping the ornament tab also hides its new-item dot.
                findViewById(R.id.view_dot_decoration).setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The player becomes visible before the runnable starts playback. If the gift is not SVGA, the
     * view stays visible with nothing playing.
     */
    public void showGiftAnimation(final GiftB gift){
        svgaView.setVisibility(View.VISIBLE);
        runOnUiThread(new GiftShowRunnable(this, gift));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the result code MyFriendListActivtiy sets after it sends a gift to a friend.
        if (resultCode == 1111) {
            showToast("赠送成功");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A null or empty url hides the ornament with INVISIBLE, which keeps its space in the layout.
     */
    public void showOrnamentImage(String url){
        if(!TextUtils.isEmpty(url)){
            ornamentView.setVisibility(View.VISIBLE);
            GifLoader.loadGif(url, ornamentView, null);
        }else{
            ornamentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the screen returns from the stopped state, so both pages are asked
        // to refresh. Each fragment is checked for null before the call.
        if(carFragment != null){
            carFragment.refreshData();
        }

        if(decorationFragment != null){
            decorationFragment.refreshData();
        }

        super.onRestart();
    }
}
