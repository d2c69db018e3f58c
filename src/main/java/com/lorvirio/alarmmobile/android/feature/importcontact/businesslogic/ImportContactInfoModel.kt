package com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user chose to import from a phone contact: the name, and the phone numbers and email
 * addresses that were checked. It travels back to the web view in the dialog's result.
 */
@Parcelize
data class ImportContactInfoModel(
    var firstName: String = "",
    var lastName: String = "",
    var phoneNumbers: List<String> = emptyList(),
    var emailAddresses: List<String> = emptyList()
) : Parcelable
