package com.nortavo.master.tapio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.nortavo.master.tapio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TapTap";
  public static final int VERSION_CODE = 116;
  public static final String VERSION_NAME = "3.7.3";
}
