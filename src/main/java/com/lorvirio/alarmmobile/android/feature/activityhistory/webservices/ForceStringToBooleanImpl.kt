package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean

internal class ForceStringToBooleanImpl : ForceStringToBoolean {
  override fun annotationType() = ForceStringToBoolean::class.java

  /**
   * Equality with any ForceStringToBoolean instance lets Moshi match this qualifier against the
   * registered adapter.
   */
  override fun equals(other: Any?) = other is ForceStringToBoolean

  override fun hashCode() = 0

  override fun toString() = "@com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean()"
}
