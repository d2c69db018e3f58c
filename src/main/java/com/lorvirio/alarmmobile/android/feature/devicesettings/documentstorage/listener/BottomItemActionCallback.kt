package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener

/**
 * Told when a button in the bottom group of a document's settings is tapped.
 */
interface BottomItemActionCallback {
    /**
     * The "view maintenance records" button was tapped; targetDocumentId names the group to open.
     */
    fun onViewMaintenanceRecordsClicked(targetDocumentId: String)

    /** The delete button was tapped. */
    fun onDeleteClicked()

    /** The update button was tapped. */
    fun onUpdateClicked()

    /** The remind-me-later button was tapped. */
    fun onSetReminderClicked()
}
