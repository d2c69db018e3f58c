package com.lorvirio.alarmmobile.android.businessobject

/**
 * A person on the central station's contact list, or one read from the phone's address book to
 * become one: the name, phone numbers and email addresses.
 */
class CSContact(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumbers: ArrayList<CSContactPhoneNumber> = ArrayList(),
    val contactEmails: ArrayList<CSContactEmail> = ArrayList()
) {

    /**
     * First and last name joined by a space; a missing part leaves no extra space.
     */
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * How many of the contact's phone numbers hold any digits at all.
     */
    val nonEmptyPhoneNumbersCount: Int
        get() = phoneNumbers.count { it.phoneNumber.isNotBlank() }
}
