/*
 * Groups the constructor inputs for AdtPartitionPresentable. Most fields go to
 * PartitionPresentable, while the zero-based currentPartitionIndex and isPartitionClickable only
 * shape the accessibility descriptions.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable

import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.api.UberPollingManager

data class AdtPartitionPresentableModel(
    val customerId: Int,
    val hasWritePermission: Boolean,
    val uberPollingManager: UberPollingManager?,
    val item: ArmingStateItem?,
    val greeting: String?,
    val resources: BaseResourcesCollection<*>?,
    val numberOfPartitions: Int,
    val currentPartitionIndex:Int,
    val isPartitionClickable: Boolean
)
