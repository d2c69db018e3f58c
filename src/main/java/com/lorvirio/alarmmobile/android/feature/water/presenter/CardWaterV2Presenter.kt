package com.lorvirio.alarmmobile.android.feature.water.presenter

import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2ClickListener
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2View
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterCalibrationSetupClickListener
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the water dashboard card: it takes the card's valve and calibration clicks.
 */
interface CardWaterV2Presenter : AlarmPresenter<CardWaterV2View, WaterV2Client>,
    CardWaterV2ClickListener,
    WaterCalibrationSetupClickListener {

    /** True when the cached water list differs from the one the card shows. */
    fun shouldRefreshCard(): Boolean

    /** True while a water meter or valve command is being polled. */
    fun isPolling(): Boolean

    /** Asks for the water list when no reply is cached. */
    fun onCacheEmpty()
}
