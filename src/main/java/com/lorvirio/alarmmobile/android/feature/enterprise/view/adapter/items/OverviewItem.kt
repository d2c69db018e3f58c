package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon

/**
 * The row of a group with subgroups that opens the whole group's overview (the parent group's summary).
 */
class OverviewItem(id: Int, title: String, isHighlighted: Boolean, icon: MenuIcon, header: ExpandableGroupItem) :
    AbstractItem(id, title, isHighlighted, icon, header)
