package com.lorvirio.alarmmobile.core.util;

/**
 * Build settings the core layer needs, supplied by the app's build. Declared in Java so that
 * callers can both call {@code isDebug()} and read it as the {@code isDebug} property.
 */
public interface BuildConfigHelper {
    boolean isDebug();
}
