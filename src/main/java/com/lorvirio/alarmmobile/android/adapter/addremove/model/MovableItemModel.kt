package com.lorvirio.alarmmobile.android.adapter.addremove.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of an add/remove list that can be dragged to another place: its title and icon, and the
 * item it stands for.
 */
data class MovableItemModel<T>(
    val item: T,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    override val isSelected: Boolean
) : AddRemoveModel {

    override fun withSelected(selected: Boolean): MovableItemModel<T> = copy(isSelected = selected)
}
