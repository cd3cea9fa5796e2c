/*
 * Holds fixed build constants for a release build: flags, identifiers, version numbers, an API
 * base address and a JSON string of address groups that other code reads.
 */
package com.ixtania;

public final class AppBuildConfig {
  /**
   * A compile-time constant, so any test of it is folded at compile time in each class that reads
   * it.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pk.FiveSixgtv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fivesix";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  public static final String BASE_APK_NOTE = "I am the base apk";
  public static final String CHANNEL = "all";
  public static final String BUILD_ID = "20205";
  public static final String API_BASE_URL = "https://api.app.example";
  /**
   * A JSON array holding three groups of four address strings each, all ending in the same path
   * segment; it is stored escaped as one string, so a reader must parse it as JSON.
   */
  public static final String PULL_URL_GROUPS = "[[\"https://bucket.storage.example/demo/raw/4200\",\"https://cdn.mirror.example/test/4200\",\"https://backup.config.example/test/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/test/res/raw/4200\"],[\"https://bucket.storage.example/demo2/raw/4200\",\"https://cdn.mirror.example/pre-release/4200\",\"https://backup.config.example/pre-release/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/pre-release/res/raw/4200\"],[\"https://bucket.storage.example/demo3/raw/4200\",\"https://cdn.mirror.example/online/4200\",\"https://backup.config.example/online/4200\",\"https://raw.githubusercontent.com/example-user/example-repo/master/app/src/main/res/raw/4200\"]]";
}
