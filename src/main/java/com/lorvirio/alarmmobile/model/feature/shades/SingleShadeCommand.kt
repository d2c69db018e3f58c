/*
 * Serializes a shade command as one XML-style element whose did, sl and ds attributes carry its
 * three integers.
 */
package com.lorvirio.alarmmobile.model.feature.shades

import java.util.Locale

data class SingleShadeCommand(
        val deviceId: Int,
        val shadeLevel: Int,
        val deviceStatus: Int,
) {
    fun serialize(): String {
        // Locale.US keeps the digits ASCII; (12, 50, 1) gives <ssc did="12" sl="50" ds="1"/>.
        return String.format(Locale.US, "<ssc did=\"%1\$d\" sl=\"%2\$d\" ds=\"%3\$d\"/>",
                deviceId,
                shadeLevel,
                deviceStatus)
    }
}
