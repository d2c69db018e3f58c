package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonActionEnum

/**
 * A row below a document's settings: an informative text (action NOT_SET) or a button with its
 * action. targetDocumentId is the group a button leads to, empty when it leads nowhere.
 */
data class BottomGroupItem(
    val id: String,
    val bottomButtonAction: BottomButtonActionEnum,
    val description: String,
    val isEnabled: Boolean,
    val targetDocumentId: String = ""
)
