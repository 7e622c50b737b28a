/*
 * Plain data holder for one list entry, filled either from the recommendation answer or from a
 * native ad, in which case the ad object is stored in adsObject. It has no logic: every field
 * starts as zero, null or false and changes only through its setter, so readers must allow for
 * nulls in the text and URL fields.
 */
package com.garvinex.common.recommendation;

/**
 * One recommended app, parsed by RecommendationParser, or a native ad when adsObject is set.
 */
public class RecommendedAppModel {

	private int adverId;
	private int appId;
	private int minSdkVersion;
	private String packageName;
	private String title;
	private String brief;
	private String detail;
	private String iconUrl;
	private String coverUrl;
	private String linkUrl;
	private String downloadUrl;
	/**
	 * Stored as given, with no check against the values listed on its getter; ad entries set it to
	 * ads_click.
	 */
	private String downloadPriority;
	/**
	 * Untyped, so any ad object fits; a caller must cast it back before using it.
	 */
	private Object adsObject;
	/**
	 * Starts false and changes only through setHasExposured; nothing in this class sets it on its
	 * own.
	 */
	private boolean hasExposured;

	public int getAdverId() {
		return adverId;
	}

	public void setAdverId(int adverId) {
		this.adverId = adverId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getMinSdkVersion() {
		return minSdkVersion;
	}

	public void setMinSdkVersion(int minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/** googleplay_download, direct_download, appstore_download or link_open. */
	public String getDownloadPriority() {
		return downloadPriority;
	}

	public void setDownloadPriority(String downloadPriority) {
		this.downloadPriority = downloadPriority;
	}

	public Object getAdsObject() {
		return adsObject;
	}

	public void setAdsObject(Object adsObject) {
		this.adsObject = adsObject;
	}

	public boolean isHasExposured() {
		return hasExposured;
	}

	public void setHasExposured(boolean hasExposured) {
		this.hasExposured = hasExposured;
	}
}
