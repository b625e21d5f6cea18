/*
 * Shows chat settings for one contact passed in as a GroupChatP parameter: avatar, display name,
 * ID, and two switches for blocking and muting. The block switch works on the Hyphenate contact
 * blacklist through EMClient, while the mute switch keeps a list of muted user IDs in PrefsManager
 * under the key "disturb_users". onCreateContent presets both switches from the current blacklist
 * and the user's disturb flag, then calls showFlag or showToggle so the stored state matches. Rows
 * open the user's details, a remark dialog, a clear-history confirmation and a report web page.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.GroupChatP;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.utils.CommonUtils;
import com.app.utils.PrefsManager;
import com.app.util.Logger;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.ToggleView;
import com.app.yuewangame.presenter.ChatSettingsPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.kakazhibo.main.R;
import com.suke.widget.SwitchButton;

import java.util.List;

public class ChatSettingsActivity extends YWBaseActivity implements View.OnClickListener, ToggleView{
    /**
     * Only assigned in getPresenter; addViewAction and onClick use it without a null check.
     */
    ChatSettingsPresenter presenter=null;
    private SwitchButton blackListSwitch,disturbSwitch;
    GroupChatP groupChat;
    private TextView nameText;
    /**
     * Holds the muted-user ID list under "disturb_users"; showToggle reads it, changes it and
     * writes it back.
     */
    private PrefsManager settingsStore = new PrefsManager();
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chatsettings);
        super.onCreateContent(savedInstanceState);
        blackListSwitch=(SwitchButton) findViewById(R.id.switch_shielding);
        blackListSwitch.setOnCheckedChangeListener(new MessageNotifySwitchListener(this));
        disturbSwitch=(SwitchButton) findViewById(R.id.switch_messagefree);
        disturbSwitch.setOnCheckedChangeListener(new MessageTopSwitchListener(this));

        // Without a GroupChatP the screen closes at once, and the return keeps the code below from
        // dereferencing null.
        groupChat= (GroupChatP) getParam();
        if(groupChat==null){
            finish();
            return;
        }
        ImageLoadPresenter imageLoadPresenter=new ImageLoadPresenter(-1);
        if(!TextUtils.isEmpty(groupChat.getUser().getAvatar_small_url())){
            ImageView imageView= (ImageView) findViewById(R.id.imgView_avatar);
            imageLoadPresenter.displayImage(groupChat.getUser().getAvatar_small_url(),imageView);
        }
        nameText=(TextView) findViewById(R.id.txt_name);
        // A friend note takes precedence over the nickname; the ""+ turns a null nickname into the
        // text "null".
        if(!CommonUtils.isEmptyString(groupChat.getUser().getFriend_note())) {
            nameText.setText(groupChat.getUser().getFriend_note());
        }else{
            nameText.setText(""+groupChat.getUser().getNickname());
        }
        TextView idText=(TextView) findViewById(R.id.txt_id);
        // The visible ID comes from getUid, while the blacklist and mute matching below use getId.
        idText.setText("ID："+groupChat.getUser().getUid());

        // When the server marks the user as muted, showToggle(true) also adds the ID to the stored
        // list if it is not already there.
        if(groupChat.getUser().isIs_disturb_msg()){
            disturbSwitch.setChecked(true);
           showToggle(true);
        }
        // Each blacklisted username is compared with the numeric id as a string, so id 1024
        // matches "1024". On a match the switch is checked and showFlag(true) adds the same user
        // to the blacklist again.
        List<String> blackList= EMClient.getInstance().contactManager().getBlackListUsernames();
        for(String item:blackList){
            if(item.equals(groupChat.getUser().getId()+"")){
                blackListSwitch.setChecked(true);
                showFlag(true);
                break;
            }
        }
        // The remark row and its divider stay visible only when the friend status is 1.
        if(groupChat.getUser().getFriend_status()!=1)
        {
            this.findViewById(R.id.tv_remark).setVisibility(View.GONE);
            this.findViewById(R.id.tv_remark_line).setVisibility(View.GONE);
        }

    }
    @Override
    public void showLoading(){

    }

    @Override
    public void showFlag(boolean toggle) {
        // True adds the user to the Hyphenate blacklist and false removes them. A
        // HyphenateException is only logged, so the switch keeps its new position even if the call
        // failed.
        if (toggle) {
            try {
                EMClient.getInstance().contactManager().addUserToBlackList(groupChat.getUser().getId()+"",false);
            } catch (HyphenateException e) {
                Logger.debug("XX","把用户加入到黑名:"+e.toString());
            }
        } else {
            try {
                EMClient.getInstance().contactManager().removeUserFromBlackList(groupChat.getUser().getId()+"");
            } catch (HyphenateException e) {
                Logger.debug("XX","把用户从黑名单中移除:"+e.toString());
            }
        }
    }

    @Override
    public void showToggle(boolean toggle) {
        // Turning mute on appends the ID only if it is missing, so the list gets no duplicates,
        // and saves only when something was added. Turning it off removes the first match and
        // saves in either case.
        boolean ishas=false;
        List<String> users = settingsStore.loadList("disturb_users");
        if (toggle) {
            for (String user : users) {
                if(user.equals(groupChat.getUser().getId()+"")) {
                    ishas=true;
                    break;
                }
            }
            if (!ishas) {
                users.add(groupChat.getUser().getId()+"");
                settingsStore.saveList("disturb_users",users);
            }
        } else {
            for (String user : users) {
                if(user.equals(groupChat.getUser().getId()+"")) {
                    // The removal happens inside the for-each loop, and the break right after it
                    // stops iteration before the changed list is read again.
                    users.remove(user);
                    break;
                }
            }
            settingsStore.saveList("disturb_users",users);
        }
    }
    @Override
    public void showMessage(String message){
        // An empty message falls back to the nickname.
        nameText.setText(CommonUtils.isEmptyString(message)?groupChat.getUser().getNickname():message);
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        setTitle("消息设置");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish,this);
        presenter.init();
        findViewById(R.id.view_userdata).setOnClickListener(this);
        findViewById(R.id.tv_remark).setOnClickListener(this);
        findViewById(R.id.txt_clear_chat_logs).setOnClickListener(this);
        findViewById(R.id.txt_report).setOnClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if(presenter==null){
            presenter=new ChatSettingsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        UserForm userForm;
        switch (v.getId()){
            case com.app.hx.R.id.view_top_left://返回
                finish();
                break;
            case R.id.view_userdata://用户资料
                userForm=new UserForm();
                userForm.user_id=groupChat.getUser().getId();
                // When the chosen user is the logged-in user, DetailsActivity opens with a null
                // form. Otherwise it gets a form holding that user's id.
                if(ControllerHub2.getChatManager().getUserDetail().getId()==userForm.user_id){
                    goTo(DetailsActivity.class,null);
                }else{
                    goTo(DetailsActivity.class, userForm);
                }
                break;
            case R.id.tv_remark://设置备注名
                DialogManager.getInstance().showChangeDialog(ChatSettingsActivity.this, "修改备注", "备注名:", "",
                        1, "", "确定", new RemarkInputListener(this), new RemarkCancelListener(this));
                break;
            case R.id.txt_clear_chat_logs://清空聊天记录
                DialogManager.getInstance().showCommonDialog(this,"温馨提示",
                        "是否清空聊天记录,清空后将无法找回!",
                        "取消", "确认", new DeleteConversationListener(this));
                break;
            case R.id.txt_report://举报
                // The complaint page path carries the user's id as the user_id query value.
                presenter.getAppController().getEventHandler().openWebView("/m/complaints?user_id="+groupChat.getUser().getId(),true);
                break;
        }
    }
}
