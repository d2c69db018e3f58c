package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository

/**
 * What support needs to trace the credential kept on the phone (its ids), shown when the badge is
 * long-pressed; null when no credential was downloaded.
 */
interface TroubleshootInfoRepository {
    var troubleshootInfo: String?
}
