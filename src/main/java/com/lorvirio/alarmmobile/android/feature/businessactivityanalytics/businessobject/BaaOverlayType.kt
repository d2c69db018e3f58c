/*
 * Lists three overlay states; fromInt maps codes 0, 1 and 2 to them and any other code to null.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

enum class BaaOverlayType {
  NO_OVERLAY, OVERLAY_NO_PERMISSION, OVERLAY_NO_RULES;

  companion object {
    fun fromInt(value: Int) = when(value) {
      0 -> NO_OVERLAY
      1 -> OVERLAY_NO_PERMISSION
      2 -> OVERLAY_NO_RULES
      else -> null
    }
  }
}
