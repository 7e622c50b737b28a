/*
 * Builds NiceAppModel instances from a parcel through its protected Parcel constructor, and
 * allocates typed arrays for parcel array reads.
 */
package com.drarivo.suite.lockscreen.model.lockernews;

import android.os.Parcel;
import android.os.Parcelable;

final class NiceAppModelCreator implements Parcelable.Creator<NiceAppModel> {
    @Override
    public NiceAppModel createFromParcel(Parcel source) {
        return new NiceAppModel(source);
    }

    @Override
    public NiceAppModel[] newArray(int size) {
        return new NiceAppModel[size];
    }
}
