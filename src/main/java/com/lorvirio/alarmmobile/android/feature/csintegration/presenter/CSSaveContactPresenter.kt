package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSSaveContactView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the screen that saves the monitoring station's phone numbers as a contact of the phone,
 * so that its calls show who is calling.
 */
interface CSSaveContactPresenter : AlarmPresenter<CSSaveContactView, AlarmNoClient> {

    fun onSaveContactButtonClick(hasReadContactsPermission: Boolean)

    fun onPermissionGranted(isGranted: Boolean)

    /** The address book saved the new contact under [contactUri]. */
    fun onActivityResultStoreContactUri(contactUri: String)

    /** The address book saved the changes to the contact saved before. */
    fun onEditContactSave()
}
