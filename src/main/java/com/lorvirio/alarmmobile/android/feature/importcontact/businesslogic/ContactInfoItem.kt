package com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic

/**
 * One phone number or email address of the contact being imported, with its label (such as
 * "Mobile" or "Work") and whether the user checked it for import.
 */
data class ContactInfoItem(
    val itemType: IconTypeEnum,
    val itemCategory: String?,
    val itemValue: String,
    var isItemChecked: Boolean
)
