package com.lorvirio.alarmmobile.android.util.collection

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

/**
 * Items are ResTuple values, room for [capacity] states (10 unless given); the about text defaults
 * to the empty string resource.
 */
abstract class ItemResourcesCollection(capacity: Int = 10, @StringRes aboutText: Int = R.string.empty_string) :
    BaseResourcesCollection<ResTuple>(capacity, aboutText)
