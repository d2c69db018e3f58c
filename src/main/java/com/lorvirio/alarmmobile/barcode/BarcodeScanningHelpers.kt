/*
 * Looks up values in semicolon-separated name=value strings.
 */
package com.lorvirio.alarmmobile.barcode

object BarcodeScanningHelpers {

    fun isBarcodeAppAction(url: String, action: String): Boolean {
        return action == getFieldByName(
            url,
            "action"
        )
    }

    /**
     * For "a=1;action=scan" and "action" it returns "scan". The first match wins, and it returns
     * null on null, empty or no match.
     */
    fun getFieldByName(url: String?, queryName: String): String? {
        if (url == null || url.isEmpty()) return null
        val queryStringStart = url.split(";")
        val queryStringEnd = queryStringStart.dropLastWhile { it.isEmpty() }
        for (parameter in queryStringEnd) {
            if (parameter.startsWith("$queryName=")) return parameter.substring(queryName.length + 1)
        }
        return null
    }
}
