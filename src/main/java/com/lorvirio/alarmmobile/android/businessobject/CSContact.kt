package com.lorvirio.alarmmobile.android.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A person on the central station's contact list, or one read from the phone's address book to
 * become one: the name, phone numbers and email addresses. A contact of the station's list also
 * carries its id there (0 for one not saved yet), its verbal passcode and whether it is an
 * enhanced call verification contact.
 */
@Parcelize
class CSContact(
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumbers: ArrayList<CSContactPhoneNumber> = ArrayList(),
    val contactEmails: ArrayList<CSContactEmail> = ArrayList(),
    val contactId: Int = 0,
    val passcode: String? = null,
    var passcodeHasBeenSet: Boolean = false,
    val isForEnhancedCallVerification: Boolean = false
) : Parcelable {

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

    /** Whether the station holds a verbal passcode for this contact. */
    val isPasscodeSet: Boolean
        get() = passcodeHasBeenSet
}
