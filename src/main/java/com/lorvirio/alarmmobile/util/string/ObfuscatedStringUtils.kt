@file:JvmName("ObfuscatedStringUtilsKt")

package com.lorvirio.alarmmobile.util.string

import net.java.truelicense.obfuscate.ObfuscatedString

/**
 * The text held in an obfuscated constant of the build.
 */
fun getStringFromObfuscated(obfuscated: LongArray): String {
    return ObfuscatedString(obfuscated).toString()
}
