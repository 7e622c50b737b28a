/*
 * Parcelable creator for FileDownloadInfo, declared with the raw Creator type, so the overrides
 * return Object and forward to typed helpers that call the Parcel constructor or allocate an empty
 * array.
 */
package com.drarivo.sdk.download.providers;

import android.os.Parcel;
import android.os.Parcelable;

final class FileDownloadInfoCreator implements Parcelable.Creator {

  @Override public Object createFromParcel(Parcel source) {
    return createInfo(source);
  }

  @Override public Object[] newArray(int size) {
    return createInfoArray(size);
  }

  public FileDownloadInfo createInfo(Parcel in) {
    return new FileDownloadInfo(in);
  }


  public FileDownloadInfo[] createInfoArray(int size) {
    return new FileDownloadInfo[size];
  }
}
