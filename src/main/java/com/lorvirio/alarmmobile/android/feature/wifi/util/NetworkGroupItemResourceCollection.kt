/*
 * A lookup of display resources for Wi-Fi access point groups, keyed by each
 * AccessPointWifiGroupEnum value. Each entry is a ResTuple holding a glyph, a main colour, a label
 * and its colour, and a secondary text colour. All colours and strings are resolved from the
 * Context once, in the constructor, so a change in theme or locale needs a new instance. In every
 * entry the default and disarmed icons are the same glyph, so the disarmed state never changes the
 * icon for a group.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.wifi.businessobject.AccessPointWifiGroupEnum
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class NetworkGroupItemResourceCollection(context: Context) :
    ItemResourcesCollection(3) {
  init {
    // Primary network: secure Wi-Fi glyph, purple accent, primary label, dark description text
    // with gray secondary text.
    putResTuple(
        AccessPointWifiGroupEnum.PRIMARY.value,
        ResTuple(
            iconDefault = GlyphConstants.WIFI_SECURE,
            iconDisarmed = GlyphConstants.WIFI_SECURE,
            primaryColor = ContextCompat.getColor(context, R.color.adc_accent_purple),
            descriptionText = context.getString(R.string.iq_router_primary),
            descriptionTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.black_80),
            secondaryTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_60)
        )
    )
    // Guest network: plain Wi-Fi glyph with a blue accent. Its text colours match the primary
    // entry.
    putResTuple(
        AccessPointWifiGroupEnum.GUEST.value,
        ResTuple(
            iconDefault = GlyphConstants.WIFI,
            iconDisarmed = GlyphConstants.WIFI,
            primaryColor = ContextCompat.getColor(context, R.color.adc_accent_blue),
            descriptionText = context.getString(R.string.iq_router_guest),
            descriptionTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.black_80),
            secondaryTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_60)
        )
    )
    // An unknown group is shown as disabled: Wi-Fi-off glyph, "disabled" label, and grays
    // throughout, with the secondary text lighter than the description.
    putResTuple(
        AccessPointWifiGroupEnum.UNKNOWN.value,
        ResTuple(
            iconDefault = GlyphConstants.WIFI_OFF,
            iconDisarmed = GlyphConstants.WIFI_OFF,
            primaryColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_60),
            descriptionText = context.getString(R.string.iq_router_disabled),
            descriptionTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_60),
            secondaryTextColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_40)
        )
    )
  }

  companion object
}
