/*
 * Rebuilds ZMRippleView.SavedState from a parcel for view state restore. The two
 * Parcelable.Creator methods delegate to createState and newStateArray.
 */
package com.drarivo.ui.rippleview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ZMRippleView.SavedState} instances from a parcel.
 */
final class RippleStateCreator implements Parcelable.Creator<ZMRippleView.SavedState> {
  @Override
  public ZMRippleView.SavedState createFromParcel(Parcel in) {
    return createState(in);
  }
  @Override
  public ZMRippleView.SavedState[] newArray(int size) {
    return newStateArray(size);
  }
  public ZMRippleView.SavedState createState(Parcel in) {
    // Reading is left to the SavedState parcel constructor, whose read order must match the order
    // in which the state was written.
    return new ZMRippleView.SavedState(in);
  }
  public ZMRippleView.SavedState[] newStateArray(int size) {
    return new ZMRippleView.SavedState[size];
  }
}
