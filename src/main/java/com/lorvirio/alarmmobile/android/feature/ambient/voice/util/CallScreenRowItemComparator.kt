/*
 * Sorts call-screen rows by ascending weight, then by name ignoring case.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter.CallScreenRowItem

object CallScreenRowItemComparator : Comparator<CallScreenRowItem> {

    override fun compare(rowItem1: CallScreenRowItem, rowItem2: CallScreenRowItem): Int =
        if (rowItem1.weight == rowItem2.weight) {
            rowItem1.name.compareTo(rowItem2.name, true)
        } else {
            rowItem1.weight - rowItem2.weight
        }
}
