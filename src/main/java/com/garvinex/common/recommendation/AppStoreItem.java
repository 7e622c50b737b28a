/*
 * Holds one app store entry parsed from the server's app_store array; only packageName is read
 * back, by the adapter when it tries each store in turn.
 */
package com.garvinex.common.recommendation;

public class AppStoreItem {
	@SuppressWarnings("unused")
	private String name;
	@SuppressWarnings("unused")
	private String verboseName;
	private String packageName;

	public void setName(String name) {
		this.name = name;
	}

	public void setVerboseName(String verboseName) {
		this.verboseName = verboseName;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
