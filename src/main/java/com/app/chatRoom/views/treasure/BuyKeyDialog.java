/*
 * Lets the user choose how many keys to buy, shows the price at 20 per key, and sends the purchase
 * with BuyKeyCallback. The count can change in steps of 10 through the plus and minus buttons or
 * by typing. The count lives in keyCount, which both the buttons and the TextWatcher write, and
 * refreshCount keeps it at 1 or more. A -2 reply shows the recharge panel, and its cancel and
 * recharge buttons switch back to the purchase panel.
 */
package com.app.chatRoom.views.treasure;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatroomwidget.R;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.ControllerLocator;
import com.app.dialog.BaseDialog;
import com.app.util.Logger;

/**
 * 购买钥匙界面
 */
public class BuyKeyDialog extends BaseDialog implements TextWatcher {
    private TextView priceText;

    private ImageView minusButton;
    //购买静态面板
    View staticLayout;
    //充值面板
    View rechargeLayout;
    //购买钥匙个数
    private int keyCount = 10;
    private EditText numberInput;
    private ApiService controller;
    /**
     * Parent dialog; BuyKeyCallback calls its updateCounts after a successful purchase.
     */
    TreasureBoxDialog boxDialog;

    public BuyKeyDialog(YWBaseActivity activity, TreasureBoxDialog boxDialog) {
        super(activity);
        this.boxDialog = boxDialog;
        controller = ControllerHub2.getChatManager();
        setCancelable(true);
    }

    /**
     * 刷新购买数量和价格
     */
    private void refreshCount(boolean isWatcher) {
        // Clamps the count to 1 and greys out the minus button. For example, minus from 10 gives
        // 0, which becomes 1, and the price then shows 20.
        if (keyCount <= 1) {
            keyCount = 1;
            minusButton.setImageResource(R.drawable.dialog_treasure_buy_key_minus_disable);
        } else {
            minusButton.setImageResource(R.drawable.dialog_treasure_buy_key_minus);
        }
        // When called from the watcher, the input already holds the typed text. Setting it again
        // from inside onTextChanged would fire the watcher anew.
        if (!isWatcher) {
            numberInput.setText(keyCount + "");
        }
        // The price is 20 per key, so 10 keys show 200.
        priceText.setText(keyCount * 20 + "");
    }

    @Override
    public void initViews() {
        super.initViews();
        minusButton = (ImageView) dialog.findViewById(R.id.imgView_minus);
        numberInput = (EditText) dialog.findViewById(R.id.txt_num);
        numberInput.setSelection(2);
        // From here on every text change, including the setText calls in refreshCount, runs
        // onTextChanged.
        numberInput.addTextChangedListener(this);
        rechargeLayout = dialog.findViewById(R.id.layout_recharge);
        priceText = (TextView) dialog.findViewById(R.id.txt_price);
        //购买静态界面
        staticLayout = dialog.findViewById(R.id.layout_static);
        dialog.findViewById(R.id.txt_buy).setOnClickListener(this);
        dialog.findViewById(R.id.imgView_plus).setOnClickListener(this);
        dialog.findViewById(R.id.txt_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.txt_recharge).setOnClickListener(this);
        dialog.findViewById(R.id.txt_close).setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_treasure_buy_key;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_root) {
            dialog.dismiss();
            dialog = null;
        }
        if (id == R.id.txt_buy) {//购买按钮
            activity.startRequestData();
            // The loading state started above is ended by BuyKeyCallback when the reply arrives.
            controller.fetchTreasureDetail(keyCount, new BuyKeyCallback(this));
        } else if (id == R.id.imgView_minus) {//减
            // Minus and plus step by 10. refreshCount(false) writes the new count into the input,
            // which fires onTextChanged once more with the same value.
            keyCount -= 10;
            refreshCount(false);
        } else if (id == R.id.imgView_plus) {//加
            keyCount += 10;
            refreshCount(false);
        } else if (id == R.id.txt_cancel) {//取消
            rechargeLayout.setVisibility(View.GONE);
            staticLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_recharge) {//充值
            // Opens the account page in a web view and returns this dialog to the purchase panel.
            ControllerLocator.getController().getEventHandler().openWebView("/m/users/account", Logger.enabled);
            rechargeLayout.setVisibility(View.GONE);
            staticLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_close) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 监听输入的变化
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 监听输入的变化
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String numStr = numberInput.getText().toString();
            // A typed 0 is rewritten to 1 with the cursor placed after it. That setText re-enters
            // this method, which then parses "1".
            if (numStr.equals("0")) {
                numStr = "1";
                numberInput.setText("1");
                numberInput.setSelection("1".length());
            }
            keyCount = Integer.parseInt(numStr);
        } catch (NumberFormatException exception) {
            // Empty text, non-numeric text or a number beyond int range lands here. refreshCount
            // then raises 0 to 1 and shows a price of 20 without changing the text.
            keyCount = 0;
        }
        refreshCount(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
