/*
 * Third-party login screen: buttons lead to login or registration, and the QQ, Weibo and WeChat
 * icons start a social login through ThirdManager once that app is installed and the terms box is
 * ticked. A stored third_auth_record value chooses which of three record labels to show.
 * ThirdAuthPresenter answers through StatusView: showLoading goes to HomeActivity, hideLoading to
 * profile completion and onRetry to tag selection, and each of them finishes this screen. A
 * privacy dialog appears on window focus when runtime data holds agreement text and no first-run
 * time is stored.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.YWBaseActivity;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.presenter.BasePresenter2;
import com.app.util.Logger;
import com.app.util.PreferenceUtil;
import com.app.utils.CommonUtils;
import com.app.yuewangame.callback.StatusView;
import com.app.yuewangame.presenter.ThirdAuthPresenter;
import com.io.agoralib.MusicPlayer;
import com.kakazhibo.main.R;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

// 第三方授权登录
public class ThirdAuthActivity extends YWBaseActivity implements View.OnClickListener, StatusView {
    /**
     * Created lazily in getPresenter; the agreement links in onClick use it directly, so
     * getPresenter must already have run before those clicks.
     */
    ThirdAuthPresenter presenter;
    private Button loginButton, registerButton;
    private ImageView qqButton, weiboButton, wxButton;
    private TextView termsText, privacyText;
    private TextView record1Text, record2Text, record3Text;
    private CheckBox agreeCheckBox;

    /**
     * 1:微信 2:qq 3:微博
     */
    int authRecord = 0;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_thirdauth);
        super.onCreateContent(savedInstanceState);
        initViews();
        bindListeners();

        // get record result
        authRecord = PreferenceUtil.getInstance().getInt("third_auth_record");
        // Uses the codes from the field doc: 1 shows the first record label, 2 the second and 3
        // the third; 0 or any other value leaves all three as the layout set them.
        if (authRecord == 1) {
            record1Text.setVisibility(View.VISIBLE);
        } else if (authRecord == 2) {
            record2Text.setVisibility(View.VISIBLE);
        } else if (authRecord == 3) {
            record3Text.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        // The register button is made visible only when Logger.enabled is true; otherwise it keeps
        // the visibility set in the layout.
        if (Logger.enabled) {
            registerButton.setVisibility(View.VISIBLE);
        }

        qqButton = (ImageView) findViewById(R.id.txt_qq_login);
        weiboButton = (ImageView) findViewById(R.id.txt_weibo_login);
        wxButton = (ImageView) findViewById(R.id.txt_wx_login);

        termsText = (TextView) findViewById(R.id.txt_third_terms);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_box);
        privacyText = (TextView) findViewById(R.id.txt_yinsi_terms);
        record1Text = (TextView) findViewById(R.id.txt_record_1);
        record2Text = (TextView) findViewById(R.id.txt_record_2);
        record3Text = (TextView) findViewById(R.id.txt_record_3);
    }

    private void setTermsText() {
        termsText.setText(CommonUtils.highlightMatches(
                getResources().getColor(com.app.hx.R.color.color_sure_dialog),
                termsText.getText().toString(), getString(R.string.string_third_user_terms)));
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // Each social icon carries its SHARE_MEDIA value in its tag, so the one shared click
        // branch can tell the icons apart and pass the same value on to ThirdManager.
        qqButton.setTag(SHARE_MEDIA.QQ);
        weiboButton.setTag(SHARE_MEDIA.SINA);
        wxButton.setTag(SHARE_MEDIA.WEIXIN);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);

        agreeCheckBox.setOnClickListener(this);

        privacyText.setOnClickListener(this);
        termsText.setOnClickListener(this);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new ThirdAuthPresenter(this);
        }

        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 登录
        case R.id.btn_login:
            // Login and registration both use request code 450, which onActivityResult handles by
            // closing this screen when the result is RESULT_OK.
            goToForResult(LoginRegistActivity.class, 450);
            break;

        // 注册
        case R.id.btn_register:
            goToForResult(MobileVerityActivity.class, 450);
            break;

        // qq登录
        case R.id.txt_qq_login:
            // weibo登录
        case R.id.txt_weibo_login:
            // wx登录
        case R.id.txt_wx_login:
            // The QQ, Weibo and WeChat ids fall through to this single branch.
            boolean isChecked = agreeCheckBox.isChecked();
            String toastString = null;
            SHARE_MEDIA media = (SHARE_MEDIA) v.getTag();

            // Sets the not-installed message and the record code: a WeChat tap sets authRecord to
            // 1, QQ to 2 and Weibo to 3, matching the field doc.
            if (media.equals(SHARE_MEDIA.WEIXIN)) {
                toastString = "请先安装微信";
                authRecord = 1;
            } else if (media.equals(SHARE_MEDIA.SINA)) {
                toastString = "请先安装微博";
                authRecord = 3;
            } else if (media.equals(SHARE_MEDIA.QQ)) {
                toastString = "请先安装QQ";
                authRecord = 2;
            }

            // Installation is checked before the terms box, so a missing app shows its own message
            // even when the box is unticked.
            boolean isInstall = ThirdManager.getInstance().installApp(this, media);

            if (isInstall) {
                if (isChecked) {
                    // Login starts only when the app is installed and the box is ticked; callbacks
                    // go to ThirdAuthLoginListener, and activity results with codes other than 450
                    // go to ThirdManager.LoginResult.
                    ThirdManager.getInstance().LoginInfo(this, (SHARE_MEDIA) v.getTag(),
                            new ThirdAuthLoginListener(this));
                } else {
                    showToast("亲，请勾选并同意用户条款哟");
                }
            } else {
                Toast.makeText(getApplicationContext(), toastString, Toast.LENGTH_LONG).show();
            }
            break;

        case R.id.txt_yinsi_terms:
            // Both agreement texts open a relative path in a web view through the presenter's
            // event handler.
            presenter.getAppController().getEventHandler()
                    .openWebView("/m/product_channels/privacy_agreement", true);
            break;

        case R.id.txt_third_terms:
            presenter.getAppController().getEventHandler()
                    .openWebView("/m/product_channels/user_agreement", true);
            break;

        default:
            break;
        }
    }

    @Override
    public void showLoading() {
        // Closes ThirdManager's dialog and initialises the music player before HomeActivity opens;
        // finish then removes this screen from the back stack.
        ThirdManager.getInstance().showDialog(false);
        MusicPlayer.getInstance().initialize();
        goTo(HomeActivity.class);
        finish();
    }

    /**
     * 完善性别和昵称
     * 
     * @see com.app.yuewangame.callback.StatusView#hideLoading()
     */
    @Override
    public void hideLoading() {
        // The form is prefilled with a fixed nickname and passed to profile completion under
        // request code 450.
        UserForm form = new UserForm();
        form.nickName = "第三方";

        goToForResult(PerfectCustomerActivity.class, form, 450);
        finish();
    }

    /**
     * 选择个人标签
     * 
     * @see com.app.yuewangame.callback.StatusView#onRetry()
     */
    @Override
    public void onRetry() {
        // Uses the same prefilled form and request code as hideLoading, but leads to tag
        // selection.
        UserForm form = new UserForm();
        form.nickName = "第三方";

        goToForResult(SelectTagActivity.class, form, 450);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 450 comes from this screen's own sub-screens: RESULT_OK closes the screen and any
        // other result keeps it open. Every other code is handed to ThirdManager.LoginResult.
        if (requestCode == 450) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            ThirdManager.getInstance().LoginResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ThirdManager's hold on this activity after the base teardown has run.
        ThirdManager.getInstance().releaseManager(this);
    }

    @Override
    public void requestDataFail(String message) {
        // Shows the error message and dismisses ThirdManager's dialog; the base requestDataFail is
        // not called.
        showToast(message);
        ThirdManager.getInstance().showDialog(false);
    }

    //隐私协议提示
    private void showPrivacyDialog(String title, String content) {
        // The dialog cannot be cancelled, so the user must choose refuse or agree; the agree
        // handler also receives the dialog instance.
        final Dialog mDialog = new Dialog(this, com.app.hx.R.style.myDialogTheme);
        mDialog.setContentView(R.layout.dialog_privacy_directive);

        TextView notUseButton = (TextView) mDialog.findViewById(R.id.btn_refuse);
        TextView confirmButton = (TextView) mDialog.findViewById(R.id.btn_agree);
        TextView tvContent = (TextView) mDialog.findViewById(com.app.hx.R.id.tv_content);
        TextView tvTitle = (TextView) mDialog.findViewById(com.app.hx.R.id.tv_title);

        if (title != null) {
            tvTitle.setText(title);
        }
        // The content is parsed as HTML, so its links become spans that LinkTouchListener makes
        // tappable.
        tvContent.setText(Html.fromHtml(content));
        notUseButton.setOnClickListener(new ThirdAuthFirstRunClickListener(this));
        confirmButton.setOnClickListener(new ThirdAuthDialogConfirmListener(this, mDialog));
        tvContent.setOnTouchListener(new LinkTouchListener());
        mDialog.setCancelable(false);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Checked on every focus gain; clearing the agreement content after showing means the
        // dialog appears once per stored agreement, and a stored first_run_time stops it entirely.
        if (hasFocus) {
            String s = FRuntimeData.getInstance().getAgreement_content();
            if (s != null && TextUtils.isEmpty(PreferenceUtil.getInstance().getString("first_run_time"))) {
                showPrivacyDialog(FRuntimeData.getInstance().getAgreement_title(),
                        FRuntimeData.getInstance().getAgreement_content());
                FRuntimeData.getInstance().setAgreement_content(null);
            }
        }
    }

    /**
     * Touch handler for the dialog text: it finds the clickable span under the finger, highlights
     * it on press, and on release removes the highlight and opens the link.
     */
    public class LinkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean touchHandled = false;
            TextView textView = (TextView) v;
            CharSequence text = textView.getText();
            // Works on a spannable copy of the text, which is set back on the view after each
            // change.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts the touch point into text coordinates by subtracting padding and adding
                // scroll: a tap at x=50 with 10 left padding and no scroll lands at x=40.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();
                x += textView.getScrollX();
                y += textView.getScrollY();
                Layout layout = textView.getLayout();
                if (layout != null) {
                    // Finds the line and character offset under the finger; only spans covering
                    // that offset count as hit.
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0) {
                        touchHandled = true;
                        // On press, the first span hit gets a background highlight across its
                        // whole start-to-end range.
                        if (action == MotionEvent.ACTION_DOWN) {
                            Spanned spanned = (Spanned) text;
                            int start = spanned.getSpanStart(link[0]);
                            int end = spanned.getSpanEnd(link[0]);
                            spannable.setSpan(new BackgroundColorSpan(v.getResources().getColor(
                                    R.color.cantaloupeColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((TextView) v).setText(spannable);
                        }

                        if (action == MotionEvent.ACTION_UP) {
                            // On release, the highlight at that offset is removed; then a
                            // URLSpan's URL opens through Weex, otherwise the span's own onClick
                            // runs and any exception it throws is logged.
                            BackgroundColorSpan[] bgColors = spannable.getSpans(off, off,
                                    BackgroundColorSpan.class);
                            if (bgColors.length != 0) {
                                spannable.removeSpan(bgColors[0]);
                                ((TextView) v).setText(spannable);
                            }

                            URLSpan[] spans = spannable.getSpans(off, off, URLSpan.class);
                            if (spans.length > 0) {
                                String url = spans[0].getURL();
                                ControllerHub2.getEventDispatcher().openWeex(url);
                            } else {
                                Logger.debug("XX", "SysnotifyAdapter:超链接为空");
                                try {
                                    link[0].onClick(v);
                                } catch (Exception e) {
                                    Logger.warn("XX", "SysnotifyAdapter:超链接为空:" + e.toString());
                                }
                            }
                        }
                    }
                }
            }

            // Cancel or release anywhere removes the first remaining highlight in the whole text,
            // so a finger that slides off a link does not leave it coloured.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                BackgroundColorSpan[] bgColors = spannable.getSpans(0, text.length(),
                        BackgroundColorSpan.class);
                if (bgColors.length != 0) {
                    spannable.removeSpan(bgColors[0]);
                    ((TextView) v).setText(spannable);
                }
            }
            // Returns true only when a link was hit, so other touches fall through to the view's
            // default handling.
            return touchHandled;
        }
    }
}
