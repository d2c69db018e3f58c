/*
 * Defines the water screen's presenter as one object that serves as the presenter for WaterV2View
 * and answers the feature card, valve card and calibration adapter callbacks. Usage cards are the
 * exception and go through the separate delegate object exposed by waterUsageDelegate. The client
 * type parameter is nullable.
 */
package com.lorvirio.alarmmobile.android.feature.water.presenter

import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterMeterCalibrationAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterUsageFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterValveFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.client.WaterV2Client
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterV2View
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface WaterV2Presenter : AlarmPresenter<WaterV2View, WaterV2Client?>,
                             WaterFeatureCardAdapterDelegate,
                             WaterValveFeatureCardAdapterDelegate,
                             WaterMeterCalibrationAdapterDelegate {

    /**
     * Binds the usage cards of the water screen's card list.
     */
    val waterUsageDelegate: WaterUsageFeatureCardAdapterDelegate
}
