/*
 * Implements StringResourcesProvider by passing each lookup to the held Context. Vararg arguments
 * are spread into the format call, and the quantity chooses the plural form.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context

class AndroidStringResourcesProvider(private val context: Context): StringResourcesProvider {
    override fun getString(stringRes: Int): String = context.getString(stringRes)
    override fun getString(stringRes: Int, vararg arguments: Any): String = context.getString(stringRes, *arguments)
    override fun getQuantityString(pluralRes: Int, quantity: Int, vararg arguments: Any): String =
        context.resources.getQuantityString(pluralRes, quantity, *arguments)
}
