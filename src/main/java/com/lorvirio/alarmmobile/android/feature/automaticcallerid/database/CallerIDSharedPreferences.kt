package com.lorvirio.alarmmobile.android.feature.automaticcallerid.database

import android.content.Context
import android.content.SharedPreferences

/**
 * The central station's caller-ID data kept on the phone: the station's phone numbers saved for
 * the caller-ID contact and the URI of the contact made from them.
 */
class CallerIDSharedPreferences(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The saved central station phone numbers, in no particular order; empty when none are saved.
     */
    fun getPhoneList(): List<String> =
        sharedPreferences.getStringSet(KEY_PHONE_LIST, emptySet())?.toList() ?: emptyList()

    /**
     * Stores the URI of the caller-ID contact; an empty string forgets it.
     */
    fun storeSavedContactUri(contactUri: String) {
        sharedPreferences.edit().putString(KEY_SAVED_CONTACT_URI, contactUri).apply()
    }

    /** The URI of the caller-ID contact; empty when none was saved. */
    fun getSavedContactUri(): String = sharedPreferences.getString(KEY_SAVED_CONTACT_URI, "").orEmpty()

    private companion object {
        const val PREFERENCES_NAME = "caller_id_preferences"
        const val KEY_PHONE_LIST = "KEY_PHONE_LIST"
        const val KEY_SAVED_CONTACT_URI = "KEY_SAVED_CONTACT_URI"
    }
}
