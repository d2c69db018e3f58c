/*
 * Gives a singleton that uses VersionUtilsAPI's own members as they are.
 */
package com.lorvirio.alarmmobile.android.util

object VersionUtilsKt : VersionUtilsAPI
