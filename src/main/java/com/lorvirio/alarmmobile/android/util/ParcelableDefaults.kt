/*
 * Parcelable base whose describeContents reports no special contents (0).
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Parcelable

interface ParcelableKt : Parcelable {
    // No special contents
    override fun describeContents() = 0
}
