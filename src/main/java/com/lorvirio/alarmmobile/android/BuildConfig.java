package com.lorvirio.alarmmobile.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvirio.alarmmobile.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1183;
  public static final String VERSION_NAME = "1183";
  public static final long[] FLURRY_TV_APPLICATION_KEY = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] GENERAL_SECRET = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_APPTENTIVE_KEY = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_APPTENTIVE_SIGNATURE = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_ENDPOINT_URL = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_FIREBASE_DATABASE_URL = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_FIREBASE_STORAGE_URL = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_GCM_DEFAULT_SENDER_ID = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_GOOGLE_API_KEY = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_GOOGLE_APP_ID = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_HAIKU = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_PROJECT_ID = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_SHARING_SIGNATURE = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] OBFUSCATED_SIGNATURE = new long[]{
      0L,
      0L,
      0L,
      0L};
  public static final long[] PHOENIX_SERVER_URL = new long[]{
      0L,
      0L,
      0L,
      0L};
}
