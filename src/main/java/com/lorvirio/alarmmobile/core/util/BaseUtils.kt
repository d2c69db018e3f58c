package com.lorvirio.alarmmobile.core.util

/**
 * Base of the app's static helper collections.
 */
abstract class BaseUtils
