/*
 * Parcelable.Creator for BottomBar.SavedState. createFromParcel rebuilds a state from the parcel
 * and newArray allocates a typed array; both hand off to the public typed helper methods.
 */
package com.app.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }

    public BottomBar.SavedState createSavedState(Parcel source) {
        return new BottomBar.SavedState(source);
    }

    public BottomBar.SavedState[] createSavedStateArray(int size) {
        return new BottomBar.SavedState[size];
    }
}
