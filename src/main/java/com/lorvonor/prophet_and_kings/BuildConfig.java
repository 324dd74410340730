package com.lorvonor.prophet_and_kings;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lorvonor.prophet_and_kings";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.2";

  public static final int VERSION_CODE = 3;
}
