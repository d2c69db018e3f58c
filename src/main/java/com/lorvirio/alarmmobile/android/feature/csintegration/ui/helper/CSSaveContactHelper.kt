package com.lorvirio.alarmmobile.android.feature.csintegration.ui.helper

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping

/**
 * Builds the address book's screens that save the monitoring station as a phone contact: a new
 * contact, or the one saved before, named [contactName] and holding each number the station calls
 * from, labelled with its description.
 */
object CSSaveContactHelper {

    fun createNewContactIntent(callerIDMappings: ArrayList<CallerIDPhoneMapping>, contactName: String): Intent =
        Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, contactName)
            putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, phoneRows(callerIDMappings))
            putExtra("finishActivityOnSaveCompleted", true)
        }

    /**
     * [cursor] stands on the saved contact's row (its "_id" and "lookup" columns).
     */
    fun createEditContactIntent(cursor: Cursor, callerIDMappings: ArrayList<CallerIDPhoneMapping>, contactName: String): Intent {
        val contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
        val lookupKey = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY))
        return Intent(Intent.ACTION_EDIT).apply {
            setDataAndType(ContactsContract.Contacts.getLookupUri(contactId, lookupKey), ContactsContract.Contacts.CONTENT_ITEM_TYPE)
            putExtra(ContactsContract.Intents.Insert.NAME, contactName)
            putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, phoneRows(callerIDMappings))
            putExtra("finishActivityOnSaveCompleted", true)
        }
    }

    private fun phoneRows(callerIDMappings: List<CallerIDPhoneMapping>): ArrayList<ContentValues> =
        callerIDMappings.mapTo(ArrayList()) { mapping ->
            ContentValues().apply {
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, mapping.phoneNumber)
                put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                put(ContactsContract.CommonDataKinds.Phone.LABEL, mapping.description)
            }
        }
}
