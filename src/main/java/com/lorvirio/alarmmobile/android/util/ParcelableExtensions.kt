package com.lorvirio.alarmmobile.android.util

import android.os.Parcel
import android.os.Parcelable

/**
 * A deep copy made at once by writing this object to a parcel and reading it back, so the copy
 * shares no mutable state with the original. Null when there is nothing to copy or the object
 * cannot be read back.
 */
fun <T : Parcelable> T?.immediateDeepCopy(): T? {
    if (this == null) {
        return null
    }
    val parcel = Parcel.obtain()
    return try {
        parcel.writeParcelable(this, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        parcel.readParcelable<T>(this.javaClass.classLoader) as T?
    } catch (e: RuntimeException) {
        null
    } finally {
        parcel.recycle()
    }
}
