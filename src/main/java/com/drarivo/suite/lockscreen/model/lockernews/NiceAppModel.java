/*
 * Holds one recommended-app entry as mutable fields with plain getters and setters, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * form a pair that must stay in lockstep: each field is written and read in the same order and
 * with the same primitive type. CREATOR hands incoming parcels to that constructor through
 * NiceAppModelCreator. toString lists every field except the parent title and the download URL.
 */
package com.drarivo.suite.lockscreen.model.lockernews;

import android.os.Parcel;
import android.os.Parcelable;

public class NiceAppModel implements Parcelable {
    private String mParentTitle; // 软件的标题
    private String mDownloadUrl; // 软件的下载链接

    private long mId;       // 该条软件推荐的id
    private String mDigest; // 描述
    private String mTitle;  // 标题
    private String mCoverImage; // 封面图
    private String mPackageName; // apk包名
    private String mWebUrl; // 网页链接
    private String mPubDate; // 发布时间
    private boolean mNeedRequest; // 是否需要请求数据
    private long mStartTime; // 开始时间
    private boolean mIsUpdate; // 是否需要更新数据
    private boolean mNeedSpread;
    public String getParentTitle() {
        return mParentTitle;
    }

    public void setParentTitle(String parentTitle) {
        mParentTitle = parentTitle;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getDigest() {
        return mDigest;
    }

    public void setDigest(String digest) {
        mDigest = digest;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String coverImage) {
        mCoverImage = coverImage;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public void setWebUrl(String webUrl) {
        mWebUrl = webUrl;
    }

    public String getPubDate() {
        return mPubDate;
    }

    public void setPubDate(String pubDate) {
        mPubDate = pubDate;
    }

    public boolean isNeedRequest() {
        return mNeedRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        mNeedRequest = needRequest;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public boolean isUpdate() {
        return mIsUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        mIsUpdate = isUpdate;
    }

    public boolean isNeedSpread() {
        return mNeedSpread;
    }

    public void setNeedSpread(boolean needSpread) {
        mNeedSpread = needSpread;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since every field is a primitive or a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor reads back by position, so
        // adding, removing or reordering a write without the matching read shifts every later
        // value.
        dest.writeLong(this.mId);
        dest.writeString(this.mDigest);
        dest.writeString(this.mTitle);
        dest.writeString(this.mCoverImage);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mWebUrl);
        dest.writeString(this.mPubDate);
        // Each boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.mNeedRequest ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mStartTime);
        dest.writeByte(this.mIsUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mNeedSpread ? (byte) 1 : (byte) 0);
        // The parent title and download URL are written last, after the three flags, so the
        // constructor must also read them last.
        dest.writeString(this.mParentTitle);
        dest.writeString(this.mDownloadUrl);
    }
    public NiceAppModel() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them.
     * NiceAppModelCreator.createFromParcel calls it, and it assumes the parcel is positioned at
     * the start of this object's data.
     */
    protected NiceAppModel(Parcel in) {
        this.mId = in.readLong();
        this.mDigest = in.readString();
        this.mTitle = in.readString();
        this.mCoverImage = in.readString();
        this.mPackageName = in.readString();
        this.mWebUrl = in.readString();
        this.mPubDate = in.readString();
        // A nonzero byte means true, which mirrors the 1 or 0 written by writeToParcel.
        this.mNeedRequest = in.readByte() != 0;
        this.mStartTime = in.readLong();
        this.mIsUpdate = in.readByte() != 0;
        this.mNeedSpread = in.readByte() != 0;
        this.mParentTitle = in.readString();
        this.mDownloadUrl = in.readString();
    }
    /**
     * Android finds this public static field by name when unparcelling, and it delegates to
     * NiceAppModelCreator.
     */
    public static final Parcelable.Creator<NiceAppModel> CREATOR = new NiceAppModelCreator();

    @Override
    public String toString() {
        return "NiceAppModel{" +
                "mId=" + mId +
                ", mDigest='" + mDigest + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mCoverImage='" + mCoverImage + '\'' +
                ", mPackageName='" + mPackageName + '\'' +
                ", mWebUrl='" + mWebUrl + '\'' +
                ", mPubDate='" + mPubDate + '\'' +
                ", mNeedRequest=" + mNeedRequest +
                ", mStartTime=" + mStartTime +
                ", mIsUpdate=" + mIsUpdate +
                ", mNeedSpread=" + mNeedSpread +
                '}';
    }
}
