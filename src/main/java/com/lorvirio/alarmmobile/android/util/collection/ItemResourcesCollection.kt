package com.lorvirio.alarmmobile.android.util.collection

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

/**
 * Items are ResTuple values; the about text defaults to the empty string resource.
 */
abstract class ItemResourcesCollection(@StringRes titleText: Int, @StringRes aboutText: Int = R.string.empty_string) :
    BaseResourcesCollection<ResTuple>(titleText, aboutText)
