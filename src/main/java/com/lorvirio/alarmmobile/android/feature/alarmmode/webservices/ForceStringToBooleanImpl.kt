package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean

/**
 * Runtime instance of the qualifier annotation, so it can be passed to moshi.adapter as a
 * qualifier.
 */
internal class ForceStringToBooleanImpl : ForceStringToBoolean {
  override fun annotationType(): Class<ForceStringToBoolean> = ForceStringToBoolean::class.java

  /**
   * Equal to any ForceStringToBoolean. Because the annotation has no members, a hashCode of 0
   * stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other is ForceStringToBoolean

  override fun hashCode(): Int = 0

  override fun toString(): String = "@com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean()"
}
