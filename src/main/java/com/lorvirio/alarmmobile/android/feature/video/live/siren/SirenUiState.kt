/*
 * Lists the siren button states. Enabled and Disabled toggle visibility, while in the others
 * showButton controls repainting and isCompact hides the label.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren

sealed class SirenUiState {
    object Enabled : SirenUiState()
    object Disabled : SirenUiState()
    data class Inactive(val showButton: Boolean) : SirenUiState()
    class PendingStart(val isCompact: Boolean = false) : SirenUiState()
    class Active(val showButton: Boolean, val isCompact: Boolean, val showIcon: Boolean) : SirenUiState()
    class PendingStop(val isCompact: Boolean = false) : SirenUiState()
}
