/*
 * Holds one article entry with plain getters and setters, and implements Parcelable through
 * ZhiHuModelCreator. Only six fields travel through a parcel. writeToParcel and the Parcel
 * constructor cover title, images, multi-picture flag, type, id and the GaPrefix string, in that
 * order. The need-request flag and the HTML body are not written, so an instance rebuilt from a
 * parcel has them as false and null.
 */
package com.drarivo.suite.lockscreen.model.lockernews;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ZhiHuModel implements Parcelable {

    private String mTitle;
    private String mImages; //图片
    private boolean mMultiPic; // 是否是多图
    private int mType;
    private long mId;
    private String mGaPrefix;
    private boolean mNeedRequest; // 是否需要请求数据
    private String mHtmlBody; // 文章的内容
    public boolean isNeedRequest() {
        return mNeedRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        mNeedRequest = needRequest;
    }

    public String getHtmlBody() {
        return mHtmlBody;
    }

    public void setHtmlBody(String htmlBody) {
        mHtmlBody = htmlBody;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getImages() {
        return mImages;
    }

    public void setImages(String images) {
        mImages = images;
    }

    public boolean isMultiPic() {
        return mMultiPic;
    }

    public void setMultiPic(boolean multiPic) {
        mMultiPic = multiPic;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getGaPrefix() {
        return mGaPrefix;
    }

    public void setGaPrefix(String gaPrefix) {
        mGaPrefix = gaPrefix;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mImages);
        // Stored as a single byte, 1 or 0, and read back with any nonzero value meaning true.
        dest.writeByte(this.mMultiPic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mType);
        dest.writeLong(this.mId);
        dest.writeString(this.mGaPrefix);
    }

    public ZhiHuModel() {
    }

    /**
     * Reads fields by position, so it relies on the parcel holding exactly the layout
     * writeToParcel produced. mNeedRequest and mHtmlBody keep their defaults, false and null.
     */
    protected ZhiHuModel(Parcel in) {
        this.mTitle = in.readString();
        this.mImages = in.readString();
        this.mMultiPic = in.readByte() != 0;
        this.mType = in.readInt();
        this.mId = in.readLong();
        this.mGaPrefix = in.readString();
    }
    public static final Parcelable.Creator<ZhiHuModel> CREATOR = new ZhiHuModelCreator();

    @Override
    public String toString() {
        return "ZhiHuModel{" +
                "mTitle='" + mTitle + '\'' +
                ", mImages='" + mImages + '\'' +
                ", mMultiPic=" + mMultiPic +
                ", mType=" + mType +
                ", mId=" + mId +
                ", mGaPrefix='" + mGaPrefix + '\'' +
                '}';
    }
}
