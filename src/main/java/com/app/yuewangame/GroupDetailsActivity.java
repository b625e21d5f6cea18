/*
 * Shows the details screen for one group chat and lets the user act on it. The GroupChatB passed
 * in as the screen parameter supplies the group id. Each onResume asks GroupDetailPresenter to
 * load data. showGroupChat stores the loaded group in currentGroup, fills the header, member lists
 * and settings, and picks which rows are visible from the membership flag, role and type. onClick
 * reads currentGroup to open related screens, show sections of a popup overlaid on the root view,
 * or send join, remind and report requests. showLoading and hideLoading are the view callbacks
 * that refresh the remind label and close the screen.
 */
package com.app.yuewangame;

import com.app.model.BaseAppContext;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.app.model.RuntimeData;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;
import com.app.widget.DialogManager;
import com.app.yuewangame.adapter.MemberAdapter;
import com.app.yuewangame.callback.GroupDetailView;
import com.app.yuewangame.presenter.GroupDetailPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.kakazhibo.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GroupDetailsActivity extends YWBaseActivity
        implements View.OnClickListener, GroupDetailView {

    /**
     * Request code passed to startActivityForResult when the group avatar is opened in
     * ImagePreviewYLActivity.
     */
    public static final int PREVIEW_REQUEST_CODE = 101;
    /**
     * Group exactly as received through getParam. It supplies groupId, and it is the object sent
     * with the join and remind requests in onClick, unlike currentGroup, which holds the loaded
     * data.
     */
    GroupChatB group;
    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    private int groupId;
    private ImageView finishButton;
    private TextView titleText;
    private ImageView moreButton;
    ImageView bgImage;
    private CircleImageView photoImage;
    private TextView idText;
    private TextView editButton;
    private TextView contentText;
    private TextView createText;
    private RelativeLayout memberLayout;
    private TextView memberCountLabel;
    private LinearLayout inviteLayout;
    private RelativeLayout managerLayout;
    private TextView managerCountText;
    private TextView addWayText;
    private TextView settingText;
    private RelativeLayout menberLayout;
    private View lineView;
    private TextView memberCountText;
    private LinearLayout memberListLayout;
    private RecyclerView memberListRecycler;
    private TextView addButton;
    private RecyclerView memberRecycler;
    private MemberAdapter memberListAdapter;
    private MemberAdapter horizontalMemberAdapter;
    GroupDetailPresenter presenter;
    private View popupView;
    private LinearLayout dismissPopLayout;
    private LinearLayout addWayPopLayout;
    private LinearLayout settingPopLayout;
    private LinearLayout morePopLayout;
    private TextView quitText;
    private View popLineView;

    /**
     * Latest group delivered to showGroupChat. onClick replaces a null value with an empty
     * GroupChatB, so the role and type checks there can run before any data has arrived.
     */
    private GroupChatB currentGroup;
    private RelativeLayout banSpeakLayout;
    private RelativeLayout addWayLayout;
    private RelativeLayout settingLayout;

    /**
     * Remind choice kept between the request and its result. The remind options in onClick set it
     * to 1 or 0 before calling setMemberRole, showGroupChat copies the loaded value, and
     * showLoading reads it to choose the settings label.
     */
    private int remindType = 0;

    @Override
    protected BasePresenter2 getPresenter() {
        // Created lazily on the first call. initViews hands this same instance to both member
        // adapters, and onResume and onClick call it directly, so it must already exist by then.
        if (presenter == null){
            presenter = new GroupDetailPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_groupdetails);
        // The screen parameter is cast directly to GroupChatB; a caller that passes another type
        // fails here with a ClassCastException.
        group = (GroupChatB) getParam();
        if (group != null){
            groupId = group.getId();
        }else {
            // finish() only schedules closing. The view setup below still runs, with groupId left
            // at 0.
            finish();
        }
        initViews();
        initExtras();
        addViewAction();
    }

    private void initExtras() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so changes made in the screens opened from
        // onClick show up when the user comes back.
        presenter.loadMembers(String.valueOf(groupId), "4");
    }

    private void initViews() {
        finishButton = findViewById(R.id.img_group_finish);
        titleText = findViewById(R.id.txt_group_title);
        moreButton = findViewById(R.id.img_group_gengduo);
        bgImage = findViewById(R.id.iv_group_bg);
        photoImage = findViewById(R.id.iv_group_photo);
        idText = findViewById(R.id.txt_group_id);
        editButton = findViewById(R.id.txt_group_edit);
        contentText = findViewById(R.id.txt_group_content);
        createText = findViewById(R.id.txt_group_create);
        memberLayout = findViewById(R.id.rl_group_member);
        memberCountLabel = findViewById(R.id.txt_member_count);
        inviteLayout = findViewById(R.id.ll_group_member_invite);
        managerLayout = findViewById(R.id.ll_group_manager);
        banSpeakLayout = findViewById(R.id.ll_ban_speak);
        addWayLayout = findViewById(R.id.ll_group_add_way);
        settingLayout = findViewById(R.id.ll_group_setting);
        managerCountText = findViewById(R.id.txt_manager_count);
        addWayText = findViewById(R.id.txt_add_way);
        settingText = findViewById(R.id.txt_group_setting);
        menberLayout = findViewById(R.id.rl_group_menber);
        // This id comes from the com.app.hx R class, not this module's R, so the view must exist
        // in the inflated layout under that id.
        lineView = findViewById(com.app.hx.R.id.view_line);
        memberCountText = findViewById(R.id.txt_group_member_count);
        memberListLayout = findViewById(R.id.ll_group_member_list);

        // Vertical list (adapter mode 1). showGroupChat refreshes it only for non-members, when
        // memberListLayout is made visible.
        memberListRecycler = findViewById(R.id.recy_group_member_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberListRecycler.setLayoutManager(layoutManager);
        memberListAdapter = new MemberAdapter(getActivity(), presenter, 1);
        memberListRecycler.setAdapter(memberListAdapter);
        addButton = findViewById(R.id.txt_group_add);
        // Horizontal strip (adapter mode 0). showGroupChat refreshes it only when the user is a
        // member.
        memberRecycler = findViewById(R.id.recy_group_member);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberRecycler.setLayoutManager(horizontalLayoutManager);
        horizontalMemberAdapter = new MemberAdapter(getActivity(), presenter, 0);
        memberRecycler.setAdapter(horizontalMemberAdapter);
        photoImage.setBorder(-1, 3);

        // The popup sheet is inflated into the root view with attachToRoot false and then added by
        // hand, so it draws over the page. It starts hidden and is shown by the more and setting
        // clicks.
        ViewGroup viewGroup = getRootView();
        popupView = LayoutInflater.from(this).inflate(R.layout.activity_groupdetails_pop,
                viewGroup, false);
        viewGroup.addView(popupView);
        popupView.setVisibility(View.GONE);
        // These lookups find the popup's children only because popupView was added to the
        // hierarchy just above. Moving them before addView would return null.
        dismissPopLayout = findViewById(R.id.ll_group_dismiss_pop);
        addWayPopLayout = findViewById(R.id.ll_group_addway_pop);
        settingPopLayout = findViewById(R.id.ll_group_setting_pop);
        morePopLayout = findViewById(R.id.ll_group_more_pop);
        popLineView = findViewById(R.id.view_line_group);
        quitText = findViewById(R.id.txt_more_quit);
    }

    @Override
    protected void addViewAction() {
        super.addViewAction();
        finishButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
        banSpeakLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        photoImage.setOnClickListener(this);

        // A click on the popup's dimmed area reaches onClick with the popup root's id, which the
        // rl_groupdetails_pop case uses to hide it.
        popupView.setOnClickListener(this);
        dismissPopLayout.setOnClickListener(this);
        findViewById(R.id.txt_need_audit).setOnClickListener(this);
        findViewById(R.id.txt_all_add).setOnClickListener(this);
        findViewById(R.id.txt_setting_remind).setOnClickListener(this);
        findViewById(R.id.txt_setting_no_remind).setOnClickListener(this);
        findViewById(R.id.txt_more_report).setOnClickListener(this);
        quitText.setOnClickListener(this);
    }

    @Override
    public void showGroupChat(GroupChatP p) {
        // Stored before any view work so that later clicks read this same data.
        currentGroup = p.getGroup_chat();
        // Non-members see only the vertical member list and the join button. Every management row
        // and the more button is hidden.
        if (!currentGroup.isIs_member()){
            menberLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            memberListLayout.setVisibility(View.VISIBLE);
            managerLayout.setVisibility(View.GONE);
            banSpeakLayout.setVisibility(View.GONE);
            addWayLayout.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            memberListAdapter.refresh();
        }else{
            horizontalMemberAdapter.refresh();
            // Role 0, 5 and 10 each get their own set of visible rows. Any other role leaves those
            // rows as the layout or an earlier call left them.
            if (p.getGroup_chat().getRole() == 0){
                inviteLayout.setVisibility(View.INVISIBLE);
                managerLayout.setVisibility(View.GONE);
                banSpeakLayout.setVisibility(View.GONE);
                addWayLayout.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }else if (p.getGroup_chat().getRole() == 5){
                managerLayout.setVisibility(View.VISIBLE);
                banSpeakLayout.setVisibility(View.VISIBLE);
                addWayLayout.setVisibility(View.VISIBLE);
                // For role 5, type 2 keeps the edit button's space (INVISIBLE) but removes the
                // invite row (GONE). Other types show both.
                if (p.getGroup_chat().getType() == 2){
                    editButton.setVisibility(View.INVISIBLE);
                    inviteLayout.setVisibility(View.GONE);
                }else {
                    editButton.setVisibility(View.VISIBLE);
                    inviteLayout.setVisibility(View.VISIBLE);
                }
            }else if (p.getGroup_chat().getRole() == 10){
                inviteLayout.setVisibility(View.INVISIBLE);
                managerLayout.setVisibility(View.GONE);
                banSpeakLayout.setVisibility(View.VISIBLE);
                addWayLayout.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }
            // Manager count label, set only for members, in the form 管理员（n）.
            managerCountText.setText("管理员（" + p.getGroup_chat().getManager_num() + "）");
        }


        // Member total shown as 群成员（n）, for members and non-members alike.
        memberCountLabel.setText("群成员（" + p.getGroup_chat().getUser_number() + "）");
        if (!TextUtils.isEmpty(p.getGroup_chat().getName())){
            titleText.setText(p.getGroup_chat().getName());
        }
        // The same small avatar URL feeds two loads: the round photo, with a default drawable, and
        // a Glide request that blurs (radius 40) and center-crops the image into a custom target
        // built from this activity. Glide receives the URL after RuntimeData.getURL, and
        // imageLoader receives it as stored.
        if (!TextUtils.isEmpty(p.getGroup_chat().getAvatar_file_small_url())){
            imageLoader.displayImage(p.getGroup_chat().getAvatar_file_small_url(),
                    photoImage, R.drawable.img_default_photo);
            Glide.with(this)
                    .load(RuntimeData.getInstance().getURL(p.getGroup_chat().getAvatar_file_small_url()))
                    .bitmapTransform(new BlurTransformation(this, 40), new CenterCrop(this))
                    .into(new GroupDetailsImageTarget(this));
        }
        idText.setText("ID:" + p.getGroup_chat().getUid());
        // Type 2 shows a fixed join-rule text and hides the creation date. Other types show the
        // date and map join_type to a label.
        if (p.getGroup_chat().getType() == 2){
            addWayText.setText("家族成员可加入");
            createText.setVisibility(View.INVISIBLE);
            // The count badge shows members beyond four. For example, user_number 7 shows "+3"; 4
            // or fewer hides the badge.
            if (p.getGroup_chat().getUser_number() > 4){
                memberCountText.setVisibility(View.VISIBLE);
                memberCountText.setText("+" + (p.getGroup_chat().getUser_number() - 4));
            }else {
                memberCountText.setVisibility(View.GONE);
            }
            // Only role 5 in a type 2 group gets the intro with a trailing edit icon and a click
            // that opens GroupEditActivity. An empty intro keeps the layout's text and adds no
            // listener.
            if (p.getGroup_chat().getRole() == 5){
                if (!TextUtils.isEmpty(p.getGroup_chat().getIntroduce())){
                    SpannableString spannableString = addEditIcon(p.getGroup_chat().getIntroduce());
                    contentText.setText(spannableString);
                    contentText.setOnClickListener(this);
                }
            }else {
                if (!TextUtils.isEmpty(p.getGroup_chat().getIntroduce())){
                    contentText.setText(p.getGroup_chat().getIntroduce());
                }
            }
        }else {
            createText.setVisibility(View.VISIBLE);
            memberCountText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(p.getGroup_chat().getIntroduce())){
                contentText.setText(p.getGroup_chat().getIntroduce());
            }
            // "all" and "review" map to fixed labels, and any other value clears the label. An
            // empty join_type leaves the text unchanged.
            if (!TextUtils.isEmpty(p.getGroup_chat().getJoin_type())){
                if ("all".equals(p.getGroup_chat().getJoin_type())){
                    addWayText.setText("直接进入");
                }else if ("review".equals(p.getGroup_chat().getJoin_type())){
                    addWayText.setText("需要审核");
                }else {
                    addWayText.setText("");
                }
            }
        }
        // The creation time is parsed with the pattern yyyy-MM-dd HH:mm:ss. If parsing throws, the
        // stack trace is printed and create_day stays null when it is passed to formatDate.
        if (!TextUtils.isEmpty(p.getGroup_chat().getCreated_at_text())){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date create_day = null;
            try {
                create_day = sdf.parse(p.getGroup_chat().getCreated_at_text());
            } catch (Exception e) {
                e.printStackTrace();
            }
            createText.setText("本群创建于" + ScreenUtils.formatDate(create_day, "yyyy年MM月dd日"));
        }
        remindType = p.getGroup_chat().getRemind_type();
        // 0 means no alert and any other value means alert, matching the 0 and 1 written by the
        // remind options in onClick.
        if (p.getGroup_chat().getRemind_type() == 0){
            settingText.setText("接受消息不提醒");
        }else {
            settingText.setText("接受消息并提醒");
        }
    }

    @Override
    public void showLoading() {
        // Shows a "set successfully" toast and redraws the label from remindType. That field
        // already holds the option clicked before the request, so the label follows the user's
        // choice rather than reloaded data.
        showToast("设置成功");
        if (remindType == 0){
            settingText.setText("接受消息不提醒");
        }else {
            settingText.setText("接受消息并提醒");
        }
    }

    /**
     * Reports RESULT_OK to the caller before closing. When BaseAppContext.X86 is set, finish is posted
     * 250 ms later instead of running at once.
     */
    @Override
    public void hideLoading() {
        setResult(RESULT_OK);
        if (BaseAppContext.X86){
            new Handler().postDelayed(new GroupDetailsFinishRunnable(this), 250);
        }else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Replaces a missing group with an empty GroupChatB, so clicks before showGroupChat read
        // that object's default role and type instead of failing on null.
        if (currentGroup == null){
            currentGroup = new GroupChatB();
        }
        switch (v.getId()){
            case R.id.img_group_finish:
                finish();
                break;
            case R.id.img_group_gengduo:
                // Roles 0 and 10 get the same popup: only the more section, with quit and its
                // divider hidden for type 2. Role 5 gets only the dismiss section, which is also
                // hidden for type 2.
                if (currentGroup.getRole() == 0) {
                    dismissPopLayout.setVisibility(View.GONE);
                    addWayPopLayout.setVisibility(View.GONE);
                    settingPopLayout.setVisibility(View.GONE);
                    morePopLayout.setVisibility(View.VISIBLE);
                    if (currentGroup.getType() == 2){
                        quitText.setVisibility(View.GONE);
                        popLineView.setVisibility(View.GONE);
                    }else {
                        quitText.setVisibility(View.VISIBLE);
                        popLineView.setVisibility(View.VISIBLE);
                    }
                }else if (currentGroup.getRole() == 5){
                    if (currentGroup.getType() == 2){
                        dismissPopLayout.setVisibility(View.GONE);
                    }else {
                        dismissPopLayout.setVisibility(View.VISIBLE);
                    }
                    addWayPopLayout.setVisibility(View.GONE);
                    settingPopLayout.setVisibility(View.GONE);
                    morePopLayout.setVisibility(View.GONE);
                }else if (currentGroup.getRole() == 10){
                    dismissPopLayout.setVisibility(View.GONE);
                    addWayPopLayout.setVisibility(View.GONE);
                    settingPopLayout.setVisibility(View.GONE);
                    morePopLayout.setVisibility(View.VISIBLE);
                    if (currentGroup.getType() == 2){
                        quitText.setVisibility(View.GONE);
                        popLineView.setVisibility(View.GONE);
                    }else {
                        quitText.setVisibility(View.VISIBLE);
                        popLineView.setVisibility(View.VISIBLE);
                    }
                }
                // The popup is shown for every role, even one outside 0, 5 and 10, in which case
                // its sections keep their previous visibility.
                popupView.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_group_edit:
                // Each goTo below passes currentGroup, the loaded data, not the original
                // parameter.
                goTo(CreateGroupActivity.class, currentGroup);
                break;
            case R.id.txt_group_content:
                goTo(GroupEditActivity.class, currentGroup);
                break;
            case R.id.rl_group_member:
                goTo(GroupMemberActivity.class, currentGroup);
                break;
            case R.id.ll_group_member_invite:
                goTo(GroupInviteActivity.class, currentGroup);
                break;
            case R.id.ll_group_manager:
                goTo(GroupManagerActivity.class, currentGroup);
                break;
            case R.id.ll_ban_speak:
                goTo(GroupStopSpeakActivity.class, currentGroup);
                break;
            case R.id.ll_group_setting:
                // Reuses the same popup but shows only the remind-setting section.
                popupView.setVisibility(View.VISIBLE);
                dismissPopLayout.setVisibility(View.GONE);
                addWayPopLayout.setVisibility(View.GONE);
                settingPopLayout.setVisibility(View.VISIBLE);
                morePopLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_cancel:
                popupView.setVisibility(View.GONE);
                break;
            case R.id.iv_group_photo:
                // The preview opens only when an avatar URL is present. It receives a one-item
                // list and starts at position 0.
                ArrayList<ImageItem> selectedImages = new ArrayList<>();
                if (!TextUtils.isEmpty(currentGroup.getAvatar_file_small_url())) {
                    selectedImages.clear();
                    selectedImages.add(new ImageItem(currentGroup.getAvatar_file_small_url()));

                    Intent intent = new Intent(GroupDetailsActivity.this, ImagePreviewYLActivity.class);
                    intent.putExtra("extra_image_items", selectedImages);
                    intent.putExtra("selected_image_position", 0);
                    startActivityForResult(intent, PREVIEW_REQUEST_CODE);
                }
                break;
            case R.id.rl_groupdetails_pop:
                popupView.setVisibility(View.GONE);
                break;
            case R.id.ll_group_dismiss_pop:
                // The popup closes before the confirm dialog opens. What confirming does is
                // handled by GroupDetailsConfirmListener.
                popupView.setVisibility(View.GONE);
                DialogManager.getInstance().showGroupDialog(GroupDetailsActivity.this, "解散群",
                        "解散群后，你将与群友失去联系，确认要解散吗？", "取消", "确认", "",
                        new GroupDetailsConfirmListener(this));
                break;
            case R.id.txt_group_add:
                // The join request sends the original parameter group, not currentGroup.
                startRequestData();
                presenter.refreshInBackground(group);
                break;
            case R.id.txt_setting_remind:
                // remindType is written before the request so that showLoading can show the chosen
                // state once the request reports back.
                remindType = 1;
                popupView.setVisibility(View.GONE);
                presenter.setMemberRole(group, 1);
                break;
            case R.id.txt_setting_no_remind:
                remindType = 0;
                popupView.setVisibility(View.GONE);
                presenter.setMemberRole(group, 0);
                break;
            case R.id.txt_more_report:
                popupView.setVisibility(View.GONE);
                // The report page is addressed by groupId, so a screen opened without a parameter
                // sends group_chat_id=0.
                presenter.getAppController().getEventHandler().openWebView("/m/complaints?group_chat_id=" + groupId, true);
                break;
            case R.id.txt_more_quit:
                popupView.setVisibility(View.GONE);
                DialogManager.getInstance().showGroupDialog(this, "退出群聊",
                        "是否确认退出该群？", "取消", "确认", "",
                        new GroupDetailsSecondConfirmListener(this));
                break;
        }
    }

    @Override
    public void requestDataFail(String error) {
        showToast(error);
    }

    /**
     * Puts an edit icon over the last character of str and returns the result. For "abc" (length
     * 3) the span covers index 2 to 3, so 'c' is drawn as the icon. The caller skips empty text,
     * for which the start would be -1.
     */
    private SpannableString addEditIcon(String str) {
        SpannableString spannableStr = new SpannableString(str);
        int length = spannableStr.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_group_edit_white);
        // Moves the icon 10 px right and 5 px down from its natural bounds, keeping its intrinsic
        // size.
        drawable.setBounds(10, 5, drawable.getIntrinsicWidth() + 10, drawable.getIntrinsicHeight() + 5);
        ImageSpan imageSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        spannableStr.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }
}
