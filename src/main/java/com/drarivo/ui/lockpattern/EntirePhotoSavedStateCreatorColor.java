/*
 * Parcelable.Creator that rebuilds LockSecurityNumberColorPhotoView.SavedState from a Parcel. The
 * raw interface methods delegate to typed helpers, so createFromParcel returns a SavedState and
 * newArray returns a SavedState array.
 */
package com.drarivo.ui.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

final class EntirePhotoSavedStateCreatorColor implements Parcelable.Creator {

    public LockSecurityNumberColorPhotoView.SavedState createSavedState(Parcel in) {
        return new LockSecurityNumberColorPhotoView.SavedState(in);
    }

    public LockSecurityNumberColorPhotoView.SavedState[] newSavedStateArray(int size) {
        return new LockSecurityNumberColorPhotoView.SavedState[size];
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
