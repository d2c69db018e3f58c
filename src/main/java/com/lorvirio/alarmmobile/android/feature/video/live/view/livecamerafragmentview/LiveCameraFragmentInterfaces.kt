package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import com.lorvirio.alarmmobile.api.MVPHandler
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

/**
 * Serves as a small data structure for all our protocol implementations
 *
 * We don't want to pass these parameters in individually manually.
 */
data class LiveCameraFragmentInterfaces(
    val delegate: LiveCameraFragmentViewDelegate,
    val dialogShower: DialogShower,
    val snackbarController: SnackbarController,
    val mvpHandler: MVPHandler,
)
