/*
 * An empty interface with no members, usable only as a marker type.
 */
package com.lorvirio.alarmmobile.android.feature.whatsnew.dialog

interface WhatsNewDialogProvider
