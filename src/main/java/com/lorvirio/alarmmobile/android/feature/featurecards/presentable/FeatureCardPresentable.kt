package com.lorvirio.alarmmobile.android.feature.featurecards.presentable

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum

/**
 * One card of a feature screen: its type and the device it shows (null for a card of several
 * devices).
 */
class FeatureCardPresentable(
    val type: FeatureCardTypeEnum,
    val devicePresentable: DevicePresentable<*>?
)
