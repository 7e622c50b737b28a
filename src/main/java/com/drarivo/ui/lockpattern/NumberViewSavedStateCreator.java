/*
 * Parcelable.Creator that rebuilds LockNumberView.SavedState from a Parcel. The raw interface
 * methods delegate to typed helpers that build a SavedState or a SavedState array.
 */
package com.drarivo.ui.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

final class NumberViewSavedStateCreator implements Parcelable.Creator {

    public LockNumberView.SavedState createSavedState(Parcel in) {
        return new LockNumberView.SavedState(in);
    }

    public LockNumberView.SavedState[] newSavedStateArray(int size) {
        return new LockNumberView.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSavedStateArray(size);
    }

}
