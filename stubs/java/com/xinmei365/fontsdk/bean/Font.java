/* Stand-in for the Xinmei365 font SDK (not served): one font of the local stub server's list. */
package com.xinmei365.fontsdk.bean;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.xinmei365.fontsdk.FontCenter;

import java.io.File;

public class Font {
    private String fontName;
    private String fontKey;
    private long fontSize;
    private boolean downloaded;
    private float downloadProgress;
    private String downloadUrl;
    private String thumbnailUrl;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public long getFontSize() {
        return fontSize;
    }

    public void setFontSize(long fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isCanDownload() {
        return !TextUtils.isEmpty(downloadUrl);
    }

    /** The SDK's own spelling. */
    public String getDownloadUr() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailLocalPath() {
        return FontCenter.getInstance().file("thumbnails", fontKey).getPath();
    }

    /** The downloaded font, or the default typeface when it is not on this device. */
    public Typeface getTypeface() {
        File file = FontCenter.getInstance().file("fonts", fontKey);
        return file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
    }
}
