package com.lorvirio.alarmmobile.android.util

/**
 * The pairs whose both sides are present, with their non-null types.
 */
fun <A : Any, B : Any> List<Pair<A?, B?>>.filterPairs(): List<Pair<A, B>> =
    mapNotNull { (first, second) -> if (first != null && second != null) Pair(first, second) else null }
