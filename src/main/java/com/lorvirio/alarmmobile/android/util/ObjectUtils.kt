package com.lorvirio.alarmmobile.android.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ObjectUtils {

    /**
     * A deep copy of a Serializable object, made by serializing and reading it back; null gives
     * null.
     */
    @JvmStatic
    fun deepClone(source: Any?): Any? {
        if (source == null) {
            return null
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(source) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }
}
