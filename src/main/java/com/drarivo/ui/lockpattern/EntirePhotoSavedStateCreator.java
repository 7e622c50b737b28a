/*
 * Parcelable.Creator that rebuilds LockSecurityNumberEntirePhotoView.SavedState from a Parcel. The
 * raw interface methods delegate to typed helpers, so the Object results are SavedState instances
 * or SavedState arrays.
 */
package com.drarivo.ui.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

final class EntirePhotoSavedStateCreator implements Parcelable.Creator {

    public LockSecurityNumberEntirePhotoView.SavedState createSavedState(Parcel in) {
        return new LockSecurityNumberEntirePhotoView.SavedState(in);
    }

    public LockSecurityNumberEntirePhotoView.SavedState[] newSavedStateArray(int size) {
        return new LockSecurityNumberEntirePhotoView.SavedState[size];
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
