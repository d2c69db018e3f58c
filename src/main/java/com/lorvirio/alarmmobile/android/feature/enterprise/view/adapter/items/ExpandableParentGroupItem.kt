package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

/**
 * The header of a top-level group (one with no parent group) in the system group menu.
 */
class ExpandableParentGroupItem(id: Int, name: String, isGroupSelected: Boolean) :
    ExpandableGroupItem(id, name, isGroupSelected)
