/*
 * Gathers one picked address book contact into a CSContact by chaining content resolver queries:
 * the picker URI yields the contact id, and that id keys three queries on the contacts provider
 * for the structured name, the phone rows and the email rows. The queries run in order on the
 * calling thread, each cursor closed by use, and the listener gets the result once, or not at all
 * when the URI finds no row.
 */
package com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.provider.ContactsContract
import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.businessobject.CSContactEmail
import com.lorvirio.alarmmobile.android.businessobject.CSContactPhoneNumber

/**
 * Reads one contact of the phone's address book, given the content URI the contact picker returned:
 * its given and family names, its phone numbers and its email addresses, each with the label of its
 * type in the phone's language.
 */
class ContactResolver(
    private val contentResolver: ContentResolver,
    private val resources: Resources,
    private val contactUri: String
) {

    interface ContactResolverListener {
        fun onComplete(fetchedContact: CSContact)
    }

    /**
     * Runs the queries on the caller's thread and hands the contact to the listener. A URI that
     * matches no contact gives nothing to the listener.
     */
    fun resolveContacts(listener: ContactResolverListener) {
        // Returns without calling the listener when the URI query gives a null or empty cursor;
        // the name, phone and email lookups all need this id.
        val contactId = findContactId() ?: return
        val (firstName, lastName) = findName(contactId)
        listener.onComplete(CSContact(firstName, lastName, findPhoneNumbers(contactId), findEmails(contactId)))
    }

    /**
     * Only the first row's _ID is read, as a string, because it is passed as a selection argument
     * in the queries below.
     */
    private fun findContactId(): String? =
        contentResolver.query(Uri.parse(contactUri), arrayOf(ContactsContract.Contacts._ID), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    /**
     * The Data table holds rows of every kind, so the MIME type filter picks the structured name
     * row. A missing row, a null cursor or null name columns all give empty strings, e.g. a
     * contact with only a family name yields ("", family).
     */
    private fun findName(contactId: String): Pair<String, String> =
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
            ),
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) Pair(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty()) else null
        } ?: Pair("", "")

    /**
     * Keeps every phone row of the contact in cursor order, duplicates included; a null cursor
     * gives an empty list.
     */
    private fun findPhoneNumbers(contactId: String): ArrayList<CSContactPhoneNumber> {
        val phoneNumbers = ArrayList<CSContactPhoneNumber>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL
            ),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
            arrayOf(contactId),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // getTypeLabel turns the numeric type into a label in the phone's language, and
                // uses the stored LABEL text for a custom type.
                val typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, cursor.getInt(1), cursor.getString(2))
                // A null number becomes an empty string, while the label stays null if
                // getTypeLabel gave none.
                phoneNumbers.add(CSContactPhoneNumber(cursor.getString(0).orEmpty(), typeLabel?.toString()))
            }
        }
        return phoneNumbers
    }

    /**
     * Mirrors findPhoneNumbers for email rows: every address in cursor order, and an empty list
     * when the cursor is null.
     */
    private fun findEmails(contactId: String): ArrayList<CSContactEmail> {
        val emails = ArrayList<CSContactEmail>()
        contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LABEL
            ),
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
            arrayOf(contactId),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The email type and custom label go through the email kind's own getTypeLabel,
                // which gives the email labels rather than the phone ones.
                val typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, cursor.getInt(1), cursor.getString(2))
                // A null address is stored as an empty string, so callers never see a null value.
                emails.add(CSContactEmail(cursor.getString(0).orEmpty(), typeLabel?.toString()))
            }
        }
        return emails
    }
}
