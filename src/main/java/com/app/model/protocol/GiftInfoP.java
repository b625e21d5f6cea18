/*
 * A paged gift reply with several gift lists (backpacks, gifts, user_gifts), car gifts, a total
 * count, and diamond and gold values that code can update through the setters.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.UserCarGift;

import java.util.List;

public class GiftInfoP extends BaseListProtocol {
    private List<GiftB> backpacks;
    private int diamond;
    private List<GiftB> gifts;
    private int gold;
    private int total_gift_num;
    private List<UserCarGift> user_car_gifts;
    private List<GiftB> user_gifts;

    public List<GiftB> getBackpacks() {
        return backpacks;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public List<GiftB> getGifts() {
        return gifts;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTotal_gift_num() {
        return total_gift_num;
    }

    public List<UserCarGift> getUser_car_gifts() {
        return user_car_gifts;
    }

    public List<GiftB> getUser_gifts() {
        return user_gifts;
    }

    /**
     * Declared again here because the base pay_url is transient: Gson skips that one and fills
     * this field from a JSON pay_url instead.
     */
    private String pay_url;

    /**
     * The overrides read and write this class's field, so code calling getPay_url through a
     * BaseProtocol reference gets the parsed value.
     */
    @Override
    public String getPay_url() {
        return pay_url;
    }

    @Override
    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
