package com.lorvirio.alarmmobile.core.webservice.request;

import com.lorvirio.alarmmobile.core.util.BuildConfigHelper;

/**
 * Gives a request the build settings it logs and checks with. Declared in Java so that requests
 * written in Kotlin can both override {@code getBuildConfigHelper()} and read it as the
 * {@code buildConfigHelper} property.
 */
public interface BuildConfigHelperProvider {
    BuildConfigHelper getBuildConfigHelper();
}
