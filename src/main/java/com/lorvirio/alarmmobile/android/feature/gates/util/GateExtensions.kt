/*
 * Returns a new list of only the gates whose supportsScenes is true, in their original order; the
 * receiver list is not changed.
 */
package com.lorvirio.alarmmobile.android.feature.gates.util

import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem

fun ArrayList<GateItem>.filterForScenes(): ArrayList<GateItem> {
    val result = ArrayList<GateItem>()
    for (gate in this) {
        if (gate.supportsScenes) {
            result.add(gate)
        }
    }
    return result
}
