package com.lorvirio.alarmmobile.android.businessobject

/**
 * One phone number of a contact, with the label of its type ("Mobile", "Work"...).
 */
class CSContactPhoneNumber(
    val phoneNumber: String,
    val phoneNumberTypeLabel: String?
)
