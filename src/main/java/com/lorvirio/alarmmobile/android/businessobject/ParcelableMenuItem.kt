package com.lorvirio.alarmmobile.android.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An options menu item handed to a screen in its arguments, so the screen can add it to its menu.
 *
 * @param itemId menu item id
 * @param titleRes title string
 * @param contentDescriptionRes content description string
 * @param iconRes glyph
 * @param showAsAction a MenuItem.SHOW_AS_ACTION_* value
 * @param isEnabled whether the item starts enabled
 */
@Parcelize
data class ParcelableMenuItem(
    val itemId: Int,
    val titleRes: Int,
    val contentDescriptionRes: Int,
    val iconRes: Int,
    val showAsAction: Int,
    val isEnabled: Boolean
) : Parcelable
