package com.lorvirio.alarmmobile.android.webservice.response

/**
 * One field of a digital locker item: its label and its value.
 */
class DigitalLockerFieldItem(val fieldId: Int, val label: String, val value: String)
