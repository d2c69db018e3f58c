package com.lorvirio.alarmmobile.core.webservice.parser

import com.squareup.moshi.JsonQualifier

/**
 * Marks a boolean that the server sends as a number (1 for true).
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ForceIntToBoolean
