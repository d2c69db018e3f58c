package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean

/**
 * Runtime instance of the qualifier annotation, so it can be passed to moshi.adapter as a
 * qualifier. It equals any ForceStringToBoolean (the annotation has no members), so qualifier
 * lookup matches the declared annotation.
 */
internal fun ForceStringToBooleanImpl(): ForceStringToBoolean = ForceStringToBoolean()
