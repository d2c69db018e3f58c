package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import android.view.View
import com.lorvirio.alarmmobile.android.R

/**
 * The header of the "other locations" section: the login's systems that belong to no group.
 */
class ExpandableOthersGroupItem(id: Int, isGroupSelected: Boolean) :
    ExpandableGroupItem(id, null, isGroupSelected) {

    override fun headerText(view: View): String = view.context.getString(R.string.system_group_menu_other_locations)
}
