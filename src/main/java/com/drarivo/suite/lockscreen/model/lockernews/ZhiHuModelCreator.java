/*
 * Turns a parcel into a ZhiHuModel through its protected Parcel constructor, and allocates
 * ZhiHuModel arrays of the requested size.
 */
package com.drarivo.suite.lockscreen.model.lockernews;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhiHuModelCreator implements Parcelable.Creator<ZhiHuModel> {
    @Override
    public ZhiHuModel createFromParcel(Parcel source) {
        return new ZhiHuModel(source);
    }

    @Override
    public ZhiHuModel[] newArray(int size) {
        return new ZhiHuModel[size];
    }
}
