package com.lorvirio.alarmmobile.android.util

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Reads string resources, so code that builds texts needs no Context.
 */
interface StringResourcesProvider {

    fun getString(@StringRes stringRes: Int): String

    fun getString(@StringRes stringRes: Int, vararg arguments: Any): String

    fun getQuantityString(@PluralsRes pluralRes: Int, quantity: Int, vararg arguments: Any): String
}
