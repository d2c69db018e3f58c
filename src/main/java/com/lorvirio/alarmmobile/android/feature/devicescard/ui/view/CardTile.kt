package com.lorvirio.alarmmobile.android.feature.devicescard.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * One tile of the devices card: the icon and title of a card, the screen that card opens, and the
 * tile's place in the grid ([index]), by which tiles sort.
 */
data class CardTile(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val fragment: AlarmFragment,
    val index: Int
) : Comparable<CardTile> {
    override fun compareTo(other: CardTile): Int = index.compareTo(other.index)
}
