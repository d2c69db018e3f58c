package com.lorvirio.alarmmobile.analytics;

public final class BuildConfig {
  /**
   * Analytics
   */
  public static final long[] FLURRY_APPLICATION_KEY = new long[]{
      0L,
      0L,
      0L,
      0L};
}
