package com.lorvirio.alarmmobile.android.feature.energy.businessobject

import com.squareup.moshi.JsonClass

/**
 * One series of the energy usage graph: its name, its colour in the graph ("#RRGGBB") and the
 * energy it used over the period, as the service formats it (for example "42.5 kWh").
 */
@JsonClass(generateAdapter = true)
class EnergyLegendListItem(
    val name: String,
    val color: String,
    val usage: String,
)
