/*
 * Shows the user's own decorations: the avatar and ornament sit in the header above a two-page
 * pager, with cars on page 0 and ornaments on page 1. onCreate inflates the views, then initData
 * fills the header from the logged-in user's details and builds the pager. Tab clicks and
 * MyDecorationsPageChangeListener both end in selectTab. The public setOrnamentImage and
 * showGiftAnimation update the header and play a car animation. The ornament url kept by
 * setOrnamentImage is passed on when openMall starts MallActivity, and returning to the screen
 * reloads both pages.
 */
package com.app.yuewangame.decorationmall;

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
import com.app.controller.api.ApiController;
import com.app.utils.GifLoader;
import com.app.form.UserForm;
import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.yuewangame.decorationmall.carlist.CarListFragment;
import com.app.yuewangame.decorationmall.carlist.OrnamentListFragment;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 我的装饰界面
 *
 * */

public class MyDecorationsActivity extends YWBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private CircleImageView avatarView;
    private GifImageView ornamentView;

    private TextView carTab;
    private TextView decorationTab;

    private ImageView carArrow;
    private ImageView decorationArrow;

    private ViewPager viewPager;

    private CarListFragment carFragment;
    private OrnamentListFragment decorationFragment;

    private RoomPagerAdapter pagerAdapter;

    /**
     * Package-visible so that ShowCarGiftRunnable and MyDecorationsSvgaCallback can reach the
     * player.
     */
    SVGAImageView svgaView;
    private SVGACallback svgaCallback;

    ImageLoadPresenter imageLoader;

    /**
     * Holds the last non-empty url given to setOrnamentImage. It stays null until one arrives, and
     * openMall forwards it to the mall screen.
     */
    private String ornamentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decorations);
        initViews();
        initData();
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

        // Each start plays once, so the callback's onFinished hides the view after one run.
        svgaView.setLoops(1);
        svgaCallback = new MyDecorationsSvgaCallback(this);

        svgaView.setCallback(svgaCallback);
    }

    private void initData() {
        titleView.setText("我的");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish, new MyDecorationsBackListener(this));
        setRightPic(com.app.hx.R.drawable.icon_my_decoration_right, new OpenMallListener(this));

        // The avatar comes from ApiController's user detail rather than a launch parameter. An
        // empty url leaves the layout's default image.
        if(!TextUtils.isEmpty(ApiController.getInstance().getUserDetail().getAvatar_url())){
            imageLoader.displayImageNoCache(ApiController.getInstance().getUserDetail().getAvatar_url(),
                    avatarView, com.app.hx.R.drawable.avatar_default_round);
        }

        carFragment = new CarListFragment();
        decorationFragment = new OrnamentListFragment();


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(carFragment);
        fragments.add(decorationFragment);

        pagerAdapter = new RoomPagerAdapter(MyDecorationsActivity.this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new MyDecorationsPageChangeListener(this));
        // The pager starts on page 0, which raises no page-selected event, so the initial tab
        // styling is applied directly.
        selectTab(0);
    }


    /**
     * Uses the same styling as MallActivity.selectTab: 0 marks the car tab, and any other value
     * marks the ornament tab.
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
                break;

        }
    }

    /**
     * Shows the player first, then hands the car to ShowCarGiftRunnable through runOnUiThread.
     * runOnUiThread runs the task at once when already on the UI thread.
     */
    public void showGiftAnimation(final UserCarGift gift){
        svgaView.setVisibility(View.VISIBLE);

        runOnUiThread(new ShowCarGiftRunnable(this, gift));
    }


    /**
     * An empty url hides the header ornament but keeps the stored ornamentUrl, so openMall still
     * passes the previous non-empty value.
     */
    public void setOrnamentImage(String url){
        if(!TextUtils.isEmpty(url)){
            this.ornamentUrl = url;
            ornamentView.setVisibility(View.VISIBLE);
            GifLoader.loadGif(url, ornamentView, null);
        }else{
            ornamentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the launch form that MallActivity reads in loadData. Only the ornament url and avatar
     * are filled; user_id and clic_mall are not set here.
     */
    public void openMall(){
        UserForm userForm = new UserForm();
        userForm.ornament_dynamic_image_url = ornamentUrl;
        userForm.avatar_url = ApiController.getInstance().getUserDetail().getAvatar_url();

        goTo(MallActivity.class, userForm);
    }

    @Override
    protected void onRestart() {
        // Both lists are asked to reload on return from the stopped state, for example after
        // MallActivity, which openMall starts, closes.
        if(carFragment != null){
            carFragment.reload();
        }

        if(decorationFragment != null){
            decorationFragment.reload();
        }

        super.onRestart();
    }

}
