package com.lorvirio.alarmmobile.android.feature.actionsheet.model

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable

/**
 * An action sheet row showing one device: its glyph, name and state.
 */
data class ActionSheetSimpleDeviceModel(val presentable: DevicePresentable<*>)
