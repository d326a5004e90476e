package org.readium.r2.testapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.libraryforall.simplified";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2030000;
  public static final String VERSION_NAME = "2.3.0";
}
