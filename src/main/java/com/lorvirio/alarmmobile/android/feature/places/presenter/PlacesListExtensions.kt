package com.lorvirio.alarmmobile.android.feature.places.presenter

import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

/** Runs [block] with both values of [pair] when neither is null. */
internal inline fun <A : Any, B : Any> safeLet(pair: Pair<A?, B?>, block: (A, B) -> Unit) {
    val (first, second) = pair
    if (first != null && second != null) block(first, second)
}

/** Whether a fence of the list has [fenceId]. */
internal fun List<GeoFenceItem>.hasFenceWithId(fenceId: Long): Boolean = any { it.fenceId == fenceId }

/** The fence of the list with [fenceId]; ask [hasFenceWithId] first. */
internal fun List<GeoFenceItem>.getFenceWithId(fenceId: Long): GeoFenceItem = first { it.fenceId == fenceId }
