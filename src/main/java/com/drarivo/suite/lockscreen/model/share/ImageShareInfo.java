/*
 * Carries the inputs and result of an image share: a bitmap, a horizontal scroll offset, a list of
 * MixElement items, a title and a description. It also holds an output file path and a watermark
 * flag, both set later through setters. The constructor leaves the watermark off and the file path
 * null.
 */
package com.drarivo.suite.lockscreen.model.share;

import android.graphics.Bitmap;

import com.garvinex.suite.utils.image.mix.MixElement;

import java.util.List;

public class ImageShareInfo {

    private Bitmap originBmp;
    private int scrollX;
    private List<MixElement> mixElementList;
    private String title;
    private String  description;
    private String shareFilePath;
    private boolean isAddWatermark;

    /**
     * The bitmap and the list are stored by reference with no copy, so later changes the caller
     * makes to the list show through here.
     */
    public ImageShareInfo(Bitmap originBmp, int scrollX, List<MixElement>  mixElementList, String title, String description) {
        this.isAddWatermark = false;
        this.originBmp = originBmp;
        this.scrollX = scrollX;
        this.mixElementList = mixElementList;
        this.title = title;
        this.description = description;
    }

    public Bitmap getOriginBmp() {
        return originBmp;
    }
    public void setOriginBmp(Bitmap originBmp) {
        this.originBmp = originBmp;
    }
    public int getScrollX() {
        return scrollX;
    }
    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }
    /**
     * The screenshot accessors and the origin accessors share the single originBmp field, so
     * setting either one replaces the bitmap that both getters return.
     */
    public Bitmap getScreenshotBmp() {
        return originBmp;
    }
    public void setScrenshotBmp(Bitmap screenshotBmp) {
        this.originBmp = screenshotBmp;
    }
    public List<MixElement>  getMixElementList() {
        return mixElementList;
    }
    public void setMixElementList(List<MixElement>  mixElementList) {
        this.mixElementList = mixElementList;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getShareFilePath() {
        return shareFilePath;
    }
    public void setShareFilePath(String shareFilePath) {
        this.shareFilePath = shareFilePath;
    }
    public boolean isAddWatermark() {
        return isAddWatermark;
    }
    /**
     * Sets the same flag that isAddWatermark returns, and stores nothing else.
     */
    public void setWatermarkTop(boolean addWatermark) {
        this.isAddWatermark = addWatermark;
    }
}
