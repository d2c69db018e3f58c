package com.lorvirio.alarmmobile.android.util

/**
 * Turns one model into another, such as a web service item into what a view shows. A mapper is
 * called like a function.
 */
interface ModelMapper<in I, out O> {

    operator fun invoke(inputModel: I): O
}
