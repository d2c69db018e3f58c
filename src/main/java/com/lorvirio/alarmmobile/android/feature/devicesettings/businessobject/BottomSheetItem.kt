package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject

/** One document type offered in the add-document sheet: its title, its group id and its place in the list. */
data class BottomSheetItem(
    val title: String,
    val uniqueMobileGroupId: String,
    val weight: Int
)
