package com.lorvirio.alarmmobile.android.feature.video.doorbell.ui

/**
 * The buttons of the doorbell call screen other than the talk button.
 */
interface DoorbellButtonClickListener {
    fun onEndButtonClicked()
    fun onRecordNowButtonClicked()
    fun onOpenSystemButtonClicked()
    fun onCloseSystemButtonClick()
    fun onSpeakerMuteButtonClicked()
    fun onStateOfChargeButtonClicked()

    /**
     * An item-type button of the system view: [type] is the item type code, [data] the dialog it
     * opens.
     */
    fun onPopupButtonClicked(type: Int, data: Int)
}
