package com.lorvirio.alarmmobile.android.feature.trouble.businessobject

/**
 * The kind of a trouble condition on the system.
 */
enum class TroubleTypeEnum
