package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon

/**
 * The row of a group without subgroups that opens the group's summary.
 */
class SummaryItem(id: Int, title: String, isHighlighted: Boolean, icon: MenuIcon, header: ExpandableGroupItem) :
    AbstractItem(id, title, isHighlighted, icon, header)
