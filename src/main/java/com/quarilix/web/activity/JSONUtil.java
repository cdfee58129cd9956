package com.quarilix.web.activity;

import com.google.gson.GsonBuilder;

/**
 * Reads JSON into the fields marked with @Expose.
 */
public final class JSONUtil {

	public static <T> T fromJson(String json, Class<T> type) {
		// Fields without @Expose keep their defaults.
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
	}
}
