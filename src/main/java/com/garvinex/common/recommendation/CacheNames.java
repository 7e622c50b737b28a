package com.garvinex.common.recommendation;

/** Folder names, under the cache directory, of the recommendation image cache. */
class CacheNames {
	static final String controller = "recommendation_images";
	static final String fallback = "recommendation_images_fallback";
}
