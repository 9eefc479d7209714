package com.drarovo.android.paopao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lqdtdq.android.lequdati";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "526.101";
  public static final int VERSION_CODE = 526101;
}
