/*
 * Parcel helpers: booleans use the native boolean calls when the version check passes, else an int
 * 1 or 0 read back as nonzero; a null string reads back as empty.
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Parcel

fun Parcel.compatReadBoolean(versionUtilsAPI: VersionUtilsAPI = VersionUtilsKt): Boolean {
    return if (versionUtilsAPI.isVersionAtLeast10()) {
        readBoolean()
    }
    else {
        readInt() != 0
    }
}

fun Parcel.compatWriteBoolean(flag: Boolean, versionUtilsAPI: VersionUtilsAPI = VersionUtilsKt) {
    if (versionUtilsAPI.isVersionAtLeast10()) {
        writeBoolean(flag)
    }
    else {
        writeInt(if (flag) { 1 } else { 0 })
    }
}

fun <T : Enum<T>?> Parcel.writeEnum(value: T?) {
    // Ordinals start at 0, so -1 marks a null enum.
    writeInt(value?.ordinal ?: -1)
}

fun Parcel.readStringOrEmpty(): String {
    return readString() ?: ""
}
