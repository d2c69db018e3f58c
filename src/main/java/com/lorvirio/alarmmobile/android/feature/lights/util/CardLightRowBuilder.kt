package com.lorvirio.alarmmobile.android.feature.lights.util

/**
 * The lights card's rows: the first lights of the dashboard's light group.
 */
class CardLightRowBuilder : BasicLightRowBuilder() {
    override val maxRows: Int = 5
}
