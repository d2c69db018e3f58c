package com.lorvirio.alarmmobile.android.businessobject

/**
 * One email address of a contact, with the label of its type ("Home", "Work"...).
 */
class CSContactEmail(
    val emailAddress: String,
    val emailTypeLabel: String?
)
