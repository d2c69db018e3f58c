package com.lorvirio.alarmmobile.android.feature.optional.apptentive.analytics

/**
 * Marks an activity on which in-app feedback interactions may show; while another activity is in
 * front, they stay hidden.
 */
interface AllowsApptentiveInteractions
