/*
 * Turns a parsed siren DTO into a CameraSirenStatus and reads a device's remaining siren time from
 * the app's cached all-devices response. toStatus parses the end timestamp only for active sirens.
 * The timestamp is tried first as a formatted date/time and then as a number.
 */
@file:JvmName("CameraSirenInfoDTOKt")

package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus.Active
import com.lorvirio.alarmmobile.android.feature.video.live.siren.model.CameraSirenStatus.Inactive
import com.lorvirio.alarmmobile.android.util.toCalendar
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.Calendar

fun CameraSirenInfoDTO.toStatus(): CameraSirenStatus = when {
  isActive -> Active(parseSirenTime(timestampEndUtc), canManuallyTriggerSiren)
  else -> Inactive(canManuallyTriggerSiren)
}

fun parseSirenTime(timestampEndUtc: String?): Calendar {
  require(!timestampEndUtc.isNullOrEmpty()) { "Siren isActive:true but received null or empty timestampEnd!" }
  // If both the pattern parse and the numeric parse fail, the thrown IllegalArgumentException
  // wraps the numeric attempt's exception; a null or empty input fails earlier at require.
  val expirationDate = runCatching { timestampEndUtc.toCalendar("yyyy-MM-dd HH:mm:ss") }
  val expiration = if (expirationDate.isSuccess) expirationDate else {
    runCatching { timestampEndUtc.toLong().toCalendar() }
  }
  expiration.exceptionOrNull()?.run {
    throw IllegalArgumentException("Invalid Siren Expiration date/time format", this)
  }
  return expiration.getOrThrow()
}

/**
 * An active entry whose timestamp cannot be parsed makes toStatus throw here rather than return 0.
 */
fun AlarmApplication.getSirenExpiry(deviceId: Int): Int =
    getCachedResponse(GetAllSirenDeviceResponse::class.java)?.camerasSirenInfo
      ?.find { it.deviceId == deviceId }?.toStatus()
      ?.let { it as? Active }?.expiresIn()
      ?: 0 // if nothing cached, or deviceId not found, or siren inactive
