/*
 * Display resources for a profile's pause control, keyed by integer. Key 0 maps to a gray pause
 * glyph and key 2 to a play glyph. Both entries leave the description text empty.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.commonui.R

class ProfileItemResourceCollection(
    context: Context
) :
    ItemResourcesCollection(2) {
  init {
    // Key 0: pause glyph, with gray for the main colour and both text colours.
    putResTuple(
        0,
        ResTuple(
            iconDefault = GlyphConstants.PAUSE,
            iconDisarmed = GlyphConstants.PAUSE,
            primaryColor = ContextCompat.getColor(context, R.color.gray_80),
            descriptionText = "",
            descriptionTextColor = ContextCompat.getColor(context, R.color.gray_80),
            secondaryTextColor = ContextCompat.getColor(context, R.color.gray_80)
        )
    )

    // Key 2: play glyph. It differs from key 0 only in the blue text and secondary colours; the
    // main colour stays gray.
    putResTuple(
        2,
        ResTuple(
            iconDefault = GlyphConstants.CIRCLE_PLAY,
            iconDisarmed = GlyphConstants.CIRCLE_PLAY,
            primaryColor = ContextCompat.getColor(context, R.color.gray_80),
            descriptionText = "",
            descriptionTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.android.R.color.adc_accent_uiblue),
            secondaryTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.android.R.color.adc_accent_uiblue)
        )
    )
  }

  companion object
}
