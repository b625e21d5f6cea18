/*
 * Start screen for matching: it shows the user's avatar on a transparent title bar and, when the
 * passed UserForm has a channel name, uses it as a white title. Tapping the start view opens
 * MatchGameActivity with a new UserForm whose isNeedChat is true; the title-bar left ids finish
 * the screen.
 */
package com.app.yuewangame.game;

import android.view.View;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.views.SpreadView;
import com.app.widget.CircleImageView;
import com.kakazhibo.main.R;

/**
 *开始匹配界面
 */
public class StartMatchGameActivity extends CommonActivity implements View.OnClickListener {
    private SpreadView spreadView;
    private CircleImageView headView;
    private ImageLoadPresenter imageLoader;
    private UserDetailP user;
    private View startView;
    /**
     * Optional form passed in by the caller; only its channel_name is read.
     */
    private UserForm form;
    @Override
    public int getLayoutId() {
        return R.layout.activity_start_match_game;
    }

    @Override
    public void initEvents() {
        // The avatar comes from the large avatar_url here, while other screens use the small one.
        user = ApiController.getInstance().getUserDetail();
        View layout = findViewById(com.app.hx.R.id.layout_title);
        layout.setBackgroundColor(getResources().getColor(com.app.hx.R.color.transparent));
        spreadView = (SpreadView) findViewById(R.id.sv);
        headView = (CircleImageView) findViewById(R.id.tv_user_head);
        startView = findViewById(R.id.v_start_match);

        imageLoader = new ImageLoadPresenter(com.app.hx.R.drawable.avatar_default_round);
        if (!CommonUtils.isEmptyString(user.getAvatar_url()))
            imageLoader.displayImage(user.getAvatar_url(), headView, R.drawable.img_default_photo);
        form = (UserForm) getParam();
        // A null form or an empty channel name keeps the default title and its color.
        if (!CommonUtils.isNull(form)){
            String channelName = form.channel_name;
            if (!CommonUtils.isEmptyString(channelName)) {
            setTitle(channelName);
            centerTitle.setTextColor(getResources().getColor(com.app.hx.R.color.white));
            }
        }
    }

    @Override
    public void initView() {
        // This activity is the back listener, so taps on the white back icon reach the top-left
        // cases in onClick.
        setLeftPic(R.drawable.icon_back_white, this);
        startView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.app.hx.R.id.btn_top_left:
            case com.app.hx.R.id.iv_top_left:
            case com.app.hx.R.id.view_top_left:
                finish();
                break;
            case R.id.v_start_match://开始匹配
                // A fresh form is sent, so game_id and channel_name from the incoming form are not
                // carried over; isNeedChat true makes a found match open a chat rather than the
                // game URL.
                UserForm uform = new UserForm();
                uform.isNeedChat = true;
                goTo(MatchGameActivity.class,uform);
                break;
        }
    }
}
