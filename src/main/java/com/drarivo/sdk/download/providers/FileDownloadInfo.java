/*
 * Holds one download record as a mutable bean that can be sent through a Parcel: an id, a file
 * path, a URL, a coarse status enum and a raw int status. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: long id, path, URL, enum ordinal, int status. The enum
 * travels as its ordinal, with -1 for null, so reordering or inserting constants changes how
 * existing parcels are read back.
 */
package com.drarivo.sdk.download.providers;

import android.os.Parcel;
import android.os.Parcelable;

public class FileDownloadInfo implements Parcelable{
    private long mDownloadId;
    private String mFilePath;
    private String mDownloadUrl;
    private DownloadFileStatus mDownloadFileStatus;
    /**
     * Separate int kept alongside the enum; the shown code only stores and parcels it.
     */
    private int mStatus;

    public static enum DownloadFileStatus {

        /**
         * 下载中
         */
        DOWNLOAD_ING,

        /**
         * 下载失败
         */
        DOWNLOAD_FAIL,

        /**
         * 下载完成
         */
        DOWNLOAD_COMPLETE,

        /**
         * 下载暂停
         */
        DOWNLOAD_PAUSED

    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long mDownloadId) {
        this.mDownloadId = mDownloadId;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public FileDownloadInfo.DownloadFileStatus getDownloadFileStatus() {
        return mDownloadFileStatus;
    }

    public void setDownloadFileStatus(FileDownloadInfo.DownloadFileStatus mDownloadFileStatus) {
        this.mDownloadFileStatus = mDownloadFileStatus;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<FileDownloadInfo> CREATOR = new FileDownloadInfoCreator();

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mDownloadId);
        dest.writeString(mFilePath);
        dest.writeString(mDownloadUrl);
        // A null status is written as -1 so it can be told apart from ordinal 0, DOWNLOAD_ING.
        dest.writeInt(mDownloadFileStatus == null ? -1 : mDownloadFileStatus.ordinal());
        dest.writeInt(mStatus);
    }

    public FileDownloadInfo() {
    }

    protected FileDownloadInfo(Parcel in) {
        mDownloadId = in.readLong();
        mFilePath = in.readString();
        mDownloadUrl = in.readString();
        int tmpMDownloadFileStatus = in.readInt();
        // Example: a written 2 reads back as DOWNLOAD_COMPLETE, the third constant; any value
        // other than -1 outside 0..3 throws ArrayIndexOutOfBoundsException.
        mDownloadFileStatus = tmpMDownloadFileStatus == -1 ? null : DownloadFileStatus.values()[tmpMDownloadFileStatus];
        mStatus = in.readInt();
    }
}
