/*
 * Shows one gift, taken from the hosting GiftStoreActivity on attach, with its name, image and
 * price, and lets the user pick a quantity on a circular selector. onAttach must run before
 * initViews and bindData, because both read the gift without a null check. The host must be a
 * GiftStoreActivity or the cast fails. GiftSendClickListener reads the chosen quantity and gift
 * from package fields when the send image is tapped and passes them to the GiftSendListener set
 * through setListener.
 */
package com.app.chatRoom.music;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.chatRoom.GiftStoreActivity;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImageLoadPresenter;
import com.app.views.CircleLayout;

public class GiftCircleFragment extends BaseFragment2 implements CircleLayout.OnItemSelectedListener {

    CircleLayout circleLayout;
    private ImageView sendGiftButton;
    private TextView giftNameView;
    private ImageView giftImageView;
    private TextView giftMoneyView;
    private ImageLoadPresenter imageLoader;
    /**
     * Starts at 1 so a send works before any circle item is picked; initViews resets it whenever
     * the view is rebuilt.
     */
    int quantity = 1;
    GiftB gift;
    /**
     * Set through setListener and starts null.
     */
    GiftSendListener listener = null;

    public interface GiftSendListener{
        void onGiftSend(int gift_id, int quantity, String pay_type, String gift_type);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_giftcircle, container, false);
        setRootView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        gift = ((GiftStoreActivity)context).getSelectedGift();
    }

    private void initViews() {
        quantity = 1;
        imageLoader = new ImageLoadPresenter(0);
        circleLayout = (CircleLayout) findView(R.id.main_circle_layout);
        sendGiftButton = (ImageView) findView(R.id.icon_send_gift);
        giftNameView = (TextView) findView(R.id.txt_gift_name);
        giftImageView = (ImageView) findView(R.id.icon_gift_url);
        giftMoneyView = (TextView) findView(R.id.txt_gift_money);
        // Picks the currency icon: the diamond icon for pay type "diamond", the coins icon for any
        // other non-empty type, and no icon for an empty type.
        if(!TextUtils.isEmpty(gift.getPay_type()))
            if(gift.getPay_type().equals("diamond"))
                giftMoneyView.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.icon_gift_diamond), null, null, null);
            else
                giftMoneyView.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.icon_gift_coins), null, null, null);
    }

    private void bindData() {
        if(!TextUtils.isEmpty(gift.getName()))
            giftNameView.setText(gift.getName());
        if(!TextUtils.isEmpty(gift.getImage_url())) {
            imageLoader.displayImage(gift.getImage_url(), giftImageView);
        }
        // A non-positive amount shows an empty label; for example, 0 shows "" while 50 shows "50".
        giftMoneyView.setText(gift.getAmount() > 0 ? (gift.getAmount() + "") : "");
        circleLayout.setOnItemSelectedListener(this);
        sendGiftButton.setOnClickListener(new GiftSendClickListener(this));
    }

    // The selected item's label is the gift quantity
    @Override
    public void onCircleItemSelected(View v, int index, long id, String text) {
        // A label that is not a plain integer makes parseInt throw NumberFormatException; a label
        // of "10" sets quantity to 10.
        quantity = Integer.parseInt(text);
    }

    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

}
