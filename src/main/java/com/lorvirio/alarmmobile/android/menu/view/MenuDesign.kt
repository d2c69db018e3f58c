package com.lorvirio.alarmmobile.android.menu.view

import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.RecyclerView

/**
 * How a menu looks: menuItems is the int-array resource that orders the R.integer.menu_* ids, and
 * itemDecoration, when set, is added to the menu's list.
 */
class MenuDesign(
    @ArrayRes val menuItems: Int,
    val itemDecoration: RecyclerView.ItemDecoration? = null
)
