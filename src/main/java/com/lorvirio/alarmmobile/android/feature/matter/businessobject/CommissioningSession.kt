package com.lorvirio.alarmmobile.android.feature.matter.businessobject

/**
 * One Matter commissioning run: the session id the server gave it, and the onboarding QR code
 * scanned for it (null until a code is scanned).
 */
data class CommissioningSession(
  val sessionId: Int,
  var qrCode: String? = null
)
