package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon

/**
 * The row of a system in the "other locations" section (in no group); a tap switches to the system.
 */
class OtherUnitItem(id: Int, title: String, isHighlighted: Boolean, icon: MenuIcon, header: ExpandableGroupItem) :
    AbstractItem(id, title, isHighlighted, icon, header)
