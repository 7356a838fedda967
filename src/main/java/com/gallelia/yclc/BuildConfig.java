package com.gallelia.yclc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gallelia.yclc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainPro";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.3";
  public static final String API_URL = "http://203.0.113.1:8081/yc-api/";
  public static final String IMG_URL = "http://203.0.113.1/image-server/";
}
