package com.eltator.tanwanh5demo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltator.h5.klqy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "klqy_jrtt";
  public static final int VERSION_CODE = 118;
  public static final String VERSION_NAME = "1.1.8";
}
