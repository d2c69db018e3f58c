package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class to house the Device information during Migration
 */
@Parcelize
data class AppSettingsMigrationFlowControllerDeviceData(var pushGeoDevicesList: List<PushGeoDevice>? = ArrayList(),
                                                        var selectedDeviceType: AppSettingsMigrationDeviceTypeEnum = AppSettingsMigrationDeviceTypeEnum.NOT_SET,
                                                        var selectedPushGeoDevice: PushGeoDevice = AppSettingsMigrationFlowController.pushGeoDeviceNotSet,
                                                        var previousDeviceHasGeoServices: Boolean = false,
                                                        var pushSucceeded: Boolean = true,
                                                        var geoSucceeded: Boolean = true,
                                                        var removeDevice: Boolean = false,
                                                        var micPermissionSucceeded: Boolean = true) : Parcelable
