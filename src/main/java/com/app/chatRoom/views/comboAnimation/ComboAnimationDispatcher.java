/*
 * Routes each incoming gift notification to one of two combo banners. A visible banner that can
 * merge the gift (same key) or be replaced by it (higher total amount or matching replace key)
 * takes it as a further combo step. Otherwise a banner that is not visible starts showing it. When
 * both banners are visible and neither accepts, the gift is dropped. Visibility is the only idle
 * signal, so a banner counts as free once it is INVISIBLE or GONE.
 */
package com.app.chatRoom.views.comboAnimation;

import android.app.Activity;
import android.view.View;

import com.app.model.protocol.bean.GiftNotifyB;

/**
 * 连击动画调度器
 */
public class ComboAnimationDispatcher {

    private Activity activity;
    private RoomContinueGiftView primaryView;
    private RoomContinueGiftView secondaryView;

    public ComboAnimationDispatcher(Activity activity,
                                    RoomContinueGiftView primaryView,
                                    RoomContinueGiftView secondaryView) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * The primary banner is tried before the secondary one. tryReplaceGift already swaps the
     * banner's gift and redraws its description, so this lookup changes the view it returns.
     */
    private RoomContinueGiftView findViewForGift(GiftNotifyB gift) {
        if (gift != null) {
            if (primaryView.getVisibility() == View.VISIBLE) {
                if (primaryView.tryMergeGift(gift) || primaryView.tryReplaceGift(gift)) {
                    return primaryView;
                }
            }

            if (secondaryView.getVisibility() == View.VISIBLE) {
                if (secondaryView.tryMergeGift(gift) || secondaryView.tryReplaceGift(gift)) {
                    return secondaryView;
                }
            }
        }
        return null;
    }

    /**
     * Prefers the primary banner; null means both are on screen.
     */
    private RoomContinueGiftView findIdleView() {
        if (primaryView.getVisibility() == View.VISIBLE) {
            if (secondaryView.getVisibility() == View.VISIBLE) {
                return null;
            } else {
                return secondaryView;
            }
        } else {
            return primaryView;
        }
    }

    /**
     * 1.有一个相同key的动画,直接组合处理
     * 2.有相同方案的组合,查询是否有可以替换的
     * 3.都不能合并就找一个空闲的view显示
     */
    public void dispatch(GiftNotifyB gift) {
        RoomContinueGiftView view = findViewForGift(gift);
        if (view != null) {
            view.handleGiftNotify(gift);
        } else {
            view = findIdleView();
            if (view != null) {
                // A new banner starts at the gift's start count and replays the gift from its
                // queue once the entrance animation ends.
                view.showGift(gift);
            }
        }
    }

    public void onGiftDismissed(GiftNotifyB gift) {
    }
}
