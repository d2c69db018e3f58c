package com.lorvirio.alarmmobile.core.webservice.parser

import com.squareup.moshi.JsonQualifier

/**
 * Marks a boolean that the server sends as a string ("true"/"false").
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ForceStringToBoolean
