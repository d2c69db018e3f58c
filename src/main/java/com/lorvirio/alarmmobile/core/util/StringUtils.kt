package com.lorvirio.alarmmobile.core.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import androidx.core.text.HtmlCompat
import java.io.File
import java.net.URI
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {

    /**
     * Text between square brackets, e.g. "Tap [here] to call". The matched parts are coloured and
     * shown without their brackets.
     */
    private val HIGHLIGHT_PATTERN: Pattern = Pattern.compile("\\[([^\\]]*)\\]")

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean {
        return value == null || value.isEmpty()
    }

    @JvmStatic
    fun capitalize(value: String?): String {
        if (value.isNullOrEmpty()) {
            return value ?: ""
        }
        return value.substring(0, 1).uppercase(Locale.getDefault()) + value.substring(1)
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        return HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Upper-case hex digits of the bytes, two per byte. A null array gives an empty string.
     */
    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) {
            return ""
        }
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            chars[i * 2] = HEX_DIGITS[v ushr 4]
            chars[i * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(chars)
    }

    /**
     * Reverse of [toHex]; either letter case is read.
     */
    @JvmStatic
    fun fromHex(hex: String?): ByteArray {
        if (hex == null) {
            return ByteArray(0)
        }
        val length = hex.length / 2
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            bytes[i] = ((Character.digit(hex[i * 2], 16) shl 4) + Character.digit(hex[i * 2 + 1], 16)).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun base64ToHexString(base64: String?): String {
        return toHex(Base64.decode(base64 ?: "", Base64.DEFAULT))
    }

    /**
     * Comma-separated list, e.g. "1,2,3", as the web service reads id lists.
     */
    @JvmStatic
    fun buildIntegerList(values: Iterable<Int>): String {
        return values.joinToString(",")
    }

    @JvmStatic
    fun buildLongList(values: Iterable<Long>): String {
        return values.joinToString(",")
    }

    /**
     * "key=value" pairs joined by ", ".
     */
    @JvmStatic
    fun buildKeyValueString(params: Map<String, String?>?): String {
        if (params == null) {
            return ""
        }
        return params.entries.joinToString(", ") { it.key + "=" + it.value }
    }

    /**
     * Culture name of the device locale in the form the web service expects, e.g. "en-US".
     */
    @JvmStatic
    fun buildCultureString(context: Context): String {
        val locale = getDeviceLocale(context)
        return if (locale.country.isNullOrEmpty()) locale.language else locale.language + "-" + locale.country
    }

    @JvmStatic
    fun getDeviceLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    /**
     * Colours the parts of the text that match the highlight pattern (text between square
     * brackets) and drops the brackets. Text without a match is returned unchanged.
     */
    @JvmStatic
    fun setForegroundTextToPatternMatchingText(text: String?, color: Int): CharSequence {
        if (text == null) {
            return ""
        }
        val builder = SpannableStringBuilder()
        val matcher = HIGHLIGHT_PATTERN.matcher(text)
        var last = 0
        while (matcher.find()) {
            builder.append(text, last, matcher.start())
            val start = builder.length
            builder.append(matcher.group(1))
            builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = matcher.end()
        }
        builder.append(text, last, text.length)
        return builder
    }

    /**
     * The text with [count] characters from [start] in bold.
     */
    @JvmStatic
    fun getPartlyBoldedText(text: String, start: Int, count: Int): Spannable {
        val spannable = SpannableString(text)
        val from = start.coerceIn(0, text.length)
        val to = (start + count).coerceIn(from, text.length)
        spannable.setSpan(StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The query parameters of a URL (the part after "?"), URL-decoded. A key without "=" maps to
     * an empty string.
     */
    @JvmStatic
    fun splitQueryParameters(url: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val query = URI(url).rawQuery ?: return result
        for (pair in query.split("&")) {
            if (pair.isEmpty()) {
                continue
            }
            val index = pair.indexOf('=')
            val key = URLDecoder.decode(if (index >= 0) pair.substring(0, index) else pair, "UTF-8")
            val value = if (index >= 0) URLDecoder.decode(pair.substring(index + 1), "UTF-8") else ""
            result[key] = value
        }
        return result
    }

    /**
     * Like [splitQueryParameters], but null when the URL can't be parsed.
     */
    @JvmStatic
    fun trySplitQueryParameters(url: String?): Map<String, String>? {
        if (url == null) {
            return null
        }
        return try {
            splitQueryParameters(url)
        } catch (e: Exception) {
            BaseLogger.w("Unable to parse query parameters: " + e.message)
            null
        }
    }

    @JvmStatic
    fun parseInt(value: String?, defaultValue: Int): Int {
        return value?.trim()?.toIntOrNull() ?: defaultValue
    }

    /**
     * 0 when the value is missing or not a number.
     */
    @JvmStatic
    fun parseLong(value: String?): Long {
        return value?.trim()?.toLongOrNull() ?: 0L
    }

    /**
     * The text cut to at most [maxLength] characters.
     */
    @JvmStatic
    fun abbreviateString(value: String?, maxLength: Int): String {
        if (value == null) {
            return ""
        }
        return if (value.length > maxLength) value.substring(0, maxLength) else value
    }

    /**
     * Path separators ('/' and the platform's) replaced by [replacement], so the text can be one
     * file name.
     */
    @JvmStatic
    fun replacePathSeparator(value: String?, replacement: Char): String {
        if (value == null) {
            return ""
        }
        return value.replace('/', replacement).replace(File.separatorChar, replacement)
    }
}
