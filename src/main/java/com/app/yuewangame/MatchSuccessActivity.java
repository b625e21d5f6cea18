/*
 * Shows the result of a successful CP match. initEvents reads the MatchCpP passed as the screen
 * parameter, fills the prompt text, sets the SVGA view to play once with MatchSuccessSvgaCallback,
 * and starts MatchSuccessRunner on a new thread. showSuccessAnimation plays the bundled success
 * animation with both users' avatars and nicknames. The start-chat view opens ChatActivity with
 * the matched user, and the continue-match view closes the screen.
 */
package com.app.yuewangame;

import android.view.View;
import android.widget.TextView;

import com.app.base.CommonActivity;
import com.app.controller.api.ApiController;
import com.app.form.MessageChatForm;
import com.app.model.MatchCpP;
import com.app.model.protocol.UserDetailP;
import com.app.widget.GiftManager;
import com.kakazhibo.main.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.HashMap;

public class MatchSuccessActivity extends CommonActivity implements View.OnClickListener {
    private MatchCpP matchInfo;
    private UserDetailP selfUser;
    private View startChatView;
    private View continueMatchView;
    SVGAImageView animView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_match_success;
    }

    @Override
    public void initEvents() {
        // The parameter must be a MatchCpP; the prompt text and both animation and chat methods
        // read it.
        matchInfo = (MatchCpP) getParam();
        setTitle("CP匹配");
        animView = findViewById(R.id.svga_img);
        // The animation plays once. MatchSuccessSvgaCallback receives its events.
        animView.setLoops(1);
        MatchSuccessSvgaCallback callback = new MatchSuccessSvgaCallback(this);
        animView.setCallback(callback);
        TextView promptView = findViewById(com.app.hx.R.id.tv_prompt);
        startChatView = findViewById(R.id.v_start_chat);
        continueMatchView = findViewById(R.id.v_continue_match);
        promptView.setText(matchInfo.getContent());
        selfUser = ApiController.getInstance().getUserDetail();
        // MatchSuccessRunner gets this activity and runs off the main thread.
        new Thread(new MatchSuccessRunner(this)).start();
    }

    final void showSuccessAnimation() {
        // The map keys name slots in anim_match_success.svga: the "sender" slots take the matched
        // user and the "receiver" slots take the logged-in user.
        HashMap<String, String> image = new HashMap<>();
        HashMap<String, String> text = new HashMap<>();
        image.put("sender_avatar", matchInfo.getOther_user().getAvatar_small_url());
        text.put("receiver_nickname", selfUser.getNickname());
        image.put("receiver_avatar", selfUser.getAvatar_small_url());
        text.put("sender_nickname", matchInfo.getOther_user().getNickname());
        GiftManager.getIntance().showLocalGiftFromAssets(animView, "anim_match_success.svga", image, text, true);
    }


    @Override
    public void initView() {
        startChatView.setOnClickListener(this);
        continueMatchView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_start_chat:
                openChat();
                break;
            case R.id.v_continue_match:
                finish();
                break;
        }
    }

    /**
     * Builds the chat form from the matched user, with the numeric id turned into a string by
     * concatenation and the chat type "user".
     */
    private void openChat() {
        MessageChatForm form = new MessageChatForm();
        UserDetailP user = matchInfo.getOther_user();
        form.toNickName = user.getNickname();
        form.toUserId = user.getId() + "";
        form.toUserAvatar = user.getAvatar_url();
        form.setChatType("user");
        goTo(ChatActivity.class, form);
    }
}
