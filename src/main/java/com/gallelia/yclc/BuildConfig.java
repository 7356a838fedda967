package com.gallelia.yclc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gallelia.yclc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainPro";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.3";
  // System property yclc.host ("host[:port]", e.g. 127.0.0.1:18081) replaces every server host below.
  public static final String API_URL = "http://" + host("203.0.113.1:8081") + "/yc-api/";
  public static final String IMG_URL = "http://" + host("203.0.113.1") + "/image-server/";
  public static final String IMG2_URL = "http://" + host("203.0.113.10") + "/image-server/";
  public static final String TOS_URL = "http://" + host("203.0.113.1") + "/file-server/tos/";
  public static final String TOS2_URL = "http://" + host("203.0.113.10") + "/file-server/tos/";

  private static String host(String builtIn) { return System.getProperty("yclc.host", builtIn); }
}
