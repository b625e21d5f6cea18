/*
 * Plays the on-screen effect for one received gift. For non-SVGA gifts, the small image flies from
 * the sender's seat to the receiver's seat, or to every listed receiver for whole-seat gifts,
 * using seat coordinates collected on demand; an optional particle effect follows. SVGA gifts set
 * giftAnimating and go to playSvgaGift. After that, paid gifts that are not car gifts (type 2) may
 * show the one-light effect and, for the same room, a banner.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.animation.FlowAnimations;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.GiftNotifyB;

import java.util.ArrayList;
import java.util.List;

class GiftDisplayTask implements Runnable
{
    final CpRoomActivity activity;
    final GiftNotifyB gift;

    GiftDisplayTask(CpRoomActivity activity, GiftNotifyB giftNotifyB) {
        this.activity = activity;
        this.gift = giftNotifyB;
    }

    @Override
    public void run() {
        int fromIndex = this.activity.getSeatPosition(this.gift.getSender_id());
        int toIndex = this.activity.getSeatPosition(this.gift.getUser_id());
        if (this.gift.getRender_type() == null || !this.gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)) {
            if (this.gift.isSame_room()) {
                this.activity.imageLoader.displayImage(this.gift.getImage_small_url(), this.activity.giftImageView);
            }
            // Seat coordinates in itemPositionArray are gathered the first time a flow animation
            // needs them.
            if (!this.activity.positionsReady) {
                this.activity.collectSeatLocations();
            }
            List<Integer> flowContainers = new ArrayList();
            if (this.gift.isAllSeat() && this.gift.getList_receiver() != null) {
                for (int i = 0; i < this.gift.getList_receiver().size(); i++) {
                    // Receiver ids arrive as strings; parseInt throws NumberFormatException on an
                    // entry that is not numeric.
                    int container = Integer.parseInt(this.gift.getList_receiver().get(i));
                    // Only seat positions up to 8 get a flow target; receivers at other positions
                    // are left out of the group.
                    if (this.activity.getSeatPosition(container) <= 8) {
                        flowContainers.add(Integer.valueOf(this.activity.getSeatPosition(container)));
                    }
                }
                FlowAnimations.startFlowGroup(flowContainers, this.activity.giftGroupView, this.activity.giftImageView, fromIndex, toIndex, this.activity.itemPositionArray);
            } else {
                FlowAnimations.startFlowAnim(this.activity.giftImageView, fromIndex, toIndex, this.activity.itemPositionArray);
            }
            if (this.gift.getShow_ion_effects() == 1 && !TextUtils.isEmpty(this.gift.getIon_effects_position())) {
                this.activity.showParticleEffect(this.gift);
            }
        } else {
            this.activity.giftAnimating = true;
            this.activity.playSvgaGift(this.gift);
        }
        // Car gifts (type 2) and gifts with no pay type skip both the light effect and the banner.
        if (!(this.gift.getGift_type() == 2 || TextUtils.isEmpty(this.gift.getPay_type()))) {
            if (!(TextUtils.isEmpty(this.gift.getGift_effect_image_url()) || this.gift.getGift_effect_image_url() == null)) {
                this.activity.showOneLight(this.gift);
            }
            if (this.gift.isSame_room()) {
                this.activity.showGiftBanner(this.gift);
            }
        }
    }
}
