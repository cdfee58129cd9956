/*
 * Resolves the SDK's layout and view ids by name, at run time, in the resources of a given
 * package.
 */
package com.quarilix.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Finds the SDK's resources by name in the package that holds them, so the SDK needs no R class.
 */
public final class RResolver {
	private static RResolver instance;

	private final Resources resources;
	private final String packageName;

	private RResolver(Resources resources, String packageName) {
		this.resources = resources;
		this.packageName = packageName;
	}

	public static RResolver getInstance(Context context, String packageName)
			throws PackageManager.NameNotFoundException {
		// Built once; later calls return the first instance even when they pass a different
		// package name.
		if (instance == null) {
			instance = new RResolver(context.getPackageManager().getResourcesForApplication(packageName),
					packageName);
		}
		return instance;
	}

	/**
	 * getInstance must have run first, since the lookup uses the single instance. Android's
	 * getIdentifier returns 0 for an unknown name.
	 */
	public static int getIdFromR_IdClass(String name) {
		return instance.resources.getIdentifier(name, "id", instance.packageName);
	}

	public static int getIdFromR_LayoutClass(String name) {
		return instance.resources.getIdentifier(name, "layout", instance.packageName);
	}
}
