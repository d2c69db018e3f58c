/*
 * Declares a single read-only flag telling whether an item's status is hidden.
 */
package com.lorvirio.alarmmobile.android.util

interface HideableStatusItem {
    val isStatusHidden: Boolean
}
