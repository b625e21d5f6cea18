/*
 * Edits the user's personal signature and returns it to the calling screen. The starting text
 * comes from an InfoForm passed as the param, and it is placed in the editor with an "n/250"
 * counter. Saving trims the text, strips every space, and returns it in an InfoForm under the
 * "data" extra with RESULT_OK. Pressing back with text that differs from the original opens a
 * discard dialog. Unchanged text just closes the screen. initViews reads originalSignature, so
 * onCreateContent must have set it by the time super.onCreate returns.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.form.InfoForm;
import com.app.model.ActivityManager;
import com.app.util.ScreenUtils;
import com.kakazhibo.main.R;

public class SignatureActivity extends YWBaseActivity implements View.OnClickListener {

    EditText editSignature;
    TextView tvSignatureNum;
    Button btnSave;
    Dialog dialog;
    View dialogView;
    /**
     * Empty by default and stays empty when no param is passed, so the back-key check then treats
     * any typed text as a change.
     */
    String originalSignature="";

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signature);
        super.onCreateContent(savedInstanceState);
        // Registers this screen with the shared ActivityManager.
        ActivityManager.getInstance().addActivity(SignatureActivity.this);
        // The param is cast to InfoForm. A param of another type would throw ClassCastException
        // here.
        if(getParam()!=null)
            originalSignature=((InfoForm)getParam()).getMonologue();
        setTitle("个性签名");
        // The back icon uses SignatureSaveListener, which is given this activity.
        setLeftPic(R.drawable.icon_back_black, new SignatureSaveListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate, so the starting text read in onCreateContent
        // is available to initViews.
        initViews();
        bindListeners();
    }


    //将修改后的个性签名返回给上一页面
    public void submitSignature() {
        Intent intent = new Intent();
        InfoForm infoForm = new InfoForm();
        // Trims first, then removes every remaining space character. For example, " a b " becomes
        // "ab". Only the plain space is matched, so tabs or line breaks inside the text stay.
        infoForm.setMonologue(editSignature.getText().toString().trim().replaceAll(" ", ""));
        intent.putExtra("data", infoForm);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        editSignature = (EditText) findViewById(R.id.edt_signature);
        tvSignatureNum = (TextView) findViewById(R.id.tv_signature_num);
        btnSave = (Button) findViewById(R.id.btn_signature_sava);
        // The editor, counter and cursor are set only when there is starting text. Otherwise they
        // keep their layout defaults.
        if(!TextUtils.isEmpty(originalSignature)) {
            editSignature.setText(originalSignature);
            // Length over 250: a 12-character signature shows "12/250". setSelection then puts the
            // cursor at the end.
            tvSignatureNum.setText(originalSignature.length()+"/250");
            editSignature.setSelection(originalSignature.length());
        }
    }

    private void bindListeners() {
        btnSave.setOnClickListener(this);
        editSignature.addTextChangedListener(new SignatureTextWatcher(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signature_sava:
                submitSignature();
                break;
        }
    }
    public void showDiscardDialog() {
        // The dialog and its view are built once and reused. Each call sets the content again and
        // re-attaches the listeners.
        if (dialog == null)
            dialog = new Dialog(this, com.app.hx.R.style.custom_dialog2);
        if (dialogView == null)
            dialogView = LayoutInflater.from(this).inflate(R.layout.pop_details_delete, null, false);
        dialog.setContentView(dialogView);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_pop_cancel);
        Button btnDiscard = (Button) dialogView.findViewById(R.id.btn_pop_define);
        TextView txtContent = (TextView) dialogView.findViewById(R.id.txt_center_content);
        txtContent.setText("你已修改我的签名，是否放弃修改？");
        btnDiscard.setText("放弃");
        // The cancel button gets SignatureClearListener and the discard button gets
        // SignatureCloseListener, each holding this activity.
        btnCancel.setOnClickListener(new SignatureClearListener(this));
        btnDiscard.setOnClickListener(new SignatureCloseListener(this));
        dialog.setCancelable(true);
        dialog.show();
        // Layout params are applied after show, centring the dialog at 80% of screen width. For
        // example, 1080 px gives 864.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Compares against the raw editor text, not the trimmed, space-stripped form that
            // submitSignature returns. Adding or removing only a space therefore still counts as a
            // change.
            if(originalSignature!=null&&!originalSignature.equals(editSignature.getText().toString())){
                showDiscardDialog();
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
