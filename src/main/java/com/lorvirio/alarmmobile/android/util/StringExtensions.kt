/*
 * String helpers for MD5 hashing, null defaulting, accent-insensitive comparison and query-string
 * parsing.
 */
package com.lorvirio.alarmmobile.android.util

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.text.Normalizer

internal fun String.md5(): String {
    val signatureBytes = MessageDigest.getInstance("MD5").apply {
        update(Charset.forName("UTF-8").encode(this@md5))
    }.digest()
    // Signum 1 keeps the digest positive, and %032x restores leading zeros, so the result is
    // always 32 hex digits.
    return String.format("%032x", BigInteger(1, signatureBytes))
}

internal fun String?.ifNullReturnEmpty() = this.ifNullReplace("")

internal fun String?.ifNullReplace(replacement: String) = this ?: replacement

internal fun String.normalized(): String {
    // We need to escape backslashes.
    val unicodeRegex = "[^\\p{ASCII}]"
    // NFD splits "é" into "e" plus a combining accent, which the regex then drops along with every
    // other non-ASCII character.
    return Normalizer.normalize(this, Normalizer.Form.NFD).replace(unicodeRegex.toRegex(), "")
}

internal fun String.normalizedContains(other: String, ignoreCase: Boolean = false) =
    normalized().contains(other.normalized(), ignoreCase)

/**
 * With associate, a later duplicate key overwrites the earlier one.
 */
fun String.splitQueryString() = split("&")
    .associate { it.split("=").let { it.first() to it.second() } }
