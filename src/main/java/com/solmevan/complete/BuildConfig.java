package com.solmevan.complete;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.szjchl.dkjj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "other";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.1.9";
  // Fields from product flavor: other
  public static final String UMENGKEY = "";
  public static final String APP_NAME = "杜咖剪辑";
  public static final Boolean ENVIRONMENT = Boolean.valueOf("true");
  public static final String COMPANY = "Example Co.";
}
