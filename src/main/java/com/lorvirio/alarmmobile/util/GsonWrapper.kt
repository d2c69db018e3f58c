package com.lorvirio.alarmmobile.util

import com.google.gson.Gson

/**
 * The one Gson instance the app uses to write values to and read them from JSON text.
 */
object GsonWrapper {

    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
