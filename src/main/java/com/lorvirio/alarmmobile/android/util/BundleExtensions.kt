package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * The parcelable stored under key, or a new one from create when there is none (or it is of
 * another type).
 */
inline fun <reified T : Parcelable> Bundle.getParcelableOrNew(key: String, create: () -> T): T =
    BundleCompat.getParcelable(this, key, T::class.java) ?: create()
