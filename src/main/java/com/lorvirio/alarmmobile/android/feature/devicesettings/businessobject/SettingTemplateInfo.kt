package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject

/**
 * The group a document was made from and its backend reference, handed to the edit screen so its
 * info button can show the document it edits.
 */
data class SettingTemplateInfo(
    val groupId: String,
    val backendReferenceId: Long
)
