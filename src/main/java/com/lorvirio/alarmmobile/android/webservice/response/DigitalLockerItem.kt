package com.lorvirio.alarmmobile.android.webservice.response

/**
 * One item of the digital locker: its name and its fields by field number (1 the manufacturer,
 * 2 the model, ...).
 */
class DigitalLockerItem(val itemId: Int, val itemName: String) {
    val fieldsMap: MutableMap<Int, DigitalLockerFieldItem> = LinkedHashMap()
}
