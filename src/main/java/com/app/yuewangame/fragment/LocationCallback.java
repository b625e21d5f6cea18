package com.app.yuewangame.fragment;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;

class LocationCallback extends DataCallback<double[]> {
    final NearbyRoomFragment fragment;

    LocationCallback(NearbyRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataCallback(double[] obj) {
        applyLocation(obj);
    }

    /**
     * A null location is ignored completely, so isLoaded stays false and the next non-null fix still
     * starts the first load.
     */
    public void applyLocation(double[] obj) {
        super.dataCallback(obj);
        if (obj != null) {
            RuntimeData.getInstance().updateLocation(obj);
            ControllerHub2.getController().releaseResources();
            // Nearby data loads only on the first fix; later fixes only update the stored
            // location.
            if (!fragment.isLoaded)
                fragment.presenter.refreshNearby();
            fragment.isLoaded = true;
        }
    }
}
