/*
 * Form for creating a group chat, or for editing one when a GroupChatB is passed as the parameter.
 * The presenter's edit mode decides the titles, whether the join-type controls show, and what
 * happens after a submit: creating opens GroupMainActivity for the new group, and editing just
 * closes the screen. A join-type popup and an explanation page are inflated into the root view and
 * shown or hidden from onClick. Confirm disables its own button until requestDataFinish enables it
 * again, posting to the UI thread when called from another thread.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.BaseCameraActivity;
import com.app.activity.CropActivity;
import com.app.controller.DataCallback;
import com.app.form.MessageChatForm;
import com.app.model.protocol.CreateRuleP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.yuewangame.callback.CreateGroupView;
import com.app.yuewangame.presenter.CreateGroupPresenter;
import com.kakazhibo.main.R;

public class CreateGroupActivity extends BaseCameraActivity implements View.OnClickListener,CreateGroupView {
    private EditText nameEdit;
    EditText introduceEdit;
    ImageView avatarView;
    private TextView authorityText;
    private View popupView;
    private CreateGroupPresenter presenter=null;
    GroupChatB groupChat;
    private ImageLoadPresenter imageLoader=new ImageLoadPresenter(-1);
    private View explainView;
    /**
     * Passed to takePicture when the avatar is tapped.
     */
    private DataCallback<String> pictureCallback=new AlbumPhotoCallback(this);
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creategroup);
        super.onCreateContent(savedInstanceState);
        // No parameter means create mode with an empty bean. presenter is only assigned in
        // getPresenter, so that method must already have run before setEditMode is called here.
        groupChat = (GroupChatB) getParam();
        if(null==groupChat){
            groupChat=new GroupChatB();
        }else{
            presenter.setEditMode(true);
        }
        authorityText=(TextView) findViewById(R.id.txt_authority);
        avatarView=(ImageView) findViewById(R.id.imgView_avatar);
        introduceEdit=(EditText) findViewById(R.id.edit_introduce);
        nameEdit=(EditText) findViewById(R.id.edt_name);
        TextView numberText=(TextView) findViewById(R.id.txt_numbers);
        introduceEdit.addTextChangedListener(new CharCountWatcher(this,numberText));
        ViewGroup mainView=getRootView();

        LayoutInflater myInflater=LayoutInflater.from(this);
        // Each overlay is inflated with attachToRoot false, added explicitly to the root view, and
        // starts hidden.
        popupView = myInflater.inflate(R.layout.activity_creategroup_popup,mainView,false);
        mainView.addView(popupView);
        popupView.setVisibility(View.GONE);

        explainView = myInflater.inflate(R.layout.activity_creategroup_explain,mainView,false);
        mainView.addView(explainView);
        explainView.setVisibility(View.GONE);

        if(presenter.isEditMode()){
            if(!TextUtils.isEmpty(groupChat.getAvatar_file_small_url())){
                imageLoader.displayImage(groupChat.getAvatar_file_small_url(),avatarView);
                // After the existing avatar is shown, the bean's small avatar URL is emptied, so
                // the same bean is submitted with it empty unless it is set again.
                groupChat.setAvatar_file_small_url("");
            }
            // The ""+ prefix turns a null name or introduction into the text "null".
            nameEdit.setText(groupChat.getName()+"");
            introduceEdit.setText(groupChat.getIntroduce()+"");

            // In edit mode an empty join type is set to "review". The join-type views are also hidden
            // in addViewAction.
            if(TextUtils.isEmpty(groupChat.getJoin_type())){
                groupChat.setJoin_type("review");
            }
            // Any join type other than "all", including the "review" default set just above, is
            // shown as needing review.
            if(groupChat.getJoin_type().equals("all")){
              authorityText.setText("任何人都能加入");
            }else{
              authorityText.setText("需要审核");
            }
            ((TextView)findViewById(R.id.txt_confirm)).setText("修改群聊");
        }
        presenter.loadCreateRules();//加载数据
    }
    @Override
    public void showGroupChat(GroupChatP groupChat){
        if(!presenter.isEditMode()){
            goTo(GroupMainActivity.class, new MessageChatForm(groupChat.getGroup_chat()));
        }
        finish();
    }

    @Override
    public void showCreateRule(CreateRuleP ruleP) {
        TextView textView=(TextView) findViewById(R.id.txt_rule);
        StringBuilder builder=new StringBuilder();
        // Every rule line is followed by a blank line, so ["a","b"] becomes "a\r\n\r\nb\r\n\r\n".
        for(String item:ruleP.getContent()){
            builder.append(item);
            builder.append("\r\n\r\n");
        }
        textView.setText(builder);
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        setLeftPic(R.drawable.icon_return_arrow, this);
        setRightPic(R.drawable.activity_creategroup_question,this);
        if(presenter.isEditMode()){
            setTitle("修改群资料");
            ((TextView)findViewById(R.id.txt_update_avatar)).setText("点击修改群头像");
            findViewById(R.id.view_join_type).setVisibility(View.GONE);
            findViewById(R.id.layout_join_type).setVisibility(View.GONE);
        }else{
            setTitle("创建群聊");
        }
        avatarView.setOnClickListener(this);
        findViewById(R.id.txt_confirm).setOnClickListener(this);
        // The join-type popup can only be opened in create mode, matching the hidden join-type
        // rows in edit mode.
        if(!presenter.isEditMode()) {
            authorityText.setOnClickListener(this);
        }
        popupView.setOnClickListener(this);
        findViewById(R.id.txt_need_audit).setOnClickListener(this);
        findViewById(R.id.txt_rbq).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        explainView.setOnClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if(presenter==null){
            presenter=new CreateGroupPresenter(this);
        }
        return presenter;
    }

    /**
     * Returns false on a thread without a Looper, because myLooper then returns null.
     */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if(isMainThread()) {
            findViewById(R.id.txt_confirm).setEnabled(true);
        }else{
            runOnUiThread(new EnableConfirmRunnable(this));
        }

    }

    @Override
    public void onClick(View v) {
        // The back button is handled outside the switch, so finish() runs before the switch is
        // evaluated.
        if(v.getId()==com.app.hx.R.id.view_top_left){
            finish();
        }
        switch (v.getId()){
            case com.app.hx.R.id.iv_top_right:
            case com.app.hx.R.id.btn_top_right:
            case com.app.hx.R.id.view_top_right:
                explainView.setVisibility(View.VISIBLE);//显示说明页面
                break;
            case R.id.layout_explain:
                explainView.setVisibility(View.GONE);
                break;

            case R.id.imgView_avatar:
                takePicture(pictureCallback, CropActivity.class,0);
                break;

            case R.id.txt_cancel:
            case R.id.layout_menu:
                popupView.setVisibility(View.GONE);
                break;

            case R.id.txt_confirm:
                // The button stays disabled until requestDataFinish enables it again, so repeated
                // taps send only one submit.
                findViewById(R.id.txt_confirm).setEnabled(false);//禁用,防止多次点击
                startRequestData();
                groupChat.setName(nameEdit.getText().toString());
                groupChat.setIntroduce(introduceEdit.getText().toString());
                // A user who never picks a join type submits "review".
                if(TextUtils.isEmpty(groupChat.getJoin_type())){
                    groupChat.setJoin_type("review");
                }
                presenter.submitGroup(groupChat);
                break;

            case R.id.txt_authority:
                popupView.setVisibility(View.VISIBLE);
                break;

            case R.id.txt_need_audit://需要审核
                groupChat.setJoin_type("review");
                popupView.setVisibility(View.GONE);
                authorityText.setText("需要审核");
                break;

            case R.id.txt_rbq://任何人都能加入
                groupChat.setJoin_type("all");
                popupView.setVisibility(View.GONE);
                authorityText.setText("任何人都能加入");
                break;
        }
    }
}
