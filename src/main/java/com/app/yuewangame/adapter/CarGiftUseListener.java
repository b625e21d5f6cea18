/*
 * Handles a tap on a car gift's status text. It calls the adapter's presenter with the gift id,
 * then toggles the tapped position's flag in the adapter's selectedStates.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftUseListener implements View.OnClickListener {

    final CarGiftAdapter adapter;

    final UserCarGift gift;

    final int position;

    CarGiftUseListener(CarGiftAdapter adapter, int position, UserCarGift gift) {
        this.adapter = adapter;
        this.position = position;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        // The state is read before any change, so both the presenter call and the final toggle use
        // the pre-tap value.
        boolean currentState = adapter.selectedStates.get(position);

        if (currentState) {
            adapter.callback.enableCarGift(gift.getGift_id());
        } else {
            adapter.callback.disableCarGift(gift.getGift_id());
        }

        // When the tapped position was off, this checks positions 0 through size()-1 and clears
        // the first flag found set.
        if (!adapter.selectedStates.get(position)) {
            for (int i = 0; i < adapter.selectedStates.size(); i++) {
                if (adapter.selectedStates.get(i)) {
                    adapter.selectedStates.put(i, false);
                    break;
                }
            }
        }
        // Stores the inverse of the pre-tap state, so tapping an off position turns it on.
        adapter.selectedStates.put(position, !currentState);
    }
}
