package com.galbelor.go.launcherex.theme.pipboy3000;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
