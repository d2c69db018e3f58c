/*
 * Enumerates two fence-row payload kinds, one for selection and one for error.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

enum class FencesRowPayloadType {
    IS_SELECTED,
    ERROR
}
